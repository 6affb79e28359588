/*
 * Saves Twitter credentials encrypted in iSimranTwitterDB and reads them back into the static
 * DataStore fields instead of returning them. Saving makes a fresh key, stores it in private
 * preferences and encrypts the name and password with it. Reading sets the stored key on the
 * shared CryptoHelper before decrypting each row. Every public call opens the database helper
 * first and closes it in finally.
 */
package com.soldevik.isimran.DataBase;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.soldevik.isimran.EncDec.CryptoHelper;
import com.soldevik.utils.DataStore;
import com.soldevik.utils.DebugLog;

public class iSimranTwitterDao {

	// Data Access Object
	private iSimranTwitterDB databaseHelper;
	private static iSimranTwitterDao dao;
	/**
	 * This field is static, so every instance shares one CryptoHelper, and its password is reset
	 * before each encrypt or decrypt.
	 */
	private static CryptoHelper crypHlpr;
	static String EncryptMasterKey = "";
	static String DecryptMasterKey = "";
	// The key is kept in the app's preferences, apart from the database rows it encrypts.
	private SharedPreferences keys;

	private iSimranTwitterDao(Context ctx) {
		try {
			databaseHelper = new iSimranTwitterDB(ctx);
			databaseHelper.open();
			crypHlpr = new CryptoHelper(1);
			keys = ctx.getSharedPreferences("iSimranTwitterKey", Context.MODE_PRIVATE);
		} catch (Exception ex) {

		}

	}

	public static iSimranTwitterDao getInstance(Context ctx) {
		if (dao == null) {
			dao = new iSimranTwitterDao(ctx);
		}
		return dao;
	}

	public static iSimranTwitterDao getInstance() {
		return dao;
	}

	public void getAccountDetails() {
		if (databaseHelper != null) {
			databaseHelper.open();
		}
		Cursor cur = null;
		try {
			cur = databaseHelper.getAllAccountDetails();
			if (cur.moveToFirst()) {
				do {
					DebugLog.i("iSimranTwitterDao",
							"Username::Before Decrypt:" + cur.getString(1)
									+ "::Password:::" + cur.getString(2));
					String EncryptEmail = cur.getString(1);
					String EncryptPwd = cur.getString(2);
					// Every row is decrypted with this single key, so a row decrypts correctly
					// only if it was written under the key now held in the preferences.
					DataStore.MasterKey = keys.getString("masterkey", cur.getString(3));
					// The key comes from the preferences; only a row stored before that carries its
					// own in column 3. It must be set before decrypting the row's other columns.
					crypHlpr.setPassword(DataStore.MasterKey);
					String DecryptEmail = crypHlpr.decrypt(EncryptEmail);
					String DecryptPwd = crypHlpr.decrypt(EncryptPwd);
					DebugLog.i("iSimranTwitterDao", "Username::After Decrypt:"
							+ DecryptEmail);
					// Each row overwrites DataStore. With two rows, the second row's name and
					// password are what remain.
					DataStore.twitterUserName =DecryptEmail;
					DataStore.twitterPassword=DecryptPwd;
				} while (cur.moveToNext());
			}

		} catch (Exception ex) {
			databaseHelper.close();
		} finally {
			if (cur != null) {
				cur.close();
				databaseHelper.close();
			}
		}

	}

	public void addAccountDetails(String username, String password) {
		if (databaseHelper != null) {
			databaseHelper.open();
		}
		try {
			// DataStore gets the plain values before encryption, so they stay set even if
			// encrypting or inserting fails afterwards.
			DataStore.twitterUserName=username;
			DataStore.twitterPassword=password;
			// A new key is made per call and kept in the preferences, not in the row, so
			// getAccountDetails can decrypt it later.
			DataStore.MasterKey = CryptoHelper.generateMasterKey();
			keys.edit().putString("masterkey", DataStore.MasterKey).commit();
			crypHlpr.setPassword(DataStore.MasterKey);
			DebugLog.i("iSimranTwitterDao", "Username::Before Encrypt:"
					+ username);
			String EncryptEmail = crypHlpr.encrypt(username);
			String EncryptPwd = crypHlpr.encrypt(password);
			DebugLog.i("iSimranTwitterDao", "Username::After Encrypt:"
					+ EncryptEmail + "::Password:::" + EncryptPwd);
			// The masterkey column is written as null, because the key is kept only in the
			// preferences saved above.
			databaseHelper.addAccountDetails(EncryptEmail, EncryptPwd,null);
		} catch (Exception e) {
			databaseHelper.close();
		} finally {
			databaseHelper.close();
		}
	}

	public void updateAccountDetails(String username) {
		if (databaseHelper != null) {
			databaseHelper.open();
		}
		try {
			// The name is compared and written as given, not encrypted, so it matches only rows
			// whose stored username equals it exactly.
			databaseHelper.updateAccountDetails(username);
		} catch (Exception e) {
			databaseHelper.close();
		} finally {
			databaseHelper.close();
		}
	}

	public void deleteAccountDetails(String username) {
		if (databaseHelper != null) {
			databaseHelper.open();
		}
		try {
			// Deletion matches the stored ciphertext. It needs DataStore.MasterKey to hold the key
			// the row was saved with, and encrypting the same name under that key must give the
			// same text.
			crypHlpr.setPassword(DataStore.MasterKey);
			String EncryptEmail = crypHlpr.encrypt(username);
			databaseHelper.deleteAccountDetails(EncryptEmail);
		} catch (Exception e) {
			databaseHelper.close();
		} finally {
			databaseHelper.close();
		}
	}

}
