/*
 * Lets the user tick the weekdays on which a reminder repeats, shown as seven rows from Sun to
 * Sat. Each row's tick mirrors one slot of the enabled array, and a click on the row flips that
 * slot. Save passes the array to a new iReminder and, as the ENABLED extra, to NewReminder. Cancel
 * closes the screen without passing anything on. Every day starts unticked, because the array is
 * newly allocated for each activity instance.
 */
package com.soldevik.isimran;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.soldevik.utils.DebugLog;
import com.soldevik.utils.iReminder;

public class ReminderRepeat extends ListActivity{
	iReminder ireminder=null;
	Button save=null;
	Button cancel = null;
	/**
	 * Holds one flag per weekday, with index 0 for Sun through 6 for Sat, matching days; the
	 * adapter and the Save handler read and write it directly.
	 */
	boolean[] enabled = new boolean[7];
	String[] days = new String[]{"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repeat_list);
		showAdMob();
		save = (Button)findViewById(R.id.save);
		cancel = (Button)findViewById(R.id.cancel);
		ireminder = new iReminder();
		setListAdapter(new MyAdapter(this));
		
		save.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
			ireminder.setRepeat(enabled);	
			Intent intent = new Intent(ReminderRepeat.this, NewReminder.class);
			intent.putExtra("ENABLED", enabled);
			// CLEAR_TOP brings back a NewReminder already in the task instead of stacking a second
			// one, and finish then removes this screen as well.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			}});
		
		
		cancel.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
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

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	class MyAdapter extends BaseAdapter{
		
		LayoutInflater inf=null;
		MyAdapter(Context ctx){
			this.inf = LayoutInflater.from(ctx);
		}

		/**
		 * Rows are recycled through the ViewHolder tag, so the label, the tick and the click
		 * listener are set again on every call for the row's current pos. A listener kept from an
		 * earlier bind would toggle the wrong day.
		 */
		public View getView(final int pos, View convertView, ViewGroup parent) {
			
			try{
				ViewHolder holder;
				if (convertView==null){
					holder = new ViewHolder();
					convertView = inf.inflate(R.layout.repeat, null);
					holder.label = (TextView) convertView.findViewById(R.id.days);
					holder.img = (ImageView) convertView.findViewById(R.id.selected);
					convertView.setTag(holder);

				}else {holder = (ViewHolder) convertView.getTag();}
				
				holder.label.setText(days[pos]);
				final ImageView image = holder.img;
				// The tick follows the day that this row now shows, also in a recycled row.
				image.setVisibility(enabled[pos] ? View.VISIBLE : View.INVISIBLE);
				convertView.setOnClickListener(new OnClickListener(){
					
					public void onClick(View v) {
						// Toggle the day and its tick mark
						if (enabled[pos]){
							image.setVisibility(View.INVISIBLE);
							enabled[pos]=false;	

						}else{
							image.setVisibility(View.VISIBLE);
							enabled[pos]=true;
						}
					}});
			}catch(Exception e){
				DebugLog.e(e);
				return null;
			}
			
			return convertView;
		}

		public int getCount() {
			return days.length;
		}

		/**
		 * The row index serves as both the item and the id, because the only data is the fixed
		 * days array.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
	
		class ViewHolder {
			TextView label;
			ImageView img;
		}
	
	}	
}
