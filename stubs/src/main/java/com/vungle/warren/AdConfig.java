/*
 * Stand-in for the Vungle SDK's play settings.
 */
package com.vungle.warren;

public class AdConfig {

	private boolean mMuted = false;

	public void setMuted(boolean muted) {
		mMuted = muted;
	}
}
