/*
 * Holds app-wide values in public static fields that any code can read or overwrite. It also has
 * one per-instance Context with a setter and getter, and nothing here synchronizes access.
 */
package com.soldevik.utils;

import android.content.Context;

public class DataStore {

	
	
	/*** All share attributes ***/
	
	//facebook
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	//twitter
	public static final String TWITTER_CONSUMERKEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMERSECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	
	public static boolean timeset = false;
	
	public static boolean PlayerStatus = false;
	
	public static long currenttime = 0;
	public static long duration = 0;
	public static long presenttime = 0;
	
	public static String twitterUserName = "";
	public static String twitterPassword = "";
	
	public static int hours_duration = 0;
	public static int min_duration = 0;
	
	/**
	 * Unlike the static fields, ctx belongs to each instance and stays null until setContext is
	 * called.
	 */
	public Context ctx = null;
	
	public static String MasterKey = "";
	

	
	public void setContext(Context ctx)
	{
		this.ctx=ctx;
	}
	
	public Context getContext() 
	{
		return ctx;
	}
	
	
	
}
