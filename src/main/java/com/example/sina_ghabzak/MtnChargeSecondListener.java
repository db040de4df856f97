/*
 * Click handler bound to an MTN charge dialog. Its onClick ignores both the dialog and the pressed
 * button.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class MtnChargeSecondListener implements DialogInterface.OnClickListener {
    final MtnChargeDialog outer;

    MtnChargeSecondListener(MtnChargeDialog outer) {
        this.outer = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
