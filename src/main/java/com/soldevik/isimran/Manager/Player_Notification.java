/*
 * Posts a persistent "Playing... iSimran Radio" notification as soon as the service is created,
 * and cancels it when the service is destroyed. Both steps use the same id,
 * R.string.notification_statred, so the cancel removes exactly the notification that was posted.
 * Tapping the notification brings the iSimran activity to the front. Binding returns a
 * LocalBinder, through which same-process clients in this package can get the service instance.
 */
package com.soldevik.isimran.Manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.soldevik.isimran.R;
import com.soldevik.isimran.iSimran;
import com.soldevik.utils.DebugLog;

public class Player_Notification extends Service {
	private NotificationManager obj_myNotification_Manager;
	// This is the object that receives interactions from clients.
    private final IBinder mBinder = new LocalBinder();
	
	@Override
	public void onCreate() {
		obj_myNotification_Manager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		showMyRadioNotification();
		
	}

	@Override
	public void onDestroy() {
		obj_myNotification_Manager.cancel(R.string.notification_statred);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	
	private void showMyRadioNotification()
	{
		try {
			CharSequence status_text = "Playing... iSimran Radio ";
			
			Notification notification = new Notification(R.drawable.icon_small,
					status_text, System.currentTimeMillis());
			// The notification cannot be cleared by the user and disappears only when onDestroy
			// cancels it.
			notification.flags = Notification.FLAG_NO_CLEAR;
			Intent myPlayerIntent = new Intent(this, iSimran.class);
			myPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			myPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			myPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The request code is 0 and no flags are given, so a PendingIntent that already exists
			// for the same intent is reused as it is.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					myPlayerIntent, 0);
			
			notification.setLatestEventInfo(this, getText(R.string.Lable), status_text,
					contentIntent);
			

			obj_myNotification_Manager.notify(R.string.notification_statred, notification);
		} 
		catch (Exception ex) 
		{
			DebugLog.e(ex);
		}
	}
	/**
     * Class for clients to access.
     */
    public class LocalBinder extends Binder {
    	Player_Notification getService() {
            return Player_Notification.this;
        }
    }
}
