/*
 * Stand-in for the Vungle SDK's error, with its code.
 */
package com.vungle.warren.error;

public class VungleException extends Exception {

	public static final int NO_AD_CACHED = 1;
	public static final int VUNGLE_NOT_INITIALIZED = 9;

	private final int mExceptionCode;

	public VungleException(int code) {
		super("Vungle error " + code);
		mExceptionCode = code;
	}

	public int getExceptionCode() {
		return mExceptionCode;
	}
}
