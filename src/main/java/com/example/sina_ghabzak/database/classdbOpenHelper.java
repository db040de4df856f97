/*
 * Stores bill rows in table tblbills of database billPaymentdb, with an autoincrement _id plus
 * bill ID, pay ID and source columns. Callers add rows by passing insert ContentValues keyed by
 * the public column constants. They read rows back as a raw cursor or as Bill objects, and remove
 * them by _id. The table has no date column, so Bills read back here carry no Date.
 */
package com.example.sina_ghabzak.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.sina_ghabzak.Bill;

import java.util.ArrayList;
import java.util.List;

public class classdbOpenHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "billPaymentdb";
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_TABLE = "tblbills";
	/**
	 * _id is the name Android's CursorAdapter expects for its row ID column.
	 */
	public static final String Column_BillPayID = "_id";
	public static final String Column_BillID = "billid";
	public static final String Column_PayID = "payid";
	public static final String Column_readedby = "readedvia";


	public classdbOpenHelper(Context context) {
		// Version 1. Raising it runs onUpgrade, which drops and recreates tblbills.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_Bills_TABLE = "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE + "(" + Column_BillPayID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + Column_BillID + " TEXT ," + Column_PayID + " TEXT ,"
				+ Column_readedby + " TEXT  )";
		db.execSQL(CREATE_Bills_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
		onCreate(db);

	}

	public Cursor fetchAllBills() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(DATABASE_TABLE,
				new String[] { Column_BillPayID, Column_BillID,
						Column_PayID, Column_readedby }, null, null, null, null,
				null);
		// Positions the cursor on the first row so callers can read at once. On an empty table it
		// lands after the last row instead.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public List<Bill> fetchBillList() {
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT * FROM " + classdbOpenHelper.DATABASE_TABLE;
		Cursor c = db.rawQuery(query, null);
		c.moveToFirst();
		List<Bill> result=new ArrayList<Bill>();
		Bill b = new Bill();
		// On an empty table the cursor is already after the last row, which gives an empty list.
		// Rows come back in table order.
		while (!c.isAfterLast()) {
			Bill temp = new Bill();
			temp.BillID = c.getString(c
					.getColumnIndex(classdbOpenHelper.Column_BillID));
			temp.PayID = c.getString(c
					.getColumnIndex(classdbOpenHelper.Column_PayID));
			temp.ReadedVia = c.getString(c
					.getColumnIndex(classdbOpenHelper.Column_readedby));
			result.add(temp);
			c.moveToNext();
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		c.close();
		return result;
	}

	public void delete(long id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Deletes at most one row because _id is the primary key, and an unknown id deletes
		// nothing.
		db.delete(DATABASE_TABLE, Column_BillPayID + " = ?",
				new String[] { String.valueOf(id) });
		db.close();
	}

	/**
	 * Writes through this helper's own database. Keys in bill must match the column constants.
	 */
	public void insert(ContentValues bill) {
		SQLiteDatabase myDB = this.getWritableDatabase();
		myDB.insert(DATABASE_TABLE, null,bill);
		myDB.close();
	}

}
