/*
 * Stand-in for the phone's SMS store. It keeps the inbox in memory: insert on
 * content://sms/inbox adds a message (columns address and body), and query lists them in the
 * order they came. Whoever runs the app under Robolectric registers it under the authority "sms".
 */
package telephony;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SmsInboxProvider extends ContentProvider {
	private static final String[] COLUMNS = { "address", "body" };
	private final List<Object[]> inbox = new ArrayList<Object[]>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		inbox.add(new Object[] { values.getAsString("address"), values.getAsString("body") });
		return Uri.withAppendedPath(uri, String.valueOf(inbox.size()));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		for (Object[] message : inbox)
			cursor.addRow(message);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
