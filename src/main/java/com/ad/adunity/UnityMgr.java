/*
 * Wraps Unity Ads in a single shared instance that plays from two placements named "rewardedVideo"
 * and "video". InitVideo initializes the SDK with one listener that turns its start, ready and
 * finish events into AdApi.mCallback calls. The show and readiness methods ask the SDK directly,
 * and the Activity is the only state kept.
 */
package com.ad.adunity;

import android.app.Activity;

import com.ad.AdApi;
import com.ad.Logger;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityMgr {

    private static UnityMgr Manager = null;

	private Activity mActivity = null;
    private UnityMgr(Activity activity){
		mActivity = activity;
    }
	
	/**
	 * The first call keeps its Activity; later calls return the same instance and ignore their
	 * argument.
	 */
	public static UnityMgr getInstance(Activity activity){
		if (Manager == null) {
			Manager = new UnityMgr(activity);
		}
		return Manager;
	}

    public void InitVideo(){
        // This listener is the only place Unity events are forwarded, so both placements report
        // through the same AdApi callbacks.
        UnityAds.initialize(mActivity, "YOUR_UNITY_GAME_ID", new IUnityAdsListener() {
			@Override
            public void onUnityAdsStart(String placementId) {
                Logger.i("Unity onUnityAdsStart=" + placementId);
                if (AdApi.mCallback != null) {
                    //触发观看事件
                    AdApi.mCallback.onAdOpened();
                    AdApi.mCallback.onAdStarted();
                }
            }

            @Override
            public void onUnityAdsReady(String placementId) {
                Logger.i("Unity onUnityAdsReady=" + placementId);
                if (AdApi.mCallback != null) {
                    //触发加载完成事件
                    AdApi.mCallback.onAdLoaded();
                }
            }

			@Override
			public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
				Logger.i("Unity onUnityAdsFinish=" + finishState);
				// onAdCompleted is raised first for every finish state, before the state-specific
				// events; the Facebook manager raises completed after closed instead.
				if (AdApi.mCallback != null) {
					//触发完成事件
					AdApi.mCallback.onAdCompleted();
				}
				switch (finishState) {
					case SKIPPED:
						if (AdApi.mCallback != null) {
							Logger.e("Unity SKIPPED=");
							//触发关闭事件
							AdApi.mCallback.onAdClosed();
						}
						break;
					case ERROR:
						if (AdApi.mCallback != null) {
							//触发关闭事件
							AdApi.mCallback.onAdClosed();
						}
						break;
					// Only a full view grants the reward, with the fixed name "rewarded" and
					// amount 1, followed by closed; skipped and errored views only close.
					case COMPLETED:
						Logger.e("Unity onUnityAdsFinish+onRewardedVideoAdRewarded");
						if (AdApi.mCallback != null) {
							//触发奖励事件
							AdApi.mCallback.onAdRewarded("rewarded", 1);
							//触发关闭事件
							AdApi.mCallback.onAdClosed();
						}
						break;
					default:
						break;
				}
			}

			@Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String error) {
                Logger.i("Unity onUnityAdsError=" + error + "errorCode :" + error);
                if (AdApi.mCallback != null){
				}
            }
        });
    }

	public void ShowVideo() {
        // Falls back to the "video" placement when the rewarded one is not ready; if neither is
        // ready, nothing is shown and no callback fires.
        if (UnityAds.isReady("rewardedVideo")) {// 播放奖励视频，如果奖励视频可用的话
            UnityAds.show(mActivity, "rewardedVideo");
        } else if (UnityAds.isReady("video")) {//如果插屏广告在加载
            UnityAds.show(mActivity, "video");	//就使用插屏广告播放
        }
    }

    public void ShowAd(){
        if (UnityAds.isReady("video")) {//如果插屏广告在加载
            UnityAds.show(mActivity, "video");	//就使用插屏广告播放
        }
    }

    public boolean CanPlayVideo(){
        // Checks readiness without naming a placement, unlike the show methods, which name
        // "rewardedVideo" and "video".
        return UnityAds.isReady();
    }

    public boolean CanPlayAd(){
        return UnityAds.isReady("video");
    }

}
