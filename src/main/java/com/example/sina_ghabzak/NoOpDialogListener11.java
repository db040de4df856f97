/*
 * Dialog button handler that keeps the owning fragment. Its onClick ignores the dialog and the
 * button, so a press does nothing.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class NoOpDialogListener11 implements DialogInterface.OnClickListener {
    final MainActivity.MainFragment fragment;

    NoOpDialogListener11(MainActivity.MainFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
