/*
 * Builds and shows a dialog that lists inbox SMS messages which look like bills, and handles a tap
 * on one by extracting its bill and pay identifiers. run first wires the list's click listener and
 * then queries the SMS inbox. It keeps each body whose sender matches the saved smsNumber, after
 * both are normalized by OmitExtraCharacters, and which passes IsSMSValid. A non-empty result is
 * shown in an AlertDialog, and otherwise a toast says there is nothing to show. A tapped message
 * goes through the same padding, validation, optional storing and fragment.BillPayment steps as
 * manual entry, with ReadedVia set to Inbox.
 */
package com.example.sina_ghabzak;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.sina_ghabzak.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

class SmsInboxRunnable implements Runnable {
	final MainActivity.MainFragment fragment;

	SmsInboxRunnable(MainActivity.MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		final View textEntryView = LayoutInflater.from(
				fragment.getActivity()).inflate(R.layout.sms_list, null);
		final ListView smsList = (ListView) textEntryView
				.findViewById(R.id.listView1);
		smsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long mylng) {
				String selectedFromList = (String) (smsList
						.getItemAtPosition(myItemInt));
				// The body is split on single spaces and each word containing a marker yields an
				// identifier, so a later matching word overrides an earlier one. A missing marker
				// leaves that identifier empty, and it then pads to 13 zeros.
				String[] smsParts = selectedFromList.split(" ");
				String billIDString = "", payIDString = "";
				for (String part : smsParts) {
					if (part.contains("ق:")) {// find out the billIDString
						// Drops the first two characters of the word and then keeps only its
						// leading digits: for example, the marker followed by 123abc gives 123.
						// This relies on the marker starting the word, since contains matches it
						// anywhere.
						billIDString = part.substring(2, part.length());
						char[] temp = billIDString.toCharArray();
						int index = temp.length;
						for (int i = 0; i < temp.length; i++)
							if (!Character.isDigit(temp[i])) {
								index = i;
								break;
							}
						billIDString = billIDString.substring(0, index);
					}
					if (part.contains("پ:")) {// find out the payIDString
						payIDString = part.substring(2, part.length());
						char[] temp = payIDString.toCharArray();
						int index = temp.length;
						for (int i = 0; i < temp.length; i++)
							if (!Character.isDigit(temp[i])) {
								index = i;
								break;
							}
						payIDString = payIDString.substring(0, index);
					}
				}

				int billIDLength = billIDString.length();
				int payIDLength = payIDString.length();
				String billNo = "", payNo = "";
				if (billIDLength < 13)
					for (int i = 1; i <= 13 - billIDLength; i++)
						billNo += "0";
				billNo += billIDString;
				if (payIDLength < 13)
					for (int i = 1; i <= 13 - payIDLength; i++)
						payNo += "0";
				payNo += payIDString;
				// This is set before validation, so an invalid message still overwrites it.
				fragment.billPayID = billNo + payNo;
				Bill bill = new Bill();
				Boolean billValid = bill.CheckBillValidation(billNo, payNo);
				if (billValid) {
					SharedPreferences settings = fragment.getActivity()
							.getSharedPreferences("UserInfo",
									Activity.MODE_PRIVATE);
					Boolean store = Boolean.parseBoolean(settings.getString(
							"StoreBarcodeData", "").toString());
					if (store) {
						bill.BillID = billNo;
						bill.PayID = payNo;
						bill.ReadedVia = "Inbox";
						bill.Date = Utilities.getCurrentShamsidate();
						DatabaseHandler db = new DatabaseHandler(fragment
								.getActivity().getApplicationContext());
						db.addBill(bill);
					}
					fragment.BillPayment();
				} else
					Toast.makeText(textEntryView.getContext(),
							R.string.billInfoIsNotValid, Toast.LENGTH_LONG).show();
			}
		});// end click event of list view as above

		List<String> list = new ArrayList<String>();
		// step 1 : get SMSs from the inbox
		Uri uriSMSURI = Uri.parse("content://sms/inbox");
		Cursor cur = fragment.getActivity().getContentResolver()
				.query(uriSMSURI, null, null, null, null);
		while (cur.moveToNext()) {
			String address = cur.getString(cur.getColumnIndex("address"));
			String body = cur.getString(cur.getColumnIndexOrThrow("body"));
			SharedPreferences settings = fragment.getActivity()
					.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
			String smsNumber = settings
					.getString("smsNumber", "").toString();
			String pureAddress = OmitExtraCharacters(address);
			String pureSMSNumber = OmitExtraCharacters(smsNumber);
			if (pureAddress.equals(pureSMSNumber))
				if (IsSMSValid(body)) {
					list.add(body);
				}
		}
		// The cursor is closed before the dialog is built because the bodies have already been
		// copied into list.
		cur.close();

		// step 2 : construct list for listview in an alert dialog
		// if there is some item to show
		if (list.size() > 0) {
			Context ctx = new ContextWrapper(fragment.getActivity());
			StableArrayAdapter adapter = new StableArrayAdapter(ctx,
					android.R.layout.simple_list_item_1, list);
			// The adapter is attached to the inflated list, which the dialog then shows through
			// setView.
			smsList.setAdapter(adapter);
			AlertDialog.Builder alert = new AlertDialog.Builder(
					fragment.getActivity());
			// The negative button's empty handler is enough, since AlertDialog dismisses itself
			// after a button click.
			alert.setIcon(R.drawable.messages1)
					.setTitle(R.string.GetBillFromInbox)
					.setNegativeButton("انصراف",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).setView(textEntryView);

			DialogInterface.OnClickListener saveBillDataListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			};
			alert.show();
		} else
			Toast.makeText(textEntryView.getContext(),
					R.string.ThereIsntAnySMS, Toast.LENGTH_LONG).show();

	}

	/**
	 * Only checks that both markers appear somewhere in the body, not their order or position.
	 */
	private boolean IsSMSValid(String body) {
		if (body.contains("ق:") && body.contains("پ:")) // so check if sms is
														// about a bill
			return true;
		return false;
	}// end for this method

	/**
	 * Normalizes a phone number for comparison by stripping one leading 0, then a +98 prefix, then
	 * another leading 0, and keeping only digits. For example, +98 912 000 0001 and 09120000001
	 * both become 9120000001. If an exception is thrown, the input is returned unchanged.
	 */
	private String OmitExtraCharacters(String address) {
		try {
			String temp = address;
			if (temp.startsWith("0"))
				temp = temp.substring(1, temp.length());
			if (temp.startsWith("+98"))
				temp = temp.substring(3, temp.length());
			if (temp.startsWith("0"))
				temp = temp.substring(1, temp.length());
			String digits = "";
			char[] tempChar = temp.toCharArray();
			for (Character chr : tempChar)
				if(Character.isDigit(chr))
					digits+=chr;
			
			address=digits;
		} catch (Exception e) {
		}
		return address;
	}// end method

}// end class
