/*
 * Stand-in for the Vungle SDK, whose ad service can't be reached here. Ads are served on this
 * device: a load caches one ad for its placement, and a play uses it up with the viewer's outcome.
 */
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

	/**
	 * How the viewer ends every ad played; a test may set another outcome.
	 */
	public static boolean successfulView = true;
	public static boolean callToActionClicked = false;

	private static boolean mInitialized = false;
	private static final Set<String> mCached = new HashSet<>();

	public static void init(String appId, Context context, InitCallback callback) {
		// Ignores appId and context and succeeds at once; the real init uses them and answers
		// later.
		mInitialized = true;
		callback.onSuccess();
	}

	public static boolean isInitialized() {
		return mInitialized;
	}

	public static void loadAd(String placementId, LoadAdCallback callback) {
		if (!mInitialized) {
			callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INITIALIZED));
			return;
		}
		mCached.add(placementId);
		callback.onAdLoad(placementId);
	}

	public static boolean canPlayAd(String placementId) {
		return mCached.contains(placementId);
	}

	public static void playAd(String placementId, AdConfig settings, PlayAdCallback callback) {
		if (!mCached.remove(placementId)) {
			callback.onError(placementId, new VungleException(VungleException.NO_AD_CACHED));
			return;
		}
		callback.onAdStart(placementId);
		callback.onAdEnd(placementId, successfulView, callToActionClicked);
	}
}
