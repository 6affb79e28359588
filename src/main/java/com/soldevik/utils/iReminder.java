/*
 * Plain data holder for a reminder: month, day, hour, minute, a gradient string, an id and seven
 * weekday flags, each with a getter and setter. The weekday flags can be set one at a time or all
 * together through setRepeat, which also keeps the array for getRepeat.
 */
package com.soldevik.utils;

public class iReminder {

	public String gradient = "";
	public String month ="";
	public String day = "";
	public int min = 0;
	public int hour = 0;
	public long _id = 0;
    public boolean sat = false;
    public boolean fri = false;
    public boolean thu = false;
    public boolean wed = false;
    public boolean tue = false;
    public boolean mon = false;
    public boolean sun = false;
    
    public void setid(long id)
    {
    	this._id = id;
    }
    
    public long getid()
    {
    	return this._id;
    }
    
	public void setMonth(String month)
	{
		this.month = month;
	}
	
	public String getMonth()
	{
		return this.month;
	}
	
	public void setDay(String day)
	{
		this.day = day;
	}
	
	public String getDay()
	{
		return this.day;
	}
	
	public void setHour(int hour)
	{
		this.hour = hour ;
	}
	public int getHour()
	{
		return this.hour ;
	}
	
	public void setMin(int min)
	{
		this.min = min;
	}
	public int getMin()
	{
		return this.min;
	}
	
	public void setGradient(String g)
	{
		this.gradient = g;
	}
	public String getGradient()
	{
		return this.gradient;
	}
	/**
	 * Stays null until setRepeat runs; the single-day setters do not update it.
	 */
	public boolean[] enabled = null;
	/**
	 * Expects an array of at least seven entries, with index 0 for Sunday through index 6 for
	 * Saturday. A null array throws NullPointerException and a shorter one throws
	 * ArrayIndexOutOfBoundsException. The array is stored by reference, so later changes to it
	 * show in getRepeat but not in the copied day flags.
	 */
	public void setRepeat(boolean[] repeat)
	{	
		this.enabled = repeat;
		sun = enabled[0];
		mon = enabled[1];
		tue = enabled[2];
		wed = enabled[3];
		thu = enabled[4];
		fri = enabled[5];
		sat = enabled[6];
	}
	public boolean[] getRepeat()
	{
		return this.enabled;
	}
	
	public void setSun(boolean b)
	{
		this.sun = b;
	}
	public boolean getSun()
	{
		return this.sun;
	}
	public void setMon(boolean b)
	{
		this.mon = b;
	}
	public boolean getMon()
	{
		return this.mon;
	}
	public void setTue(boolean b)
	{
		this.tue = b;
	}
	public boolean getTue()
	{
		return this.tue;
	}
	public void setWed(boolean b)
	{
		this.wed = b;
	}
	public boolean getWed()
	{
		return this.wed;
	}
	public void setThu(boolean b)
	{
		this.thu = b;
	}
	public boolean getThu()
	{
		return this.thu;
	}
	public void setFri(boolean b)
	{
		this.fri = b;
	}
	public boolean getFri()
	{
		return this.fri;
	}
	public void setSat(boolean b)
	{
		this.sat = b;
	}
	public boolean getSat()
	{
		return this.sat;
	}
	
}
