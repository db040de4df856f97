/*
 * Pays a bill when a dialog button is pressed, by dialing a USSD string built from the static bill
 * short key and the Bill's BillID and PayID. It first saves the current time as LastSession in the
 * UserInfo preferences, then starts an ACTION_CALL intent from the fragment.
 */
package com.example.sina_ghabzak;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

class PayBillCallListener implements DialogInterface.OnClickListener {
    final MainActivity.MainFragment fragment;

    PayBillCallListener(MainActivity.MainFragment fragment, Bill bill) {
        this.fragment = fragment;

        this.bill = bill;
    }

    private final Bill bill;

    public void onClick(DialogInterface dialog, int whichButton) {
        // The encoded hash (%23) keeps # from being treated as a URI fragment and cut from the
        // dialed number.
        String encodedHash = Uri.encode("#");
        String sinaUSSDCode = "727";
        // For example, BillID 123 and PayID 456 give *727*<billShortkey>*123*456%23.
        String ussd = "*" + sinaUSSDCode + "*" + MainActivity.billShortkey + "*" + bill.BillID + "*" + bill.PayID + encodedHash;
        SharedPreferences settings = fragment.getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String sessionDate = df.format(new Date());
        editor.putString("LastSession", sessionDate);
        // Commit the edits!
        editor.commit();
        fragment.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussd)));
    }
}
