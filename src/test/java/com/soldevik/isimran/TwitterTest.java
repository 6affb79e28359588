/*
 * Exercises the Twitter login and share screens reached from the More tab, and CryptoHelper on its
 * own. Helpers open the login screen, fill fields, wait for an alert by its message text, and read
 * the stored account straight from the app's SQLite database. A login counts as successful once
 * the tweeting button turns visible. Posted tweets are checked in the file named by the
 * twitter.timeline property, to which TweetER appends them.
 */
package com.soldevik.isimran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldevik.isimran.EncDec.CryptoHelper;
import com.soldevik.isimran.EncDec.CryptoHelperException;
import com.soldevik.isimran.Twitter.TwitterLogin;
import com.soldevik.isimran.Twitter.TwitterShare;
import com.soldevik.utils.DataStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The stand-in accepts the account simran / waheguru from stubs/twitter-accounts.properties. */
public class TwitterTest extends AppTestBase {

	TwitterLogin openTwitter() {
		launch();
		click(tab("More"), R.id.twitter);
		return follow(TwitterLogin.class);
	}

	static void type(android.app.Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Polls until the latest dialog is a showing AlertDialog whose message equals the given string
	 * resource, so an older or hidden dialog does not count.
	 */
	static void waitForAlert(int message) throws Exception {
		String wanted = RuntimeEnvironment.getApplication().getString(message);
		waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog instanceof AlertDialog && dialog.isShowing()
					&& ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().equals(wanted);
		});
	}

	/**
	 * Opens the database read-write (flags 0) and returns the first twitteraccount row as
	 * username, password and masterkey, or null when the table is empty.
	 */
	static String[] storedAccount() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("iSimranTwitterDB").getPath(), null, 0);
		Cursor rows = db.rawQuery("select username, password, masterkey from twitteraccount", null);
		String[] account = rows.moveToFirst() ? new String[] { rows.getString(0), rows.getString(1), rows.getString(2) } : null;
		rows.close();
		db.close();
		return account;
	}

	TwitterLogin logIn() throws Exception {
		TwitterLogin login = openTwitter();
		type(login, R.id.username, "simran");
		type(login, R.id.password, "waheguru");
		click(login, R.id.login);
		waitFor(() -> login.findViewById(R.id.tweeting).getVisibility() == View.VISIBLE);
		return login;
	}

	@Test
	public void loginStoresTheAccountEncryptedAndLogoutDeletesIt() throws Exception {
		TwitterLogin login = logIn();
		assertEquals(R.drawable.logout_t, HomeTest.background(login.findViewById(R.id.login)));
		String[] account = storedAccount();
		// The stored values must differ from what was typed, since the row holds them encrypted.
		assertNotEquals("simran", account[0]);
		assertNotEquals("waheguru", account[1]);
		// The key is kept apart from the row it encrypts.
		assertEquals(null, account[2]);

		// As after a restart: the screen reads the account back from the database.
		DataStore.twitterUserName = DataStore.twitterPassword = DataStore.MasterKey = "";
		login = openTwitter();
		assertEquals("simran", ((EditText) login.findViewById(R.id.username)).getText().toString());
		assertEquals(View.VISIBLE, login.findViewById(R.id.tweeting).getVisibility());

		// While logged in, the same button logs out, which deletes the row and hides tweeting.
		click(login, R.id.login);
		assertEquals(null, storedAccount());
		assertEquals(View.INVISIBLE, login.findViewById(R.id.tweeting).getVisibility());
		assertEquals(R.drawable.login_t, HomeTest.background(login.findViewById(R.id.login)));
	}

	@Test
	public void loginAlerts() throws Exception {
		TwitterLogin login = openTwitter();
		click(login, R.id.login);
		waitForAlert(R.string.Twitterloginalert);

		type(login, R.id.username, "simran");
		type(login, R.id.password, "wrong");
		click(login, R.id.login);
		waitForAlert(R.string.Twitterloginfailed);
		assertEquals(null, storedAccount());
		assertEquals(View.INVISIBLE, login.findViewById(R.id.tweeting).getVisibility());
	}

	@Test
	public void tweetIsPostedToTheTimeline() throws Exception {
		File timeline = new File(System.getProperty("twitter.timeline"));
		// Deleted first so that the file holds only what this test posts.
		timeline.delete();
		click(logIn(), R.id.tweeting);
		TwitterShare share = follow(TwitterShare.class);
		type(share, R.id.edittext, "Waheguru");
		// 140 minus the 8 characters of Waheguru leaves 132.
		assertEquals("132 characters remaining", ((TextView) share.findViewById(R.id.textView)).getText().toString());
		click(share, R.id.share);
		waitFor(share::isFinishing);
		List<String> posted = Files.readAllLines(timeline.toPath());
		// TweetER writes the user, a tab and the text as one line.
		assertEquals("simran\tWaheguru", posted.get(posted.size() - 1));
	}

	@Test
	public void tweetAlerts() throws Exception {
		click(logIn(), R.id.tweeting);
		TwitterShare share = follow(TwitterShare.class);
		click(share, R.id.share);
		waitForAlert(R.string.TwittershareEmpty);

		// Gives 141 characters, one over the 140 that TweetER allows: each empty char of a new
		// array is replaced by x.
		type(share, R.id.edittext, new String(new char[141]).replace('\0', 'x'));
		click(share, R.id.share);
		waitForAlert(R.string.Twittersharelimit);
		// The share screen stays open after a refused post.
		assertFalse(share.isFinishing());
	}

	@Test
	public void cryptoHelperRules() throws Exception {
		CryptoHelper crypto = new CryptoHelper(1);
		String key = CryptoHelper.generateMasterKey();
		assertNotEquals(key, CryptoHelper.generateMasterKey());
		crypto.setPassword(key);
		String cipher = crypto.encrypt("simran");
		assertNotEquals("simran", cipher);
		// Encryption with one key is repeatable: the same text gives the same cipher, which
		// decrypts back.
		assertEquals(cipher, crypto.encrypt("simran"));
		assertEquals("simran", crypto.decrypt(cipher));

		crypto.setPassword(CryptoHelper.generateMasterKey());
		try {
			// Under a different key, decrypting must either throw or fail to give the original
			// text back.
			assertNotEquals("simran", crypto.decrypt(cipher));
		} catch (CryptoHelperException refused) {
			// A wrong key mostly fails the padding check.
		}
	}
}
