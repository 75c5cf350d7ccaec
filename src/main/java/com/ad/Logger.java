/*
 * Static helpers that send the ad library's debug, info and error messages and stack traces to
 * Logcat under one fixed tag.
 */
package com.ad;

import android.util.Log;

/**
 * The library's log, written through android.util.Log under one tag.
 */
public class Logger {

	private static final String TAG = "AdApi";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void printStackTrace(Throwable throwable) {
		Log.e(TAG, String.valueOf(throwable), throwable);
	}
}
