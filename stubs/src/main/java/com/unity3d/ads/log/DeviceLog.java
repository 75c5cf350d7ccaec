/*
 * Stand-in for the Unity Ads SDK's log, written through android.util.Log.
 */
package com.unity3d.ads.log;

import android.util.Log;

public class DeviceLog {

	private static final String TAG = "UnityAds";

	public static void error(String message) {
		Log.e(TAG, message);
	}

	public static void exception(String message, Exception exception) {
		Log.e(TAG, message, exception);
	}
}
