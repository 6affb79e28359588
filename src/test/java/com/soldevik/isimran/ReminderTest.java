/*
 * Robolectric tests of reminders: creating them through the Reminder tab's editor and day picker,
 * then listing, editing and deleting them. They also check the alarms that reminders set when
 * saved and when BOOT_COMPLETED rearms stored ones. The phone's clock is fixed at Wednesday 09:30
 * by shifting the default time zone, so expected trigger times are computed with at() relative to
 * today. Alarms are found by their PendingIntent request code, which encodes the reminder id and
 * weekday, and each one found must target ReminderAct.
 */
package com.soldevik.isimran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldevik.isimran.DataBase.iSimranDao;
import com.soldevik.isimran.Manager.ReminderAct;
import com.soldevik.utils.iReminder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ReminderTest extends AppTestBase {

	/**
	 * Indices into the picker list and the repeat array, Sunday first from 0, unlike the Calendar
	 * weekday constants where Sunday is 1.
	 */
	static final int SUN = 0, MON = 1, TUE = 2, WED = 3, FRI = 5;
	/**
	 * Repeating alarms recur every seven days; one-time alarms are checked with interval 0.
	 */
	static final long WEEK = 7 * AlarmManager.INTERVAL_DAY;

	/**
	 * Saved before the test moves the zone, so that restoreZone can put it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	/** The phone's clock reads Wednesday 09:30: its time zone is moved so that it does. */
	@Before
	public void wednesdayMorning() {
		long now = System.currentTimeMillis();
		// Today's UTC wall time is moved within the same week to Wednesday 09:30, and its distance
		// from now becomes the zone offset; if now is Friday 14:00 UTC, the offset is minus 2 days
		// 4.5 hours, so local time reads Wednesday 09:30. The offset stays within six days, about
		// 5.2e8 ms, so the int cast cannot overflow.
		Calendar wall = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		wall.setTimeInMillis(now);
		wall.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
		wall.set(Calendar.HOUR_OF_DAY, 9);
		wall.set(Calendar.MINUTE, 30);
		wall.set(Calendar.SECOND, 0);
		wall.set(Calendar.MILLISECOND, 0);
		TimeZone.setDefault(new SimpleTimeZone((int) (wall.getTimeInMillis() - now), "phone"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** The phone's time days from today at hourOfDay:minute. */
	static long at(int days, int hourOfDay, int minute) {
		// Calendar.getInstance uses the shifted default zone, which has no daylight saving, so
		// at(0, 9, 30) is the start time and adding days keeps the time of day.
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hourOfDay);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		time.add(Calendar.DAY_OF_MONTH, days);
		return time.getTimeInMillis();
	}

	static List<ScheduledAlarm> alarms() {
		AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		return shadowOf(manager).getScheduledAlarms();
	}

	/** The alarm for request code id * 10 + 12345 + day, which must start ReminderAct. */
	static ScheduledAlarm alarm(long id, int day) {
		// Request codes are id * 10 + 12345 + day, where day is a Calendar weekday 1 to 7 for
		// repeats or -1 for a one-time reminder. Reminder 1 on Wednesday (4) gives 10 + 12345 + 4
		// = 12359, and once gives 12354. Day spans 9 values inside a step of 10, so two ids never
		// share a code.
		for (ScheduledAlarm alarm : alarms()) {
			if (shadowOf(alarm.operation).getRequestCode() == (int) id * 10 + 12345 + day) {
				assertEquals(ReminderAct.class.getName(),
						shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
				return alarm;
			}
		}
		throw new AssertionError("no alarm for day " + day);
	}

	static void assertAlarm(long trigger, long interval, ScheduledAlarm alarm) {
		assertEquals(trigger, alarm.triggerAtTime);
		assertEquals(interval, alarm.interval);
	}

	/** Adds a reminder through the Reminder tab as a user does; days are 0 (Sun) to 6 (Sat). */
	void addReminder(int hour, int minute, boolean pm, int... days) {
		// Each step follows the activity that the previous tap started; after the picker saves,
		// the editor is reached again through a new NewReminder start.
		click(tab("Reminder"), R.id.plus);
		NewReminder editor = follow(NewReminder.class);
		if (days.length > 0) {
			ListView repeatRow = editor.getListView();
			// Row 0 of the editor's list is the repeat row; clicking it opens the day picker.
			repeatRow.performItemClick(row(repeatRow, 0), 0, 0);
			ReminderRepeat picker = follow(ReminderRepeat.class);
			for (int day : days) {
				row(picker.getListView(), day).performClick();
			}
			click(picker, R.id.save);
			editor = follow(NewReminder.class);
		}
		// The wheels start at the phone's time, 09:30 AM.
		turn(editor.findViewById(R.id.hour), hour % 12 - 9);
		turn(editor.findViewById(R.id.mins), minute - 30);
		turn(editor.findViewById(R.id.ampm), pm ? 1 : 0);
		click(editor, R.id.save);
		// The tests read the store and the alarms straight after this returns.
		assertTrue(editor.isFinishing());
	}

	iSimranReminder reminderTab() {
		// Switching to Home and back makes the Reminder tab come to the front again, so its list
		// is read after the saves made through the editor.
		tab("Home");
		return (iSimranReminder) tab("Reminder");
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void newReminderWithRepeatDaysIsStoredListedAndArmed() {
		launch();
		click(tab("Reminder"), R.id.plus);
		NewReminder editor = follow(NewReminder.class);
		// A new reminder repeats on no day until days are picked.
		assertEquals("Never", text(row(editor.getListView(), 0), R.id.selected));
		editor.getListView().performItemClick(row(editor.getListView(), 0), 0, 0);
		ReminderRepeat picker = follow(ReminderRepeat.class);
		row(picker.getListView(), MON).performClick();
		row(picker.getListView(), WED).performClick();
		// Tapping a day in the picker shows its tick.
		assertEquals(View.VISIBLE, row(picker.getListView(), WED).findViewById(R.id.selected).getVisibility());
		// A ticked row that the list uses again for an unticked day shows no tick.
		View recycled = picker.getListAdapter().getView(TUE, row(picker.getListView(), WED), picker.getListView());
		assertEquals(View.INVISIBLE, recycled.findViewById(R.id.selected).getVisibility());
		click(picker, R.id.save);
		editor = follow(NewReminder.class);
		// Picked days are listed in week order, each followed by a space.
		assertEquals("Mon Wed ", text(row(editor.getListView(), 0), R.id.selected));
		turn(editor.findViewById(R.id.hour), 7 - 9);
		turn(editor.findViewById(R.id.mins), 5 - 30);
		turn(editor.findViewById(R.id.ampm), 1);
		click(editor, R.id.save);

		// The wheels gave 7:05 PM; the store keeps the 12-hour hour together with the AM/PM
		// marker.
		iReminder stored = iSimranDao.getInstance().getReminders().get(0);
		assertEquals(7, stored.getHour());
		assertEquals(5, stored.getMin());
		assertEquals("PM", stored.getGradient());
		// One alarm for each picked day and no one-time alarm.
		assertEquals(2, alarms().size());
		// Wednesday is today and 19:05 is still ahead; Monday comes again in five days.
		assertAlarm(at(0, 19, 5), WEEK, alarm(stored.getid(), Calendar.WEDNESDAY));
		assertAlarm(at(5, 19, 5), WEEK, alarm(stored.getid(), Calendar.MONDAY));

		View row = row(reminderTab().getListView(), 0);
		assertEquals("07:05 PM", text(row, R.id.time));
		assertEquals("Mon Wed ", text(row, R.id.day));
	}

	@Test
	public void reminderListAndEditMode() {
		launch();
		addReminder(7, 5, true, MON, WED);
		addReminder(11, 0, false);
		iSimranReminder list = reminderTab();
		assertEquals(2, list.getListView().getCount());
		// The second reminder has no repeat days and is shown as Never.
		assertEquals("Never", text(row(list.getListView(), 1), R.id.day));
		// Outside edit mode the row's minus button is hidden; Edit shows it on the rows and Done
		// hides it again.
		assertEquals(View.GONE, row(list.getListView(), 0).findViewById(R.id.minu).getVisibility());

		click(list, R.id.edit);
		assertEquals("Done", ((TextView) list.findViewById(R.id.edit)).getText().toString());
		assertEquals(View.VISIBLE, row(list.getListView(), 0).findViewById(R.id.minu).getVisibility());
		click(list, R.id.edit);
		assertEquals("Edit", ((TextView) list.findViewById(R.id.edit)).getText().toString());
		assertEquals(View.GONE, row(list.getListView(), 1).findViewById(R.id.minu).getVisibility());

		View row = row(list.getListView(), 0);
		// Tapping a row toggles its delete button between invisible and visible.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.dele).getVisibility());
		row.performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.dele).getVisibility());
		row.performClick();
		assertEquals(View.INVISIBLE, row.findViewById(R.id.dele).getVisibility());
		// A row with its delete button shown, used again for another reminder, hides it.
		row.performClick();
		list.getListAdapter().getView(1, row, list.getListView());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.dele).getVisibility());
	}

	@Test
	public void deleteRemovesTheRowAndCancelsItsAlarms() {
		launch();
		addReminder(7, 5, true, MON, WED);
		addReminder(11, 0, false);
		// Two repeat days plus one one-time reminder make three alarms.
		assertEquals(3, alarms().size());
		iSimranReminder list = reminderTab();

		View row = row(list.getListView(), 0);
		row.performClick();
		row.findViewById(R.id.dele).performClick();
		// Deleting the first reminder removes its row and both of its day alarms.
		assertEquals(1, list.getListView().getCount());
		assertEquals("11:00 AM", text(row(list.getListView(), 0), R.id.time));
		// Only the one-time alarm of the other reminder is left.
		assertEquals(1, alarms().size());

		click(list, R.id.edit);
		// In edit mode, the minus button removes the row, its stored reminder and its alarm at
		// once.
		row(list.getListView(), 0).findViewById(R.id.minu).performClick();
		assertEquals(0, list.getListView().getCount());
		assertEquals(0, iSimranDao.getInstance().getReminders().size());
		assertEquals(0, alarms().size());
	}

	@Test
	public void neighbouringRemindersKeepTheirOwnAlarms() {
		launch();
		addReminder(7, 5, true, TUE);
		addReminder(8, 0, false, MON);
		List<iReminder> stored = iSimranDao.getInstance().getReminders();
		assertEquals(2, alarms().size());
		// Tuesday is six days after Wednesday and Monday five, each at the time that was picked.
		assertAlarm(at(6, 19, 5), WEEK, alarm(stored.get(0).getid(), Calendar.TUESDAY));
		assertAlarm(at(5, 8, 0), WEEK, alarm(stored.get(1).getid(), Calendar.MONDAY));
		AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// Both alarms are cancelled, so boot must set exactly these two again, each under its own
		// request code.
		manager.cancel(alarm(stored.get(0).getid(), Calendar.TUESDAY).operation);
		manager.cancel(alarm(stored.get(1).getid(), Calendar.MONDAY).operation);
		boot();
		assertEquals(2, alarms().size());

		// Deleting the first cancels its alarm only.
		View row = row(reminderTab().getListView(), 0);
		row.performClick();
		row.findViewById(R.id.dele).performClick();
		// The second reminder's Monday alarm is untouched, since its request code never equals one
		// of the first reminder's codes.
		assertAlarm(at(5, 8, 0), WEEK, alarm(stored.get(1).getid(), Calendar.MONDAY));
		assertEquals(1, alarms().size());
	}

	@Test
	public void updateKeepsTheReminderId() {
		// Written straight to the store without launching the app.
		store(8, 0, "AM");
		iSimranDao dao = iSimranDao.getInstance();
		iReminder reminder = dao.getReminders().get(0);
		long id = reminder.getid();
		reminder.setHour(9);
		dao.updateReminder(reminder);
		// Updating writes over the same row: the id is unchanged and a new read shows the new
		// hour.
		assertEquals(id, reminder.getid());
		assertEquals(9, dao.getReminders().get(0).getHour());
	}

	@Test
	public void newReminderAlarmTimes() {
		launch();
		addReminder(8, 0, false, WED, FRI);
		addReminder(11, 0, false);
		// 08:15 is also before the 09:30 clock, so this one-time reminder moves to tomorrow.
		addReminder(8, 15, false);
		List<iReminder> stored = iSimranDao.getInstance().getReminders();
		// Today's 08:00 has passed, so Wednesday starts next week; Friday is two days on.
		assertAlarm(at(7, 8, 0), WEEK, alarm(stored.get(0).getid(), Calendar.WEDNESDAY));
		assertAlarm(at(2, 8, 0), WEEK, alarm(stored.get(0).getid(), Calendar.FRIDAY));
		// One-time reminders: later today, and tomorrow when the time has passed.
		assertAlarm(at(0, 11, 0), 0, alarm(stored.get(1).getid(), -1));
		assertAlarm(at(1, 8, 15), 0, alarm(stored.get(2).getid(), -1));
	}

	@Test
	public void twelveOClockRemindersAreArmedAtNoonAndAfterMidnightAlsoAfterBoot() {
		launch();
		// 12 with PM is stored as hour 12 and armed at noon; 12 with AM is armed at 00:15.
		addReminder(12, 0, true);
		addReminder(12, 15, false, TUE);
		List<iReminder> stored = iSimranDao.getInstance().getReminders();
		assertEquals(12, stored.get(0).getHour());
		assertTwelveOClockAlarms(stored);
		// A reboot clears every alarm; BOOT_COMPLETED sets them again.
		AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : alarms()) {
			// Cancelling each entry through the application's AlarmManager stands for the alarms
			// lost on a reboot.
			manager.cancel(alarm.operation);
		}
		assertEquals(0, alarms().size());
		boot();
		assertTwelveOClockAlarms(stored);
	}

	/** 12:00 PM once is noon today; 12:15 AM on Tuesday is 00:15 six days on. */
	static void assertTwelveOClockAlarms(List<iReminder> stored) {
		assertEquals(2, alarms().size());
		assertAlarm(at(0, 12, 0), 0, alarm(stored.get(0).getid(), -1));
		assertAlarm(at(6, 0, 15), WEEK, alarm(stored.get(1).getid(), Calendar.TUESDAY));
	}

	@Test
	public void reminderAlarmPostsTheNotificationThatOpensTheApp() throws Exception {
		launch();
		addReminder(11, 0, false);
		// Firing the alarm starts ReminderAct as a service; Robolectric only records that start,
		// so the service is built and run from the recorded intent.
		alarms().get(0).operation.send();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		ServiceController<ReminderAct> service = Robolectric.buildService(ReminderAct.class, started).create().startCommand(0, 1);

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(R.string.reminderstart);
		assertEquals("Waheguru iSimran Reminder", shadowOf(shown).getContentText().toString());
		int wanted = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
		// Only the sound, vibrate and light bits are checked; other default bits may be set as
		// well.
		assertEquals(wanted, shown.defaults & wanted);
		shown.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(iSimran.class.getName(), opened.getComponent().getClassName());

		// The next reminder's notification opens the app with that reminder's id.
		addReminder(11, 30, false);
		// The second reminder's one-time alarm, picked out by its own request code.
		alarm(iSimranDao.getInstance().getReminders().get(1).getid(), -1).operation.send();
		started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		ServiceController<ReminderAct> next = Robolectric.buildService(ReminderAct.class, started).create().startCommand(0, 1);
		shadowOf(manager).getNotification(R.string.reminderstart).contentIntent.send();
		opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The reminder id carried by the service intent reaches the activity that the notification
		// opens.
		assertEquals(started.getIntExtra("ID", 0), opened.getIntExtra("ID", 0));

		// Each ReminderAct stops itself later, so the test keeps running the main looper until
		// both have stopped.
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf() && shadowOf(next.get()).isStoppedBySelf());
	}

	/**
	 * Stores a reminder without the UI, so no alarm exists until boot; days index the repeat array
	 * from 0 (Sun) to 6 (Sat).
	 */
	static void store(int hour, int minute, String gradient, int... days) {
		iReminder reminder = new iReminder();
		reminder.setHour(hour);
		reminder.setMin(minute);
		reminder.setGradient(gradient);
		boolean[] repeat = new boolean[7];
		for (int day : days) {
			repeat[day] = true;
		}
		reminder.setRepeat(repeat);
		iSimranDao.getInstance(RuntimeEnvironment.getApplication()).addReminder(reminder);
	}

	static void boot() {
		// Sent to the whole application; idling then runs the boot handling, which sets alarms
		// from the stored reminders.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
	}

	@Test
	public void bootRearmsEveryStoredReminder() {
		store(7, 5, "PM", MON, WED);
		store(8, 0, "AM");
		// Stored reminders set no alarms by themselves.
		assertEquals(0, alarms().size());
		boot();
		List<iReminder> stored = iSimranDao.getInstance().getReminders();
		assertEquals(3, alarms().size());
		assertAlarm(at(0, 19, 5), WEEK, alarm(stored.get(0).getid(), Calendar.WEDNESDAY));
		assertAlarm(at(5, 19, 5), WEEK, alarm(stored.get(0).getid(), Calendar.MONDAY));
		assertAlarm(at(1, 8, 0), 0, alarm(stored.get(1).getid(), -1));
	}

	@Test
	public void bootAlarmTimes() {
		store(8, 0, "AM", WED, FRI, SUN);
		store(11, 0, "AM");
		boot();
		List<iReminder> stored = iSimranDao.getInstance().getReminders();
		assertAlarm(at(7, 8, 0), WEEK, alarm(stored.get(0).getid(), Calendar.WEDNESDAY));
		assertAlarm(at(2, 8, 0), WEEK, alarm(stored.get(0).getid(), Calendar.FRIDAY));
		// Sunday is four days after Wednesday, each repeat day getting its own alarm.
		assertAlarm(at(4, 8, 0), WEEK, alarm(stored.get(0).getid(), Calendar.SUNDAY));
		// 11:00 is still ahead of 09:30, so the one-time alarm is today.
		assertAlarm(at(0, 11, 0), 0, alarm(stored.get(1).getid(), -1));
	}
}
