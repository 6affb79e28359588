/*
 * Lists the stored reminders and lets the user add or delete them, cancelling each deleted
 * reminder's alarms. showListView reloads reminders from iSimranDao, resets the per-row click
 * flags and sets a new ReminderListAdapter; it runs on every resume and each time Edit/Done
 * toggles editable. Each row shows its time and repeat days. Tapping a row toggles its delete
 * button, and that button, or the minus button in edit mode, calls deleteListItem. deleteListItem
 * cancels the alarm for each enabled day and the one-time alarm, deletes the record, and reloads
 * the list.
 */
package com.soldevik.isimran;

import android.app.AlarmManager;
import android.app.ListActivity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.soldevik.isimran.DataBase.iSimranDao;
import com.soldevik.isimran.Manager.ReminderAct;
import com.soldevik.utils.DebugLog;
import com.soldevik.utils.iReminder;

import java.util.ArrayList;

public class iSimranReminder extends ListActivity {

	Button addreminder = null;
	Button editreminder = null;

	iReminder ireminder = null;
	iSimranDao simrandao = null;
	ArrayList<iReminder> reminders = null;
	ReminderListAdapter reminderadapter = null;
	/**
	 * One flag per listed reminder, indexed by list position; true shows that row's delete button.
	 */
	boolean click[] = null;
	boolean editable = false;

	/**
	 * Indexed like a reminder's repeat array, so position 0 is Sunday.
	 */
	String days[] = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	/**
	 * Offset added to ten times the reminder id and the day to form alarm request codes.
	 */
	public static final int CONST = 12345;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_layout);

		showAdMob();

		addreminder = (Button) findViewById(R.id.plus);
		editreminder = (Button) findViewById(R.id.edit);

		// The DAO is fetched once and reused for every reload and delete.
		if (simrandao == null)
			simrandao = iSimranDao.getInstance(iSimranReminder.this);

		addreminder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(iSimranReminder.this,
						NewReminder.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		editreminder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The button's own label holds the mode: "Edit" switches to "Done" and sets
				// editable to true.
				if (editreminder.getText().toString().equals("Edit")) {
					editreminder.setText("Done");
					editable = true;
					showListView();
				} else {
					editreminder.setText("Edit");
					editable = false;
					showListView();
				}

			}
		});
	}

	private void showAdMob() {
		Runnable allowLocation = new Runnable() {

			@Override
			public void run() {
				AdManager.setAllowUseOfLocation(true);

			}
		};
		new Thread(allowLocation).start();
	}

	private void showListView() {
		try {
			reminders = simrandao.getReminders();
			// Rebuilt at the new list size on each reload, so after any change no row keeps its
			// delete button shown.
			click = new boolean[reminders.size()];

			for (int i = 0; i < reminders.size(); i++) {
				click[i] = false;
			}

			// A new adapter makes the list inflate fresh rows, which is where getView applies
			// editable to the minus button.
			reminderadapter = new ReminderListAdapter(iSimranReminder.this);
			setListAdapter(reminderadapter);
		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	private void deleteListItem(int position) {
		try {
			iReminder ireminder = reminders.get(position);
			boolean[] enabled = ireminder.getRepeat();
			DebugLog.i("iSimranReminder::::::::::", "delete Reminder Clicked::::"
					+ ireminder.getid());

			if (enabled != null) {
				// Index i is the day, with 0 for Sunday as in days.
				for (int i = 0; i < enabled.length; i++) {
					if (enabled[i]) {
						Intent myIntent = new Intent(getApplicationContext(),
								ReminderAct.class);
						myIntent.putExtra("NAME", "Waheguru");

						// Request code is id * 10 + CONST + day + 1. For id 3 on Monday: 30 +
						// 12345 + 1 + 1 = 12377. Cancelling matches only when code and intent
						// component equal those the alarm was set with. Extras are not compared.
						PendingIntent pendingIntent = PendingIntent
								.getService(getApplicationContext(),
										(int) ireminder.getid() * 10 + CONST + i
												+ 1, myIntent, 0);

						AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
						alarmManager.cancel(pendingIntent);
						pendingIntent.cancel();
					}
				}
			}
			// A reminder with no day set has its one-time alarm at day -1; others have none there.
			PendingIntent onetime = PendingIntent.getService(getApplicationContext(),
					(int) ireminder.getid() * 10 + CONST - 1, new Intent(getApplicationContext(), ReminderAct.class), 0);
			((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(onetime);
			onetime.cancel();

			// The record is deleted only after its alarms are cancelled. The reload then shifts
			// later rows up one position.
			simrandao.deleteReminder(ireminder.getid());

			showListView();

		} catch (Exception ex) {
			DebugLog.e(ex);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showListView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	class ReminderListAdapter extends BaseAdapter {
		Context ctx = null;
		LayoutInflater mInflator;

		ReminderListAdapter(Context ctx) {
			this.ctx = ctx;
			mInflator = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount() {
			DebugLog.i("ReminderListAdapter", "" + reminders.size());
			return reminders.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the reminder; rows read from reminders directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView time, day;
			Button minus, del;
		}

		public View getView(final int position, View convertview,
				ViewGroup parent) {
			ViewHolder holder;
			// Minus visibility is set only when a row is first inflated, and a recycled row keeps
			// it, so switching modes relies on the new adapter.
			if (convertview == null) {
				holder = new ViewHolder();
				convertview = mInflator.inflate(R.layout.reminder_item, null);
				holder.minus = (Button) convertview.findViewById(R.id.minu);
				holder.time = (TextView) convertview.findViewById(R.id.time);
				holder.day = (TextView) convertview.findViewById(R.id.day);
				holder.del = (Button) convertview.findViewById(R.id.dele);
				if (editable)
					holder.minus.setVisibility(View.VISIBLE);
				else
					holder.minus.setVisibility(View.GONE);

				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();
			}
			try {

				// The activity-level ireminder field is overwritten on every bind.
				ireminder = reminders.get(position);
				String gradient = ireminder.getGradient();
				DebugLog.i("iSimranReminder::::", "*****" + ireminder.getHour()
						+ ":" + ireminder.getMin() + " " + gradient);
				// Example: hour 7 and minute 5 give "07:05 " followed by the gradient text.
				holder.time.setText(String.format("%02d", ireminder.getHour())
						+ ":" + String.format("%02d", ireminder.getMin()) + " "
						+ gradient);

				boolean[] enabled = ireminder.getRepeat();
				String st = "";
				if (enabled != null) {
					// A repeat array with only indexes 1 and 3 true builds "Mon Wed ".
					for (int i = 0; i < enabled.length; i++) {
						if (enabled[i]) {
							DebugLog.i("iSimranReminder::::", st);
							st += days[i] + " ";
						}
					}
				}
				// With no enabled day, or no repeat array at all, the row shows "Never".
				if (st.equals("")) {
					st = "Never";
				}
				holder.day.setText(st);
				final Button delete = holder.del;
				final Button minusdel = holder.minus;

				// The delete button and the listeners are set on every bind, so recycled rows show
				// and act on their current position.
				delete.setVisibility(click[position] ? View.VISIBLE : View.INVISIBLE);
				convertview.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Each tap flips the flag and the button together, so the choice survives
						// while that row is rebound.
						if (!click[position]) {
							delete.setVisibility(View.VISIBLE);
							click[position] = true;
						} else {
							delete.setVisibility(View.INVISIBLE);
							click[position] = false;
						}
					}
				});
				delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						deleteListItem(position);
					}
				});
				minusdel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteListItem(position);
					}
				});
			} catch (Exception ex) {
				DebugLog.e(ex);
			}
			return convertview;
		}
	}
}
