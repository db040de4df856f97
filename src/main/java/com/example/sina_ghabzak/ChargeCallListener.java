/*
 * Buys a mobile charge when a dialog button is pressed, by dialing a USSD string built from the
 * chosen Charge and two static MainActivity values. Before dialing, it saves the current time as
 * LastSession in the UserInfo preferences, then has the fragment start an ACTION_CALL intent.
 */
package com.example.sina_ghabzak;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

class ChargeCallListener implements DialogInterface.OnClickListener {
    final MainActivity.MainFragment fragment;

    ChargeCallListener(MainActivity.MainFragment fragment, Charge charge) {
        this.fragment = fragment;

        this.charge = charge;
    }

    private final Charge charge;

    public void onClick(DialogInterface dialog, int whichButton) {
        String chargeItem = charge.ChargeIndex;
        // The hash is percent-encoded to %23 because a raw # in a tel: URI would be read as a
        // fragment and cut from the number.
        String encodedHash = Uri.encode("#");
        String sinaUSSDCode = "727";
        // Fields are joined with stars; for example, ChargeIndex "3" gives
        // *727*<paymentShortkey>*<operatorIndex>*3%23.
        String ussd = "*" + sinaUSSDCode + "*" + MainActivity.paymentShortkey + "*" + MainActivity.operatorIndex + "*" + chargeItem + encodedHash;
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
