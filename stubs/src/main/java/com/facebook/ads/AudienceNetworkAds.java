/*
 * Stand-in for the Audience Network SDK's entry point. The ad service can't be reached here, so
 * every load is answered on this device, through the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

	/**
	 * What the network answers every load with: null serves an ad; a test may set an error.
	 */
	public static AdError loadError = null;

	public static void initialize(Context context) {
		// The stand-in has nothing to set up.
	}
}
