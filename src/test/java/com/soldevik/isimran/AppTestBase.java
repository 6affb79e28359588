package com.soldevik.isimran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.ListView;

import com.soldevik.isimran.DataBase.iSimranDao;
import com.soldevik.isimran.DataBase.iSimranTwitterDao;
import com.soldevik.utils.DataStore;
import com.soldevik.utils.MyMediaEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Starts the app as a user does, with the real tab code: Robolectric's own fakes of the tab
 * classes are replaced by empty shadows, so TabActivity creates and resumes each tab's activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppTestBase.RealTabHost.class, AppTestBase.RealTabSpec.class,
		AppTestBase.RealActivityGroup.class, AppTestBase.RealTabActivity.class,
		AppTestBase.NoSdkSandbox.class, AppTestBase.SystemAlarmManager.class })
public abstract class AppTestBase {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	/**
	 * On a device every context's AlarmManager reaches the one system service; Robolectric keeps
	 * alarms per instance, so each instance hands its calls to the application's.
	 */
	@Implements(AlarmManager.class)
	public static class SystemAlarmManager extends ShadowAlarmManager {
		@RealObject
		AlarmManager real;

		private static AlarmManager system() {
			return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		}

		@Implementation
		protected void set(int type, long triggerAtTime, PendingIntent operation) {
			if (real == system()) {
				super.set(type, triggerAtTime, operation);
			} else {
				system().set(type, triggerAtTime, operation);
			}
		}

		@Implementation
		protected void setRepeating(int type, long triggerAtTime, long interval, PendingIntent operation) {
			if (real == system()) {
				super.setRepeating(type, triggerAtTime, interval, operation);
			} else {
				system().setRepeating(type, triggerAtTime, interval, operation);
			}
		}

		@Implementation
		protected void cancel(PendingIntent operation) {
			if (real == system()) {
				super.cancel(operation);
			} else {
				system().cancel(operation);
			}
		}
	}

	protected iSimran app;

	/** The app keeps its state in statics; each test starts from a fresh install. */
	@Before
	public void freshInstall() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		for (Field field : MyMediaEngine.class.getFields()) {
			field.set(null, field.getType() == boolean.class ? false : field.getType() == int.class ? 0 : null);
		}
		DataStore.timeset = DataStore.PlayerStatus = false;
		DataStore.currenttime = DataStore.duration = DataStore.presenttime = 0;
		DataStore.hours_duration = DataStore.min_duration = 0;
		DataStore.twitterUserName = DataStore.twitterPassword = DataStore.MasterKey = "";
		iSimranHome.async = null;
		clearStatic(iSimranDao.class, "dao");
		clearStatic(iSimranTwitterDao.class, "dao");
	}

	/** Ends playback and waits for the Home tab's threads to see it, so none runs into the next test. */
	@After
	public void stopPlayback() throws Exception {
		MyMediaEngine.mymedia = null;
		DataStore.PlayerStatus = false;
		String home = iSimranHome.class.getName() + "$";
		waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> frame.getClassName().startsWith(home)));
	}

	private static void clearStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the app's background threads have made the condition true. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
			Thread.sleep(10);
		}
	}

	protected iSimran launch() {
		app = Robolectric.buildActivity(iSimran.class).setup().get();
		idle();
		return app;
	}

	/** Taps the tab with the given label and returns the activity it runs. */
	protected Activity tab(String label) {
		app.getTabHost().setCurrentTabByTag(label);
		idle();
		return app.getLocalActivityManager().getActivity(label);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Builds the activity that the app asked to start last, with the app's own intent. */
	protected static <T extends Activity> T follow(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The view that a list shows for the row at position. */
	protected static View row(ListView list, int position) {
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Drags a wheel by whole items: positive steps move to later items, as a finger moving up. */
	protected static void turn(View wheel, int steps) {
		float item = kankan.wheel.widget.WheelView.ITEM_HEIGHT
				* wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		float y = 500;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 0; i < Math.abs(steps); i++) {
			y -= Math.signum(steps) * item;
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
	}
}
