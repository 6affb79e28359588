/*
 * Keeps one shared access object over the reminder table. Each public call reopens
 * iSimranDataBase, runs a single query, insert, update or delete, and closes it again in finally,
 * so no connection stays open between calls. getReminders turns cursor rows into iReminder
 * objects, and addReminder and updateReminder copy a row id back onto the object passed in.
 */
package com.soldevik.isimran.DataBase;

import android.content.Context;
import android.database.Cursor;

import com.soldevik.utils.iReminder;

import java.util.ArrayList;

public class iSimranDao {

	// Data Access Object
	private iSimranDataBase databaseHelper;
	private ArrayList<iReminder> reminders;
	private iReminder selectedReminder;
	private static iSimranDao dao;

	private iSimranDao(Context ctx) {
		// Any exception is swallowed here, so an instance can exist whose helper never opened.
		try {
			databaseHelper = new iSimranDataBase(ctx);
			databaseHelper.open();
		} catch (Exception ex) {

		}

	}

	/**
	 * The context is used only on the first call, and later calls return the same object. The
	 * no-argument overload returns null until this has run once.
	 */
	public static iSimranDao getInstance(Context ctx) {
		if (dao == null) {
			dao = new iSimranDao(ctx);
		}
		return dao;
	}

	public static iSimranDao getInstance() {
		return dao;
	}

	public ArrayList<iReminder> getReminders() {
		ArrayList<iReminder> list = new ArrayList<iReminder>();
		if (databaseHelper != null) {
			databaseHelper.open();
		}
		Cursor cur = null;
		try {
			cur = databaseHelper.getAllReminders();
			// Column indices follow the columns array in iSimranDataBase: 0 _id, 1 day, 2 hour,
			// 3 min, 4 gradient, 5 to 11 sun to sat.
			if (cur.moveToFirst()) {
				do {
					iReminder ireminder = new iReminder();
					// A row that throws NumberFormatException is still added to the list, with
					// only the fields set before the failure.
					try {
						ireminder.setid(cur.getInt(0));
						ireminder.setDay(cur.getString(1));
						ireminder.setHour(cur.getInt(2));
						ireminder.setMin(cur.getInt(3));
						ireminder.setGradient(cur.getString(4));
						ireminder.setSun(cur.getInt(5) != 0);
						ireminder.setMon(cur.getInt(6) != 0);
						ireminder.setTue(cur.getInt(7) != 0);
						ireminder.setWed(cur.getInt(8) != 0);
						ireminder.setThu(cur.getInt(9) != 0);
						ireminder.setFri(cur.getInt(10) != 0);
						ireminder.setSat(cur.getInt(11) != 0);
						// The repeat array runs from Sunday to Saturday, like columns 5 to 11. A
						// row with sun=1 and the rest 0 gives
						// {true,false,false,false,false,false,false}.
						boolean[] rep = {ireminder.getSun(), ireminder.getMon(), ireminder.getTue(), ireminder.getWed(), ireminder.getThu(), ireminder.getFri(), ireminder.getSat()};
						ireminder.setRepeat(rep);
	
					} catch (NumberFormatException numEx) {
						numEx.printStackTrace();
					}
					list.add(ireminder);
				} while (cur.moveToNext());
			}

		} catch (Exception ex) {
			databaseHelper.close();
		} finally {
			// The helper is closed here only when the query returned a cursor. If the query threw,
			// the catch above has already closed it.
			if (cur != null) {
				cur.close();
				databaseHelper.close();
			}
		}
		return list;
	}

	public void addReminder(iReminder ireminder) {
		if (databaseHelper != null) {
			databaseHelper.open();
		}
		try {
			long id = databaseHelper.addReminderDetails(ireminder);
			// insert reports failure as -1, and in that case the object keeps its old id.
			if (id != -1) {
				ireminder.setid(id);
			}
		} catch (Exception e) {
			databaseHelper.close();
		} finally {
			databaseHelper.close();
		}
	}

	public void updateReminder(iReminder ireminder) {
		if (databaseHelper != null) {
			databaseHelper.open();
		}
		try {
			long id = databaseHelper.updateReminderDetails(ireminder);
			// Only a real row id is copied back; the -999 success marker is not one.
			if (id > 0) {
				ireminder.setid(id);
			}
		} catch (Exception e) {
			databaseHelper.close();
		} finally {
			databaseHelper.close();
		}
	}

	public void deleteReminder(long _id) {
		if (databaseHelper != null) {
			databaseHelper.open();
		}
		try {
			databaseHelper.deleteReminder(_id);
		

		} catch (Exception e) {
			databaseHelper.close();
		} finally {
			databaseHelper.close();
		}

	}

	public iReminder getSelectedReminder() {
		return selectedReminder;
	}

	public void setSelectedReminder(iReminder selectedReminder) {
		this.selectedReminder = selectedReminder;
	}

	public void setReminders(ArrayList<iReminder> estimations) {
		this.reminders = estimations;
	}

}
