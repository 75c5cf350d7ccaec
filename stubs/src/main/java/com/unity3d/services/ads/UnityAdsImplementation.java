/*
 * Stand-in for the Unity Ads SDK's implementation, whose ad service can't be reached here. It
 * serves the default placements from this device: each is ready once initialized, plays at once
 * with the viewer's outcome, and is ready again a moment later on the main looper.
 */
package com.unity3d.services.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.placement.Placement;
import com.unity3d.ads.properties.ClientProperties;

public class UnityAdsImplementation {

	private static final String[] DEFAULT_PLACEMENTS = {"video", "rewardedVideo"};

	/**
	 * How the viewer ends every ad shown; a test may set another outcome.
	 */
	public static UnityAds.FinishState viewerOutcome = UnityAds.FinishState.COMPLETED;

	private static IUnityAdsListener mListener = null;
	private static boolean mInitialized = false;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
		// Ignores gameId and testMode, which the real SDK uses to start.
		mListener = listener;
		ClientProperties.setApplicationContext(activity.getApplicationContext());
		mInitialized = true;
		for (String placementId : DEFAULT_PLACEMENTS) {
			makeReady(placementId);
		}
	}

	public static boolean isSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isInitialized() {
		return mInitialized;
	}

	public static boolean isReady() {
		for (String placementId : DEFAULT_PLACEMENTS) {
			if (Placement.isReady(placementId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Plays a ready placement, which loads its next ad afterwards; any other finishes with ERROR.
	 */
	public static void show(Activity activity, final String placementId) {
		// Ignores the activity, which the real SDK opens the ad from.
		if (!Placement.isReady(placementId)) {
			mListener.onUnityAdsFinish(placementId, UnityAds.FinishState.ERROR);
			return;
		}
		Placement.setReady(placementId, false);
		mListener.onUnityAdsStart(placementId);
		mListener.onUnityAdsFinish(placementId, viewerOutcome);
		new Handler(Looper.getMainLooper()).post(() -> makeReady(placementId));
	}

	private static void makeReady(String placementId) {
		Placement.setReady(placementId, true);
		mListener.onUnityAdsReady(placementId);
	}
}
