package com.example.sina_ghabzak.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.sina_ghabzak.Bill;
import com.example.sina_ghabzak.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores scanned or typed bills in the "billsDB" database, one row per saved bill.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "contactsManager";
 
    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";
 
    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";

    // Database infos
    private static final String TableName="tblBills";
    private static final String DatabaseName="billsDB";
    
    // billsDB Table Columns names 
	private static final String BillPayID = "bill_pay_id";// primary key, autoincrement
	private static final String BillID = "bill_id";// TEXT
	private static final String Date = "date";// TEXT , date of saving
	private static final String PayID = "pay_id";// TEXT
	private static final String ReadedVia = "readed_via";// TEXT , source of the data (e.g. Inbox, Keyboard)
    
	public DatabaseHandler(Context context) {
        // Opens DatabaseName, not DATABASE_NAME. Raising DATABASE_VERSION runs onUpgrade, which
        // drops tblBills and recreates it empty, losing every saved bill.
        super(context, DatabaseName, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {   
		// SQLite assigns the id column. The IDs are stored as TEXT, so the leading zeros from
		// padding survive.
		String CREATE_Bill_TABLE = "CREATE TABLE "+TableName+"("+BillPayID+
				" INTEGER PRIMARY KEY AUTOINCREMENT, "+BillID+" TEXT, "+Date+
				" TEXT, "+PayID+" TEXT, "+ReadedVia+" TEXT)";
        db.execSQL(CREATE_Bill_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " +TableName );
 
        // Create tables again
        onCreate(db);
    }
    
    
    // Adding new bill
    public void addBill(Bill bill) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The stored date is always taken here at insert time; any Date already set on the bill is
        // ignored.
        String date=Utilities.getCurrentShamsidate();
        
        ContentValues values = new ContentValues();
        values.put(BillID, bill.BillID); 
        values.put(PayID, bill.PayID); 
        values.put(ReadedVia,bill.ReadedVia);
        values.put(Date,date);
        // Inserting Row
        db.insert(TableName, null, values);
        // Each call opens and closes its own connection, so callers have nothing to close.
        db.close(); // Closing database connection
    }
    
    // Getting all bills
    public List<Bill> getAllBills() {
        // Rows are collected in the order the query returns them and then reversed, so rows A, B,
        // C come back as C, B, A.
        List<Bill> billList = new ArrayList<Bill>();
        
        // Select All Query
        String selectQuery = "SELECT * FROM "+TableName;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // The id column is not copied into Bill, so returned bills carry no row key.
                Bill bill = new Bill();
                bill.BillID = cursor.getString(cursor.getColumnIndex(BillID));
                bill.PayID = cursor.getString(cursor.getColumnIndex(PayID));
                bill.ReadedVia= cursor.getString(cursor.getColumnIndex(ReadedVia));
                bill.Date= cursor.getString(cursor.getColumnIndex(Date));
                
                // Adding bill to list
                billList.add(bill);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // reverse the list so the newest bill comes first
        List<Bill> billListOrdered=new ArrayList<Bill>();
        for(int i=billList.size()-1;i>=0;i--){
        	billListOrdered.add(billList.get(i));
        }
        return billListOrdered;
    }
 
    // Getting the count of saved bills, the rows of tblBills
    public int getBillsCount() {
        String countQuery = "SELECT  * FROM " + TableName;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
 
}
