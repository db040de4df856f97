/*
 * Dialog button handler whose onClick does nothing, so clicking only lets the dialog close.
 */
package com.example.sina_ghabzak;

import android.content.DialogInterface;

class NoOpClickListenerB implements DialogInterface.OnClickListener {
	final MainActivity.MainFragment fragment;

	NoOpClickListenerB(MainActivity.MainFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
	}
};
