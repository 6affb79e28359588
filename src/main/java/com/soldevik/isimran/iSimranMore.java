/*
 * Shows the More screen, whose two buttons each start another activity: one opens the Twitter
 * login screen and the other the feedback form.
 */
package com.soldevik.isimran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.soldevik.isimran.Twitter.TwitterLogin;

/**
 * More tab. Opens the Twitter and Feedback screens.
 */
public class iSimranMore extends Activity{

	Button twitter=null;
	Button feedback=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		// Both buttons are looked up only after setContentView has inflated R.layout.more, because
		// the listeners below are set on the views found there.
		twitter = (Button)findViewById(R.id.twitter);
		feedback = (Button)findViewById(R.id.feedback);

		twitter.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				startActivity(new Intent(iSimranMore.this, TwitterLogin.class));
			}});

		feedback.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				startActivity(new Intent(iSimranMore.this, iSimranFeedback.class));
			}});
	}
}
