/*
 * Opens the Rightel charge menu: a list dialog of five amounts whose click listener shares one
 * Charge object tagged "Rightel". Choosing a row fills that Charge and passes it to the fragment's
 * DisplayVerifyBuyCharge, and the cancel button has an empty handler.
 */
package com.example.sina_ghabzak;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class RightelChargeDialog implements Runnable {
    final MainActivity.MainFragment fragment;

    RightelChargeDialog(MainActivity.MainFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // A new Charge is made on each run, so every time the menu opens it starts with no amount
        // or index.
        Charge charge = new Charge();
        charge.OperatorType = "Rightel";
        LayoutInflater li = LayoutInflater.from(fragment.getActivity());
        View textEntryView = li.inflate(R.layout.sms_list, null);
        ListView chargeList = (ListView) textEntryView.findViewById(R.id.listView1);
        // The listener gets this method's Charge instance, so the selection it records is the one
        // sent on for verification.
        chargeList.setOnItemClickListener(new RightelChargeItemClickListener(this, chargeList, charge));
        // Rightel's amounts start higher than the other operators'. Row 0 is 20,000 and row 4 is
        // 500,000, and the order must match the switch in RightelChargeItemClickListener.
        List<String> list = new ArrayList<String>();
        list.add(0, "شارژ 20،000 ریالی");
        list.add(1, "شارژ 50،000 ریالی");
        list.add(2, "شارژ 100،000 ریالی");
        list.add(3, "شارژ 200،000 ریالی");
        list.add(4, "شارژ 500،000 ریالی");
        if (list.size() > 0) {
            Context context = new ContextWrapper(fragment.getActivity());
            final StableArrayAdapter adapter = new StableArrayAdapter(context, android.R.layout.simple_list_item_1, list);
            chargeList.setAdapter(adapter);
            AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity());
            // The cancel listener is empty, so pressing it only lets the AlertDialog dismiss by
            // default.
            alert
                    .setIcon(R.drawable.rightel2)
                    .setTitle(R.string.RightelChargeList)
                    .setNegativeButton("انصراف", new RightelChargeNegativeListener(this))
                    .setView(textEntryView);
            // created but never attached to the dialog
            new RightelChargeSecondListener(this);
            alert.show();
        } else {
            Toast.makeText(textEntryView.getContext(), R.string.ThereIsntAnySMS, 4000).show();
        }
    }
}
