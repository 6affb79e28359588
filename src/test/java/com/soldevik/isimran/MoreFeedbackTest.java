/*
 * Tests of the More tab and of the feedback screen it opens. Each button tap is followed to the
 * activity it started. The feedback form's save and cancel are checked through the mail chooser
 * intent and the soft keyboard.
 */
package com.soldevik.isimran;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soldevik.isimran.Twitter.TwitterLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MoreFeedbackTest extends AppTestBase {

	@Test
	public void moreOpensTwitterAndFeedback() {
		launch();
		Activity more = tab("More");
		// follow takes the last started activity, so each click is followed before the next one is
		// made.
		click(more, R.id.twitter);
		follow(TwitterLogin.class);
		click(more, R.id.feedback);
		follow(iSimranFeedback.class);
	}

	/**
	 * Takes the last started activity and checks that it is a chooser titled Send Mail wrapping a
	 * mail send intent with a fixed recipient and subject. It returns the inner intent so that
	 * callers can check the body.
	 */
	static Intent sent() {
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send Mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("iSimran Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		return mail;
	}

	@Test
	public void sendOpensTheMailChooserWithTheTypedText() {
		launch();
		click(tab("More"), R.id.feedback);
		iSimranFeedback feedback = follow(iSimranFeedback.class);
		EditText text = (EditText) feedback.findViewById(R.id.feedback);
		text.setText("Great app");
		click(feedback, R.id.save);
		// The body is the typed text followed by three line breaks and a signature line.
		assertEquals("Great app\n\n\nSent from my Android Mobile", sent().getStringExtra(Intent.EXTRA_TEXT));

		text.setText("");
		click(feedback, R.id.save);
		// Empty text still sends, with only the line breaks and signature, and saving leaves the
		// screen open.
		assertEquals("\n\n\nSent from my Android Mobile", sent().getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void cancelHidesTheKeyboardAndCloses() {
		launch();
		click(tab("More"), R.id.feedback);
		iSimranFeedback feedback = follow(iSimranFeedback.class);
		InputMethodManager keyboard = (InputMethodManager) feedback.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(feedback.findViewById(R.id.feedback), 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// Cancel hides the soft keyboard shown above and then finishes the screen.
		click(feedback, R.id.cancel);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		assertTrue(feedback.isFinishing());
	}
}
