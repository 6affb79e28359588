/*
 * Lets the user build one reminder from four wheels (hour 0–11, minute, AM/PM, and a 21-entry day
 * wheel centred on today) and a one-row list that shows the repeat weekdays passed in through the
 * "ENABLED" extra. onCreate seeds the shared ireminder with the current time, and the wheel
 * listeners keep it in step with each wheel move. Save stores it through iSimranDao and then
 * schedules AlarmManager alarms whose pending intents are built with getService for ReminderAct.
 * setRepeatingAlarm reads the enabled array and makes one weekly alarm per chosen weekday, or one
 * single alarm when no weekday is chosen.
 */
package com.soldevik.isimran;

import android.app.AlarmManager;
import android.app.ListActivity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.soldevik.isimran.DataBase.iSimranDao;
import com.soldevik.isimran.Manager.ReminderAct;
import com.soldevik.utils.DataStore;
import com.soldevik.utils.DebugLog;
import com.soldevik.utils.iReminder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 
 * This class is used for create new reminder for ireminder.
 */
public class NewReminder extends ListActivity {
	/**
	 * Offset added to the reminder id for the "ID" extra and for every pending-intent request code
	 * built in setAlarm.
	 */
	public static final int CONST = 12345;
	IntentFilter mIntentFilter;
	/**
	 * Repeat summary shown by MyAdapter; onCreate rebuilds it from the enabled weekdays, for
	 * example "Mon Wed " with a trailing space.
	 */
	String st = "Never";
	/**
	 * One flag per weekday, in the same Sun..Sat order as days; it stays null when the activity
	 * starts without extras.
	 */
	boolean enabled[] = null;
	Button save = null, cancel = null;
	iSimranDao simrandao = null;
	/**
	 * Last values reported by the wheel listeners; the locals in onCreate with the same names hide
	 * these fields there.
	 */
	int hours = 0, mins = 0;
	String ampm = "", day = "";
	iReminder ireminder = null;
	AlarmManager alarmManager = null;
	/**
	 * Index i lines up with enabled[i], and i + 1 equals the Calendar.SUNDAY..SATURDAY constants
	 * that setRepeatingAlarm passes on.
	 */
	String[] days = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reminder_view);

		// allow the ad manager to use the location
		showAdMob();

		// initialize the buttons (Save, Cancel)
		save = (Button) findViewById(R.id.save);
		cancel = (Button) findViewById(R.id.cancel);
		ireminder = new iReminder();
		Bundle bundle = getIntent().getExtras();
		// set the boolean array if extras not null
		if (bundle != null) {
			enabled = bundle.getBooleanArray("ENABLED");
			ireminder.setRepeat(enabled);
			st = "";
			// Builds the summary from the enabled days; if none is set, st stays "" and MyAdapter
			// shows "Never".
			for (int i = 0; i < enabled.length; i++) {
				if (enabled[i]) {
					st = st + days[i] + " ";
				}
			}
		}
		alarmManager = ((AlarmManager) getSystemService(ALARM_SERVICE));
		DataStore ds = new DataStore();
		ds.setContext(NewReminder.this);
		MyAdapter adapter = new MyAdapter(this);
		setListAdapter(adapter);
		// set the wheel text
		WheelView hours = (WheelView) findViewById(R.id.hour);
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				NewReminder.this, 0, 11, "%02d");
		numericWheelAdapter.setItemResource(R.layout.wheel_text_item);
		numericWheelAdapter.setItemTextResource(R.id.text);
		hours.setViewAdapter(numericWheelAdapter);

		// set the wheel text
		WheelView mins = (WheelView) findViewById(R.id.mins);
		numericWheelAdapter = new NumericWheelAdapter(NewReminder.this, 0, 59,
				"%02d");
		numericWheelAdapter.setItemResource(R.layout.wheel_text_item);
		numericWheelAdapter.setItemTextResource(R.id.text);
		mins.setViewAdapter(numericWheelAdapter);
		// Only the minute wheel wraps from 59 back to 0.
		mins.setCyclic(true);

		// set the wheel text
		WheelView ampm = (WheelView) findViewById(R.id.ampm);
		ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(
				NewReminder.this, new String[] { "AM", "PM" });
		arrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
		arrayWheelAdapter.setItemTextResource(R.id.text);
		ampm.setViewAdapter(arrayWheelAdapter);
		Calendar current = Calendar.getInstance();
		// Starts all three time wheels at the current time, for example 3:07 PM gives items 3, 7
		// and 1.
		hours.setCurrentItem(current.get(Calendar.HOUR));
		mins.setCurrentItem(current.get(Calendar.MINUTE));
		ampm.setCurrentItem(current.get(Calendar.AM_PM));
		// Seeds ireminder directly, because the changing listeners are added only after these
		// setCurrentItem calls and would not see them.
		ireminder.setMin(current.get(Calendar.MINUTE));
		ireminder.setHour(current.get(Calendar.HOUR));
		// AM_PM is 0 for AM and 1 for PM, matching the AM/PM wheel's item order.
		ireminder.setGradient(current.get(Calendar.AM_PM) == 0 ? "AM" : "PM");
		DebugLog.i("New Reminder:::", "Gradient:::" + ireminder.getGradient());
		// Index 10 of the day wheel is today.
		ireminder.setDay("10");
		// set the wheel text
		WheelView day = (WheelView) findViewById(R.id.day);
		DayArrayAdapter dayArrayAdapter = new DayArrayAdapter(this, current);
		day.setViewAdapter(dayArrayAdapter);
		// Item 10 is today, matching the "10" stored in ireminder just above.
		day.setCurrentItem(10);
		// adding listener
		addChangingListener(hours, "hours");
		addChangingListener(mins, "mins");
		addChangingListener(ampm, "ampm");
		addChangingListener(day, "day");
		// save click event handler
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finish runs even if saving fails, because insertDatatoDB catches and logs its
				// own exceptions.
				insertDatatoDB();
				NewReminder.this.finish();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewReminder.this.finish();
			}
		});

	}

	/**
	 * This function is used for allow the ad manager to use the location,
	 * on a background thread
	 * */
	private void showAdMob() {
		// The ad location setting is applied on a separate thread, so onCreate goes on without
		// waiting for it.
		Runnable allowLocation = new Runnable() {
			@Override
			public void run() {
				AdManager.setAllowUseOfLocation(true);
			}
		};
		new Thread(allowLocation).start();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * This function is used for insert the values on iReminder DB
	 * */
	private void insertDatatoDB() {
		try {
			// The DAO is fetched lazily on the first save and kept for any later ones.
			if (simrandao == null) {
				simrandao = iSimranDao.getInstance(this);
			}
			simrandao.addReminder(ireminder);
			// Alarms are scheduled only after addReminder returns; an exception from it skips
			// scheduling and is only logged.
			setRepeatingAlarm(ireminder);

		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	/**
	 * This function is used for set alarm according to repate Reminder and day,
	 * if repate reminder is true it call another function for set the repate
	 * */
	private void setRepeatingAlarm(iReminder reminder) {
		// Makes one alarm per enabled weekday with dayType i + 1, for example Mon gives 2. It
		// falls back to a single alarm (dayType -1) when the array is null, empty or all false.
		if (enabled != null && enabled.length > 0) {
			boolean onetime = false;
			for (int i = 0; i < enabled.length; i++) {
				if (enabled[i]) {
					onetime = true;
					setAlarm(reminder, i + 1);
				}
			}
			if (onetime == false) {
				setAlarm(reminder, -1);
			}
		} else {
			setAlarm(reminder, -1);
		}
	}

	private void setAlarm(iReminder reminder, int dayType) {

		Calendar calender;
		try {
			long trigger = 0;
			int hour;

			// Converts the 12-hour wheel value to HOUR_OF_DAY: twelve o'clock counts as 0, and PM
			// adds 12, e.g. 7 PM gives 19, 12 PM gives 12 and 12 AM gives 0.
			if (reminder.getGradient().equals("AM")) {
				hour = reminder.getHour() % 12;
			} else {
				hour = reminder.getHour() % 12 + 12;
			}

			Calendar calCurrentTime = Calendar.getInstance();
			String gradient = calCurrentTime.get(Calendar.AM_PM) == 0 ? "AM"
					: "PM";

			// trigger is worked out only when the reminder half-day is the current one or comes
			// earlier (AM now PM). Only its sign is used later: above zero means the chosen time
			// has already passed today.
			if (reminder.getGradient().equals(gradient)
					|| (reminder.getGradient().equals("AM") && gradient
							.equals("PM"))) {
				DebugLog.i("NewReminder", "Minutes:" + reminder.getMin()
						+ "::Hours:::" + hour + ":::ireminder.getHour():::"
						+ reminder.getHour());
				DebugLog.i("NewReminder",
						"Minutes:" + calCurrentTime.get(Calendar.MINUTE)
								+ "::Hours:::"
								+ calCurrentTime.get(Calendar.HOUR_OF_DAY));

				// Worked case at 15:30 for 9 AM: now is 55,800,000 ms, so 30,600,000 ms remain to
				// midnight, plus 32,400,000 for 9:00, which gives a trigger of 63,000,000.
				if (hour < calCurrentTime.get(Calendar.HOUR_OF_DAY)) {
					int currenttime_inmillis = calCurrentTime
							.get(Calendar.HOUR_OF_DAY)
							* 3600000
							+ calCurrentTime.get(Calendar.MINUTE) * 60 * 1000;
					long timetoposttomorrow = (24 * 3600 * 1000)
							- currenttime_inmillis;

					int timetoalarm = hour * 3600000 + reminder.getMin() * 60
							* 1000;

					trigger = timetoposttomorrow + timetoalarm;
				} else if (hour == calCurrentTime.get(Calendar.HOUR_OF_DAY)) {

					// In the same hour, only an earlier minute counts as passed; an equal minute
					// leaves trigger at 0, so the alarm is set for today.
					if (reminder.getMin() < calCurrentTime.get(Calendar.MINUTE)) {
						int currenttime_inmillis = calCurrentTime
								.get(Calendar.HOUR_OF_DAY)
								* 3600000
								+ calCurrentTime.get(Calendar.MINUTE) * 60
								* 1000;
						long timetoposttomorrow = (24 * 3600 * 1000)
								- currenttime_inmillis;

						int timetoalarm = hour * 3600000 + reminder.getMin()
								* 60 * 1000;

						trigger = timetoposttomorrow + timetoalarm;
					}

				}

			}

			DebugLog.i("NewReminder", "Minutes:" + reminder.getMin()
					+ "::Hours:::" + hour);
			Intent myIntent = new Intent(getApplicationContext(),
					ReminderAct.class);
			myIntent.putExtra("NAME", "Waheguru");
			// The service receives the reminder id offset by CONST.
			myIntent.putExtra("ID", (int) reminder.getid() + CONST);
			// The request code adds dayType to ten times the id, so each selected weekday of each
			// reminder keeps its own pending alarm. FLAG_UPDATE_CURRENT reuses and updates an
			// existing one with the same code. A one-time alarm uses dayType -1.
			PendingIntent pendingIntent = PendingIntent.getService(
					getApplicationContext(), (int) reminder.getid() * 10 + CONST
							+ dayType, myIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// Today's date at the reminder's hour and minute, with seconds and milliseconds
			// cleared; every branch below starts from this time.
			calender = Calendar.getInstance();
			calender.setTimeInMillis(System.currentTimeMillis());
			calender.set(Calendar.HOUR_OF_DAY, hour);
			calender.set(Calendar.MINUTE, reminder.getMin());
			calender.set(Calendar.SECOND, 0);
			calender.set(Calendar.MILLISECOND, 0);
			System.out
					.println("DAY_OF_WEEK_IN_MONTH: " + calender.get(Calendar.DAY_OF_WEEK_IN_MONTH));
			System.out.println("DAY_OF_WEEK: " + calender.get(Calendar.DAY_OF_WEEK));

			// One-time reminder: fires at today's hour:minute, or a day later when trigger shows
			// that time has passed today.
			if (dayType == -1) {
				DebugLog.i("NewReminder:::", "trigger::::" + trigger);
				alarmManager.set(AlarmManager.RTC_WAKEUP,
						calender.getTimeInMillis() + (trigger > 0 ? AlarmManager.INTERVAL_DAY : 0), pendingIntent);

			} else {
				// The branch turns on how the chosen weekday compares with today's DAY_OF_WEEK
				// (Sun = 1 .. Sat = 7). Every branch repeats every 604,800,000 ms, which is one
				// week.
				if (dayType == calCurrentTime.get(Calendar.DAY_OF_WEEK)) {
					// Today's weekday with the time already passed: the first fire is one week
					// from today's hour and minute.
					if (hour < calCurrentTime.get(Calendar.HOUR_OF_DAY)) {
						calender.set(Calendar.DAY_OF_WEEK, dayType);
						alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
								calender.getTimeInMillis() + 7 * 24 * 60 * 60
										* 1000,
								7 * 24 * 60 * 60 * 1000, pendingIntent);
					} else if (hour == calCurrentTime
							.get(Calendar.HOUR_OF_DAY)) {
						if (reminder.getMin() < calCurrentTime
								.get(Calendar.MINUTE)) {
							calender.set(Calendar.DAY_OF_WEEK, dayType);
							alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
									calender.getTimeInMillis() + 7 * 24 * 60
											* 60 * 1000, 7 * 24 * 60 * 60 * 1000,
									pendingIntent);
						} else {
							// The minute is now or later: the first fire is today at that time.
							calender.set(Calendar.DAY_OF_WEEK, dayType);
							alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
									calender.getTimeInMillis(),
									7 * 24 * 60 * 60 * 1000, pendingIntent);
						}
					} else {
						calender.set(Calendar.DAY_OF_WEEK, dayType);
						alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
								calender.getTimeInMillis(),
								7 * 24 * 60 * 60 * 1000, pendingIntent);
					}
				} else if (dayType < calCurrentTime.get(Calendar.DAY_OF_WEEK)) {
					// An earlier weekday is reached by moving forward; for example today Thu (5)
					// and Mon (2) give 7 - 3 = 4 days ahead. DAY_OF_WEEK is left as today here and
					// whole days are added instead.
					int nextday = 7
							- (calCurrentTime.get(Calendar.DAY_OF_WEEK) - dayType);
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							calender.getTimeInMillis() + nextday * 24 * 60 * 60
									* 1000, 7 * 24 * 60 * 60 * 1000,
							pendingIntent);
				} else {
					// A later weekday moves the calendar to that day within the current week,
					// which is still ahead of today.
					calender.set(Calendar.DAY_OF_WEEK, dayType);
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							calender.getTimeInMillis(),
							7 * 24 * 60 * 60 * 1000, pendingIntent);
				}
			}

		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	/**
	 * This function is used for set the current day alarm*
	 */
	public void setOneTimeAlarm(iReminder reminder) {

		Calendar calender, calender1;
		try {
			int hour;
			// Here PM simply adds 12 to the stored hour, with no % 12 as in setAlarm.
			if (reminder.getGradient().equals("AM")) {
				hour = reminder.getHour();
			} else {
				hour = reminder.getHour() + 12;
			}
			DebugLog.i("NewReminder", "Minutes:" + reminder.getMin()
					+ "::Hours:::" + hour);
			Intent myIntent = new Intent(getApplicationContext(),
					ReminderAct.class);
			myIntent.putExtra("NAME", "Waheguru");
			PendingIntent pendingIntent = PendingIntent.getService(
					getApplicationContext(), (int) reminder.getid(), myIntent,
					0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			calender = Calendar.getInstance();
			calender.setTimeInMillis(System.currentTimeMillis());
			calender.set(Calendar.HOUR_OF_DAY, hour);
			calender.set(Calendar.MINUTE, reminder.getMin());
			calender.set(Calendar.SECOND, 0);
			calender.set(Calendar.MILLISECOND, 0);
			System.out
					.println("DAY_OF_WEEK_IN_MONTH: " + calender.get(Calendar.DAY_OF_WEEK_IN_MONTH));
			System.out.println("DAY_OF_WEEK: " + calender.get(Calendar.DAY_OF_WEEK));

			calender1 = Calendar.getInstance();
			calender1.set(Calendar.HOUR_OF_DAY, hour);
			calender1.set(Calendar.MINUTE, reminder.getMin());
			calender1.set(Calendar.SECOND, 0);
			calender1.set(Calendar.MILLISECOND, 0);
			calender1.set(Calendar.DAY_OF_WEEK_IN_MONTH, reminder.getFri() ? Calendar.FRIDAY
					: 0);
			calender1.set(Calendar.DAY_OF_WEEK_IN_MONTH,
					reminder.getSat() ? Calendar.SATURDAY : 0);
			calender1.set(Calendar.DAY_OF_WEEK_IN_MONTH,
					reminder.getSun() ? Calendar.SUNDAY : 0);
			calender1.set(Calendar.DAY_OF_WEEK_IN_MONTH,
					reminder.getMon() ? Calendar.MONDAY : 0);
			calender1.set(Calendar.DAY_OF_WEEK_IN_MONTH,
					reminder.getTue() ? Calendar.TUESDAY : 0);
			calender1.set(Calendar.DAY_OF_WEEK_IN_MONTH,
					reminder.getWed() ? Calendar.WEDNESDAY : 0);
			calender1.set(Calendar.DAY_OF_WEEK_IN_MONTH,
					reminder.getThu() ? Calendar.THURSDAY : 0);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					calender.getTimeInMillis(), calender1.getTimeInMillis(),
					pendingIntent);

		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	// Time calculation for one time
	private long CalculateTimetoRemind() {
		// Turns the stored hour and minute into milliseconds since midnight, for example 7:30
		// gives 27,000,000.
		long time_remind = 0;
		{
			long hours = ireminder.getHour();
			long mins = ireminder.getMin();
			// The parsed day is thrown away, but parseInt still throws NumberFormatException if
			// the stored day is not numeric.
			Integer.parseInt(ireminder.getDay());
			ireminder.getGradient();

			time_remind = ((hours * 60 * 60) + (mins * 60)) * 1000;

		}
		return time_remind;

	}

	// redirect to next page
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Opens the repeat screen; the weekday flags here are read only from the extras this
		// activity was started with.
		Intent in = new Intent(this, ReminderRepeat.class);
		startActivity(in);
	}

	// Wheel changed listener
	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				try {
					// The label chosen when the listener is added decides which ireminder field
					// the wheel updates.
					if (label.equals("mins")) {
						mins = newValue;
						ireminder.setMin(mins);
					} else if (label.equals("hours")) {
						hours = newValue;
						// Hour item 0 is stored as 12, so the stored hour runs 1..12; setAlarm's %
						// 12 turns 12 back into 0 or 12 o'clock.
						if (hours == 0) {
							hours = hours + 12;
						}
						ireminder.setHour(hours);
						DebugLog.i("NewReminder::", "Hours:::" + hours);

					} else if (label.equals("ampm")) {
						// The AM/PM value is logged before the new gradient is written, so the log
						// shows the old value.
						ampm = newValue == 0 ? "AM" : "PM";
						DebugLog.i("NewReminder::",
								"AMPM Listener" + ireminder.getGradient());
						ireminder.setGradient(ampm);

					} else if (label.equals("day")) {
						// The day is stored as the wheel index in text form, where "10" is today
						// and each step is one day.
						day = "" + newValue;
						ireminder.setDay(day);
					}

				} catch (Exception ex) {
					DebugLog.e(ex);
				}
			}
		});
	}

	/**
	 *Adapter for days
	 */
	private class DayArrayAdapter extends AbstractWheelTextAdapter {
		/**
		 * The base date; each item works from a clone of it, so this instance is never changed.
		 */
		Calendar calendar;

		protected DayArrayAdapter(Context context, Calendar calendar) {
			super(context, R.layout.time2_day, NO_RESOURCE);
			this.calendar = calendar;

			setItemTextResource(R.id.time2_monthday);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);

			// Item index minus 10 gives the day offset, so items 0..20 cover ten days before and
			// after today; for example index 12 is two days ahead.
			int day = index - 10;
			Calendar newCalendar = (Calendar) calendar.clone();
			// add carries into the year, so near year end the dates go on into the next one.
			newCalendar.add(Calendar.DAY_OF_YEAR, day);

			TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
			// Today's row leaves the weekday blank and shows "Today" in blue; every other row
			// shows a short weekday and "MMM d" date.
			if (day == 0) {
				weekday.setText("");
			} else {
				SimpleDateFormat sdf_weekday = new SimpleDateFormat("EEE");
				DebugLog.i("NewReminder+++++++++++++",
						"weekday" + sdf_weekday.format(newCalendar.getTime()));
				weekday.setText(sdf_weekday.format(newCalendar.getTime()));

			}

			TextView monthday = (TextView) view
					.findViewById(R.id.time2_monthday);

			if (day == 0) {
				monthday.setText("Today");
				monthday.setTextColor(0xFF0000F0);
			} else {
				SimpleDateFormat sdf_monthday = new SimpleDateFormat("MMM d");

				DebugLog.i("NewReminder+++++++++++++",
						"monthday" + sdf_monthday.format(newCalendar.getTime()));
				monthday.setText(sdf_monthday.format(newCalendar.getTime()));
				monthday.setTextColor(0xFF111111);
			}

			return view;
		}

		@Override
		public int getItemsCount() {
			// 21 items, indices 0..20, so index 10 sits in the middle.
			return daysCount + 1;
		}

		private final int daysCount = 20;

		@Override
		protected CharSequence getItemText(int index) {
			// Both text views are filled in getItem, so the base class gets no text to bind.
			return "";
		}
	}

	// MyAdapter for Days
	class MyAdapter extends BaseAdapter {
		/**
		 * Made once from the activity's context and reused for each row.
		 */
		LayoutInflater inf = null;

		MyAdapter(Context ctx) {
			inf = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount() {
			// The list always has one row, the Repeat entry that opens ReminderRepeat when tapped.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				// An existing row view is reused when one is given, and only its texts are set
				// again.
				convertView = inf.inflate(R.layout.repeat_item, null);
			}
			TextView label1 = (TextView) convertView.findViewById(R.id.days);
			label1.setText("Repeat");
			TextView label2 = (TextView) convertView.findViewById(R.id.selected);
			// An empty summary, from extras with no day enabled, is shown as "Never" and also
			// stored back in st.
			if (st.equals("")) {
				st = "Never";
			}
			label2.setText(st);
			return convertView;
		}
	}
}
