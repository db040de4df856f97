/*
 * Runs a two-page swipeable screen: the first page has six buttons that start a bill payment or a
 * top-up purchase, and the second shows static information text. A bill comes from a 26-character
 * barcode scan, a keyboard dialog or an SMS lookup. It is split into a 13-character bill id and a
 * 13-character pay id, then checked, priced and shown in a confirmation dialog; confirming dials a
 * USSD string built from the static shortkeys and the two ids. Barcode results come back through
 * MainActivity.onActivityResult, while the other paths run inside MainFragment, where BillPayment
 * reads the shared billPayID field. The SharedPreferences file "UserInfo" is the shared state:
 * onCreate seeds smsNumber and StoreBarcodeData, the pages write ActivePage, and the barcode
 * confirmation writes LastSession.
 */
package com.example.sina_ghabzak;

import ListViewAdapter.LazyAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.PointLabelFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.example.sina_ghabzak.database.DatabaseHandler;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the ViewPager and its page indicator, turns taps on the screen's side strips into page
 * changes, asks before closing on Back, and handles the barcode scanner's result, which arrives
 * here because the scan is started with this activity.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

public static long SessionTime = 182;
/**
 * Second field of the bill USSD string, right after the service code; being public, static and
 * mutable, every bill dial built after a change picks up the new value.
 */
public static String billShortkey = "3";
/**
 * Same role as billShortkey, but in the USSD string that DisplayVerifyBuyCharge builds for a
 * top-up purchase.
 */
public static String paymentShortkey = "4";
/**
 * Stays -1 until DisplayVerifyBuyCharge matches an operator tag and sets it to 1, 2 or 3; because
 * it is static, a later charge whose tag matches no branch keeps the previous value.
 */
public static int operatorIndex = -1;

/**
 * Created in onCreate and set on mViewPager; the touch handler and the adapter's getItem both
 * reach the pager through the mViewPager field.
 */
SectionsPagerAdapter mSectionsPagerAdapter;
ViewPager mViewPager;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_main);

// Initialize Sqlite database handler
DatabaseHandler db = new DatabaseHandler(this);
// Both preferences are overwritten on every launch. smsNumber is the sender SmsInboxRunnable
// matches. StoreBarcodeData "true" makes onActivityResult save scanned bills.
SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE);
SharedPreferences.Editor editor = settings.edit();
editor.putString("smsNumber", "+98990009");
editor.putString("StoreBarcodeData", Boolean.valueOf(true).toString());

// commit writes synchronously, so both values are on disk before any page or scan result reads
// them.
editor.commit();


mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

// Set up the ViewPager with the sections adapter.
mViewPager = (ViewPager) findViewById(R.id.pager);
mViewPager.setAdapter(mSectionsPagerAdapter);
mViewPager.setClickable(true);
final CirclePageIndicator mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
mIndicator.setViewPager(mViewPager);
// Pages 0 and 1 both pass their position to setCurrentFragmentPosition; any other position is
// ignored, and with getCount at 2 no other position is reported.
mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	@Override
	public void onPageSelected(int position) {

		switch (position) {
		case 0:
			mIndicator.setCurrentFragmentPosition(position);
			break;
		case 1:
			mIndicator.setCurrentFragmentPosition(position);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int pageNumber, float percent,
			int pixelOffset) {

	}

	@Override
	public void onPageScrollStateChanged(int pageNumber) {

	}
});
}

@Override
public boolean onTouchEvent(MotionEvent event) {

	// The superclass result is returned whatever the strip logic below does, so a page change
	// never marks the event as consumed.
	boolean result = super.onTouchEvent(event);
	// Get the x-y coordinates of the touch
	float x = event.getX();
	float y = event.getY();
	Display display = getWindowManager().getDefaultDisplay();
	// The deprecated Display getters give the display size in pixels; the tap strips below are
	// integer fractions of these two values.
	int display_width = display.getWidth();
	int display_height = display.getHeight();
	// Check for touch events
	final int action = event.getAction() & MotionEvent.ACTION_MASK;

	// Only the finger lifting counts as a tap; down and move events go to the else branch.
	if (action == MotionEvent.ACTION_UP) {
		int orientation = getResources().getConfiguration().orientation;

		// Landscape uses strips narrower than one eighteenth of the width and a band of height/8
		// on each side of the middle; with 1800x1080 a tap needs x > 1700 or x < 100, and 405 < y
		// < 675, where the strict comparisons exclude the borders.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// A tap near the middle of the right or left edge changes the page
			if (x > (display_width / 18) * 17 && y < display_height / 2 + (display_height / 8)
					&& y > display_height / 2 - (display_height / 8)) {
				int haveCurrentPage = mViewPager.getCurrentItem();
				mViewPager.setCurrentItem(haveCurrentPage + 1, true);
			} else if (x < display_width / 18
					&& y < display_height / 2 + (display_height / 8)
					&& y > display_height / 2 - (display_height / 8)) {
				int haveCurrentPage = mViewPager.getCurrentItem();
				mViewPager.setCurrentItem(haveCurrentPage - 1, true);
			}
		} else {
			// Portrait uses strips of one tenth of the width and a band of height/12; with
			// 1080x1920 a tap needs x > 972 or x < 108, and 800 < y < 1120.
			if (x > (display_width / 10) * 9 && y < display_height / 2 + (display_height / 12)
					&& y > display_height / 2 - (display_height / 12)) {
				int haveCurrentPage = mViewPager.getCurrentItem();
				mViewPager.setCurrentItem(haveCurrentPage + 1, true);
			} else if (x < display_width / 10
					&& y < display_height / 2 + (display_height / 12)
					&& y > display_height / 2 - (display_height / 12)) {
				int haveCurrentPage = mViewPager.getCurrentItem();
				mViewPager.setCurrentItem(haveCurrentPage - 1, true);
			}
		}
	} else
		super.onTouchEvent(event);

	return result;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {

	// Returning true consumes Back, so the activity stays open until the dialog's positive button
	// calls finish.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		// Ask before leaving the app
		exitByBackKey();

		return true;
	}

	return super.onKeyDown(keyCode, event);
}

/**
 * Shows a two-button confirmation; the positive button finishes the activity and the negative one
 * only dismisses the dialog.
 */
protected void exitByBackKey() {

	AlertDialog alertbox = new AlertDialog.Builder(this)

	.setMessage("آیا مایل به خروج از برنامک هستید؟")

	.setPositiveButton("بلی", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface arg0, int arg1) {
			// finish used for destroyed activity
			finish();
		}

	})

	.setNegativeButton("خیر", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {

		}

	})

	.show();// to show AlertDialog
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	// Used only to reach the application context for the toasts at the end of this method.
	ContextWrapper cw = new ContextWrapper(getApplicationContext());
	// Parse the barcode scanner result
	IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
	// Any exception raised while parsing or displaying, for example a non-digit character reaching
	// Integer.parseInt, lands in the catch below and shows CallToOperatorForProblem.
	try {
		// parseActivityResult yields null for a request code the scanner did not issue, which
		// leads to the NoDataForDisplay toast in the outer else.
		if (scanningResult != null) {
			String scanContent = scanningResult.getContents();
			// A cancelled scan gives null contents and also ends with the NoDataForDisplay toast.
			if (scanContent != null && !"".equals(scanContent)) {
				// A bill barcode must be exactly 26 characters long, 13 for the bill id and 13 for
				// the pay id; any other length gets the invalid-bill toast.
				if (scanContent.length() != 26) {
					Toast.makeText(getApplicationContext(),
							R.string.billInfoIsNotValid, 4000).show();
				} else {
					LayoutInflater factory = LayoutInflater.from(getApplicationContext());
					// Inflated with a null parent because it becomes the dialog's custom view
					// further down.
					View verifyBillPay = factory.inflate(R.layout.verifypayment, null);
					final Bill bill = new Bill();
					// The first 13 digits are the bill id, the rest is the pay id
					String billID = scanContent.substring(0, 13);
					String payID = scanContent.substring(13);
					bill.BillID = billID;
					bill.PayID = payID;
					// CheckBillValidation judges both ids together; a false result skips this
					// block and falls through to the invalid-bill toast.
					Boolean billValid = bill.CheckBillValidation(bill.BillID, bill.PayID);
					if (billValid) {
						// Skip the leading zeros of the pay id
						int i;
						// i ends at the index of the first non-zero digit, or at 13 if the pay id
						// is all zeros; each character up to that point is parsed, so a letter
						// among the leading characters throws.
						for (i = 0; i < payID.length() && Integer.parseInt(payID.substring(i, i + 1)) == 0; i++) {
						}
						// The price is the part of the first eight digits after the leading zeros;
						// when the zeros run past index 7 that part is empty and the amount is 0.
						// Example: pay id 0000125000012 gives i = 4, digits 4 to 7 are 1250, and
						// appending 000 gives 1,250,000.
						if (Integer.parseInt(payID.substring(7, 8)) == 0 && i > 7) {
							bill.Amount = 0;
						} else {
							String price = payID.substring(i, 8);
							bill.Amount = Float.parseFloat(price + "000");
						}
						// The twelfth character of the bill id, at index 11, selects the bill
						// type, whose id drives the label and logo switch below.
						bill.BillType = BillType.GetValue(Integer.parseInt(billID.substring(11, 12)));

						TextView txtVerifyBillIDValue = (TextView) verifyBillPay
								.findViewById(R.id.txtVerifyBillIDValue);
						TextView txtVerifyPayIDValue = (TextView) verifyBillPay
								.findViewById(R.id.txtVerifyPayIDValue);
						TextView txtVerifyAmountValue = (TextView) verifyBillPay
								.findViewById(R.id.txtVerifyAmountValue);
						ImageView imgCompanyLogo = (ImageView) verifyBillPay
								.findViewById(R.id.imgCompanyLogo);
						TextView txtBillType = (TextView) verifyBillPay
								.findViewById(R.id.txtBillType);

						txtVerifyBillIDValue.setText(bill.BillID);
						txtVerifyPayIDValue.setText(bill.PayID);
						// The #,### pattern groups thousands and shows no decimals, so 1250000
						// appears as 1,250,000.
						final DecimalFormat formatter = new DecimalFormat("#,###");
						String s = formatter.format(bill.Amount);
						txtVerifyAmountValue.setText(s + " ریال ");
						// Amounts below 1000, including the 0 from an empty price part, stop here
						// with the invalid-bill toast, before any storage or dialog.
						if (bill.Amount < 1000) {
							Toast.makeText(getApplicationContext(),
									R.string.billInfoIsNotValid, 4000).show();
							return;
						}
						// result is true only for the six known type ids; it gates the database
						// write, while the dialog below is shown for any type.
						Boolean result;
						switch (bill.BillType.id) {
						case 1:
							// Each case adds a second line under the layout's type label and sets
							// the matching company logo.
							txtBillType.setText(txtBillType.getText() + "\n"
									+ "شرکت آب و فاضلاب");
							imgCompanyLogo.setImageResource(R.drawable.water);
							result = true;
							break;
						case 2:
							txtBillType.setText(txtBillType.getText() + "\n" + "شرکت توزیع");
							imgCompanyLogo.setImageResource(R.drawable.electrical);
							result = true;
							break;
						case 3:
							txtBillType.setText(txtBillType.getText() + "\n" + "شرکت ملی گاز");
							imgCompanyLogo.setImageResource(R.drawable.gas);
							result = true;
							break;
						case 4:
							txtBillType.setText(txtBillType.getText() + "\n" + "شرکت مخابرات ایران");
							imgCompanyLogo.setImageResource(R.drawable.tell);
							result = true;
							break;
						case 5:
							txtBillType.setText(txtBillType.getText() + "\n" + "تلفن همراه");
							imgCompanyLogo.setImageResource(R.drawable.mtn);
							result = true;
							break;
						case 6:
							txtBillType.setText(txtBillType.getText() + "\n" + "شهرداری");
							imgCompanyLogo.setImageResource(R.drawable.municipal);
							result = true;
							break;
						default:
							result = false;
							break;
						}

						// StoreBarcodeData is stored as the string form of a boolean; parseBoolean
						// turns a missing value, read as the empty default, into false.
						if (result) {
							SharedPreferences settings = getApplicationContext()
									.getSharedPreferences("UserInfo", MODE_PRIVATE);
							Boolean storeBarcodeData = Boolean.parseBoolean(settings.getString(
									"StoreBarcodeData", "").toString());
							if (storeBarcodeData) {
								// ReadedVia and Date are filled before addBill so that the stored
								// row records how and when the bill was read.
								bill.ReadedVia = "Barcode";

								bill.Date = Utilities.getCurrentShamsidate();

								// Writing bill to Database
								DatabaseHandler db = new DatabaseHandler(getApplicationContext());
								db.addBill(bill);
							}
						}

						// The first pair of button listeners is empty; the setPositiveButton and
						// setNegativeButton calls after the listener replace them, because the
						// builder keeps only the last listener for each button.
						AlertDialog.Builder alert = new AlertDialog.Builder(this);
						alert.setIcon(R.drawable.sinaicon2)
								.setTitle(R.string.PaymentVerifyPage).setView(verifyBillPay)
								.setPositiveButton("پرداخت",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int whichButton) {
											}
										})
								.setNegativeButton("انصراف",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int whichButton) {
											}
										});

						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// The # is percent-encoded because a raw # in a tel: URI would
								// start a fragment and be cut from the dialled number.
								String encodedHash = Uri.encode("#");
								final String SinaBMCode = "727";
								// With bill id 1234567890123 and pay id 0000125000012 the string
								// is *727*3*1234567890123*0000125000012 followed by the encoded #.
								String ussdService = "*" + SinaBMCode + "*" + MainActivity.billShortkey + "*"
										+ bill.BillID + "*" + bill.PayID + encodedHash;

								/* Save the latest session date to app */
								SharedPreferences settings = MainActivity.this
										.getApplicationContext().getSharedPreferences(
												"UserInfo", MODE_PRIVATE);
								// LastSession gets the time of this dial as MM/dd/yyyy HH:mm:ss in
								// the default locale, and commit writes it before the call intent
								// starts.
								SharedPreferences.Editor editor = settings.edit();

								SimpleDateFormat dateFormat = new SimpleDateFormat(
										"MM/dd/yyyy HH:mm:ss");

								// save session date to application
								editor.putString("LastSession",
										dateFormat.format(new Date()));
								editor.commit();

								// Make Phone Call
								MainActivity.this.startActivity(new Intent(Intent.ACTION_CALL, Uri
										.parse("tel:" + ussdService)));
							}
						};
						alert.setPositiveButton("پرداخت", listener);
						alert.setNegativeButton("انصراف",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
									}
								});
						alert.show();
						// Returning here keeps the invalid-bill toast below for the case where
						// CheckBillValidation failed.
						return;
					}
					Toast.makeText(verifyBillPay.getContext(),
							R.string.billInfoIsNotValid, 4000).show();
				}
			} else {
				Toast.makeText(cw.getApplicationContext(),
						R.string.NoDataForDisplay, 5000).show();
			}
		} else {
			Toast.makeText(cw.getApplicationContext(),
					R.string.NoDataForDisplay, 5000).show();
		}
	} catch (Exception ex) {
		Toast.makeText(cw.getApplicationContext(),
				R.string.CallToOperatorForProblem, 5000).show();
	}
}

/**
 * Supplies the two pages; as an inner class it uses the activity's preferences, findViewById and
 * mViewPager.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

public SectionsPagerAdapter(FragmentManager fm) {
	super(fm);
}

@Override
public Fragment getItem(int position) {
	// getItem is called to instantiate the fragment for the given page.
	Fragment fragment = null;
	SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();
	// FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
	// ActivePage records the page created last, not necessarily the page on screen.
	switch (position) {
	case 0:// Main page
		fragment = new MainFragment();
		editor.putString("ActivePage", "Main");
		// The indicator is bound to the pager again each time a page fragment is created.
		final CirclePageIndicator mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		mIndicator.setViewPager(mViewPager);
		break;
	case 1:// Setting page
		fragment = new SettingFragment();
		editor.putString("ActivePage", "Setting");
		final CirclePageIndicator mIndicator2 = (CirclePageIndicator)findViewById(R.id.indicator);
		mIndicator2.setViewPager(mViewPager);
		break;
	}
	// Nothing waits for this value, so it is written in the background.
	editor.apply();

	// A position other than 0 or 1 returns null; getCount keeps the pager to those two.
	return fragment;
}

@Override
public int getCount() {
	// Show 2 total pages.
	return 2;
}

@Override
public CharSequence getPageTitle(int position) {
	// Titles are upper-cased with the default locale, so the casing follows the device's language
	// rules.
	Locale l = Locale.getDefault();
	switch (position) {
	case 0:
		return getString(R.string.title_section1).toUpperCase(l);
	case 1:
		return getString(R.string.title_section2).toUpperCase(l);
	case 2:
		return getString(R.string.title_section3).toUpperCase(l);
	}
	return null;
}
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main, menu);
	// Returning true makes the menu visible.
	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle presses on the action bar items
	switch (item.getItemId()) {
	// The settings item opens the saved-bill log, not a settings screen.
	case R.id.action_settings:
		DisplayLogs();
		break;
	default:
	}
	// true is returned for any item, so unmatched items are also reported as handled.
	return true;
}

private void DisplayPlot() {
	// initialize our XYPlot reference:
	XYPlot plot = (XYPlot) findViewById(R.id.mySimpleXYPlot);

	// Create a couple arrays of y-values to plot:
	Number[] series1Numbers = { 1, 8, 5, 2, 7, 4 };
	Number[] series2Numbers = { 4, 6, 3, 8, 2, 10 };

	// Turn the above arrays into XYSeries':
	XYSeries series1 = new SimpleXYSeries(Arrays.asList(series1Numbers), // SimpleXYSeries takes a List so turn our array into a List
			SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, // Y_VALS_ONLY means use the element index as the x value
			"Series1"); // Set the display title of the series

	// same as above
	XYSeries series2 = new SimpleXYSeries(Arrays.asList(series2Numbers),
			SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "Series2");

	// Create a formatter to use for drawing a series using
	// LineAndPointRenderer and configure it from xml:
	LineAndPointFormatter series1Format = new LineAndPointFormatter(Color.RED,
			Color.GREEN, Color.BLUE, null);
	series1Format.setPointLabelFormatter(new PointLabelFormatter());
	series1Format.configure(getApplicationContext(),
			R.xml.line_point_formatter_with_plf1);

	// add a new series' to the xyplot:
	plot.addSeries(series1, series1Format);

	LineAndPointFormatter series2Format = new LineAndPointFormatter();
	series2Format.setPointLabelFormatter(new PointLabelFormatter());
	series2Format.configure(getApplicationContext(),
			R.xml.line_point_formatter_with_plf2);

	plot.addSeries(series2, series2Format);

	// reduce the number of range labels
	plot.setTicksPerRangeLabel(3);

	// rotate domain labels 45 degrees to make them more compact horizontally:
	plot.getGraphWidget().setDomainLabelOrientation(-45);
}

/**
 * Loads every stored bill, turns each into a string map for LazyAdapter and shows the list in a
 * dialog; with no stored bills it shows a toast instead.
 */
private void DisplayLogs() {
	LayoutInflater factory = LayoutInflater.from(getApplicationContext());
	final View textEntryView = factory.inflate(R.layout.bill_list, null);

	ArrayList<HashMap<String, String>> billList = new ArrayList<HashMap<String, String>>();
	DatabaseHandler db = new DatabaseHandler(this);

	List<Bill> bills = db.getAllBills();

	if (bills.size() > 0) {
		for (Bill bill : bills) {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("billID", bill.BillID);
			map.put("payID", bill.PayID);
			// Amount and type are derived again from the stored ids instead of being read from the
			// row: GetBillPrice prices the pay id, and index 11 of the bill id picks the type.
			bill.Amount = bill.GetBillPrice(bill.PayID);
			// Values are stored as strings because the adapter rows are String maps; the amount is
			// the float's text form, for example 1250000.0.
			map.put("amount", bill.Amount + "");
			bill.BillType = BillType.GetValue(Integer.parseInt(bill.BillID
					.substring(11, 12)));
			map.put("billType", bill.BillType.id + "");
			map.put("ReadedVia", bill.ReadedVia);
			map.put("Date", bill.Date);

			billList.add(map);
		}

		ListView list = (ListView) textEntryView.findViewById(R.id.lvBills);

		if (bills == null || bills.isEmpty()) {

		} else {
			LazyAdapter adapter = new LazyAdapter(MainActivity.this, billList);
			list.setAdapter(adapter);
		}

		// Lets focusable children inside the rows receive focus.
		list.setItemsCanFocus(true);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long mylng) {

			}

		});

		// Only a cancel button is set, so the dialog just displays the list.
		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setIcon(R.drawable.log2_rounded_corners)
				.setTitle("آخرین قبض ها")
				.setNegativeButton("انصراف",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).setView(textEntryView);

		DialogInterface.OnClickListener listenerBillPayment = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		};

		alert.show();
	} else {
		Toast.makeText(getApplicationContext(),
				"قبضی برای نمایش وجود ندارد", 4000).show();
	}
}
	
@Override
public void onClick(View v) {
		
}

private static class ButtonAnimatorHelper {
	final ImageButton mButton;

	public ButtonAnimatorHelper(ImageButton button) {
		mButton = button;
	}

	public void setMarginRight(int aNewMargin) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mButton
				.getLayoutParams();
		layoutParams.rightMargin = aNewMargin;

		mButton.setLayoutParams(layoutParams);
	}
}

/**
 * Holds the six action buttons of the first page and the dialogs they lead to. A press wobbles the
 * button and, 550 ms later on the main thread, runs the matching Runnable. Bill paths meet at
 * BillPayment, which reads billPayID, and the top-up confirmation is DisplayVerifyBuyCharge.
 */
@SuppressWarnings("deprecation")
public static class MainFragment extends Fragment implements
View.OnClickListener {
	/**
	 * The empty public constructor lets the framework recreate the fragment.
	 */
	public MainFragment() {
	}

	/**
	 * Holds the combined bill and pay id that BillPayment checks and splits; it must be set before
	 * BillPayment is called.
	 */
	public String billPayID;

/**
* Actions started after the pressed button has finished its animation
**/
private Runnable GetBillPayByKeyboard = new Runnable() {

	@Override
	public void run() {
		try {
			// Any exception from building or showing the keyboard dialog ends in a long
			// NoDataForDisplay toast.
			dialogBoxStartForKeyboard();
		} catch (Exception ex) {
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.NoDataForDisplay, Toast.LENGTH_LONG)
					.show();
		}
	}
};

private Runnable GetBillPayByBarcodeReader = new Runnable() {

	@Override
	public void run() {
		try {
			// The scan result is delivered to MainActivity.onActivityResult
			IntentIntegrator scanIntegrator = new IntentIntegrator(
					getActivity());
			// initiateScan launches the scanner app, or offers to install it when it is not
			// present.
			scanIntegrator.initiateScan();

		} catch (Exception ex) {
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.NoDataForDisplay, Toast.LENGTH_LONG)
					.show();
		}
	}
};

/**
 * Each Runnable opens its operator's picker. The tag that the picker sets picks the label, logo and
 * operatorIndex in DisplayVerifyBuyCharge. It must be exactly "MTN", "MCI" or "Rightel".
 */
private Runnable BuyIrancellCharge = new Runnable() {

	@Override
	public void run() {
		try {
			// The dialog object runs right away on the main thread and is not kept.
			new MtnChargeDialog(MainFragment.this).run();
		} catch (Exception ex) {
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.NoDataForDisplay, Toast.LENGTH_LONG)
					.show();
		}
	}
};

private Runnable BuyRightelCharge = new Runnable() {

	@Override
	public void run() {
		try {
			new RightelChargeDialog(MainFragment.this).run();
		} catch (Exception ex) {
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.NoDataForDisplay, Toast.LENGTH_LONG)
					.show();
		}
	}
};

/**
 * This Runnable is posted for imgBtnmtn and opens the MCI picker, whose tag "MCI"
 * DisplayVerifyBuyCharge maps to operatorIndex 2.
 */
private Runnable BuyMCICharge = new Runnable() {
	@Override
	public void run() {
		try {
			new MciChargeDialog(MainFragment.this).run();
		} catch (Exception ex) {
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.NoDataForDisplay, Toast.LENGTH_LONG)
					.show();
		}
	}
};

private Runnable GetBillPayFromInbox = new Runnable() {
	@Override
	public void run() {
		try {
			/* Find sms messages */
			Cursor c = getActivity().getContentResolver().query(
					Uri.parse("content://sms/inbox"), null, null, null, null);
			
			String billInfo = "";
			if (c.moveToFirst()) {
				SharedPreferences settings = getActivity()
						.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

				String smsNumber = settings.getString("smsNumber", null);

				// The rows are scanned from the first one, and the scan stops at the first row
				// whose address contains the stored smsNumber and whose body contains "sinaBill".
				// If there is none, nothing is shown.
					do {
						String address = c
								.getString(c.getColumnIndexOrThrow("address"));
						String body = c
								.getString(c
										.getColumnIndexOrThrow("body"));

						if (address.contains(smsNumber) && body.contains("sinaBill")) {
							// The bill information is the second word of the message
							String[] smsSplit = body.split(" ");
							int i = 0;
							for (String retval : smsSplit) {
								if (i == 1) {
									billInfo = retval;
									break;
								}
								i++;
							}

							// Do Bill Payment
							billPayID = billInfo;
							c.close();
							BillPayment();
							break;
						}
					} while (c.moveToNext());
			} else {
				Toast.makeText(getActivity(),
						"پیامکی با الگوی مدنظر یافت نشد", Toast.LENGTH_LONG)
						.show();
			}
			c.close();
		} catch (Exception ex) {
			Toast.makeText(getActivity(),
					"خطایی رخ داده است لطفا حافظه گوشی خود را بررسی کرده و مجددا اقدام نمایید",
					Toast.LENGTH_LONG).show();
		}
	}
};
	
	/**
	 * Builds the button page. It inflates the portrait layout and, in landscape, swaps in the
	 * landscape layout with vertical slide animations. It then connects the six buttons to this
	 * fragment's onClick and sets the asset font on the six labels.
	 */
	@SuppressWarnings("deprecation")
	 @Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	SharedPreferences settings = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();
	editor.putString("ActivePage", "Main");
	View rootView = inflater.inflate(R.layout.main_fragment_portrait, container, false);
	
	Animation anim_left = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_out);
	Animation anim_right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);
	
	int orientation=getResources().getConfiguration().orientation;
	
	// Both animations are reassigned in landscape, so the views below get the vertical pair
	// instead of the horizontal one.
	if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
		// In case of landscape mode
		rootView = inflater.inflate(R.layout.main_fragment_landscape,
		container, false);
		anim_left = AnimationUtils.loadAnimation(getActivity(),	R.anim.slide_top_down);
		anim_right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_top);
		
		} 

	// Define Buttons
	
	final ImageButton imgBtnBarcode = (ImageButton) rootView.findViewById(R.id.imgBtnBarcode);
	final ImageButton imgBtnKeyBoard = (ImageButton) rootView.findViewById(R.id.imgBtnKeyBoard);
	final ImageButton imgBtnMessages = (ImageButton) rootView.findViewById(R.id.imgBtnMessages);
	final ImageButton imgBtnIrancell = (ImageButton) rootView.findViewById(R.id.imgBtnIrancell);
	final ImageButton imgBtnmtn = (ImageButton) rootView.findViewById(R.id.imgBtnmtn);
	final ImageButton imgBtnRightel = (ImageButton) rootView.findViewById(R.id.imgBtnRightel);	

	// All six buttons share this fragment as their listener; onClick tells them apart by view id.
	imgBtnBarcode.setOnClickListener(this);
	imgBtnKeyBoard.setOnClickListener(this);
	imgBtnMessages.setOnClickListener(this);
	imgBtnIrancell.setOnClickListener(this);
	imgBtnmtn.setOnClickListener(this);
	imgBtnRightel.setOnClickListener(this);

	// Set animation for images
	rootView.findViewById(R.id.imgBtnKeyBoard).setAnimation(anim_left);
	rootView.findViewById(R.id.imgBtnMessages).setAnimation(anim_left);
	rootView.findViewById(R.id.imgBtnBarcode).setAnimation(anim_left);
	rootView.findViewById(R.id.imgBtnRightel).setAnimation(anim_right);
	rootView.findViewById(R.id.imgBtnmtn).setAnimation(anim_right);
	rootView.findViewById(R.id.imgBtnIrancell).setAnimation(anim_right);
	rootView.findViewById(R.id.txtKeyboard).setAnimation(anim_left);
	rootView.findViewById(R.id.txtBarcode).setAnimation(anim_left);
	rootView.findViewById(R.id.txtSMS).setAnimation(anim_left);
	rootView.findViewById(R.id.txtRightel).setAnimation(anim_right);
	rootView.findViewById(R.id.txtMTN).setAnimation(anim_right);
	rootView.findViewById(R.id.txtMCI).setAnimation(anim_right);

	// The font is loaded from the assets folder by its exact file name; a missing file makes
	// createFromAsset throw.
	Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
			"homa.TTF");
	TextView txtMCI = (TextView) rootView.findViewById(R.id.txtMCI);
	TextView txtMTN = (TextView) rootView.findViewById(R.id.txtMTN);
	TextView txtRightel = (TextView) rootView.findViewById(R.id.txtRightel);
	TextView txtSMS = (TextView)  rootView.findViewById(R.id.txtSMS);
	TextView txtBarcode = (TextView)  rootView.findViewById(R.id.txtBarcode);
	TextView txtKeyboard = (TextView)  rootView.findViewById(R.id.txtKeyboard);

	txtMCI.setTypeface(face);
	txtMTN.setTypeface(face);
	txtRightel.setTypeface(face);
	txtSMS.setTypeface(face);
	txtBarcode.setTypeface(face);
	txtKeyboard.setTypeface(face);


	
	anim_left.start();
	anim_right.start();
	
	
	return rootView;
}


/**
 * Runs when the hosting activity handles an orientation change itself instead of being recreated.
 * It replaces the children of the fragment's root view with the layout for the new orientation,
 * then repeats the listener and font setup because the new views start without them. The slide
 * animations are not applied again here.
 */
@SuppressWarnings("deprecation")
@Override
public void onConfigurationChanged(Configuration newConfig) {
// Checks the orientation of the screen
super.onConfigurationChanged(newConfig);
	ViewGroup rootView = null;
	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.main_fragment_landscape, null);
	rootView = (ViewGroup) getView();
	// removeAllViews drops the old buttons, and their listeners go with them.
	rootView.removeAllViews();
	rootView.addView(v);
	
	} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.main_fragment_portrait, null);
		rootView = (ViewGroup) getView();
		rootView.removeAllViews();
		rootView.addView(v);
		
	}
	

	final ImageButton imgBtnBarcode = (ImageButton) rootView.findViewById(R.id.imgBtnBarcode);
	final ImageButton imgBtnKeyBoard = (ImageButton) rootView.findViewById(R.id.imgBtnKeyBoard);
	final ImageButton imgBtnMessages = (ImageButton) rootView.findViewById(R.id.imgBtnMessages);
	final ImageButton imgBtnIrancell = (ImageButton) rootView.findViewById(R.id.imgBtnIrancell);
	final ImageButton imgBtnmtn = (ImageButton) rootView.findViewById(R.id.imgBtnmtn);
	final ImageButton imgBtnRightel = (ImageButton) rootView.findViewById(R.id.imgBtnRightel);	

	imgBtnBarcode.setOnClickListener(this);
	imgBtnKeyBoard.setOnClickListener(this);
	imgBtnMessages.setOnClickListener(this);
	imgBtnIrancell.setOnClickListener(this);
	imgBtnmtn.setOnClickListener(this);
	imgBtnRightel.setOnClickListener(this);

	Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
			"homa.TTF");
	TextView txtMCI = (TextView) rootView.findViewById(R.id.txtMCI);
	TextView txtMTN = (TextView) rootView.findViewById(R.id.txtMTN);
	TextView txtRightel = (TextView) rootView.findViewById(R.id.txtRightel);
	TextView txtSMS = (TextView)  rootView.findViewById(R.id.txtSMS);
	TextView txtBarcode = (TextView)  rootView.findViewById(R.id.txtBarcode);
	TextView txtKeyboard = (TextView)  rootView.findViewById(R.id.txtKeyboard);

	txtMCI.setTypeface(face);
	txtMTN.setTypeface(face);
	txtRightel.setTypeface(face);
	txtSMS.setTypeface(face);
	txtBarcode.setTypeface(face);
	txtKeyboard.setTypeface(face);
}

/**
 * Shows a dialog with two text fields, one for the bill id and one for the pay id.
 */
public void dialogBoxStartForKeyboard() {
LayoutInflater factory = LayoutInflater.from(getActivity());
final View textEntryView = factory.inflate(R.layout.keyboard_input, null);
final EditText BillID = (EditText) textEntryView
	.findViewById(R.id.eTxtBillID);
final EditText PayID = (EditText) textEntryView
	.findViewById(R.id.eTxtPayID);

AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
alert.setIcon(R.drawable.keyboard1)
	.setTitle(R.string.KeyBoardTitle)
	.setView(textEntryView)
	.setPositiveButton("پرداخت", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
	})
	.setNegativeButton("انصراف",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});

DialogInterface.OnClickListener listenerBillPayment = new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
		String billID = "";
		String payID = "";
		billID = BillID.getText().toString().trim();
		payID = PayID.getText().toString().trim();

		if (!"".equals(billID) && !"".equals(payID)) {
			billID = billID.replace("-", "");
			payID = payID.replace("-", "");
			try {
				billPayID = billID + payID;
				BillPayment();
			} catch (Exception ex) {
				Toast.makeText(textEntryView.getContext(),
						R.string.NoDataForDisplay, Toast.LENGTH_LONG)
						.show();
			}
		}
	}
};
// This later setPositiveButton replaces the empty listener set on the builder above, so
// BillEntryClickListener gets the two fields and the dialog view when pay is pressed.
alert.setPositiveButton("پرداخت", new BillEntryClickListener(this, BillID, PayID, textEntryView));
alert.setNegativeButton("انصراف",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
alert.show();
}

/**
 * Splits the string into a 13-character bill id and the remaining pay id, prices the pay id with
 * GetBillPrice, and reads the type from index 11 of the bill id. The parameter shadows the field
 * of the same name, and a string shorter than 13 characters makes substring throw, so BillPayment
 * checks the length first.
 */
public Bill GetbillInfo(String billPayID) {

Bill bill = new Bill();
String billID, payID;

billID = billPayID.substring(0, 13);
payID = billPayID.substring(13);

bill.BillID = billID;
bill.PayID = payID;
bill.Amount = bill.GetBillPrice(payID);
bill.BillType = BillType.GetValue(Integer.parseInt(billID.substring(11, 12)));

return bill;
}

public List<String> getSMS() {

List<String> sms = new ArrayList<String>();
Uri uriSMSURI = Uri.parse("content://sms/inbox");
		Cursor cur = getActivity().getContentResolver().query(uriSMSURI, null, null, null, null);

		// moveToNext on a fresh cursor moves to the first row, so the loop visits every row.
		while (cur.moveToNext()) {
	String address = cur.getString(cur.getColumnIndex("address"));
	String body = cur.getString(cur.getColumnIndexOrThrow("body"));

	sms.add("Number: " + address + " .Message: " + body);

	}
cur.close();
return sms;
}

/**
 * Any length other than 26 gets the invalid-bill toast; a 26-character string is split and priced
 * by GetbillInfo and shown for confirmation.
 */
public void BillPayment() {
	
	if (billPayID.length() != 26) {
		Toast.makeText(getActivity().getApplicationContext(),
				R.string.billInfoIsNotValid, 4000).show();
	} else
		DisplayVerifyBillPayment(GetbillInfo(billPayID));
}

/**
 * Fills the verification layout and shows the pay dialog. If the price is under 1000 or the type
 * id is not 1 to 6, it shows a toast instead. Unlike the barcode path, it writes nothing to the
 * database.
 */
private void DisplayVerifyBillPayment(final Bill bill) {
	LayoutInflater factory = LayoutInflater.from(getActivity());
	View verifyBillPay = factory.inflate(R.layout.verifypayment, null);
	TextView txtVerifyBillIDValue = (TextView) verifyBillPay
			.findViewById(R.id.txtVerifyBillIDValue);
	TextView txtVerifyPayIDValue = (TextView) verifyBillPay
			.findViewById(R.id.txtVerifyPayIDValue);
	TextView txtVerifyAmountValue = (TextView) verifyBillPay
			.findViewById(R.id.txtVerifyAmountValue);
	ImageView imgCompanyLogo = (ImageView) verifyBillPay
			.findViewById(R.id.imgCompanyLogo);
	TextView txtBillType = (TextView) verifyBillPay
			.findViewById(R.id.txtBillType);

	txtVerifyBillIDValue.setText(bill.BillID);
	txtVerifyPayIDValue.setText(bill.PayID);
	// The amount is recomputed from the pay id rather than taken from bill.Amount; the 1000
	// threshold is checked on this value.
	float Amount = bill.GetBillPrice(bill.PayID);
	final DecimalFormat formatter = new DecimalFormat("#,###");
	String s = formatter.format(Amount);
	txtVerifyAmountValue.setText(s + " ریال ");
	if (Amount < 1000) {
		Toast.makeText(getActivity().getApplicationContext(),
				R.string.billInfoIsNotValid, 4000).show();

	} else {
		switch (bill.BillType.id) {
		case 1:
			txtBillType.setText(txtBillType.getText() + "\n"
					+ "شرکت آب و فاضلاب");
			imgCompanyLogo.setImageResource(R.drawable.water);
			break;
		case 2:
			txtBillType.setText(txtBillType.getText() + "\n" + "شرکت توزیع");
			imgCompanyLogo.setImageResource(R.drawable.electrical);
			break;
		case 3:
			txtBillType.setText(txtBillType.getText() + "\n" + "شرکت ملی گاز");
			imgCompanyLogo.setImageResource(R.drawable.gas);
			break;
		case 4:
			txtBillType
					.setText(txtBillType.getText() + "\n" + "شرکت مخابرات ایران");
			imgCompanyLogo.setImageResource(R.drawable.tell);
			break;
		case 5:
			txtBillType.setText(txtBillType.getText() + "\n" + "تلفن همراه");
			imgCompanyLogo.setImageResource(R.drawable.mtn);
			break;
		case 6:
			txtBillType.setText(txtBillType.getText() + "\n" + "شهرداری");
			imgCompanyLogo.setImageResource(R.drawable.municipal);
			break;
		// An unknown type id shows the toast and returns before any dialog is built, whereas
		// onActivityResult still offers payment for such a bill.
		default:
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.billInfoIsNotValid, 4000).show();
			return;
		}

	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
	alert.setIcon(R.drawable.sinaicon2)
			.setTitle(R.string.PaymentVerifyPage).setView(verifyBillPay)
			.setPositiveButton("پرداخت",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					})
			.setNegativeButton("انصراف",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					});

	DialogInterface.OnClickListener listener;

	listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			String encodedHash = Uri.encode("#");
			final String SinaBMCode = "727";
			String ussdService = "*" + SinaBMCode + "*" + MainActivity.billShortkey + "*"
					+ bill.BillID + "*" + bill.PayID + encodedHash;

			/* Save the latest session date to app */
			SharedPreferences settings = getActivity()
					.getApplicationContext().getSharedPreferences(
							"UserInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"MM/dd/yyyy HH:mm:ss");

			// save session date to application
			editor.putString("LastSession",
					dateFormat.format(new Date()));
			editor.commit();

			// Make Phone Call
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + ussdService)));
		}
	};

	// This later call replaces the empty listener, so PayBillCallListener handles the pay press
	// for this bill.
	alert.setPositiveButton("پرداخت", new PayBillCallListener(this, bill));
	alert.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
	});
	alert.show();
	}
}

/**
 * Shows the top-up confirmation for a Charge: the amount twice, grouped in thousands, plus an
 * operator label and logo chosen by the tag. For example, an amount of 20000 shows as 20,000 in
 * both fields, the second with a currency suffix.
 */
final void DisplayVerifyBuyCharge(final Charge charge) {
	LayoutInflater factory = LayoutInflater.from(getActivity());
	View verifyBillPay = factory.inflate(R.layout.verify_buy_charge, null);
	TextView txtVerifyAmount = (TextView) verifyBillPay
			.findViewById(R.id.txtVerifyAmount);
	TextView txtVerifyOperator = (TextView) verifyBillPay
			.findViewById(R.id.txtVerifyOperator);
	ImageView imgOperatorLogo = (ImageView) verifyBillPay
			.findViewById(R.id.imgOperatorLogo);
	TextView txtVerifyPayableAmountValue = (TextView) verifyBillPay
			.findViewById(R.id.txtVerifyPayableAmountValue);

	final DecimalFormat formatter = new DecimalFormat("#,###");
	String s = formatter.format(charge.Amount);
	txtVerifyAmount.setText(s);
	txtVerifyPayableAmountValue.setText(s + " ریال ");
	// The raw tag is shown first and stays as the label when no branch below matches it.
	txtVerifyOperator.setText(charge.OperatorType);
	if (charge.OperatorType == "MTN") {
		txtVerifyOperator.setText("ایرانسل");
		imgOperatorLogo.setImageResource(R.drawable.mtn2);
		MainActivity.operatorIndex = 1;
	} else if (charge.OperatorType == "MCI") {
		txtVerifyOperator.setText("همراه اول");
		imgOperatorLogo.setImageResource(R.drawable.mci2);
		MainActivity.operatorIndex = 2;
	} else if (charge.OperatorType == "Rightel") {
		txtVerifyOperator.setText("رایتل");
		imgOperatorLogo.setImageResource(R.drawable.rightel2);
		MainActivity.operatorIndex = 3;
	}

	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
	alert.setIcon(R.drawable.sinaicon2)
			.setTitle(R.string.PaymentVerifyPage).setView(verifyBillPay)
			.setPositiveButton("پرداخت",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					})
			.setNegativeButton("انصراف",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});

	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			String encodedHash = Uri.encode("#");
			final String SinaBMCode = "727";
			String ussdService = "*" + SinaBMCode + "*" + MainActivity.paymentShortkey + "*"
					+ MainActivity.operatorIndex + "*"
					+ new DecimalFormat("0").format(charge.Amount) + encodedHash;

			// Make Phone Call
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + ussdService)));
		}
	};
	// ChargeCallListener replaces the empty pay listener and receives the charge; operatorIndex
	// has already been set above, before the dialog appears.
	alert.setPositiveButton("پرداخت", new ChargeCallListener(this, charge));
	alert.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
	});
	alert.show();
}

/**
 * The Handler is created on the main thread, so the delayed Runnables run there and can show
 * dialogs.
 */
@Override
public void onClick(View v) {
	// Animate the pressed button, then run its action after the animation
	Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.wobble);
	Handler myHandler = new Handler();
	switch (v.getId()) {
	case R.id.imgBtnBarcode:
		// The button is looked up again through the activity rather than taken from v;
		// findViewById returns the first view with that id in the activity.
		getActivity().findViewById(R.id.imgBtnBarcode).startAnimation(anim);
		myHandler.postDelayed(GetBillPayByBarcodeReader, 550);
		break;
	case R.id.imgBtnMessages:
		getActivity().findViewById(R.id.imgBtnMessages).startAnimation(anim);
		// A new SmsInboxRunnable is built for each press, while the other actions reuse the
		// fragment's Runnable fields.
		myHandler.postDelayed(new SmsInboxRunnable(this), 550);
		break;
	case R.id.imgBtnKeyBoard:
		getActivity().findViewById(R.id.imgBtnKeyBoard).startAnimation(anim);
		myHandler.postDelayed(GetBillPayByKeyboard, 550);
		break;
	case R.id.imgBtnIrancell:
		getActivity().findViewById(R.id.imgBtnIrancell).startAnimation(anim);
		myHandler.postDelayed(BuyIrancellCharge, 550);
		break;
	case R.id.imgBtnmtn:
		getActivity().findViewById(R.id.imgBtnmtn).startAnimation(anim);
		myHandler.postDelayed(BuyMCICharge, 550);
		break;
	case R.id.imgBtnRightel:
		getActivity().findViewById(R.id.imgBtnRightel).startAnimation(anim);
		myHandler.postDelayed(BuyRightelCharge, 550);
		break;
	default:
		break;
	}
}
}

/**
 * Second page: shows the app name and a long HTML text whose padding and background depend on
 * orientation, all in the asset font.
 */
public static class SettingFragment extends Fragment {

public SettingFragment() {
}

public int app_textview_width = 0;
public int app_textview_height = 0;

public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState) {
SharedPreferences settings = getActivity().getSharedPreferences(
		"UserInfo", Context.MODE_PRIVATE);
SharedPreferences.Editor editor = settings.edit();
editor.putString("ActivePage", "Setting");

View rootView = inflater.inflate(R.layout.setting, container, false);
TextView txtAppName = (TextView) rootView.findViewById(R.id.txtAPPName);
TextView txtBankSubject = (TextView)  rootView.findViewById(R.id.txtBankSubject);
TextView txtAboutUS = (TextView)  rootView.findViewById(R.id.txtAboutUS);

int orientation = getResources().getConfiguration().orientation;
// Landscape pads by a twentieth of the width and a twenty-fifth of the height; with 1920x1080 that
// is 96 and 43 pixels.
if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
	Display display = getActivity().getWindowManager().getDefaultDisplay(); 
	int display_width = display.getWidth();  
	int display_height = display.getHeight();
	txtAboutUS.setPadding((display_width/20), (display_height/25), (display_width/20), (display_height/25));
	// Html.fromHtml turns the <br /> tags into line breaks and the font tag into a coloured span.
	txtAboutUS.setText(Html.fromHtml("\u0634\u0645\u0627 \u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u0628\u0647 \u0633\u0627\u062f\u06af\u064a \u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u0639\u0645\u0644\u064a\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0627\u0646\u0646\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0648 \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u064a\u062f.<br />"
			+ "\u0627\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0642\u0627\u062f\u0631 \u0627\u0633\u062a \u062a\u0627 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0642\u0628\u0636 \u0634\u0645\u0627 \u0631\u0627 \u0628\u0627 \u064a\u06a9\u064a \u0627\u0632 \u0631\u0648\u0634 \u0647\u0627\u064a \u0632\u064a\u0631 \u062f\u0631\u064a\u0627\u0641\u062a \u0646\u0645\u0627\u064a\u062f<br />"
			+ "  \u2022\t\u062f\u0631\u064a\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0642\u0628\u0636 \u0627\u0632 \u0628\u0627\u0631\u06a9\u062f \u062e\u0648\u0627\u0646" 
			+ "<br />"
			+ "  \u2022\t\u062f\u0631\u064a\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0642\u0628\u0636 \u0628\u0627 \u0648\u0631\u0648\u062f \u062f\u0633\u062a\u064a" 
			+ "<br />"
			+ "  \u2022\t\u062e\u0648\u0627\u0646\u062f\u0646 \u0642\u0628\u0636 \u0647\u0627\u064a \u0647\u0645\u0631\u0627\u0647 \u0627\u0648\u0644 \u0627\u0632 \u067e\u064a\u0627\u0645\u06a9 \u0647\u0627\u064a \u0648\u0631\u0648\u062f\u064a" 
			+ "<br />"
			+ "  \u062f\u0631 \u0648\u0627\u0642\u0639 \u0627\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632  <font color='#FF0000'>\u0633\u0631\u0648\u064a\u0633 727 \u0628\u0627\u0646\u06a9 \u0633\u064a\u0646\u0627</font> \u06a9\u0647 \u06a9\u0627\u0645\u0644\u0627 \u0631\u0627\u064a\u06af\u0627\u0646 \u0628\u0648\u062f\u0647 \u0648 \u0647\u064a\u0686 \u0647\u0632\u064a\u0646\u0647 \u0627\u064a \u0628\u0631\u0627\u064a \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u062f\u0631 \u0628\u0631 \u0646\u062f\u0627\u0631\u062f\u060c \u062e\u062f\u0645\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0628\u0631\u0627\u064a \u0634\u0645\u0627 \u062f\u0631 \u0645\u0648\u0628\u0627\u064a\u0644\u062a\u0627\u0646 \u062a\u0633\u0647\u064a\u0644 \u0645\u064a \u0646\u0645\u0627\u064a\u062f."));
		
} else {
	// Portrait also sets the portrait background and pads by a tenth of the height, so with
	// 1080x1920 the padding is 54 on the sides and 192 at the top and bottom.
	txtAboutUS.setBackgroundResource(R.drawable.aboutus_portrait2);
	Display display = getActivity().getWindowManager().getDefaultDisplay(); 
	int display_width = display.getWidth();  
	int display_height = display.getHeight();
	txtAboutUS.setPadding((display_width/20), (display_height/10), (display_width/20), (display_height/10));
	
	String aboutText = "\u0634\u0645\u0627 \u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u0628\u0647 \u0633\u0627\u062f\u06af\u064a \u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u0639\u0645\u0644\u064a\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0627\u0646\u0646\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0648 \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u064a\u062f. <br />"
			+ "\u0627\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0642\u0627\u062f\u0631 \u0627\u0633\u062a \u062a\u0627 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0642\u0628\u0636 \u0634\u0645\u0627 \u0631\u0627 \u0628\u0627 \u064a\u06a9\u064a \u0627\u0632 \u0631\u0648\u0634 \u0647\u0627\u064a \u0632\u064a\u0631 \u062f\u0631\u064a\u0627\u0641\u062a \u0646\u0645\u0627\u064a\u062f<br />"
			+ "  \u2022\t\u062f\u0631\u064a\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0642\u0628\u0636 \u0627\u0632 \u0628\u0627\u0631\u06a9\u062f \u062e\u0648\u0627\u0646" 
			+ "<br />"
			+ "  \u2022\t\u062f\u0631\u064a\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0642\u0628\u0636 \u0628\u0627 \u0648\u0631\u0648\u062f \u062f\u0633\u062a\u064a" 
			+ "<br />"
			+ "  \u2022\t\u062e\u0648\u0627\u0646\u062f\u0646 \u0642\u0628\u0636 \u0647\u0627\u064a \u0647\u0645\u0631\u0627\u0647 \u0627\u0648\u0644 \u0627\u0632 \u067e\u064a\u0627\u0645\u06a9 \u0647\u0627\u064a \u0648\u0631\u0648\u062f\u064a" 
			+ "<br />"
			+ "  \u062f\u0631 \u0648\u0627\u0642\u0639 \u0627\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632  <font color='#FF0000'>\u0633\u0631\u0648\u064a\u0633 727 \u0628\u0627\u0646\u06a9 \u0633\u064a\u0646\u0627</font> \u06a9\u0647 \u06a9\u0627\u0645\u0644\u0627 \u0631\u0627\u064a\u06af\u0627\u0646 \u0628\u0648\u062f\u0647 \u0648 \u0647\u064a\u0686 \u0647\u0632\u064a\u0646\u0647 \u0627\u064a \u0628\u0631\u0627\u064a \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u062f\u0631 \u0628\u0631 \u0646\u062f\u0627\u0631\u062f\u060c \u062e\u062f\u0645\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0628\u0631\u0627\u064a \u0634\u0645\u0627 \u062f\u0631 \u0645\u0648\u0628\u0627\u064a\u0644\u062a\u0627\u0646 \u062a\u0633\u0647\u064a\u0644 \u0645\u064a \u0646\u0645\u0627\u064a\u062f."; 
	txtAboutUS.setText(Html.fromHtml(aboutText));
}
// ScrollingMovementMethod lets the text scroll inside the TextView when it is taller than the
// view.
txtAboutUS.setMovementMethod(new ScrollingMovementMethod());
Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "homa.TTF");
txtAppName.setTypeface(face);
txtAppName.setText("\u067e\u0631\u062f\u0627\u062e\u062a 727 \u0628\u0627\u0646\u06a9 \u0633\u064a\u0646\u0627");
txtBankSubject.setTypeface(face);
txtAboutUS.setTypeface(face);

return rootView;
}

/**
 * Runs only when the activity keeps itself across the rotation. The existing views stay, and only
 * the background, padding, movement method and font are set again, so the text from onCreateView
 * remains.
 */
@SuppressWarnings("deprecation")
@Override
public void onConfigurationChanged(Configuration newConfig) {
// Checks the orientation of the screen
super.onConfigurationChanged(newConfig);
// Views are found through the activity, which returns the first match anywhere in its view
// hierarchy.
TextView txtAppName = (TextView) getActivity().findViewById(R.id.txtAPPName);
TextView txtBankSubject = (TextView)  getActivity().findViewById(R.id.txtBankSubject);
TextView txtAboutUS = (TextView)  getActivity().findViewById(R.id.txtAboutUS);

Display display = getActivity().getWindowManager().getDefaultDisplay(); 
int display_width = display.getWidth();  
int display_height = display.getHeight();
	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		txtAboutUS.setBackgroundResource(R.drawable.aboutus_landscape);
		txtAboutUS.setPadding((display_width/20), (display_height/25), (display_width/20), (display_height/25));
		txtAboutUS.setMovementMethod(new ScrollingMovementMethod());
	} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		txtAboutUS.setBackgroundResource(R.drawable.aboutus_portrait2);
		txtAboutUS.setMovementMethod(new ScrollingMovementMethod());
		txtAboutUS.setPadding((display_width/20), (display_height/10), (display_width/20), (display_height/10));
	}

// Set the Typeface
Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "homa.TTF");
txtAppName.setTypeface(face);
txtAppName.setText("\u067e\u0631\u062f\u0627\u062e\u062a 727 \u0628\u0627\u0646\u06a9 \u0633\u064a\u0646\u0627");
txtBankSubject.setTypeface(face);
txtAboutUS.setTypeface(face);
}
}
}
