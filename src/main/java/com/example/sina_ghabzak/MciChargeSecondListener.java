/*
 * Click handler bound to an MCI charge dialog. Its onClick ignores the dialog and the button
 * index.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class MciChargeSecondListener implements DialogInterface.OnClickListener {
    final MciChargeDialog outer;

    MciChargeSecondListener(MciChargeDialog outer) {
        this.outer = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
