/*
 * Lets the user pick a simran length in hours and minutes on two wheels, and start or stop a timer
 * with one button. The chosen values are kept in static fields of DataStore. The wheels open at
 * the stored duration, and change listeners copy each new position into hours_time and mins_time.
 * The button is wired in onResume: it either saves those two values and sets DataStore.timeset, or
 * clears them to zero and resets the flag, switching its image to match.
 */
package com.soldevik.isimran;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.admob.android.ads.AdManager;
import com.soldevik.utils.DataStore;
import com.soldevik.utils.DebugLog;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class iSimranDuration extends Activity{
	
	private boolean timeChanged = false;
	private boolean timeScrolled = false;
	Button settime=null;
	int hours_time=0;
	int mins_time=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duration_layout);
		showAdMob();
		settime = (Button)findViewById(R.id.settimer);
		WheelView hours = (WheelView) findViewById(R.id.hour);
		// Hours run from 0 to 23 and stop at the ends. The minutes below run from 0 to 59, shown
		// as two digits such as 05, and wrap from 59 back to 0.
		hours.setViewAdapter(new NumericWheelAdapter(this,0,23));
		
		WheelView mins = (WheelView) findViewById(R.id.mins);
		mins.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
		mins.setCyclic(true);
		
		Calendar c= Calendar.getInstance();
		c.get(Calendar.HOUR_OF_DAY);
		c.get(Calendar.MINUTE);
		// The item index equals the value shown, because both adapters start at 0, so a stored 1 h
		// 30 min selects items 1 and 30.
		hours.setCurrentItem(DataStore.hours_duration);
		mins.setCurrentItem(DataStore.min_duration);
		hours_time = DataStore.hours_duration;
		mins_time = DataStore.min_duration;
		
		// Added after setCurrentItem, so hours_time and mins_time take the starting position
		// above and follow the wheels from then on.
		addChangingListener(mins, "min");
        addChangingListener(hours, "hour");
        
        
		// For changed Listener
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!timeScrolled) {
                    timeChanged = true;
                }
            }
        };
        
        hours.addChangingListener(wheelListener);
        mins.addChangingListener(wheelListener);
       
        // For clicked Listener
        OnWheelClickedListener click = new OnWheelClickedListener() {
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // Tapping a visible item scrolls the wheel to it with animation, which also fires
                // the change listeners.
                wheel.setCurrentItem(itemIndex, true);
            }
        };
        
        hours.addClickingListener(click);
        mins.addClickingListener(click);       
       
        
        // For Scrolling Listener
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                timeScrolled = true;
            }
            public void onScrollingFinished(WheelView wheel) {
                timeScrolled = false;
                timeChanged = true;
            }
        };
        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);
	}
	private void showAdMob(){
		Runnable allowLocation = new Runnable () {
			public void run() {
				AdManager.setAllowUseOfLocation(true);
			}
		};
		new Thread(allowLocation).start();
	}
	
	
	 /**
	  * Sends the wheel value to mins_time when label is exactly "min", and to hours_time for any
	  * other label.
	  */
	 private void addChangingListener(final WheelView wheel, final String label) {
	        wheel.addChangingListener(new OnWheelChangedListener() {
	            public void onChanged(WheelView wheel, int oldValue, int newValue) {
	            	if(label.equals("min"))
	            		mins_time = newValue;
	            	else
	            		hours_time = newValue;
	            }
	        });
	    }
	 
	
		
	
	 @Override
	protected void onResume() {
		super.onResume();
		
		try{
			
		if(DataStore.timeset){
			settime.setBackgroundResource(R.drawable.stop_timer);
		}
		else{
			settime.setBackgroundResource(R.drawable.set_timer);
		}
			// The listener is set again on each resume, replacing the earlier one. For example,
			// with the wheels on 1 and 05 and no timer set, a press stores 1 and 5 in DataStore
			// and sets timeset; a second press stores 0 and 0 and clears it, while the wheels stay
			// on 1 and 05.
			settime.setOnClickListener(new OnClickListener(){
			
				public void onClick(View v) {
					DebugLog.i("****************iSimranDuration*************", "Timeset" + DataStore.timeset);
					if((!DataStore.timeset)){
						
						settime.setBackgroundResource(R.drawable.stop_timer);
						DataStore.min_duration = mins_time;
						DataStore.hours_duration = hours_time;
						DataStore.timeset= true;

					}else{
						settime.setBackgroundResource(R.drawable.set_timer);
						DataStore.min_duration = 0;
						DataStore.hours_duration= 0;
						DataStore.timeset = false;
					}
				}});
		}catch(Exception ex){
			DebugLog.e(ex);
		}
	}
	 
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
