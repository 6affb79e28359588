/*
 * Shows a reminder notification each time the service is started, then stops itself about 15
 * seconds after it was created. onStart copies the NAME and ID extras into fields before building
 * the notification, so the text shows the values from the latest start. onCreate starts a thread
 * that sleeps and then calls stopSelf. That leads to onDestroy, which cancels the notification
 * posted under the same id, R.string.reminderstart. As a result, the reminder stays visible only
 * about 15 seconds unless the user taps it first.
 */
package com.soldevik.isimran.Manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.soldevik.isimran.R;
import com.soldevik.isimran.iSimran;
import com.soldevik.utils.DebugLog;

public class ReminderAct extends Service{
	/**
	 * name and id keep the values from the most recent start that carried extras.
	 */
	NotificationManager obj_myNotification_Manager = null; 
	String name="";
	int id=0;
	
	
	
	private IBinder mbinder = new LocalBinder();

	/**
	 * getService returns the binder object itself, not the enclosing service.
	 */
	class LocalBinder extends Binder {
		LocalBinder getService() {
			return LocalBinder.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		intent.getStringExtra("NAME");
		return mbinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		obj_myNotification_Manager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		new Thread(mTask).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("ReminderAct", "onDestroy");
		obj_myNotification_Manager.cancel(R.string.reminderstart);
	}

	



	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Bundle extras=intent.getExtras();
		// A start without extras reuses the previous name and id, or the defaults "" and 0.
		if (extras != null) {
			name = extras.getString("NAME");
			id= extras.getInt("ID");
		}
		showReminderNotification(intent);
	}

	private void showReminderNotification(Intent intent)
	{
		try {
			// With the NAME sent by the alarms, the title reads "Waheguru iSimran Reminder".
			CharSequence status_text = name+" iSimran Reminder";
			
			Notification notification = new Notification(R.drawable.icon_small,
					status_text, System.currentTimeMillis());
			 // FLAG_NO_CLEAR keeps the notification from being swept away by clear-all, while
			 // FLAG_AUTO_CANCEL, added below, still removes it when the user taps it.
			 notification.flags = Notification.FLAG_NO_CLEAR;
			 notification.defaults |= Notification.DEFAULT_SOUND;
             notification.defaults |= Notification.DEFAULT_VIBRATE;
             notification.defaults |= Notification.DEFAULT_LIGHTS;
             notification.flags |= Notification.FLAG_AUTO_CANCEL;

			Intent myPlayerIntent = new Intent(this, iSimran.class);
			myPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			myPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			myPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Passes the reminder id through to the activity that opens on tap; FLAG_UPDATE_CURRENT
			// puts this reminder's id into a pending intent that an earlier one left.
			myPlayerIntent.putExtra("ID", id);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					myPlayerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
            notification.setLatestEventInfo(this, "Reminder", status_text, contentIntent);
			obj_myNotification_Manager.notify(R.string.reminderstart, notification);
			onUnbind(intent);
		} 
		catch (Exception ex) 
		{
			DebugLog.e(ex);
		}
	}
	// Waits about 15 seconds, then stops the service.
	Runnable mTask = new Runnable() {
		  @Override
		  public void run() {
		    // The deadline is fixed once, so each pass of the loop waits only for the time that
		    // remains. Early wakeups and ignored exceptions do not extend the total wait.
		    long endTime = System.currentTimeMillis()+15*1000;
		    
		    while (System.currentTimeMillis() < endTime) {
		       synchronized (mbinder) {
		         try {
		        	 // wait must hold the mbinder monitor, which the synchronized block supplies.
		        	 mbinder.wait(endTime - System.currentTimeMillis());
		         } catch (Exception e) {
		         }
		       }
		    }
		    // Stopping the service triggers onDestroy, which removes the reminder notification.
		    stopSelf();
		  }
		};
		

	
	
}
