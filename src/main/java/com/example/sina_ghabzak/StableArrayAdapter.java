package com.example.sina_ghabzak;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists the charge rows and the inbox bill messages as plain text rows.
 */
class StableArrayAdapter extends ArrayAdapter<String> {

	StableArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}
}
