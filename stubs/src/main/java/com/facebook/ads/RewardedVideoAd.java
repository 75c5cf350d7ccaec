/*
 * Stand-in for the Audience Network SDK's rewarded video: its impression at once, then, a moment
 * later on the main looper, its end if the viewer watched it through, and its close.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LoadableAd<RewardedVideoAdListener> {

	/**
	 * Whether the viewer watches every video to its end; a test may set false.
	 */
	public static boolean watchedToEnd = true;

	public RewardedVideoAd(Context context, String placementId) {
		super(placementId);
	}

	@Override
	void display() {
		mListener.onLoggingImpression(this);
		post(() -> {
			if (watchedToEnd) {
				mListener.onRewardedVideoCompleted();
			}
			mListener.onRewardedVideoClosed();
		});
	}

	public void destroy() {
		mListener = null;
	}
}
