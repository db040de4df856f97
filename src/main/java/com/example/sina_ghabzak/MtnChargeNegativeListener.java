/*
 * Cancel handler for the MTN charge list. Its onClick is empty, so pressing cancel changes
 * nothing.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class MtnChargeNegativeListener implements DialogInterface.OnClickListener {
    final MtnChargeDialog outer;

    MtnChargeNegativeListener(MtnChargeDialog outer) {
        this.outer = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
