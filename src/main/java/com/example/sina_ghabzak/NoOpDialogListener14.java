/*
 * Dialog button handler that holds a fragment reference. Its onClick is empty and ignores the
 * dialog and the button index.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class NoOpDialogListener14 implements DialogInterface.OnClickListener {
    final MainActivity.MainFragment fragment;

    NoOpDialogListener14(MainActivity.MainFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
