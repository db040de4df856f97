/*
 * Exercises classdbOpenHelper on its own against the Robolectric application. It fetches from the
 * empty table, inserts one row from ContentValues keyed by the helper's column constants and reads
 * it back as a Bill. It then runs onUpgrade from version 1 to 2, after which the table is empty
 * again.
 */
package com.example.sina_ghabzak.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.example.sina_ghabzak.Bill;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class classdbOpenHelperTest {

	@Test
	public void insertedBillsAreFetchedAndAnUpgradeEmptiesTheTable() {
		classdbOpenHelper helper = new classdbOpenHelper(RuntimeEnvironment.getApplication());
		assertTrue(helper.fetchBillList().isEmpty());
		ContentValues bill = new ContentValues();
		bill.put(classdbOpenHelper.Column_BillID, "1234567890125");
		bill.put(classdbOpenHelper.Column_PayID, "0001234500006");
		bill.put(classdbOpenHelper.Column_readedby, "Keyboard");
		helper.insert(bill);
		List<Bill> bills = helper.fetchBillList();
		assertEquals(1, bills.size());
		// The leading zeros survive the round trip, so the pay ID is kept as text rather than
		// turned into a number.
		assertEquals("0001234500006", bills.get(0).PayID);
		assertEquals("Keyboard", bills.get(0).ReadedVia);

		// Called by hand on the open writable database rather than by raising the version; the
		// empty fetch after it shows that the upgrade drops the stored rows.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		assertTrue(helper.fetchBillList().isEmpty());
	}
}
