/*
 * Stand-in for the Unity Ads SDK's placement states: which placements have an ad ready.
 */
package com.unity3d.ads.placement;

import java.util.HashSet;
import java.util.Set;

public class Placement {

	private static final Set<String> mReady = new HashSet<>();

	public static boolean isReady(String placementId) {
		return mReady.contains(placementId);
	}

	public static void setReady(String placementId, boolean ready) {
		if (ready) {
			mReady.add(placementId);
		} else {
			mReady.remove(placementId);
		}
	}
}
