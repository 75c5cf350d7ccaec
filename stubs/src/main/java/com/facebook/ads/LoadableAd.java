/*
 * Stand-in for the Audience Network SDK: what the interstitial and the rewarded video share. A
 * load is answered on the main looper with AudienceNetworkAds.loadError, or with an ad.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class LoadableAd<L extends AdListener> implements Ad {

	private final String mPlacementId;
	private boolean mLoaded = false;
	L mListener = null;

	LoadableAd(String placementId) {
		mPlacementId = placementId;
	}

	@Override
	public String getPlacementId() {
		return mPlacementId;
	}

	public void setAdListener(L listener) {
		mListener = listener;
	}

	public void loadAd() {
		final AdError error = AudienceNetworkAds.loadError;
		post(() -> {
			if (error != null) {
				mListener.onError(this, error);
			} else {
				mLoaded = true;
				mListener.onAdLoaded(this);
			}
		});
	}

	public boolean isAdLoaded() {
		return mLoaded;
	}

	/**
	 * Shows a loaded ad, which is then used up; without one it does nothing.
	 */
	public void show() {
		if (mLoaded) {
			mLoaded = false;
			display();
		}
	}

	abstract void display();

	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
