/*
 * Static front for Unity Ads: initialize hands the activity, game ID and listener to
 * UnityAdsImplementation, which later reports placement readiness, start and finish through that
 * listener. isReady(String) checks the two fixed placements rewardedVideo and video. show plays a
 * placement only while one of them is ready, either the one given or the one named in the
 * GameSdkApi settings. isSupported, isInitialized and the argument-free isReady only forward to
 * the implementation.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import com.sdkcall.GameSdkApi;
import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.placement.Placement;
import com.unity3d.services.ads.UnityAdsImplementation;

public class UnityAds {

  public enum UnityAdsError {

  }

  /**
   * How a shown ad ended.
   */
  public enum FinishState {
    COMPLETED, SKIPPED, ERROR
  }

  /**
   * Initialize Unity Ads.
   * 初始化UnityAds
   * @param activity Current activity(当前Activity)
   * @param gameId game identifier(游戏ID)
   * @param listener Mediation listener(UnityAds 监听器)
   */
  public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    // Test mode is off on this path.
    initialize(activity, gameId, listener, false);
  }

  /**
   * Initialize Unity Ads.
   * 初始化UnityAds
   * @param activity Current activity(当前Activity)
   * @param gameId game identifier(游戏ID)
   * @param listener Mediation listener(UnityAds 监听器)
   */
  public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,boolean testMode) {

    // The game ID and the testMode flag are passed through unchanged.
    UnityAdsImplementation.initialize(activity, gameId, listener, testMode);
  }

  /**
   * is ads ready
   * 广告是否加载完成
   * @return true怎广告加载完成
   */
  public static boolean isReady(String data) {
    // The "rewardedVideo" placement is checked first. The "video" placement is checked only when
    // that one is not ready.
    String placementID = "rewardedVideo";
    boolean flag = false;
      // Readiness also requires Unity Ads to be supported and initialized. Otherwise the result
      // stays false.
      if (UnityAds.isSupported() && UnityAds.isInitialized() && placementID != null &&  Placement.isReady(placementID)) {
        flag = true;
      }
    Log.e("Logger UnityAds ", "isReady===" + flag + "==placementID====" + placementID + "1===" + UnityAds.isSupported() + "2==" + UnityAds.isInitialized() + "3==" + Placement.isReady(placementID));

    if (!flag) {
      String placementID2 = "video";
      if (UnityAds.isSupported() && UnityAds.isInitialized() && placementID2 != null && Placement.isReady(placementID2)) {
        flag = true;
      }
      Log.e("Logger UnityAds ", "isReady===" + flag + "==placementID====" + placementID2 + "1===" + UnityAds.isSupported() + "2==" + UnityAds.isInitialized() + "3==" + Placement.isReady(placementID2));
    }

    // True when either placement is ready. False when Unity Ads is unsupported or not initialized.
    return flag;
  }

  /**
   * show ads
   * 展示广告
   * @param activity Current activity(当前Activity)
   * @param placementId adsId
   */
  public static void show(Activity activity, String placementId) {
    // The gate checks the two fixed placements, not placementId, so a placementId that is not
    // ready still reaches the implementation while either of them is ready. A null activity
    // returns with no listener event.
    if (activity == null || !UnityAds.isReady("rewardedVideo")) {
      return;
    }
      if (UnityAds.isSupported() && UnityAds.isInitialized()) {
        UnityAdsImplementation.show(activity, placementId);
      }

  }

  /**
   * show ads
   * 展示广告
   */
  public static void show(Activity activity) {
    // The placement ID is looked up in the GameSdkApi params under the key "unityPlacementId".
    UnityAds.show(activity, GameSdkApi.getParamsByKey("unityPlacementId"));
  }

  public static boolean isSupported() {
    return UnityAdsImplementation.isSupported();
  }

  public static boolean isInitialized() {
    return UnityAdsImplementation.isInitialized();
  }

  /**
   * Whether any placement is ready.
   */
  public static boolean isReady() {
    // Unlike isReady(String), this leaves the choice of placements to the implementation and
    // writes no log.
    return UnityAdsImplementation.isReady();
  }

  private static void handleShowError(String placementId, UnityAdsError error, String message) {
    String msg = "Unity Ads show failed: " + message;
    DeviceLog.error(msg);
  }



}
