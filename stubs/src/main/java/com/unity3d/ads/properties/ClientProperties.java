/*
 * Stand-in for the Unity Ads SDK's client properties: the application context kept at initialize.
 */
package com.unity3d.ads.properties;

import android.content.Context;

public class ClientProperties {

	private static Context mApplicationContext = null;

	public static Context getApplicationContext() {
		return mApplicationContext;
	}

	public static void setApplicationContext(Context context) {
		mApplicationContext = context;
	}
}
