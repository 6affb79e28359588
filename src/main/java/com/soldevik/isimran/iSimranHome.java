/*
 * Plays one looping audio track from the app's assets, with play/pause, stop, repeat and a sleep
 * timer. Player and view state are shared through static fields of MyMediaEngine and DataStore.
 * onCreate stores the views in MyMediaEngine and attaches listeners. The play button either
 * resumes a paused player (state 2) or builds a new one in startPlayer, and stopPlayer releases
 * the player and sets state 0. While the track plays, runthread_WhenPlaying polls every two
 * seconds and, once DataStore.timeset is true, posts a MyBackGround countdown to the main thread.
 * When the track ends or the countdown expires, the timer values and repeatPlayer decide whether
 * playback restarts or stops.
 */
package com.soldevik.isimran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.soldevik.isimran.Manager.Player_Notification;
import com.soldevik.isimran.media.PlayerListener;
import com.soldevik.utils.DataStore;
import com.soldevik.utils.DebugLog;
import com.soldevik.utils.MyMediaEngine;

public class iSimranHome extends Activity implements
		OnCompletionListener, OnPreparedListener,
		OnErrorListener {

	/**
	 * Asset descriptor for the track. startPlayer opens it and closes it once the player has taken
	 * its data source.
	 */
	AssetFileDescriptor song;

	AssetManager assets;
	/**
	 * Newest countdown task. Being static, it is shared by every instance of this activity.
	 */
	static MyBackGround async = null;

	/**
	 * VolumeNow holds a raw stream level when setVolumeLevel writes it and a bar value when the
	 * seek listener writes it. MaxVolume is read in onCreate and used only as a nonzero check in
	 * setPlayerVolume.
	 */
	int VolumeNow = 0, MaxVolume = 0;

	PlayerListener playerlistener;

	/**
	 * Taken from the launching intent's "ID" extra; stays 0 when there are no extras.
	 */
	int rem_id = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		showAdMob();

		// The views go into MyMediaEngine's static fields, and every handler and thread below
		// reads them from there.
		MyMediaEngine.repeat = (Button) findViewById(R.id.repeat);
		MyMediaEngine.play = (Button) findViewById(R.id.play);
		MyMediaEngine.stop = (Button) findViewById(R.id.stop);
		MyMediaEngine.seek = (SeekBar) findViewById(R.id.SKB_volume);
		MyMediaEngine.left = (ImageView) findViewById(R.id.IMV_soundleft);
		MyMediaEngine.right = (ImageView) findViewById(R.id.IMV_soundright);
		MyMediaEngine.text = (TextView) findViewById(R.id.text);
		MyMediaEngine.text_status = (TextView) findViewById(R.id.text_status);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			rem_id = extras.getInt("ID");
		}
		MyMediaEngine.audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		MaxVolume = MyMediaEngine.audiomanager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// Runs before the seek listener is attached at the end of onCreate, so setting the first
		// bar value does not write the volume back.
		setVolumeLevel();

		MyMediaEngine.play.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					// PlayerStatus false means stopped or paused. A paused player that still
					// exists (state 2) is resumed; in any other case startPlayer builds one.
					if (!DataStore.PlayerStatus) {
						MyMediaEngine.play
								.setBackgroundResource(R.drawable.pause);
						DataStore.PlayerStatus = true;
						if (MyMediaEngine.mymedia != null
								&& MyMediaEngine.state == 2) {
							DebugLog.i("iSImranHome::",
									"MyMediaEngine.state::"
											+ MyMediaEngine.state);
							MyMediaEngine.mymedia.start();
							startService(new Intent(iSimranHome.this,
									Player_Notification.class));
							// The pause ended the countdown; a set timer starts it again.
							runthread_WhenPlaying();
						} else
							startPlayer();
						MyMediaEngine.state = 1;
					} else {
						// State 2 marks a pause and the player is kept. The next click resumes it,
						// and MyBackGround.onPostExecute sees state 2 and leaves playback alone.
						MyMediaEngine.state = 2;
						DataStore.PlayerStatus = false;
						MyMediaEngine.play
								.setBackgroundResource(R.drawable.play);
						MyMediaEngine.text_status.setText("");
						DebugLog.i("iSImranHome::",
								"MyMediaEngine.state::" + MyMediaEngine.state);
						stopService(new Intent(iSimranHome.this,
								Player_Notification.class));
						if (MyMediaEngine.mymedia != null)
							MyMediaEngine.mymedia.pause();
					}
				} catch (Exception ex) {
					DebugLog.e(ex);
				}
			}
		});

		MyMediaEngine.stop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					DebugLog.i("iSimranHome:::", "Calling From:::"
							+ "on stop Click");
					stopPlayer();
				} catch (Exception ex) {
					DebugLog.e(ex);
				}
			}
		});

		MyMediaEngine.left.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				changeVolume(false);
			}
		});

		MyMediaEngine.right.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				changeVolume(true);
			}
		});

		MyMediaEngine.seek
				.setOnSeekBarChangeListener(volumechangelistener);

	}

	/**
	 * Only enables location use for the ad library, on a short-lived thread; no ad view is created
	 * here.
	 */
	private void showAdMob() {
		Runnable allowLocation = new Runnable() {

			@Override
			public void run() {
				AdManager.setAllowUseOfLocation(true);

			}
		};
		new Thread(allowLocation).start();
	}

	SeekBar.OnSeekBarChangeListener volumechangelistener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onProgressChanged(SeekBar arg0, int progress,
				boolean fromUser) {
			// Fires both for user drags and for setProgress calls from setVolumeLevel; fromUser is
			// not checked.
			VolumeNow = progress;
			setPlayerVolume(VolumeNow);

		}
	};

	private void setPlayerVolume(int arglevel) {
		try {
			int volumelevel = 0;
			// The bar value is divided by 7 and truncated: bar 20 gives level 2 and bar 6 gives 0.
			// Zero or negative input sets level 0.
			if (arglevel > 0 && MaxVolume > 0)
				volumelevel = (int) (arglevel / 7D);

			if (MyMediaEngine.audiomanager != null) {
				// FLAG_PLAY_SOUND makes the system play its volume-change tone.
				MyMediaEngine.audiomanager.setStreamVolume(
						AudioManager.STREAM_MUSIC, volumelevel, AudioManager.FLAG_PLAY_SOUND);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Steps the stream volume by one level. Stepping down from 0 passes -7, which
	 * setPlayerVolume clamps to 0.
	 */
	private void changeVolume(boolean Incr) {
		// Example: level 4 stepped up becomes 5, which is passed as 35, and 35 / 7 sets level 5.
		int level = MyMediaEngine.audiomanager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (Incr) {
			level++;
			setPlayerVolume(level * 7);
		} else {
			level--;
			setPlayerVolume(level * 7);
		}
		// Re-reads the stream level and moves the bar to match. If the bar value changes, its
		// listener writes the same level again.
		setVolumeLevel();
	}

	private void setVolumeLevel() {
		try {
			VolumeNow = MyMediaEngine.audiomanager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Level 5 puts the bar at 35. This inverts the divide by 7 in setPlayerVolume.
			MyMediaEngine.seek.setProgress(VolumeNow * 7);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);

		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			changeVolume(false);
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			changeVolume(true);
		}
		// Runs after super.onKeyDown for every key. The volume keys handled here are consumed, so
		// the default handling does not step the volume a second time.
		return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP;
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// With a sleep timer set, repeat is disabled so the timer alone decides when playback
			// ends.
			if (DataStore.timeset) {
				MyMediaEngine.repeat.setClickable(false);
				MyMediaEngine.repeat
						.setBackgroundResource(R.drawable.repeat_unfocus);
				DebugLog.i("iSimranHome:::",
						"DataStore.min_duration:::" + DataStore.min_duration
								+ "===" + MyMediaEngine.repeat.isClickable());
			} else {
				DebugLog.i("iSimranHome:::",
						"DataStore.min_duration:::" + DataStore.min_duration);
				MyMediaEngine.repeat.setClickable(true);
				MyMediaEngine.repeat
						.setBackgroundResource(R.drawable.play_repeat);
				MyMediaEngine.repeat.setOnClickListener(repeatListener);
			}

			if (DataStore.PlayerStatus)
				MyMediaEngine.play.setBackgroundResource(R.drawable.pause);
			else
				MyMediaEngine.play.setBackgroundResource(R.drawable.play);

			// The ON/OFF label is refreshed only while repeat is available; with a timer set it
			// keeps its last text.
			if (MyMediaEngine.repeat.isClickable()) {
				if (MyMediaEngine.repeatPlayer)
					MyMediaEngine.text.setText("ON");
				else
					MyMediaEngine.text.setText("OFF");
			}
		} catch (Exception ex) {
			DebugLog.e(ex);
		}

	}

	OnClickListener repeatListener = new OnClickListener() {
		public void onClick(View v) {
			if (!MyMediaEngine.repeatPlayer) {
				MyMediaEngine.repeatPlayer = true;
				MyMediaEngine.text.setText("ON");
			} else {
				MyMediaEngine.repeatPlayer = false;
				MyMediaEngine.text.setText("OFF");
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	private void startPlayer() {

		// Set before the player is built, so the flag reads true even if building fails below.
		DataStore.PlayerStatus = true;

		try {
			// A player is created only when none exists. stopPlayer leaves the field null, so the
			// first play after a stop builds a new one.
			if (MyMediaEngine.mymedia == null)
				MyMediaEngine.mymedia = new MediaPlayer();
			song = getAssets().openFd("Waheguru_Jaap1.mp3");
			MyMediaEngine.sfd = song.getFileDescriptor();
		} catch (Exception ex) {
		}

		try {

			// The track sits inside the app's packed file, at the asset's offset and length.
			MyMediaEngine.mymedia.setDataSource(MyMediaEngine.sfd,
					song.getStartOffset(), song.getLength());
			// After setDataSource returns, the player no longer needs the caller's descriptor, so
			// it is closed here.
			song.close();
			MyMediaEngine.mymedia.setAudioStreamType(AudioManager.STREAM_MUSIC);
			MyMediaEngine.mymedia.setOnPreparedListener(this);
			MyMediaEngine.mymedia.setOnCompletionListener(this);
			MyMediaEngine.mymedia.setOnErrorListener(this);
			// prepare() blocks until the player is ready, so start() can follow directly and
			// onPrepared has nothing to do.
			MyMediaEngine.mymedia.prepare();
			startService(new Intent(this, Player_Notification.class));
			MyMediaEngine.mymedia.start();

			// Starts the watcher that turns a set timer into a countdown.
			runthread_WhenPlaying();
		} catch (Exception ex) {
			DebugLog.e(ex);
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			// Three outcomes, checked in order. A set timer (hours or minutes nonzero) loops the
			// track while MyBackGround keeps counting. Otherwise repeat restarts the track with a
			// new watcher. Otherwise playback stops, as with a 0 h 0 min timer and repeat off.
			if (mp != null
					&& (DataStore.hours_duration != 0 || DataStore.min_duration != 0)) {
				DebugLog.i("iSimranHome:::", "onCompletion::" + "hours:::"
						+ DataStore.hours_duration + "::" + "mins::"
						+ DataStore.min_duration);

				mp.start();
				DataStore.PlayerStatus = true;
				MyMediaEngine.state = 1;

				// to disable repeat button
				MyMediaEngine.repeat.setClickable(false);

				// The running MyBackGround keeps counting across loops, so no new countdown starts.

			} else if (mp != null && MyMediaEngine.repeatPlayer) {
				// Clearing timeset keeps the new watcher from starting a countdown.
				DataStore.timeset = false;
				DataStore.PlayerStatus = true;

				mp.start();
				runthread_WhenPlaying();
				MyMediaEngine.state = 1;

			} else if (mp != null) {
				DebugLog.i("iSimranHome:::", "Calling From:::"
						+ "onCompletion");
				stopPlayer();
			}
		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	/**
	 * Example: 1 hour 30 minutes gives (3600 + 1800) * 1000 = 5,400,000 ms.
	 */
	private void calculateDurationLong(int hours, int mins) {
		DataStore.duration = ((hours * 60 * 60) + (mins * 60)) * 1000;
	}

	/**
	 * Busy-waits, refreshing presenttime, until currenttime + duration passes or the player stops
	 * playing. It then restarts through startPlayer if repeat is on, and stops otherwise.
	 */
	private void runthread() {
		Runnable myrunnable = new Runnable() {

			@Override
			public void run() {
				try {
					while (DataStore.presenttime < (DataStore.currenttime + DataStore.duration)) {
						if (MyMediaEngine.mymedia != null
								&& MyMediaEngine.mymedia.isPlaying()) {
							DebugLog.i(
									"**********************iSimranHome*************************",
									"Current Time::::"
											+ DataStore.presenttime);
							DebugLog.i(
									"**********************iSimranHome*************************",
									"(currenttime + duration) Time::::"
											+ (DataStore.currenttime + DataStore.duration));

							DataStore.presenttime = System
									.currentTimeMillis();
						} else {
							break;
						}
					}
					if (MyMediaEngine.mymedia != null
							&& MyMediaEngine.repeatPlayer) {
						MyMediaEngine.state = 1;
						startPlayer();
					} else if (MyMediaEngine.mymedia != null) {
						DebugLog.i("iSimranHome:::", "Calling From:::"
								+ "runthread");
						stopPlayer();
					}
				} catch (Exception ex) {
					DebugLog.e(ex);
				}
			}
		};
		new Thread(myrunnable).start();
	}

	/**
	 * Polls every two seconds while the player is playing. It ends when playback stops or once it
	 * finds a timer, so each watcher starts at most one countdown.
	 */
	private void runthread_WhenPlaying() {
		Runnable myrunnablep = new Runnable() {

			@Override
			public void run() {
				try {
					if (MyMediaEngine.mymedia != null) {
						while (MyMediaEngine.mymedia != null
								&& MyMediaEngine.mymedia.isPlaying()) {
							if (DataStore.timeset) {
								// disable the REPEAT BUTTON
								MyMediaEngine.repeat.setClickable(false);
								// Both times are set to now, so the countdown window runs for
								// duration ms from this moment.
								DataStore.presenttime = DataStore.currenttime = System
										.currentTimeMillis();
								calculateDurationLong(
										DataStore.hours_duration,
										DataStore.min_duration);
								// AsyncTask.execute must be called on the main thread, so the
								// start is posted to myhandler instead of done on this thread.
								myhandler.post(startCountdown);
								break;
							}
							try {
								DebugLog.i("iSImranHome",
										"runthread_WhenPlaying");
								Thread.sleep(2000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					} else
						return;
				} catch (Exception ex) {
					DebugLog.e(ex);
				}
			}
		};
		new Thread(myrunnablep).start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there.
	 */
	Handler myhandler = new Handler();

	Runnable resetPlayButton = new Runnable() {

		@Override
		public void run() {
			MyMediaEngine.play.setBackgroundResource(R.drawable.play);

			MyMediaEngine.text_status.setText("");

		}
	};

	Runnable startCountdown = new Runnable() {

		@Override
		public void run() {
			// A new task is made each time because an AsyncTask can execute only once; the static
			// field points at the newest one.
			async = new MyBackGround();
			async.execute();
		}
	};

	private void stopPlayer() {
		try {

			// The UI and flags are reset first, so they read stopped even if stopping the player
			// throws.
			MyMediaEngine.play.setBackgroundResource(R.drawable.play);
			MyMediaEngine.text_status.setText("");
			MyMediaEngine.state = 0;
			DataStore.PlayerStatus = false;
			stopService(new Intent(this, Player_Notification.class));

			// to enable repeat button
			MyMediaEngine.repeat.setClickable(true);

			if (MyMediaEngine.mymedia != null) {
				MyMediaEngine.mymedia.stop();
				DebugLog.i("iSimranHome:::", "Going Stop the Notification Service");
				DebugLog.i("iSimranHome:::", "Going Release the MediaPlayer");
				// Releasing and nulling the shared player sends the next play click through
				// startPlayer, which builds a new one.
				MyMediaEngine.mymedia.release();
				MyMediaEngine.mymedia = null;
			}

		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	/**
	 * Countdown for the sleep timer. It spins until currenttime + duration passes, the player
	 * is released, or PlayerStatus turns false.
	 */
	class MyBackGround extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				while (DataStore.PlayerStatus
						&& DataStore.presenttime < (DataStore.currenttime + DataStore.duration)) {
					// A track that has just ended and is looping again still counts as playing.
					if (MyMediaEngine.mymedia != null) {
						DebugLog.i(
								"**********************iSimranHome*************************",
								"Current Time::::" + DataStore.presenttime);
						DebugLog.i(
								"**********************iSimranHome*************************",
								"(currenttime + duration) Time::::"
										+ (DataStore.currenttime + DataStore.duration));

						DataStore.presenttime = System.currentTimeMillis();
					} else {
						break;
					}
				}
			} catch (Exception ex) {
				DebugLog.e(ex);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A pause ends the countdown but keeps the paused player; resuming starts it again.
			if (MyMediaEngine.state == 2)
				return;
			// When the window closes with repeat on, playback continues and a new watcher runs. If
			// timeset is still true, that watcher starts another countdown of the same length.
			if (MyMediaEngine.mymedia != null && MyMediaEngine.repeatPlayer) {
				MyMediaEngine.mymedia.start();
				DataStore.PlayerStatus = true;
				runthread_WhenPlaying();
				MyMediaEngine.state = 1;
			} else {
				DebugLog.i("iSimranHome:::", "Calling From:::"
						+ "onPostExecute");
				stopPlayer();
			}

		}

	}

	/**
	 * Left empty because startPlayer calls the blocking prepare() and starts playback itself.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			DebugLog.i("iSimranHome:::", "Calling From:::onError");
			stopPlayer();
		} catch (Exception ex) {
			DebugLog.e(ex);
		}
		// Returning false tells MediaPlayer the error was not handled, so it also calls
		// onCompletion.
		return false;
	}
}
