/*
 * Drives the Simran Length screen's timer and the Home player together through the shared
 * DataStore fields and the countdown task iSimranHome.async. Each test sets a length by turning
 * the wheels and pressing settimer, then checks one of four things: Repeat is locked and the track
 * replays until the length has passed and the player stops, a recreated screen, untouched wheels,
 * or a pause during the countdown.
 */
package com.soldevik.isimran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.soldevik.utils.DataStore;
import com.soldevik.utils.MyMediaEngine;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SleepTimerTest extends AppTestBase {

	@Test
	public void timerLocksRepeatLoopsTheTrackAndStopsThePlayer() throws Exception {
		launch();
		Activity length = tab("Simran Length");
		turn(length.findViewById(R.id.hour), 1);
		// The test expects a backward turn of 30 on the minutes wheel to land on 30, so that wheel
		// must wrap around.
		turn(length.findViewById(R.id.mins), -30);
		click(length, R.id.settimer);
		assertTrue(DataStore.timeset);
		assertEquals(1, DataStore.hours_duration);
		assertEquals(30, DataStore.min_duration);
		assertEquals(R.drawable.stop_timer, HomeTest.background(length.findViewById(R.id.settimer)));

		Activity home = tab("Home");
		assertFalse(home.findViewById(R.id.repeat).isClickable());
		assertEquals(R.drawable.repeat_unfocus, HomeTest.background(home.findViewById(R.id.repeat)));

		click(home, R.id.play);
		waitFor(() -> iSimranHome.async != null);
		// The length in milliseconds: 1 h × 3 600 000 plus 30 min × 60 000 gives 5 400 000.
		assertEquals(5400000, DataStore.duration);

		// The track ends before the length has passed: it plays again and the countdown goes on.
		iSimranHome.MyBackGround countdown = iSimranHome.async;
		for (int track = 0; track < 3; track++) {
			// Each pass moves the main looper clock on by 3.1 s. The short sleep gives the
			// background countdown a turn before the looper is drained again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
			Thread.sleep(50);
			idle();
			assertTrue(MyMediaEngine.mymedia.isPlaying());
		}
		// The replays keep the same countdown task rather than starting a new one.
		assertSame(countdown, iSimranHome.async);

		// Shifts DataStore.currenttime back by the whole length, so the countdown finds the 90
		// minutes over at once and must then finish and release the player.
		DataStore.currenttime -= DataStore.duration;
		waitFor(() -> iSimranHome.async.getStatus() == AsyncTask.Status.FINISHED && MyMediaEngine.mymedia == null);
		assertFalse(DataStore.PlayerStatus);

		length = tab("Simran Length");
		click(length, R.id.settimer);
		assertFalse(DataStore.timeset);
		assertEquals(0, DataStore.hours_duration);
		assertEquals(0, DataStore.min_duration);
		assertEquals(R.drawable.set_timer, HomeTest.background(length.findViewById(R.id.settimer)));
	}

	@Test
	public void aRecreatedScreenSetsTheLengthItShows() {
		launch();
		Activity length = tab("Simran Length");
		turn(length.findViewById(R.id.hour), 1);
		turn(length.findViewById(R.id.mins), -30);
		click(length, R.id.settimer);
		// A fresh instance of the screen must show 1 h 30 min on its wheels. The first click
		// clears the timer, and the second sets it again from what the wheels show.
		length = Robolectric.buildActivity(iSimranDuration.class).setup().get();
		click(length, R.id.settimer);
		click(length, R.id.settimer);
		assertEquals(1, DataStore.hours_duration);
		assertEquals(30, DataStore.min_duration);
	}

	@Test
	public void wheelsNeverMovedGiveNoLength() {
		launch();
		Activity length = tab("Simran Length");
		click(length, R.id.settimer);
		assertTrue(DataStore.timeset);
		assertEquals(0, DataStore.hours_duration);
		assertEquals(0, DataStore.min_duration);
	}

	@Test
	public void timerTakesPriorityOverRepeatAndAPauseHolds() throws Exception {
		launch();
		click(tab("Home"), R.id.repeat);
		Activity length = tab("Simran Length");
		turn(length.findViewById(R.id.mins), 5);
		click(length, R.id.settimer);

		Activity home = tab("Home");
		click(home, R.id.play);
		waitFor(() -> iSimranHome.async != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertTrue(MyMediaEngine.mymedia.isPlaying());
		// The repeat path would have cleared the timer.
		assertTrue(DataStore.timeset);
		assertFalse(home.findViewById(R.id.repeat).isClickable());

		// A pause holds while the timer runs, and resuming starts the countdown again.
		iSimranHome.MyBackGround countdown = iSimranHome.async;
		click(home, R.id.play);
		// Pausing ends the running countdown task and resuming must start another, so the checks
		// compare against the saved task.
		waitFor(() -> countdown.getStatus() == AsyncTask.Status.FINISHED);
		assertFalse(MyMediaEngine.mymedia.isPlaying());
		assertEquals(2, MyMediaEngine.state);
		click(home, R.id.play);
		waitFor(() -> iSimranHome.async != countdown);
		assertTrue(MyMediaEngine.mymedia.isPlaying());
	}
}
