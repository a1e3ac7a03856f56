/*
 * Defines the on-device SQLite schema for two tables: a key/value table and a BANKS cache. The
 * database is created or upgraded through the Android SQLiteOpenHelper lifecycle. The table,
 * column and CREATE statement constants are shared with DataSource, which builds all its queries
 * from them.
 */
package com.selbetix.fingpay.datacache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "fingpay_sdk";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open. Here that wipes
	 * both tables.
	 */
	public static final int DATABASE_VERSION = 1;

	public static final String SHARED_PREF_TABLE_NAME = "sharedpreferences";
	public static final String SHARED_PREF_KEY_ID = "SHARED_PREF_KEY_ID";
	public static final String SHARED_PREF_COLUMN_KEY = "KEY";
	public static final String SHARED_PREF_COLUMN_VALUE = "VALUE";

	/**
	 * KEY is not declared unique. One row per key holds only because
	 * DataSource.SharedPreferences.set checks exists() before inserting.
	 */
	public static final String SHARED_PREF_DATABASE_CREATE = "create table "
			+ SHARED_PREF_TABLE_NAME + "(" + SHARED_PREF_KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"

			+ SHARED_PREF_COLUMN_KEY + " text not null, " + SHARED_PREF_COLUMN_VALUE + " text not null);";

	/**
	 * The order of this array is relied on elsewhere: DataSource reads column 0 as the key and
	 * column 1 as the value.
	 */
	public static final String[] SHARED_PREF_COLUMNS = new String[] {
			SHARED_PREF_COLUMN_KEY, SHARED_PREF_COLUMN_VALUE };

	//region banks table

	public static final String BANKS_TABLE_NAME = "BANKS";
	protected static final String BANKS_KEY_ID = "BANKS_KEY_ID";
	protected static final String BANKS_COLUMN_ID = "BANKS_COLUMN_ID";
	protected static final String BANKS_COLUMN_ACTIVE_FLAG = "BANKS_COLUMN_ACTIVE_FLAG";
	protected static final String BANKS_COLUMN_BANK_NAME = "BANKS_COLUMN_BANK_NAME";

	protected static final String BANKS_COLUMN_BANK_IIN = "BANKS_COLUMN_BANK_IIN";
	protected static final String BANKS_COLUMN_DETAILS = "BANKS_COLUMN_DETAILS";
	protected static final String BANKS_COLUMN_REMARKS = "BANKS_COLUMN_REMARKS";
	protected static final String BANKS_COLUMN_TIMESTAMP = "BANKS_COLUMN_TIMESTAMP";

	/**
	 * No column is marked unique, so repeated inserts of the same bank add duplicate rows.
	 * DataSource.Banks.cacheBanks empties the table before inserting to avoid this.
	 */
	public static final String BANKS_DATABASE_CREATE = "create table "
			+ BANKS_TABLE_NAME + "(" + BANKS_KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ BANKS_COLUMN_ID + " INTEGER, "
			+ BANKS_COLUMN_ACTIVE_FLAG + " INTEGER, "
			+ BANKS_COLUMN_BANK_NAME + " TEXT,"
			+ BANKS_COLUMN_BANK_IIN + " TEXT,"
			+ BANKS_COLUMN_DETAILS + " TEXT,"
			+ BANKS_COLUMN_REMARKS + " TEXT,"
			+ BANKS_COLUMN_TIMESTAMP + " TEXT );";

	public String[] BANKSColumns = new String[] {
			BANKS_KEY_ID,
			BANKS_COLUMN_ID,
			BANKS_COLUMN_ACTIVE_FLAG,
			BANKS_COLUMN_BANK_NAME,
			BANKS_COLUMN_BANK_IIN,
			BANKS_COLUMN_DETAILS,
			BANKS_COLUMN_TIMESTAMP,
			BANKS_COLUMN_TIMESTAMP};

	//endregion



	public DataHelper(Context context) {
		// Only records the name and version. The file is created or opened on the first
		// getWritableDatabase or getReadableDatabase call, not here.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Runs only when the database file does not exist yet. Both tables are created in the same
		// call.
		database.execSQL(SHARED_PREF_DATABASE_CREATE);
		database.execSQL(BANKS_DATABASE_CREATE);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops both tables, losing every stored key/value pair and every cached bank, whatever
		// oldVersion was. The drops must come first, because the CREATE TABLE statements in
		// onCreate have no IF NOT EXISTS and would fail on an existing table.
		db.execSQL("DROP TABLE IF EXISTS " + SHARED_PREF_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + BANKS_TABLE_NAME);
		onCreate(db);

	}

}
