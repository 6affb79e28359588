/*
 * An Android screen for composing a tweet and posting it with the account held in DataStore. A
 * text watcher shows how many of the 140 characters are left. The share button rejects empty text,
 * then shows a progress dialog and posts from a worker thread. On success the worker closes the
 * screen; on failure it posts Runnables to a UI-thread Handler that open error dialogs. The
 * progress dialog is cancelled on every path.
 */
package com.soldevik.isimran.Twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.soldevik.isimran.R;
import com.soldevik.utils.DataStore;
import com.soldevik.utils.DebugLog;
import com.twitterapime.rest.Credential;
import com.twitterapime.rest.TweetER;
import com.twitterapime.rest.UserAccountManager;
import com.twitterapime.search.LimitExceededException;
import com.twitterapime.search.Tweet;

import java.io.IOException;

public class TwitterShare extends Activity {

	EditText edittext = null;
	TextView textview = null;
	TextView loginas = null;
	Button share = null;
	Button cancel_share = null;
	
	/**
	 * Dialog ids matched in onCreateDialog; they only need to differ from one another.
	 */
	private static final int SHOWTWDIALOG = 1111;
	private static final int SHOWTWEMPTY = 1123;
	private static final int SHOWTWUNKNOWN=11234;
	private static final int PROGRESSDIALOG = 23433;

	View.OnClickListener tweetingListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View v) {
			// Not trimmed, so text of only spaces, e.g. " ", passes this check and is posted.
			if (edittext.getText().toString().equals("")) {
				showDialog(SHOWTWEMPTY);				
			} else {
				// Shown first so that progress is assigned before the worker thread cancels it.
				showDialog(PROGRESSDIALOG);
				postTweets();
			}
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twittershare);
		showAdMob();
		edittext = (EditText) findViewById(R.id.edittext);
		textview = (TextView) findViewById(R.id.textView);
		loginas = (TextView) findViewById(R.id.loginas);
		cancel_share = (Button) findViewById(R.id.cancel_share);
		share = (Button) findViewById(R.id.share);
		// The name comes from the shared DataStore that the login screen fills.
		loginas.setText("Logged in as: " + DataStore.twitterUserName);
		edittext.addTextChangedListener(myTextWatcher);
		cancel_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					finish();
			}
		});
		share.setOnClickListener(tweetingListener);
	}
	private void showAdMob(){
        Runnable allowLocation = new Runnable() {
        	public void run() {
        		AdManager.setAllowUseOfLocation(true);
        	}
        };
        new Thread(allowLocation).start();

	}

	/**
	 * Recomputes the count from the whole current text instead of using start/before/count. For
	 * example, 5 characters gives "135 characters remaining", and 150 gives "-10 characters
	 * remaining".
	 */
	TextWatcher myTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Log.i("============", "count::::" + count + "before::" + before
					+ "start::" + start);
			textview.setText(140 - edittext.getEditableText().toString().length()
					+ " characters remaining");
		}

		public void beforeTextChanged(CharSequence s, int start, int count,

				int after) {
		}

		public void afterTextChanged(Editable s) {

		}
	};

	

	/**
	 * Reads the stored credentials, checks them, then posts the text through TweetER and closes
	 * the screen with no confirmation. A failed check or an IO error shows the unknown-error
	 * dialog.
	 */
	private void postTweets() {
		Runnable tweet =new Runnable() {
			public void run() {
				try {
					Credential c = new Credential(
							DataStore.twitterUserName, DataStore.twitterPassword,
							"YOUR_CONSUMER_KEY",
							"YOUR_CONSUMER_SECRET");

					UserAccountManager m = UserAccountManager.getInstance(c);
					// The text is read on the worker thread; if it is empty at that moment, a
					// fixed default message is posted.
					Tweet t = new Tweet(edittext.getText().toString().equals("")?"From iSimran Android App":edittext.getText().toString());

					if (m.verifyCredential()) {
						TweetER.getInstance(m).post(t);
						finish();

					} else {
						myUiHandler.post( showUnknownError );
					}
				} catch (IOException e) {
					DebugLog.e(e);
					myUiHandler.post( showUnknownError );
					return;
				} catch (LimitExceededException e) {		
						myUiHandler.post( showLimitError );
					DebugLog.e(e);
					return;
				}catch(NullPointerException e)
				{
						// Null-pointer failures share the rate-limit dialog.
						myUiHandler.post( showLimitError );
				}
				 finally {
					// Runs after each return and after success too, so the progress dialog never
					// stays open.
					progress.cancel();

				}
			}
		};
		new Thread(tweet).start();
	}

ProgressDialog progress = null;
	// Used to show result dialogs on the UI thread from the posting thread.
	Handler myUiHandler = new Handler();

	Runnable showLimitError = new Runnable() {
		public void run() {
showDialog(SHOWTWDIALOG);
		}
	};
	Runnable showUnknownError = new Runnable() {
		public void run() {
			showDialog(SHOWTWUNKNOWN);
		}
	};

	/**
	 * The three alerts have OK buttons that only close them. An id not listed here returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog =null;
		switch (id) {
		case SHOWTWDIALOG:
			dialog = new AlertDialog.Builder(TwitterShare.this).setTitle(
					"Tweeting Error").setMessage(
					R.string.Twittersharelimit).setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
						}
					}).create();
			break;
		case SHOWTWEMPTY:
			dialog = new AlertDialog.Builder(TwitterShare.this).setTitle(
					"Tweeting Error").setMessage(
					R.string.TwittershareEmpty).setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
						}
					}).create();
			break;

		case SHOWTWUNKNOWN:
			dialog = new AlertDialog.Builder(TwitterShare.this).setTitle(
					"Tweeting Error").setMessage(
							R.string.TwittershareUnknown).setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
						}
					}).create();
			break;
		case PROGRESSDIALOG:
			progress = new ProgressDialog(TwitterShare.this);
			progress.setIndeterminate(true);
			progress.setCancelable(true);
			progress.setMessage("Please wait while Positng Tweet...");
			return progress;
		}
		return dialog;
	}
}
