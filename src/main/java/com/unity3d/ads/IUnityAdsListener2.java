package com.unity3d.ads;

/**
 * Callbacks keyed by placement ID, for readiness and for playback start.
 */
public interface IUnityAdsListener2 {
  void onUnityAdsReady(String placementId);
  void onUnityAdsStart(String placementId);
}
