/*
 * Handles the OK click of a manual bill entry dialog: it reads the two typed identifiers, rejects
 * an empty one with a toast, zero-pads each to 13 characters and checks the pair with
 * Bill.CheckBillValidation. A valid pair is saved through DatabaseHandler when the
 * StoreBarcodeData preference is on, and then fragment.BillPayment runs. An invalid pair gets a
 * toast instead. The padded pair is written to fragment.billPayID before validation, so it changes
 * even when validation fails.
 */
package com.example.sina_ghabzak;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.sina_ghabzak.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

class BillEntryClickListener implements DialogInterface.OnClickListener {
	final MainActivity.MainFragment fragment;
	private final EditText billIdInput;
	private final EditText payIdInput;
	private final View textEntryView;

	BillEntryClickListener(MainActivity.MainFragment fragment, EditText billIdInput, EditText payIdInput, View textEntryView){
		this.fragment = fragment;
		this.billIdInput = billIdInput;
		this.payIdInput = payIdInput;
		this.textEntryView = textEntryView;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
				/* User clicked OK so do some stuff */
				String billNo = "", payNo = "";
				String billID = billIdInput.getText().toString();
				String payID = payIdInput.getText().toString();
				// The bill ID is checked first, so when both fields are empty only the bill ID
				// error appears.
				if (billID.length() == 0)
					Toast.makeText(textEntryView.getContext(),
							R.string.billIdIsEmptyError, 4000).show();
				else if (payID.length() == 0)
					Toast.makeText(textEntryView.getContext(),
							R.string.payIdIsEmptyError, 4000).show();
				else {
					int billIDLength = billID.length();
					int payIDLength = payID.length();
					// Left-pads with zeros to 13 characters: for example, 12345 (5 characters)
					// gets 8 zeros and becomes 0000000012345, while input of 13 or more characters
					// is kept unchanged.
					if (billIDLength < 13)
						for (int i = 1; i <= 13 - billIDLength; i++)
							billNo += "0";
					billNo += billID;
					if (payIDLength < 13)
						for (int i = 1; i <= 13 - payIDLength; i++)
							payNo += "0";
					payNo += payID;
					fragment.billPayID = billNo + payNo;
					Bill bill = new Bill();
					Boolean billValid = bill.CheckBillValidation(billNo,
							payNo);
					if (billValid) {
						SharedPreferences settings = fragment.getActivity()
								.getSharedPreferences("UserInfo",
										Activity.MODE_PRIVATE);
						// The preference is stored as a string, and a missing key yields an empty
						// string that parses as false, so only the text true (in any case) turns
						// storing on.
						Boolean store = Boolean.parseBoolean(settings
								.getString("StoreBarcodeData", "")
								.toString());
						if (store) {
							bill.BillID = billNo;
							bill.PayID = payNo;
							bill.ReadedVia = "Keyboard";
							bill.Date = Utilities.getCurrentShamsidate();
							DatabaseHandler db = new DatabaseHandler(fragment.getActivity()
									.getApplicationContext());
							db.addBill(bill);
						}
						// This runs whether or not the bill was stored.
						fragment.BillPayment();
					} else
						Toast.makeText(textEntryView.getContext(),
								R.string.billInfoIsNotValid, 4000).show();
				}

			}

		private void DisplayBillInfo() {
		Context ctx = new ContextWrapper(fragment.getActivity()
							.getApplicationContext());
		DatabaseHandler db = new DatabaseHandler(fragment.getActivity()
				.getApplicationContext());

				// Reading all bills

		List<Bill> bills = db.getAllBills();
		List<String> list = new ArrayList<String>();
		if (bills != null) {

			for (Bill bill : bills) {
				String temp = "شناسه قبض: " + bill.BillID + "\n شناسه قبض: "
						+ bill.PayID;
				list.add(temp);
			}

		}

	}

}
