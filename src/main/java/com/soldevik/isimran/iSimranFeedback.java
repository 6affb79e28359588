/*
 * Shows a feedback text box with a send button and a cancel button. Sending hands an email with
 * one fixed recipient and a fixed subject to whichever mail app the user picks from the system
 * chooser. Cancel closes the keyboard and then the screen.
 */
package com.soldevik.isimran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.admob.android.ads.AdManager;
import com.soldevik.utils.DebugLog;

public class iSimranFeedback extends Activity{

	Button email =null;
	EditText feedback=null;
	Button cancel=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		showAdMob();
		email = (Button)findViewById(R.id.save);
		feedback = (EditText)findViewById(R.id.feedback);
		cancel = (Button)findViewById(R.id.cancel);
		
		email.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				sendMail();
			}});
		
		cancel.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				// Closes the soft keyboard opened for the text box before the screen finishes.
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
					    feedback.getWindowToken(), 0);
				finish();				
			}});
	}
	

	private void showAdMob(){
		Runnable allowLocation = new Runnable () {
			public void run() {
				AdManager.setAllowUseOfLocation(true);
			}
		};
		new Thread(allowLocation).start();
	}

	private void sendMail(){
		try{		
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser to apps that handle email.
			emailIntent.setType("message/rfc822");
			String body= feedback.getText().toString().trim();
			// Blank input is still sent: the body is the trimmed text, then three newlines and the
			// signature line, so empty text gives a body that starts with three line breaks.
			String textMsg = body + "\n" + "\n" + "\n";
			textMsg += "Sent from my Android Mobile";
			String[] mails = new String[]{"feedback@mail.example"};
			
	 		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mails);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textMsg);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"iSimran Feedback");
			// If starting the chooser fails, the error is logged and the screen stays open.
			startActivity( Intent.createChooser( emailIntent, "Send Mail"));
		}catch(Exception ex){
			DebugLog.e(ex);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Called when activity is destroyed
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	
}
