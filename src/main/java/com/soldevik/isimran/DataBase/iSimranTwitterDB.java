package com.soldevik.isimran.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soldevik.utils.DebugLog;

/**
 * Same open/close pattern as iSimranDataBase, over a separate database file holding account rows.
 * open() must succeed first, since mysql stays null until then.
 */
public class iSimranTwitterDB {

	private static final String DATABASE_NAME = "iSimranTwitterDB";
	private static final String TABLE_NAME = "twitteraccount";
	private static final String KEY_ID = "_id";
	private static final String KEY_USERNAME = "username";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_MASTERKEY = "masterkey";
	/**
	 * Raising this makes onUpgrade drop the account table and all stored accounts.
	 */
	private static final int DATABASE_VERSION = 1; // Database Version

	private static final String TAG = "iSimranTwitterDB"; // Just for debug

	DataBaseHelper myDBHelper = null; // Database Helper Object
	SQLiteDatabase mysql = null; // SQLite Database Instance
	Cursor mycursor = null; // Used to Get Database Records

	/**
	 * All three value columns are text. iSimranTwitterDao writes them already encrypted and keeps
	 * the key it used apart, so masterkey holds a key only in rows stored before.
	 */
	private static final String DATABASE_TABLE_CREATE = "create table "
			+ TABLE_NAME + "(_id integer primary key autoincrement,"
			+ "username text, password text, masterkey text);";
	private final Context ctx; // Context Instance from which the object is
								// instantiated

	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	public iSimranTwitterDB(Context ctx) {
		this.ctx = ctx;
	}

	/**************************************************************************
	 * To Create Database and it's Related Objects
	 *************************************************************************/
	public iSimranTwitterDB open() {
		// Any earlier helper and connection are closed and replaced. Returns null after logging if
		// opening fails.
		try {

			if (myDBHelper != null) { // If not null then close and null
										// everything so that everything is
										// instantiated new.
				if (mysql != null && mysql.isOpen()) { // If DB is open then
														// close it and null it
					mysql.close();
					mysql = null;
				}
				myDBHelper.close();
				myDBHelper = null;
			}
			// Instantiate the myDBHelper object
			myDBHelper = new DataBaseHelper(ctx);
			// Instantiate the DB instance here.
			mysql = myDBHelper.getWritableDatabase(); // Open the database for
														// non-select operations
			return this;

		} catch (Exception ex) {
			DebugLog.e(ex);
			return null;
		}
	}

	/*****************************************************************************
	 * If the objects instantiated by database are not required then they should
	 * be destroyed so that they will not use memory unnecessarily.
	 ****************************************************************************/
	public void close() {
		// Fields are not nulled, so the next open() closes the old helper again before replacing
		// it.
		try {
			if (mycursor != null) {
				mycursor.deactivate();
				mycursor.close();
			}

			if (myDBHelper != null) {
				myDBHelper.close();
			}

			if (mysql != null) {
				mysql.close();
			}
		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	/*****************************************************************************
	 * insert an account into the database
	 ****************************************************************************/
	public long addAccountDetails(String username, String password, String masterkey) {
		// -1 matches SQLiteDatabase.insert's failure value.
		long return_value = -1;
		ContentValues initial = new ContentValues();
		DebugLog.i("iSimranDataBase:::", "addReminderDetails");
		DebugLog.i("username", username);
		DebugLog.i("password", password);
		initial.put(KEY_USERNAME, username);
		initial.put(KEY_PASSWORD, password);
		initial.put(KEY_MASTERKEY, masterkey);
		try {
			DebugLog.i(TAG, "Insertusername");
			// Add Data into the table using ContentValue Object
			return_value = mysql.insert(TABLE_NAME, null, initial);
		} catch (Exception ex) {
			DebugLog.e(ex);
		}

		return return_value;
	}

	/**
	 * Order gives cursor indices 0 _id, 1 username, 2 password, 3 masterkey, which
	 * iSimranTwitterDao reads by number.
	 */
	private final String[] columns = { KEY_ID, KEY_USERNAME, KEY_PASSWORD, KEY_MASTERKEY };

	/*****************************************************************************
	 * Get all the accounts from the database
	 ****************************************************************************/
	public Cursor getAllAccountDetails() {
		return mysql.query(TABLE_NAME, columns, null, null, null, null, null);
	}
	
	/*****************************************************************************
	 * Deletes the specified record from the table
	 ****************************************************************************/
	public boolean deleteAccountDetails(String username) {
		boolean result = false;
		DebugLog.i("iSimranDataBase::::", "deleteReminder:::username::" + username);
		// Matches the stored text exactly, so the caller must pass the same encrypted form that
		// was inserted. Every matching row is deleted.
		if (mysql.delete(TABLE_NAME, KEY_USERNAME + " = ?",
				new String[] { username }) > 0) {
			result = true;
		}
		return result;
	}
	
	/*****************************************************************************
	 * Update an account in the database; returns -999 on success, -1 otherwise
	 ****************************************************************************/
	public long updateAccountDetails(String username) {
		// -999 when at least one row matched, otherwise -1.
		long return_value = -1;
		ContentValues initial = new ContentValues();
		DebugLog.i("username", username);
		initial.put(KEY_USERNAME, username);
		try {

			// Update the rows with the matching username
			if (mysql.update(TABLE_NAME, initial, KEY_USERNAME + " = ?",
					new String[] { username }) > 0) {
				DebugLog.i(TAG, "updateusername");
				return_value = -999;
			}
		} catch (Exception ex) {
			DebugLog.e(ex);
		}

		return return_value;
	}

	/*****************************************************************************
	 * Creates the table on first use and recreates it when the version changes.
	 ****************************************************************************/
	class DataBaseHelper extends SQLiteOpenHelper {

		// The First Parameter Is Context object ,Second One is DBName Followed
		// By CursorFactory
		public DataBaseHelper(Context context) {
			// A null CursorFactory makes SQLite use its default cursor.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// Query For Creating Database Tables
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet.
			db.execSQL(DATABASE_TABLE_CREATE);
		}

		// Called when the database version changes: drops the table and
		// creates it again.
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// No migration: all accounts are lost on any version upgrade.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

}
