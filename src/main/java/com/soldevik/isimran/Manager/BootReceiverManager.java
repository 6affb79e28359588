/*
 * Reads the stored reminders from the database when the device finishes booting and schedules an
 * alarm for each one. onReceive stores the context and the AlarmManager in fields that the later
 * methods read, so it has to run before them. setRepeatingAlarm calls setAlarm once for each
 * repeat flag that is set, passing the flag index plus one as a Calendar day-of-week, or -1 for a
 * one-shot alarm. Every alarm starts the ReminderAct service through a PendingIntent. Exceptions
 * at each level are logged and dropped.
 */
package com.soldevik.isimran.Manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.soldevik.isimran.DataBase.iSimranDao;
import com.soldevik.utils.DebugLog;
import com.soldevik.utils.iReminder;

import java.util.ArrayList;
import java.util.Calendar;

public class BootReceiverManager extends BroadcastReceiver{

	Context ctx;
	/**
	 * Offset added to the reminder id, both for the ID extra and for the PendingIntent request
	 * code.
	 */
	public static final int CONST = 12345; 
	ArrayList<iReminder> reminders=null;
	iSimranDao simrandao=null;
	/**
	 * Repeat flags of the reminder currently being scheduled, overwritten on each pass of the
	 * loop.
	 */
	boolean[] enabled=null;
	AlarmManager alarmManager=null;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other broadcast is ignored, and the context and alarm manager fields stay null.
		if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
			 Log.i("BootReceiverManager", "BootReceiverManager "+intent.getAction());
			 ctx=context;
			 alarmManager=(AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
			 setReminder();
         }
	}

	private void setReminder()
	{
		try 
		{
			DebugLog.i("BootReceiverManager", "setReminder");
			// The DAO is looked up once per receiver instance and then reused.
			if (simrandao == null)
				simrandao = iSimranDao.getInstance(ctx);
			reminders = simrandao.getReminders();
			// A null or empty list schedules nothing.
			if(reminders!=null && reminders.size()>0)
			{
				setRepeatingAlarm(reminders);
			}
		} 
		catch (Exception ex) 
		{
			DebugLog.e(ex);
		}
	}

	private void setRepeatingAlarm(ArrayList<iReminder> reminders) {
		try 
		{
			DebugLog.i("BootReceiverManager", "setRepeatingAlarm:reminders:size::"+reminders.size());
			for(int i=0;i<reminders.size();i++)
			{
				iReminder ireminder=reminders.get(i);
				enabled=ireminder.getRepeat();
				DebugLog.i("BootReceiverManager", "setRepeatingAlarm:enabled::length::"+(enabled!=null?enabled.length:0));
				if(enabled!=null && enabled.length>0)
				{
					boolean status=false;
					for(int j=0;j<enabled.length;j++)
					{
						if(enabled[j])
						{
							status=true;
							DebugLog.i("BootReceiverManager", "setRepeatingAlarm:enabled::i::"+j+"="+enabled[j]);
							// The index maps to Calendar numbering, so enabled[1] being true gives
							// day 2, which is Calendar.MONDAY.
							setAlarm(ireminder,j+1);
						}
					}
					// When every flag is false, the reminder falls back to a single alarm, just as
					// a null or empty array does.
					if(!status)
					{
						setAlarm(ireminder,-1);
					}
				}
				else
				{
					DebugLog.i("BootReceiverManager", "setRepeatingAlarm:enabled::"+(enabled!=null?enabled.length:0));
					setAlarm(ireminder,-1);
				}
			}
		} 
		catch (Exception ex) 
		{
			DebugLog.e(ex);
		}
	}

	private void setAlarm(iReminder ireminder,int day) {
		try 
		{
			int hours=0;
			// Only the exact string "AM" counts as morning, and any other gradient is treated as
			// PM. Taking the hour modulo 12 turns 12 AM into 0 and leaves 7 AM as 7.
			if(ireminder.getGradient().equals("AM"))
			{
				hours=ireminder.getHour()%12;
			}
			else
			{
				// PM hours are shifted to a 24-hour value, e.g. 3 PM gives 15; twelve o'clock
				// counts as 0, so 12 PM gives 12 and 12 AM gives 0.
				hours=(ireminder.getHour()%12+12);
			}
			long trigger= 0;
			Calendar calCurrentTime = Calendar.getInstance();
			//for ampm
			if(ireminder.getGradient().equals((calCurrentTime.get(Calendar.AM_PM)==0)?"AM":"PM") || (ireminder.getGradient().equals("AM") && ((calCurrentTime.get(Calendar.AM_PM)==0)?"AM":"PM").equals("PM")))
			{
				// This branch is reached when the reminder falls in the current half of the day,
				// or when the reminder is AM and it is now PM. A PM reminder checked in the
				// morning keeps trigger at 0.
				DebugLog.i("NewReminder", "Minutes:"+ireminder.getMin()+"::Hours:::"+(hours)+":::ireminder.getHour():::"+ireminder.getHour());
				DebugLog.i("NewReminder", "Minutes:"+calCurrentTime.get(Calendar.MINUTE)+"::Hours:::"+calCurrentTime.get(Calendar.HOUR_OF_DAY));
				// trigger stays 0 unless today's reminder time is already earlier than now; the
				// one-shot set() call then moves the alarm to the next day.
				if(hours<calCurrentTime.get(Calendar.HOUR_OF_DAY))
				{
				// Worked example at 14:30 with a 9:00 AM reminder: now is 52,200,000 ms, which
				// leaves 34,200,000 ms until midnight, and adding 32,400,000 ms gives a trigger of
				// 66,600,000. Later code only checks whether trigger is above zero.
				long currenttime_inmillis=((calCurrentTime.get(Calendar.HOUR_OF_DAY)*60*60)+(calCurrentTime.get(Calendar.MINUTE)*60))*1000;
				long timetoposttomorrow=AlarmManager.INTERVAL_DAY-currenttime_inmillis;
				long alarmTime = ((hours*60*60)+(ireminder.getMin()*60))*1000;
			       trigger= timetoposttomorrow+alarmTime;
			    }
				
			else if(hours==calCurrentTime.get(Calendar.HOUR_OF_DAY))
				{
					// An equal minute leaves trigger at 0, so an alarm set for the current minute
					// still fires today.
					if(ireminder.getMin()<calCurrentTime.get(Calendar.MINUTE))
					{
						long currenttime_inmillis=((calCurrentTime.get(Calendar.HOUR_OF_DAY)*60*60)+(calCurrentTime.get(Calendar.MINUTE)*60))*1000;
						long timetoposttomorrow=AlarmManager.INTERVAL_DAY-currenttime_inmillis;
						long alarmTime = ((hours*60*60)+(ireminder.getMin()*60))*1000;
					       trigger= timetoposttomorrow+alarmTime;
						
					}
						
				}
				}
			
			
					DebugLog.i("NewReminder", "Minutes:"+ireminder.getMin()+"::Hours:::"+(hours));
			Intent myIntent = new Intent(ctx, ReminderAct.class);
		    myIntent.putExtra("NAME", "Waheguru");
		    myIntent.putExtra("ID", CONST+(int)ireminder.getid());
			// Adding the day to ten times the id gives each weekday of each reminder its own
			// PendingIntent, so FLAG_UPDATE_CURRENT replaces only the same slot.
			PendingIntent pendingIntent = PendingIntent.getService(ctx, CONST+(int)ireminder.getid()*10+day, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			// Builds today's date at the reminder's hour and minute with seconds and milliseconds
			// zeroed. The branches below shift this time forward as needed.
			Calendar calender = Calendar.getInstance();
			calender.setTimeInMillis(System.currentTimeMillis());
			calender.set(Calendar.HOUR_OF_DAY, hours);
			calender.set(Calendar.MINUTE, ireminder.getMin());
			calender.set(Calendar.SECOND, 0);
			calender.set(Calendar.MILLISECOND, 0);
			System.out.println("DAY_OF_WEEK_IN_MONTH: " + calender.get(Calendar.DAY_OF_WEEK_IN_MONTH));
			System.out.println("DAY_OF_WEEK: " + calender.get(Calendar.DAY_OF_WEEK));
			// Weekly alarms use RTC, which does not wake the device, and repeat every seven days
			// from the first firing time chosen below.
			if(day!=-1)
			{
				// When the chosen weekday is today, a time that has already passed starts one week
				// later, and otherwise the alarm starts later today.
				if(day==calCurrentTime.get(Calendar.DAY_OF_WEEK) )
				{
					if(hours<calCurrentTime.get(Calendar.HOUR_OF_DAY))
					{
						calender.set(Calendar.DAY_OF_WEEK, day);
						// Setting DAY_OF_WEEK to today's value leaves the date unchanged, so the
						// added seven days push the first firing to next week.
						alarmManager.setRepeating(AlarmManager.RTC, calender.getTimeInMillis()+AlarmManager.INTERVAL_DAY*7, AlarmManager.INTERVAL_DAY*7, pendingIntent);
					}
					else if(hours==calCurrentTime.get(Calendar.HOUR_OF_DAY))
					{
						if(ireminder.getMin()<calCurrentTime.get(Calendar.MINUTE))
						{
							calender.set(Calendar.DAY_OF_WEEK, day);
							alarmManager.setRepeating(AlarmManager.RTC, calender.getTimeInMillis()+AlarmManager.INTERVAL_DAY*7, AlarmManager.INTERVAL_DAY*7, pendingIntent);
						}
						else
						{
							calender.set(Calendar.DAY_OF_WEEK, day);
							alarmManager.setRepeating(AlarmManager.RTC, calender.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);
						}
							
					}
					else
					{
						calender.set(Calendar.DAY_OF_WEEK, day);
						alarmManager.setRepeating(AlarmManager.RTC, calender.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);
					}
				}
				
				else if(day<calCurrentTime.get(Calendar.DAY_OF_WEEK))
				{
					// Example: today is Friday (6) and the alarm day is Monday (2), so nextday is
					// 7 - (6 - 2) = 3, which lands three days ahead.
					int nextday=7-(calCurrentTime.get(Calendar.DAY_OF_WEEK)-day);
					alarmManager.setRepeating(AlarmManager.RTC, calender.getTimeInMillis()+AlarmManager.INTERVAL_DAY*nextday, AlarmManager.INTERVAL_DAY*7, pendingIntent);
				}
				else
				{
					// For a weekday numbered after today's, the calendar moves to that weekday
					// within the current week, and the alarm repeats weekly from there.
					calender.set(Calendar.DAY_OF_WEEK, day);
					alarmManager.setRepeating(AlarmManager.RTC, calender.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);	
				}
			}
			else
			{
				DebugLog.i("NewReminder:::", "trigger::::"+trigger);
				 // A positive trigger means today's time has already passed, so the one-shot alarm
				 // moves one day later. Otherwise it fires today.
				 alarmManager.set(AlarmManager.RTC,calender.getTimeInMillis()+(trigger>0?AlarmManager.INTERVAL_DAY:0), pendingIntent);
			}
	
			
		} catch (Exception ex) 
		{
			DebugLog.e(ex);
		}
		
	}

	
	
	
}
