package com.soldevik.isimran.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soldevik.utils.DebugLog;
import com.soldevik.utils.iReminder;

/**
 * Wraps the SQLite database "iSimranDB" with one reminders table. open() must succeed before any
 * query, because mysql stays null until then.
 */
public class iSimranDataBase {

	private static final String DATABASE_NAME = "iSimranDB";
	private static final String TABLE_NAME = "iSimran";
	/**
	 * Raising this runs onUpgrade, which drops the table and every stored reminder with it.
	 */
	private static final int DATABASE_VERSION = 1; // Database Version
	private static final String KEY_ID = "_id";
	private static final String KEY_DAY = "day";
	private static final String KEY_HOUR = "hour";
	private static final String KEY_MIN = "min";
	private static final String KEY_GRADIENT = "gradient";
	private static final String KEY_SUN = "sun";
	private static final String KEY_MON = "mon";
	private static final String KEY_TUE = "tue";
	private static final String KEY_WED = "wed";
	private static final String KEY_THU = "thu";
	private static final String KEY_FRI = "fri";
	private static final String KEY_SAT = "sat";
	private static final String KEY_Month = "month";
	private static final String TAG = "iSimranDataBase"; // Just for debug

	DataBaseHelper myDBHelper = null; // Database Helper Object
	SQLiteDatabase mysql = null; // SQLite Database Instance
	Cursor mycursor = null; // Used to Get Database Records

	/**
	 * Columns must match the KEY_ constants and the columns array. Day flags are int columns
	 * holding 1 or 0.
	 */
	private static final String DATABASE_TABLE_CREATE = "create table "
			+ TABLE_NAME
			+ "(_id integer primary key autoincrement,"
			+ "day text,hour int, min int, gradient text, "
			+ "sun int, mon int, tue int, wed int, thu int, "
			+ "fri int,sat int);";
	private final Context ctx; // Context Instance from which the object is
								// instantiated

	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	public iSimranDataBase(Context ctx) {
		this.ctx = ctx;
	}

	/**************************************************************************
	 * To Create Database and it's Related Objects
	 *************************************************************************/
	public iSimranDataBase open() {
		// Any earlier helper and connection are closed and replaced, so open() may be called
		// repeatedly. Returns null after logging if opening fails.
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
		// Fields are not nulled here, so the next open() still finds the old helper, closes it and
		// builds a new one.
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
	 * insert a Reminder into the database
	 ****************************************************************************/
	public long addReminderDetails(iReminder ireminder) {
		// -1 is also what SQLiteDatabase.insert returns on failure, so callers see one failure
		// code either way.
		long return_value = -1;
		ContentValues initial = new ContentValues();
		DebugLog.i("iSimranDataBase:::", "addReminderDetails");
		DebugLog.i("DAY", ireminder.getDay() + "");
		DebugLog.i("hour", ireminder.getHour() + "");
		DebugLog.i("min", ireminder.getMin() + "");
		DebugLog.i("gradient", ireminder.getGradient() + "");
		DebugLog.i("sun", ireminder.getSun() ? 1 + "" : 0 + "");
		DebugLog.i("mon", ireminder.getMon() ? 1 + "" : 0 + "");
		initial.put(KEY_DAY, ireminder.getDay());
		initial.put(KEY_HOUR, ireminder.getHour());
		initial.put(KEY_MIN, ireminder.getMin());
		initial.put(KEY_GRADIENT, ireminder.getGradient());
		// Booleans become 1 or 0 to fit the int columns; the reader treats any non-zero as true.
		initial.put(KEY_SUN, ireminder.getSun() ? 1 : 0);
		initial.put(KEY_MON, ireminder.getMon() ? 1 : 0);
		initial.put(KEY_TUE, ireminder.getTue() ? 1 : 0);
		initial.put(KEY_WED, ireminder.getWed() ? 1 : 0);
		initial.put(KEY_THU, ireminder.getThu() ? 1 : 0);
		initial.put(KEY_FRI, ireminder.getFri() ? 1 : 0);
		initial.put(KEY_SAT, ireminder.getSat() ? 1 : 0);
		try {
			DebugLog.i(TAG, "Insert_id");
			// Add Data into the table using ContentValue Object
			return_value = mysql.insert(TABLE_NAME, null, initial);
		} catch (Exception ex) {
			DebugLog.e(ex);
		}

		return return_value;
	}

	/**
	 * This order sets the cursor indices that iSimranDao.getReminders reads by number. Reordering
	 * here breaks that mapping.
	 */
	private final String[] columns = { KEY_ID, KEY_DAY, KEY_HOUR, KEY_MIN, KEY_GRADIENT, KEY_SUN, KEY_MON, KEY_TUE, KEY_WED, KEY_THU, KEY_FRI, KEY_SAT };

	/*****************************************************************************
	 * Get all the Reminders from the database
	 ****************************************************************************/
	public Cursor getAllReminders() {
		// No selection and no ordering: every row is returned, in whatever order SQLite yields.
		return mysql.query(TABLE_NAME, columns, null, null, null, null, null);
	}
	
	/*****************************************************************************
	 * Deletes the specified record from the table
	 ****************************************************************************/
	public boolean deleteReminder(long _id) {
		boolean result = false;
		DebugLog.i("iSimranDataBase::::", "deleteReminder:::id::" + _id);
		// The id goes in as a bound argument. The result is true only when at least one row was
		// removed.
		if (mysql.delete(TABLE_NAME, KEY_ID + " = ?",
				new String[] { String.valueOf(_id) }) > 0) {
			result = true;
		}
		return result;
	}
	
	/*****************************************************************************
	 * Update a Reminder in the database; returns -999 on success, -1 otherwise
	 ****************************************************************************/
	public long updateReminderDetails(iReminder ireminder) {
		// -999 is a success marker, not a row id; -1 means no row matched or the update threw.
		long return_value = -1;
		ContentValues args = new ContentValues();
		ContentValues initial = new ContentValues();
		DebugLog.i("iSimranDataBase:::", "updateReminderDetails");
		DebugLog.i("DAY", ireminder.getDay() + "");
		DebugLog.i("hour", ireminder.getHour() + "");
		DebugLog.i("min", ireminder.getMin() + "");
		DebugLog.i("gradient", ireminder.getGradient() + "");
		DebugLog.i("sun", ireminder.getSun() ? 1 + "" : 0 + "");
		DebugLog.i("mon", ireminder.getMon() ? 1 + "" : 0 + "");
		initial.put(KEY_DAY, ireminder.getDay());
		initial.put(KEY_HOUR, ireminder.getHour());
		initial.put(KEY_MIN, ireminder.getMin());
		initial.put(KEY_GRADIENT, ireminder.getGradient());
		initial.put(KEY_SUN, ireminder.getSun() ? 1 : 0);
		initial.put(KEY_MON, ireminder.getMon() ? 1 : 0);
		initial.put(KEY_TUE, ireminder.getTue() ? 1 : 0);
		initial.put(KEY_WED, ireminder.getWed() ? 1 : 0);
		initial.put(KEY_THU, ireminder.getThu() ? 1 : 0);
		initial.put(KEY_FRI, ireminder.getFri() ? 1 : 0);
		initial.put(KEY_SAT, ireminder.getSat() ? 1 : 0);
		// The row is chosen by getid(). If no row has that id, nothing changes and -1 is returned.
		try {

			// Update the row with the matching id
			if (mysql.update(TABLE_NAME, initial, KEY_ID + " = ?",
					new String[] { String.valueOf(ireminder.getid()) }) > 0) {
				DebugLog.i(TAG, "update_id");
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
			// No migration: every row is lost on any version upgrade.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

}
