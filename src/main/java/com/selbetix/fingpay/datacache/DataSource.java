/*
 * Wraps the SQLite database from DataHelper with two inner helper classes. SharedPreferences
 * stores string values by key, and Banks replaces and reads back a cached bank list. All three
 * share the single database field owned by the outer object. Each public method opens the database
 * itself and closes it again before returning, and most of them catch and drop their exceptions.
 * Failures therefore show up as default results such as -1, "" or an empty list rather than as
 * errors.
 */
package com.selbetix.fingpay.datacache;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.selbetix.fingpay.data.BankDetailsMasterDataModel;
import com.selbetix.fingpay.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DataSource {

    private SQLiteDatabase database;
    private DataHelper dbHelper;
    public SharedPreferences sharedPreferences;
    public Banks banks;

    /**
     * SQLiteException and VerifyError are swallowed here. If one occurs, dbHelper,
     * sharedPreferences or banks can stay null.
     */
    public DataSource(Context context) {
        try {
            dbHelper = new DataHelper(context);
            sharedPreferences = new SharedPreferences();
            banks = new Banks();
        } catch (SQLiteException er) {
        } catch (VerifyError er) {
        }
    }

    @SuppressLint("NewApi")
    public void open() throws SQLException {
        // The condition reduces to "database is null or closed", so an already open handle is
        // reused. A failure to open is swallowed, which leaves database null or still pointing at
        // a closed handle.
        if ((database != null && !database.isOpen()) || database == null) {
            try {
                database = dbHelper.getWritableDatabase();
            } catch (Exception ex) {
            }
        }
    }

    public void openRead() throws SQLException {
        if ((database != null && !database.isOpen()) || database == null) {
            // Unlike open, this call does not catch exceptions, so an open failure reaches the
            // caller.
            database = dbHelper.getReadableDatabase();
        }
    }

    public void close() {
        if (database != null && database.isOpen()) {
            // Closing the helper also closes the database handle it returned. The next open or
            // openRead call therefore reopens it, because isOpen() is then false.
            dbHelper.close();
        }
    }

    public class SharedPreferences {
        public void set(String key, String value) {
            // Nested calls each open and close: exists closes the database, create or update
            // reopens and closes it, and this method's final close then finds it already closed
            // and does nothing.
            open();
            try {
                if (!Utils.isValidString(value)) {
                    // Whatever Utils.isValidString rejects is stored as "" instead, because the
                    // VALUE column is NOT NULL.
                    value = "";
                }
                if (Utils.isValidString(key)) {
                    // A key rejected by Utils.isValidString stores nothing and raises no error.
                    // Otherwise the key is inserted when exists returns -1 and updated in place
                    // when it does not.
                    int id = exists(key);
                    if (id == -1) {
                        create(key, value);
                    } else {
                        update(key, value);
                    }
                }
            } catch (Exception e1) {
            }
            close();
        }

        public void update(String key, String value) {
            open();
            try {
                ContentValues values = new ContentValues();
                values.put(DataHelper.SHARED_PREF_COLUMN_VALUE, value);
                // Updates every row whose KEY matches. The returned row count is not used, so a
                // key with no row changes nothing and the caller is not told.
                if (database.update(DataHelper.SHARED_PREF_TABLE_NAME, values,
                        DataHelper.SHARED_PREF_COLUMN_KEY + " = ?",
                        new String[] { key }) > 0) {
                }
            } catch (Exception e) {
            }
            close();
        }

        public void create(String key, String value) {
            open();
            try {
                ContentValues values = new ContentValues();
                values.put(DataHelper.SHARED_PREF_COLUMN_KEY, key);
                values.put(DataHelper.SHARED_PREF_COLUMN_VALUE, value);
                // insert returns -1 on failure. That result is not acted on, so a failed create is
                // silent.
                if (database.insert(DataHelper.SHARED_PREF_TABLE_NAME, null,
                        values) > 0) {
                }
            } catch (Exception e) {
            }
            close();
        }

        public void delete(String key) {
            open();
            try {
                // Removes every row with this key. A missing key deletes nothing and raises no
                // error.
                if (database.delete(DataHelper.SHARED_PREF_TABLE_NAME,
                        DataHelper.SHARED_PREF_COLUMN_KEY + " = ?",
                        new String[] { key }) > 0) {
                }
            } catch (Exception e) {
            }
            close();
        }

        public List<SharedPreferenceItem> getAll() {
            openRead();
            List<SharedPreferenceItem> items = new ArrayList<SharedPreferenceItem>();
            Cursor cursor = null;
            try {
                cursor = database.query(
                        DataHelper.SHARED_PREF_TABLE_NAME,
                        DataHelper.SHARED_PREF_COLUMNS, null, null, null,
                        null, null);
                // On an empty table moveToFirst leaves the cursor past the end, so the loop body
                // never runs and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SharedPreferenceItem item = cursorToItem(cursor);
                    items.add(item);
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                // If the query fails partway, the items read so far are still returned and the
                // cursor is closed below.
            }

            if (cursor != null) {
                cursor.close();
            }
            close();
            return items;
        }

        public String getValue(String key) {
            openRead();
            Cursor cursor = null;
            String value = "";
            try {
                String selectQuery = "SELECT  "
                        + DataHelper.SHARED_PREF_COLUMN_VALUE + " FROM "
                        + DataHelper.SHARED_PREF_TABLE_NAME + " WHERE "
                        + DataHelper.SHARED_PREF_COLUMN_KEY + " = ?";
                cursor = database.rawQuery(selectQuery, new String[] { key });
                // A missing key returns "". Because set stores "" for a rejected value, a missing
                // key and a stored empty value give the same result.
                if (cursor.moveToFirst()) {
                    value = cursor.getString(0);
                }
            } catch (Exception e) {
                // value stays "" and the cursor is closed below.
            }

            if (cursor != null) {
                cursor.close();
            }
            close();
            return value;
        }

        /**
         * Returns the KEY_ID of the first matching row, or -1 when no row matches or the query
         * throws. set relies on -1 meaning the key is absent.
         */
        public int exists(String key) {
            openRead();
            int id = -1;
            try {
                String selectQuery = "SELECT  "
                        + DataHelper.SHARED_PREF_KEY_ID + " FROM "
                        + DataHelper.SHARED_PREF_TABLE_NAME + " WHERE "
                        + DataHelper.SHARED_PREF_COLUMN_KEY + " = ?";
                Cursor cursor = database.rawQuery(selectQuery, new String[] { key });
                if (cursor.moveToFirst()) {
                    id = cursor.getInt(0);
                }
                cursor.close();
            } catch (Exception e) {
            }
            close();
            return id;
        }

        private SharedPreferenceItem cursorToItem(Cursor cursor) {
            // Indices 0 and 1 follow the order of SHARED_PREF_COLUMNS used in getAll's query: key
            // first, then value.
            return new SharedPreferenceItem(cursor.getString(0), cursor.getString(1));
        }
    }

    public class Banks {

        public void truncateTable() {
            open();
            // open swallows its own failures, so database is checked here and the delete is
            // skipped when no handle could be obtained.
            if (database != null) {
                String query = "DELETE FROM " + DataHelper.BANKS_TABLE_NAME;
                database.execSQL(query);
            }
            close();
        }

        public void clearAll() {
            open();
            // Runs the same delete as truncateTable. No exception is caught here, so a failing
            // execSQL reaches the caller.
            String query = "DELETE FROM " + DataHelper.BANKS_TABLE_NAME;
            database.execSQL(query);
            close();
        }

        public int cacheBanks(List<BankDetailsMasterDataModel> data) {
            // Returns -1 without touching the table when Utils.isValidArrayList rejects the list.
            // The old cache is then kept.
            if (!Utils.isValidArrayList((ArrayList) data)) {
                return -1;
            }
            // The old rows are deleted before the insert transaction starts, so the table is empty
            // for a moment and stays empty if the inserts never commit.
            truncateTable();

            int numberOfRecords = 0;

            open();
            // Batches all inserts in one transaction so they commit together.
            // setTransactionSuccessful must run before endTransaction, or the whole batch is
            // rolled back.
            database.beginTransaction();
            for (BankDetailsMasterDataModel item : data) {
                ContentValues values = new ContentValues();
                values.put(DataHelper.BANKS_COLUMN_ID, item.getId());
                values.put(DataHelper.BANKS_COLUMN_ACTIVE_FLAG, item.getActiveFlag());
                values.put(DataHelper.BANKS_COLUMN_BANK_NAME, item.getBankName());
                values.put(DataHelper.BANKS_COLUMN_BANK_IIN, item.getIinno());
                values.put(DataHelper.BANKS_COLUMN_DETAILS, item.getDetails());
                values.put(DataHelper.BANKS_COLUMN_REMARKS, item.getRemarks());
                values.put(DataHelper.BANKS_COLUMN_TIMESTAMP, item.getTimestamp());

                long retVal = database.insert(DataHelper.BANKS_TABLE_NAME, null, values);
                // insert returns the new row id, or -1 on failure. Only successful rows are
                // counted: for 5 items with one failed insert, the method returns 4.
                if (retVal > -1) {
                    numberOfRecords++;
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            close();
            return numberOfRecords;
        }


        public ArrayList<BankDetailsMasterDataModel> getAllBanks() {
            ArrayList<BankDetailsMasterDataModel> banks = new ArrayList<BankDetailsMasterDataModel>();
            openRead();
            String sql = "SELECT * FROM " + DataHelper.BANKS_TABLE_NAME;
            // SELECT * gives no fixed column order, so each column's index is looked up by name
            // below rather than assumed.
            Cursor cursor = database.rawQuery(sql, null);


            // An empty table makes moveToFirst return false, and an empty list is returned. The
            // indices are looked up once and reused for every row.
            if (cursor.moveToFirst()) {
                int idxId, idxAcFlag, idxBanksName, idxIin, idxDetails, idxRemarks, idxTime;
                idxId = cursor.getColumnIndex(DataHelper.BANKS_COLUMN_ID);
                idxAcFlag = cursor.getColumnIndex(DataHelper.BANKS_COLUMN_ACTIVE_FLAG);
                idxBanksName = cursor.getColumnIndex(DataHelper.BANKS_COLUMN_BANK_NAME);
                idxIin = cursor.getColumnIndex(DataHelper.BANKS_COLUMN_BANK_IIN);
                idxDetails = cursor.getColumnIndex(DataHelper.BANKS_COLUMN_DETAILS);
                idxRemarks = cursor.getColumnIndex(DataHelper.BANKS_COLUMN_REMARKS);
                idxTime = cursor.getColumnIndex(DataHelper.BANKS_COLUMN_TIMESTAMP);

                do {

                    BankDetailsMasterDataModel item = new BankDetailsMasterDataModel();

                    item.setId(cursor.getInt(idxId));
                    item.setActiveFlag(cursor.getInt(idxAcFlag));
                    item.setBankName(cursor.getString(idxBanksName));
                    item.setIinno(cursor.getString(idxIin));
                    item.setDetails(cursor.getString(idxDetails));
                    item.setRemarks(cursor.getString(idxRemarks));
                    item.setTimestamp(cursor.getString(idxTime));

                    banks.add(item);
                }
                while (cursor.moveToNext()) ;
            }
            // The cursor is closed before the database, so the cursor is not left reading from a
            // closed handle.
            cursor.close();
            close();
            return banks;
        }
    }

}
