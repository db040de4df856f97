/*
 * Drives MainActivity under Robolectric through its main and about pages, bill entry by barcode,
 * keyboard and SMS inbox, operator top-ups, the saved-bill log, the back-key dialog and rotation.
 * Each test gets a freshly set-up activity, and Robolectric gives each test a new app, so the
 * database and preferences start empty. Helpers tap a page button, press buttons on the latest
 * AlertDialog and read the next ACTION_CALL intent. A typical path is therefore tap, fill or pick
 * in the dialog, press Pay, then compare the dialed USSD string. Main-looper time moves only
 * through idle, so each UI step is followed by an idle long enough for its delayed work.
 */
package com.example.sina_ghabzak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sina_ghabzak.database.DatabaseHandler;
import com.viewpagerindicator.CirclePageIndicator;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import telephony.SmsInboxProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String BILL_ID = "1234567890125";
	private static final String PAY_ID = "0001234500006";
	/**
	 * The dial string is *727*3*billId*payId# with # percent-encoded as %23; its pay part is
	 * always the 13-digit PAY_ID, so shorter typed or texted pay IDs must come out padded to this.
	 */
	private static final String BILL_CALL = "tel:*727*3*" + BILL_ID + "*" + PAY_ID + "%23";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views can be found and clicked; the idle(0) then runs what start-up posted.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(0);
	}

	/**
	 * idleFor runs the tasks that fall due within the given time; idle(0) runs only those already
	 * due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps a main page button and waits out its 550 ms wobble. */
	private void tap(int buttonId) {
		activity.findViewById(buttonId).performClick();
		// Assertions after a tap count on the click's effects having run within this wait.
		idle(550);
	}

	private static AlertDialog dialog() {
		// Only the most recently shown dialog is reachable, so each step must have shown its
		// dialog before the next helper call reads it.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void press(int button) {
		// getButton gives null for a button the dialog does not have, which would fail here with a
		// NullPointerException.
		dialog().getButton(button).performClick();
		idle(0);
	}

	private String dialed() {
		// Each call takes one started intent off the queue, and a null here means nothing was
		// started, so call this once for each call placed.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().toString();
	}

	private List<Bill> savedBills() {
		// A new handler opens the same database the app writes to.
		return new DatabaseHandler(activity).getAllBills();
	}

	/** Puts a finger down and lifts it at one point of the screen, then lets the page settle. */
	private void touchScreen(float x, float y) {
		// Down and up at the same point make a tap, not a swipe.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// One second lets the page change finish before the pager is read.
		idle(1000);
	}

	private void receiveSms(String address, String body) {
		ContentValues message = new ContentValues();
		message.put("address", address);
		message.put("body", body);
		// This reaches SmsInboxProvider only after a test registers it under the authority "sms",
		// as the inbox test does before its first message.
		activity.getContentResolver().insert(Uri.parse("content://sms/inbox"), message);
	}

	@Test
	public void startsOnTheMainPageWithSixLabelledButtons() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertNotNull(activity.findViewById(R.id.indicator));
		for (int id : new int[] { R.id.imgBtnBarcode, R.id.imgBtnKeyBoard, R.id.imgBtnMessages,
				R.id.imgBtnIrancell, R.id.imgBtnmtn, R.id.imgBtnRightel })
			assertTrue(activity.findViewById(id).hasOnClickListeners());
		assertEquals("همراه اول", text(activity.getWindow().getDecorView(), R.id.txtMCI));
		// Robolectric's typeface shadow records the asset it was created from, so this checks the
		// font file the label uses.
		assertEquals("homa.TTF", shadowOf(((TextView) activity.findViewById(R.id.txtMCI))
				.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void tapsNearTheScreenEdgesTurnThePagesAndTheIndicatorFollows() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		float middle = display.getHeight() / 2f;
		CirclePageIndicator indicator = (CirclePageIndicator) activity.findViewById(R.id.indicator);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// A tap 2 px from the right edge must turn to page 1, and one 2 px from the left must turn
		// back to page 0.
		touchScreen(display.getWidth() - 2, middle);
		assertEquals(1, pager.getCurrentItem());
		// The indicator stub changes its position only through setViewPager and
		// setCurrentFragmentPosition, so this checks that the activity keeps it in step with the
		// pager.
		assertEquals(1, indicator.getCurrentFragmentPosition());
		touchScreen(2, middle);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, indicator.getCurrentFragmentPosition());
	}

	@Test
	public void aboutPageShowsTheAppNameBankSubjectAndAboutText() {
		// The about page is page 1, but its views are already in the window because ViewPager
		// builds the neighbouring page by default.
		assertTrue(text(activity.getWindow().getDecorView(), R.id.txtAPPName).contains("727"));
		assertEquals(activity.getString(R.string.BankSubject), text(activity.getWindow().getDecorView(), R.id.txtBankSubject));
		assertTrue(text(activity.getWindow().getDecorView(), R.id.txtAboutUS).contains("727"));
	}

	@Test
	public void barcodeScanIsCheckedShownSavedAndPaid() {
		ComponentName scanner = new ComponentName("com.google.zxing.client.android",
				"com.google.zxing.client.android.CaptureActivity");
		IntentFilter scan = new IntentFilter("com.google.zxing.client.android.SCAN");
		scan.addCategory(Intent.CATEGORY_DEFAULT);
		// Registering a capture activity for the SCAN action lets the app find a scanner to start;
		// the scan is then answered by hand with receiveResult.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(scanner);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(scanner, scan);

		tap(R.id.imgBtnBarcode);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android", request.intent.getPackage());
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", BILL_ID + "000123"));
		assertEquals(activity.getString(R.string.billInfoIsNotValid), ShadowToast.getTextOfLatestToast());
		assertTrue(savedBills().isEmpty());

		tap(R.id.imgBtnBarcode);
		request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", BILL_ID + PAY_ID));
		// The full 26-digit scan is the valid pair; its price 12345000 is shown grouped by
		// thousands.
		View shown = dialog().findViewById(R.id.txtVerifyAmountValue).getRootView();
		assertEquals("12,345,000 ریال ", text(shown, R.id.txtVerifyAmountValue));
		assertTrue(text(shown, R.id.txtBillType).endsWith("شرکت توزیع"));
		// The bill is already saved while the confirm dialog is open, before Pay is pressed.
		assertEquals("Barcode", savedBills().get(0).ReadedVia);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(BILL_CALL, dialed());
	}

	/** Opens the keyboard dialog, types both IDs and presses Pay. */
	private void typeBill(String billId, String payId) {
		tap(R.id.imgBtnKeyBoard);
		((EditText) dialog().findViewById(R.id.eTxtBillID)).setText(billId);
		((EditText) dialog().findViewById(R.id.eTxtPayID)).setText(payId);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void keyboardEntryIsPaddedCheckedSavedAndPaid() {
		typeBill("", "");
		// Both fields empty give the empty-ID error rather than a validity check.
		assertEquals(activity.getString(R.string.billIdIsEmptyError), ShadowToast.getTextOfLatestToast());

		// IDs too short to hold their check digits are refused, not crashed on.
		typeBill("0", "1234500006");
		assertEquals(activity.getString(R.string.billInfoIsNotValid), ShadowToast.getTextOfLatestToast());
		typeBill(BILL_ID, "6");
		assertEquals(activity.getString(R.string.billInfoIsNotValid), ShadowToast.getTextOfLatestToast());
		assertTrue(savedBills().isEmpty());

		// The 10-digit pay ID 1234500006 gets three leading zeros to make 0001234500006, which is
		// what is stored and dialed.
		typeBill(BILL_ID, "1234500006");
		assertEquals("Keyboard", savedBills().get(0).ReadedVia);
		assertEquals(PAY_ID, savedBills().get(0).PayID);
		// The first press submits the IDs; this second press is Pay on the confirm dialog.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(BILL_CALL, dialed());
		// By the end of the flow a LastSession value must be stored in the UserInfo preferences.
		assertNotNull(activity.getSharedPreferences("UserInfo", 0).getString("LastSession", null));
	}

	@Test
	public void inboxBillMessageFromTheSavedSenderIsPaid() {
		Robolectric.setupContentProvider(SmsInboxProvider.class, "sms");
		receiveSms("+98912000000", "ق:" + BILL_ID + " پ:" + PAY_ID);
		tap(R.id.imgBtnMessages);
		// A valid bill text from this sender is not offered: with only this message in the inbox,
		// the app reports that there is no SMS.
		assertEquals(activity.getString(R.string.ThereIsntAnySMS), ShadowToast.getTextOfLatestToast());

		// This message is from another sender and has an unpadded pay ID followed by a comma; it
		// must be the only row listed, and it must still dial the padded ID.
		receiveSms("+98990009", "قبض برق ق:" + BILL_ID + " پ:1234500006، مبلغ");
		tap(R.id.imgBtnMessages);
		ListView messages = (ListView) dialog().findViewById(R.id.listView1);
		assertEquals(1, messages.getCount());
		// The row is picked with a null view, so the click handler must rely only on the position.
		messages.performItemClick(null, 0, 0);
		idle(0);
		assertEquals("Inbox", savedBills().get(0).ReadedVia);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(BILL_CALL, dialed());
	}

	@Test
	public void eachOperatorButtonSellsItsPickedTopUp() {
		int[] buttons = { R.id.imgBtnIrancell, R.id.imgBtnmtn, R.id.imgBtnRightel };
		String[] operators = { "ایرانسل", "همراه اول", "رایتل" };
		// These are the amounts on row 1 of each operator's list, so the three lists differ.
		String[] amounts = { "20,000", "20,000", "50,000" };
		for (int i = 0; i < 3; i++) {
			tap(buttons[i]);
			ListView rows = (ListView) dialog().findViewById(R.id.listView1);
			assertEquals(5, rows.getCount());
			rows.performItemClick(null, 1, 1);
			idle(0);
			View shown = dialog().findViewById(R.id.txtVerifyAmount).getRootView();
			assertEquals(operators[i], text(shown, R.id.txtVerifyOperator));
			assertEquals(amounts[i], text(shown, R.id.txtVerifyAmount));
			press(DialogInterface.BUTTON_POSITIVE);
			// The dial string is *727*4*operator*choice#: operators 1 to 3 follow the button
			// order, and row 1 is dialed as 2; the third button, for example, gives
			// tel:*727*4*3*2%23.
			assertEquals("tel:*727*4*" + (i + 1) + "*2%23", dialed());
		}
	}

	@Test
	public void savedBillsAreListedNewestFirst() {
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		// With no saved bills, the log menu item shows only a toast.
		assertEquals("قبضی برای نمایش وجود ندارد", ShadowToast.getTextOfLatestToast());

		DatabaseHandler db = new DatabaseHandler(activity);
		Bill older = new Bill();
		older.BillID = "9876543210612";
		older.PayID = "0000500000011";
		older.ReadedVia = "Inbox";
		db.addBill(older);
		Bill newer = new Bill();
		newer.BillID = BILL_ID;
		newer.PayID = PAY_ID;
		newer.ReadedVia = "Keyboard";
		// The newer bill is added second, so in newest-first order it must be row 0.
		db.addBill(newer);
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		ListView list = (ListView) dialog().findViewById(R.id.lvBills);
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(BILL_ID, text(row, R.id.txtLogBillID));
		// The row shows the price without a currency, in the view with id txtMCI.
		assertEquals("12,345,000", text(row, R.id.txtMCI));
		assertEquals("\nشرکت توزیع", text(row, R.id.txtLogBillType));
		// ReadedVia values appear as Persian labels: Keyboard on row 0 and Inbox on row 1.
		assertEquals("صفحه کلید", text(row, R.id.txtReadedBy));
		// The row's date and time must equal the current Shamsi stamp split on ';', which assumes
		// the same minute as when the bill was added.
		String[] saved = Utilities.getCurrentShamsidate().split(";");
		assertEquals(saved[0], text(row, R.id.txtDate));
		assertEquals(saved[1], text(row, R.id.txtHoure));
		assertEquals("پیامک ها", text(list.getAdapter().getView(1, null, list), R.id.txtReadedBy));
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Negative keeps the activity open; positive then finishes it.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rotatingSwapsInTheLandscapePageWithoutRestarting() {
		RuntimeEnvironment.setQualifiers("+land");
		// Robolectric recreates the activity unless it handles the change itself, so the same
		// instance below shows onConfigurationChanged ran.
		controller.configurationChange();
		idle(0);
		assertTrue(activity == controller.get());
		// The button's grandparent is the page layout, which is vertical in landscape.
		LinearLayout page = (LinearLayout) activity.findViewById(R.id.imgBtnBarcode).getParent().getParent();
		assertEquals(LinearLayout.VERTICAL, page.getOrientation());
		// Buttons on the swapped-in page must still open their dialogs.
		tap(R.id.imgBtnKeyBoard);
		assertNotNull(dialog().findViewById(R.id.eTxtBillID));
	}
}
