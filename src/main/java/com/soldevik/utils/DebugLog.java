/*
 * Wraps Android logging behind the private MyLog flag, which starts false, so both methods print
 * nothing unless that flag is changed.
 */
package com.soldevik.utils;

import android.util.Log;

public class DebugLog {
	
	private static boolean MyLog = false;
	 public static void i(String tag, String msg)
	 {
	  try {
	   if(MyLog)
	   {
	    Log.i(tag, msg);
	   }

	  } catch (Exception e) {
	   e.printStackTrace();
	  }
	 }
	 
	 public static void e(Exception ex)
	 {
	  try {
	   if(MyLog)
	   {
	    ex.printStackTrace();
	   }

	  } catch (Exception e) {
	   e.printStackTrace();
	  }
	 }

}
