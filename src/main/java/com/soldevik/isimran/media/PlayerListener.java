/*
 * Declares a single no-argument, void callback method for implementers.
 */
package com.soldevik.isimran.media;

public interface PlayerListener
{
	public void SimranLengthSetListener();
}
