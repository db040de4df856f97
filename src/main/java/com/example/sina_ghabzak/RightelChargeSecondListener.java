/*
 * Click handler bound to a Rightel charge dialog. Its onClick ignores both the dialog and the
 * button index.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class RightelChargeSecondListener implements DialogInterface.OnClickListener {
    final RightelChargeDialog outer;

    RightelChargeSecondListener(RightelChargeDialog outer) {
        this.outer = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
