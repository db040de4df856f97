/*
 * Cancel handler for the MCI charge list. Its onClick is empty, so pressing cancel changes no
 * state.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class MciChargeNegativeListener implements DialogInterface.OnClickListener {
    final MciChargeDialog outer;

    MciChargeNegativeListener(MciChargeDialog outer) {
        this.outer = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
