/*
 * Robolectric tests of the Home tab's player, run through the real tab host that AppTestBase sets
 * up. They tap play, stop, repeat and the volume controls. Then they check the shared MediaPlayer
 * in MyMediaEngine, the play button's drawable, the notification service the tab starts and stops,
 * and the music stream volume against the seek bar. Each test begins with launch() on statics
 * reset by AppTestBase, so one test's player does not carry into the next.
 */
package com.soldevik.isimran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soldevik.isimran.Manager.Player_Notification;
import com.soldevik.utils.MyMediaEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class HomeTest extends AppTestBase {

	/**
	 * Identifies a drawable by the resource id Robolectric recorded when it was created, so the
	 * play button's icon can be compared with R.drawable values.
	 */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Takes the next recorded service start (true) or stop (false). Each call uses up one entry,
	 * so the checks must follow the order in which the app made the calls.
	 */
	static Intent nextService(boolean started) {
		return started ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
				: shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
	}

	@Test
	public void playPauseResumeStop() throws Exception {
		launch();
		Activity home = tab("Home");
		// The first tap builds a player and starts it; later taps toggle that same instance until
		// stop discards it.
		click(home, R.id.play);
		MediaPlayer player = MyMediaEngine.mymedia;
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.pause, background(home.findViewById(R.id.play)));
		// The player reads the track at its place inside the app's packed file.
		AssetFileDescriptor track = home.getAssets().openFd("Waheguru_Jaap1.mp3");
		track.close();
		assertEquals(DataSource.toDataSource(MyMediaEngine.sfd, track.getStartOffset(), track.getLength()),
				shadowOf(player).getDataSource());

		// The "playing" notification comes from the service the Home tab starts.
		Intent service = nextService(true);
		assertEquals(Player_Notification.class.getName(), service.getComponent().getClassName());
		// Robolectric only records the start, so the service is created by hand from the recorded
		// intent; that is what makes it post the notification checked below.
		Robolectric.buildService(Player_Notification.class, service).create();
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(R.string.notification_statred);
		assertEquals("Playing... iSimran Radio ", shadowOf(shown).getContentText().toString());
		assertEquals("iSimran", shadowOf(shown).getContentTitle().toString());
		assertEquals(iSimran.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// A second tap pauses: the player instance is kept, the icon turns back to play, and the
		// notification service is asked to stop.
		click(home, R.id.play);
		assertSame(player, MyMediaEngine.mymedia);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play, background(home.findViewById(R.id.play)));
		assertEquals(Player_Notification.class.getName(), nextService(false).getComponent().getClassName());

		click(home, R.id.play);
		assertSame(player, MyMediaEngine.mymedia);
		assertTrue(player.isPlaying());
		assertEquals(Player_Notification.class.getName(), nextService(true).getComponent().getClassName());

		// Unlike pause, stop drops the player and resets the engine's state to 0.
		click(home, R.id.stop);
		assertNull(MyMediaEngine.mymedia);
		assertEquals(0, MyMediaEngine.state);
		assertEquals(Player_Notification.class.getName(), nextService(false).getComponent().getClassName());

		// After a stop, play builds a new player.
		click(home, R.id.play);
		assertNotSame(player, MyMediaEngine.mymedia);
		assertTrue(MyMediaEngine.mymedia.isPlaying());
	}

	@Test
	public void repeatPlaysTheTrackAgainOnlyWhileOn() {
		launch();
		Activity home = tab("Home");
		TextView state = (TextView) home.findViewById(R.id.text);
		assertEquals("OFF", state.getText().toString());
		click(home, R.id.repeat);
		assertEquals("ON", state.getText().toString());

		click(home, R.id.play);
		MediaPlayer player = MyMediaEngine.mymedia;
		// AppTestBase gives every track a 3000 ms length, so idling 3100 ms runs past the end;
		// with repeat on, the same player is playing again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertSame(player, MyMediaEngine.mymedia);
		assertTrue(player.isPlaying());

		click(home, R.id.repeat);
		assertEquals("OFF", state.getText().toString());
		// With repeat off, reaching the end releases the player and the button shows its play icon
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertNull(MyMediaEngine.mymedia);
		assertEquals(R.drawable.play, background(home.findViewById(R.id.play)));
	}

	@Test
	public void volumeStepsByOneLevelAndFollowsTheSeekBar() {
		launch();
		Activity home = tab("Home");
		AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
		android.widget.SeekBar bar = MyMediaEngine.seek;

		// One step raises STREAM_MUSIC by one level and moves the bar by 7 per level: level 1
		// shows as progress 7, level 2 as 14.
		click(home, R.id.IMV_soundright);
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(7, bar.getProgress());
		// The key is consumed, so the system does not step the volume again.
		assertTrue(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(14, bar.getProgress());
		// The down key and then the left button take the volume from 2 back to 0.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		click(home, R.id.IMV_soundleft);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Bottom of the range: stepping down stays at 0.
		click(home, R.id.IMV_soundleft);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, bar.getProgress());

		// The bar maps back to levels at 7 progress each: 38 / 7 is about 5.4, giving level 5.
		bar.setProgress(38);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Top of the range: stepping up stays at the stream's maximum.
		bar.setProgress(bar.getMax());
		click(home, R.id.IMV_soundright);
		// 15 levels at 7 progress each make the bar's maximum of 105.
		assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(105, bar.getProgress());
	}
}
