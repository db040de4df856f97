/*
 * Cancel handler for the Rightel charge list. Its onClick is empty, so pressing cancel changes no
 * state at all.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class RightelChargeNegativeListener implements DialogInterface.OnClickListener {
    final RightelChargeDialog outer;

    RightelChargeNegativeListener(RightelChargeDialog outer) {
        this.outer = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
