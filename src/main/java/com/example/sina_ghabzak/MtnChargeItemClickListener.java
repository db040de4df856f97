/*
 * Maps a tapped row of the MTN charge list to a ChargeIndex and Amount on the shared Charge, then
 * hands it to the fragment to confirm the purchase.
 */
package com.example.sina_ghabzak;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class MtnChargeItemClickListener implements AdapterView.OnItemClickListener {
    final MtnChargeDialog outer;

    MtnChargeItemClickListener(MtnChargeDialog outer, ListView chargeList, Charge charge) {
        this.outer = outer;

        this.chargeList = chargeList;
        this.charge = charge;
    }

    private final ListView chargeList;
    private final Charge charge;

    public void onItemClick(AdapterView<?> myAdapter, View myView,
                            int myItemInt, long mylng) {
        // The index is one-based. For example, position 0 gives "1", the value that ends up last
        // in the dialed USSD string.
        String numberAsString = String.valueOf(myItemInt + 1);
        charge.ChargeIndex = numberAsString;
        // Positions 0 to 4 set 10,000, 20,000, 50,000, 100,000 or 200,000. Any other position
        // leaves Amount unchanged.
        switch (myItemInt) {
            case 0:
                charge.Amount = 10000f;
                break;
            case 1:
                charge.Amount = 20000f;
                break;
            case 2:
                charge.Amount = 50000f;
                break;
            case 3:
                charge.Amount = 100000f;
                break;
            case 4:
                charge.Amount = 200000f;
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
        }
        // Every tap reuses the same Charge, so a second selection overwrites the first one's index
        // and amount.
        outer.fragment.DisplayVerifyBuyCharge(charge);
    }
}
