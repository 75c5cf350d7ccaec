/*
 * Wraps Facebook Audience Network interstitial and rewarded video ads behind one shared instance
 * that reloads ads after they close or fail to load. getInstance initializes the SDK with the
 * first Activity it gets. InitAd and InitVideo create the two ads and start loading them, and
 * ShowAd and ShowVideo show an ad only if it has already loaded. The two listeners schedule
 * reloads through a main-looper Handler: a dismissed interstitial is reloaded after 3 seconds, a
 * closed video at once, and certain load errors after 60 seconds. Video events go to the shared
 * AdApi.mCallback when it is set, while interstitial events are only logged.
 */
package com.ad.adfacebook;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ad.AdApi;
import com.ad.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookMgr {

    private static FacebookMgr _instance = null;

    private Activity mActivity = null;

    /**
     * Cleared while an interstitial is on screen and set again when it is dismissed, so ShowAd
     * does nothing during a display.
     */
    private boolean isCanShowAd = true;//实现每次关闭后，间隔一定时间请求

    //激励视频
    private RewardedVideoAd rewardedVideoAd;
    private String fbVideoId = "YOUR_FACEBOOK_VIDEO_PLACEMENT_ID";
    //插屏
    private InterstitialAd interstitialAd;
    private String placementId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

    private static final int MSG_LOAD_AD = 1;
    private static final int MSG_LOAD_VIDEO = 4;

    private Handler mHandler = null;
    /**
     * The Handler is created lazily on first use and bound to the main looper, so RequestAd and
     * RequestVideo run on the main thread whichever thread posted the message.
     */
    private Handler GetHandler(){
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()){
                @Override
                public void dispatchMessage(Message message) {
                    switch (message.what){
                        case MSG_LOAD_AD:
                            RequestAd();
                            break;
                        case MSG_LOAD_VIDEO:
                            RequestVideo();
                            break;
                    }
                    // The reload switch has already run by this point; calling the base dispatch
                    // keeps the normal callback and handleMessage path.
                    super.dispatchMessage(message);
                }
            };
        }
        return mHandler;
    }

    /**
     * The first call keeps its Activity and initializes the SDK; later calls return the same
     * instance and ignore their argument.
     */
    public static FacebookMgr getInstance(Activity activity){
        if (_instance == null) {
            _instance = new FacebookMgr(activity);
        }
        return _instance;
    }

    private FacebookMgr(Activity activity){
        this.mActivity = activity;
        AudienceNetworkAds.initialize(activity);
    }

    public void InitAd(){
        try {
            // Creates the single interstitial object that RequestAd later reloads in place;
            // RequestAd does nothing until this has run.
            interstitialAd = new InterstitialAd(this.mActivity, placementId);
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        } catch (Exception e){
            Logger.printStackTrace(e);
        }catch (Error ee){

        }
    }

    public void ShowAd(){
        try {
            // The call is silently ignored unless no interstitial is on screen, InitAd has run and
            // loading has finished.
            if (this.isCanShowAd && this.interstitialAd != null && this.interstitialAd.isAdLoaded()){
                this.interstitialAd.show();
            }
        } catch (Exception ee){
            Logger.printStackTrace(ee);
        }
    }

    public void InitVideo(){
        // Unlike InitAd, this has no try/catch, so an exception from the SDK reaches the caller.
        rewardedVideoAd = new RewardedVideoAd(mActivity, fbVideoId);
        rewardedVideoAd.setAdListener(videoAdListener);
        rewardedVideoAd.loadAd();
    }

    public void ShowVideo(){
        // Does nothing while the video is still loading; CanPlayVideo tests the same condition and
        // can be checked first.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            try {
                rewardedVideoAd.show();
            } catch (Exception e){
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * Destroys the previous video object and builds a fresh one before loading, instead of
     * reloading in place as RequestAd does for the interstitial.
     */
    private void RequestVideo(){
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardedVideoAd = new RewardedVideoAd(mActivity, fbVideoId);
        rewardedVideoAd.setAdListener(videoAdListener);
        rewardedVideoAd.loadAd();
    }

    /**
     * Reuses the existing interstitial object; if InitAd never ran, the field is null and this
     * does nothing.
     */
    private void RequestAd() {
        try {
            if (this.interstitialAd != null) {
                this.interstitialAd.loadAd();
            }
        } catch (Exception e){
            Logger.printStackTrace(e);
        } catch (Error ee){
        }
    }
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Blocks ShowAd until onInterstitialDismissed sets the flag again.
            isCanShowAd = false;
            Logger.d("onInterstitialDisplayed:" + ad.getPlacementId());
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Logger.d("onInterstitialDismissed:" + ad.getPlacementId());
            isCanShowAd = true;
            // Showing is allowed again at once, but the next load waits 3000 ms; for example, a
            // dismissal at t=0 makes RequestAd run at t=3 s.
            GetHandler().sendEmptyMessageDelayed(MSG_LOAD_AD,3000);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            try {
                Logger.d("onError:" + ad.getPlacementId() + " , " + adError.getErrorCode() + " , " + adError.getErrorMessage());

                // Only these error codes schedule a retry, 60000 ms later. Any other code leaves
                // the interstitial unloaded until RequestAd is called again.
                if (adError.getErrorCode() == 2002 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1000
                    || adError.getErrorCode() == 1001 || adError.getErrorCode() == 2000 || adError.getErrorCode() == 2001){
                    GetHandler().sendEmptyMessageDelayed(MSG_LOAD_AD,60000);
                }
            } catch (Exception e){
                Logger.printStackTrace(e);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial loads are only logged; AdApi.mCallback is told about video loads, not
            // these.
            Logger.d("onAdLoaded:" + ad.getPlacementId());
        }

        @Override
        public void onAdClicked(Ad ad) {
            Logger.d("onAdClicked:" + ad.getPlacementId());
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Logger.d("onLoggingImpression:" + ad.getPlacementId());
        }
    };

    RewardedVideoAdListener videoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            Logger.d( "onError:" + adError.getErrorMessage());
            // The video retry list leaves out 2002, which the interstitial list includes, so that
            // code gets no video retry.
            if (adError.getErrorCode() == 1002 || adError.getErrorCode() == 1000 || adError.getErrorCode() == 1001
                    || adError.getErrorCode() == 2000 || adError.getErrorCode() == 2001) {
                GetHandler().sendEmptyMessageDelayed(MSG_LOAD_VIDEO, 60 * 1000);
            }
            if (AdApi.mCallback != null){
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Logger.d( "onAdLoaded:" + ad.getPlacementId());
            if (AdApi.mCallback != null){
                //触发加载完成事件
                AdApi.mCallback.onAdLoaded();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            Logger.d("onAdClicked:" + ad.getPlacementId());
            if (AdApi.mCallback != null){
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Logger.d("onInterstitialDisplayed:" + ad.getPlacementId());
            // The impression is treated as the start of playback and raises opened, then started,
            // the same order the Unity and Vungle managers use.
            if (AdApi.mCallback != null){
                //触发观看事件
                AdApi.mCallback.onAdOpened();
                AdApi.mCallback.onAdStarted();
            }
        }

        // The reward has the fixed name "rewarded" and amount 1. The close that follows sends closed,
        // then completed.
        @Override
        public void onRewardedVideoCompleted() {
            if (AdApi.mCallback != null){
                Logger.i("发奖");
                //触发奖励事件
                AdApi.mCallback.onAdRewarded("rewarded", 1);
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            // The reload is queued before the callbacks run, so it is already pending even if a
            // callback throws.
            GetHandler().sendEmptyMessage(MSG_LOAD_VIDEO);
            if (AdApi.mCallback != null){
                Logger.e("onRewardedVideoClosed");
                //触发关闭事件
                AdApi.mCallback.onAdClosed();
                //触发完成事件
                AdApi.mCallback.onAdCompleted();
            }
        }
    };

    /**
     * True only after InitVideo has created the object and its load has finished; it is false
     * again while RequestVideo builds a replacement.
     */
    public boolean CanPlayVideo(){
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    /**
     * True only after InitAd has run and the current load has finished.
     */
    public boolean CanPlayAd(){
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    /**
     * Looks up the package in PackageManager after cutting off everything from the first '&', so
     * "pkg.name&x=1" becomes "pkg.name". Any exception, including a package that is not found or a
     * null name, returns false.
     */
    public boolean isInstall(Context context, String packageName) {
        try {
            if (packageName.contains("&")) {
                packageName = packageName.substring(0, packageName.indexOf("&"));
            }
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packInfo != null) {
                return true;
            }
        } catch (Exception e1) {
        }
        return false;
    }
}
