/*
 * An Android screen for logging in to Twitter with a username and password, or logging out of a
 * stored account. At startup it loads the stored account through the DAO and reads
 * DataStore.twitterUserName: a non-empty name shows the logout look and the tweeting button. The
 * login button toggles on that same field: logout deletes the account, while login checks the
 * credentials on a worker thread. The worker thread posts Runnables to a Handler so the result is
 * shown on the UI thread, and the tweeting button opens TwitterShare.
 */
package com.soldevik.isimran.Twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.admob.android.ads.AdManager;
import com.soldevik.isimran.DataBase.iSimranTwitterDao;
import com.soldevik.isimran.R;
import com.soldevik.utils.DataStore;
import com.soldevik.utils.DebugLog;
import com.twitterapime.rest.Credential;
import com.twitterapime.rest.UserAccountManager;
import com.twitterapime.search.LimitExceededException;

import java.io.IOException;

public class TwitterLogin extends Activity implements
		android.view.View.OnClickListener {
	String accessToken = null;
	String accessSecretToken = null;
	EditText userName_Edit;
	/**
	 * Trimmed input captured in onClick and read later by the worker thread in doAuthentication.
	 */
	String userName="";
	String passWord="";
	EditText passWord_Edit;
	Button login;
	iSimranTwitterDao simrandao=null;
	Button tweeting=null; 
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; they only need to differ from
	 * one another.
	 */
	private static final int SHOWTWDIALOG = 12345;
	private static final int SHOWTWEDIALOG = 1234;
	private static final int SHOWTWUNKNOWN=1232;
	private static final int PROGRESSDIALOG = 23456;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twitterlogin);
		showAdMob();
		userName_Edit = (EditText) findViewById(R.id.username);
		passWord_Edit = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		tweeting = (Button) findViewById(R.id.tweeting);
		
	// Runs after the views are looked up, because it sets their background, text and visibility.
	checkTwitterDB();

		login.setOnClickListener(this);
		tweeting.setOnClickListener(tweetingClick);

	}
	
	/**
	 * Turns on ad location use from a short-lived separate thread rather than the UI thread.
	 */
	private void showAdMob(){
        Runnable allowLocation = new Runnable() {
        	public void run() {
        		AdManager.setAllowUseOfLocation(true);
        	}
        };
        new Thread(allowLocation).start();

	}

	/**
	 * Gets the DAO singleton once and reuses it; DataStore.twitterUserName is read after
	 * getAccountDetails runs, and an empty name means no account.
	 */
	private void checkTwitterDB() {
		try {
			if (simrandao == null){
				simrandao = iSimranTwitterDao.getInstance(TwitterLogin.this);
			}
			simrandao.getAccountDetails();
			if (!DataStore.twitterUserName.equals("")) {
				login.setBackgroundResource(R.drawable.logout_t);
				userName_Edit.setText(DataStore.twitterUserName);
				passWord_Edit.setText(DataStore.twitterPassword);
				tweeting.setVisibility(View.VISIBLE);
			}
			else{
				login.setBackgroundResource(R.drawable.login_t);
				tweeting.setVisibility(View.INVISIBLE);
			}
		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	/**
	 * Builds each managed dialog the first time its id is shown. The three alerts have OK buttons
	 * that only close them, and the progress dialog is kept in a field so the worker thread can
	 * dismiss it.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case SHOWTWDIALOG:
			dialog = new AlertDialog.Builder(TwitterLogin.this).setTitle(
					"Twitter Authentication Error").setMessage(
					R.string.Twitterloginfailed).setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
						}
					}).create();
			break;
			case SHOWTWUNKNOWN:

				dialog = new AlertDialog.Builder(TwitterLogin.this)
						.setTitle("Tweeting Error")
						.setMessage(
								R.string.TwitterloginUnknown)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface paramDialogInterface,
											int paramInt) {
									}
								}).create();
				break;

		case SHOWTWEDIALOG:
dialog = new AlertDialog.Builder(TwitterLogin.this).setTitle(
					"Twitter Authentication Error").setMessage(
					R.string.Twitterloginalert).setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
						}
					}).create();
			break;
		case PROGRESSDIALOG:
			progress = new ProgressDialog(TwitterLogin.this);
			progress.setIndeterminate(true);
			progress.setCancelable(true);
			progress.setMessage("Please wait while Authenticating...");
			return progress;
		default:
			return super.onCreateDialog(id);

		}
		return dialog;
	}
	/**
	 * Assigned in onCreateDialog; Android caches managed dialogs, so later showDialog calls reuse
	 * this same instance.
	 */
	ProgressDialog progress = null;

	public void onClick(View v) {
		try {
			// A stored name means the button acts as logout; otherwise it acts as login.
			if (!DataStore.twitterUserName.equals("")) {
				// Also clears the shared DataStore fields, which TwitterShare reads for its
				// "Logged in as" label and credentials.
				simrandao.deleteAccountDetails(DataStore.twitterUserName);
				DataStore.twitterUserName = "";
				DataStore.twitterPassword = "";
				userName_Edit.setText("");
				passWord_Edit.setText("");
				login.setBackgroundResource(R.drawable.login_t);
				tweeting.setVisibility(View.INVISIBLE);
			} else {
				userName = userName_Edit.getText().toString().trim();
				passWord = passWord_Edit.getText().toString().trim();
				// Checked after trimming, so input that is only spaces, e.g. "  ", becomes "" and
				// shows the alert.
				if (userName.length() == 0 || userName.equals("")
						|| passWord.length() == 0 || passWord.equals("")) {
					showDialog(SHOWTWEDIALOG);
				} else {
					// Shown before the thread starts so that progress is already assigned when the
					// worker's finally block dismisses it.
					showDialog(PROGRESSDIALOG);
					doAuthentication();
				}
			}
		}// end of try block
		catch (Exception ex) {
			DebugLog.e(ex);

		}// end of catch block

	}

	/**
	 * Verifies the credentials off the UI thread. Success stores them through the DAO and posts
	 * showLoggedIn, while a rejection posts showLoginFailed. IO, rate-limit and null-pointer
	 * errors post showUnknownError.
	 */
	private void doAuthentication() {
		Runnable login = new Runnable() {
			public void run() {
				try {
					Credential c = new Credential(
							userName, passWord,
							"YOUR_CONSUMER_KEY",
							"YOUR_CONSUMER_SECRET");

					UserAccountManager m = UserAccountManager.getInstance(c);

					if (m.verifyCredential()) {
						System.out
								.println("User's credentials are OK! You're now logged in!");
						simrandao.addAccountDetails(userName, passWord);
						myUiHandler.post( showLoggedIn );
					} else {
						System.out
								.println("User name and/or password are invalid!");
						myUiHandler.post( showLoginFailed );
					}

				} catch (IOException e) {
					DebugLog.e(e);
					myUiHandler.post( showUnknownError );
					// The return still runs the finally block, so the progress dialog is dismissed
					// on every path.
					return;
				} catch (LimitExceededException e) {
					DebugLog.e(e);
					myUiHandler.post( showUnknownError );
					return;
				}catch(NullPointerException ex)
	{
					myUiHandler.post( showUnknownError );
					  ex.printStackTrace();
	}
				finally {
						progress.dismiss();
				}
		}
		};
		new Thread(login).start();
	}

	/**
	 * Created during construction, so it is bound to the activity's UI thread.
	 */
	Handler myUiHandler = new Handler();

	Runnable showLoggedIn = new Runnable() {
		public void run() {
			login.setBackgroundResource(R.drawable.logout_t);
			tweeting.setVisibility(View.VISIBLE);
		}
	};
Runnable showLoginFailed = new Runnable() {
	public void run() {
			tweeting.setVisibility(View.INVISIBLE);
		showDialog(SHOWTWDIALOG);
	}
};
Runnable showUnknownError = new Runnable() {
	public void run() {
		showDialog(SHOWTWUNKNOWN);
	}
};

	
	/**
	 * Opens the compose screen, which uses the credentials held in DataStore.
	 */
	View.OnClickListener tweetingClick = new android.view.View.OnClickListener() {
		public void onClick(android.view.View v) {
			Intent sharing = new Intent(TwitterLogin.this,TwitterShare.class);
			startActivity(sharing);
		}
	};
}
