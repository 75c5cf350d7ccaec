/*
 * Stand-in for the Audience Network SDK's interstitial: displayed at once, dismissed by the
 * viewer a moment later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

	/**
	 * This stub ignores the context; the real SDK uses it.
	 */
	public InterstitialAd(Context context, String placementId) {
		super(placementId);
	}

	@Override
	void display() {
		mListener.onInterstitialDisplayed(this);
		mListener.onLoggingImpression(this);
		post(() -> mListener.onInterstitialDismissed(this));
	}
}
