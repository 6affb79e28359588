/*
 * Stand-in for the AdMob ad service, which is not rebuilt here: it only keeps the flag that the
 * app's screens set, and shows no ads.
 */
package com.admob.android.ads;

public class AdManager {

	private static boolean allowUseOfLocation = false;

	public static void setAllowUseOfLocation(boolean allow) {
		allowUseOfLocation = allow;
	}
}
