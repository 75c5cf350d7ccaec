/*
 * UnityAds.initialize hands this listener to UnityAdsImplementation, which calls it as placements
 * become ready, start and finish.
 */
package com.unity3d.ads;

/**
 * Callbacks keyed by placement ID, for readiness, playback start and finish, and errors.
 */
public interface IUnityAdsListener {
  void onUnityAdsReady(String placementId);
  void onUnityAdsStart(String placementId);
  void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);
  void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String error);
}
