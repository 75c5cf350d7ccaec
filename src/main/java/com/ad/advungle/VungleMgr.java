/*
 * Wraps the Vungle SDK in a single shared instance that plays rewarded video from an ordered list
 * of placements plus a separate interstitial placement. InitVideo starts SDK initialization; on
 * success isInitSuc is set and a main-looper Handler message loads every placement. Later reloads
 * go through the same Handler after each play ends or a load fails. CanPlayVideo and ShowVideo
 * pick the first playable placement in VideoPlacementList order, and showId records the last one
 * played so it can be reloaded. Load, start and end events go to AdApi.mCallback when it is set.
 */
package com.ad.advungle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ad.AdApi;
import com.ad.Logger;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleMgr {

	private Activity mActivity = null;

	private static VungleMgr Instance = null;

	private String vungleId = "YOUR_VUNGLE_APP_ID";
	/**
	 * Order matters: CanPlayVideo and getPlacementId take the first entry that can play.
	 */
	private String[] VideoPlacementList = {"YOUR_VUNGLE_REWARD_PLACEMENT_ID","YOUR_VUNGLE_DEFAULT_PLACEMENT_ID"};

	private String adPlat = "YOUR_VUNGLE_INTERSTITIAL_PLACEMENT_ID";

	/**
	 * Muted by RequestVungleVideos before loading; the playAd calls pass null rather than this
	 * config.
	 */
	private AdConfig globalAdConfig = new AdConfig();

	/**
	 * Set only by the init success callback; until then RequestVungleVideos re-posts itself every
	 * 2000 ms.
	 */
	private boolean isInitSuc = false;
	/**
	 * Static and written by ShowVideo and ShowAd; MSG_LOAD_VIDEO_AD reloads whichever placement
	 * this names when the message is handled.
	 */
	private static String showId = "";

	private Handler mHandler = null;
	private static final int MSG_LOAD_VIDEO = 1;
	private static final int MSG_LOAD_VIDEO_AD = 2;
	private static final int MSG_LOAD_VIDEO_AD_ERROR = 5;

	private Handler GetHandler(){
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper()){
				@Override
				public void dispatchMessage(Message message) {
					switch (message.what){
						case MSG_LOAD_VIDEO:
							RequestVungleVideos();
							break;
						case MSG_LOAD_VIDEO_AD:
							RequestNextVideo(showId);
							break;
						// This message carries the failed placement ID in Message.obj, unlike
						// MSG_LOAD_VIDEO_AD, which reads showId.
						case MSG_LOAD_VIDEO_AD_ERROR:
							String placementId = (String)message.obj;
							RequestNextVideo(placementId);
							break;
					}
					super.dispatchMessage(message);
				}
			};
		}
		return mHandler;
	}

	private VungleMgr(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * The first call keeps its Activity; later calls return the same instance and ignore their
	 * argument.
	 */
	public static VungleMgr getInstance(Activity activity) {
		if (Instance == null) {
			Instance = new VungleMgr(activity);
		}
		return Instance;
	}

	public void InitVideo() {
		Logger.e("Vungle-vungleId : " + vungleId);
		try {
			Vungle.init(vungleId, mActivity.getApplicationContext(), new InitCallback() {
				@Override
				public void onSuccess() {
					Logger.i("vungle init onSuccess");
					isInitSuc = true;
					GetHandler().sendEmptyMessage(MSG_LOAD_VIDEO);
				}

				@Override
				public void onError(Throwable throwable) {
					try {
						Logger.i("vungle error:" + throwable.toString());
						VungleException vungleException = (VungleException)throwable;
						int errorCode = vungleException.getExceptionCode();
						// Code 9 restarts initialization. Any other code is only logged, and so is
						// a throwable that is not a VungleException, because the cast fails into
						// the catch.
						if (errorCode == 9) {
							InitVideo();
						}
						if (AdApi.mCallback != null) {
						}
					} catch (Exception e){
						Logger.printStackTrace(e);
					}
				}

				@Override
				public void onAutoCacheAdAvailable(String s) {
					Logger.i("vungle CacheAd:" + s);
					if (AdApi.mCallback != null) {
					}
				}
			});
		} catch (Exception exception) {

		} catch (Error error){

		}
	}

	public boolean CanPlayVideo() {
		boolean isOk = false;
		// An empty app ID or an empty list returns false without asking the SDK; otherwise the
		// result is true as soon as one placement can play on an initialized SDK.
		if (!"".equals(vungleId) && VideoPlacementList != null && VideoPlacementList.length > 0) {
			for (String PLACEMENT_ID : VideoPlacementList) {
				if (Vungle.canPlayAd(PLACEMENT_ID) && Vungle.isInitialized()) {
					isOk = true;
					break;
				}
			}
		}
		return isOk;
	}

	public boolean CanPlayAd() {
		return Vungle.canPlayAd(adPlat);
	}

	public void ShowVideo() {
		try {
			if (VideoPlacementList != null && VideoPlacementList.length > 0) {
				if (Vungle.isInitialized()) {
					String PLACEMENT_ID = getPlacementId();
					// An empty string means no placement is ready; then nothing plays and showId
					// keeps its old value.
					if (!"".equals(PLACEMENT_ID)) {
						Logger.i("Vungle PLACEMENT_ID=" + PLACEMENT_ID);
						showId = PLACEMENT_ID;
						Vungle.playAd(PLACEMENT_ID, null, vunglePlayAdCallback);
					}
				}
			}
		} catch (Exception e){

		} catch (Error err){

		}
	}

	public void ShowAd() {
		try {
			if (Vungle.isInitialized()) {
				// Unlike ShowVideo, this plays without checking canPlayAd first, and showId is set
				// only after playAd returns.
				Vungle.playAd(adPlat, null, vunglePlayAdCallback);
				showId = adPlat;
			}
		} catch (Exception e){

		} catch (Error err){

		}
	}

	/**
	 * Returns the first placement in list order that can play, or "" if none can; with only the
	 * second entry loaded, it returns the second.
	 */
	private String getPlacementId() {
		String PLACEMENT_ID = "";
		for (String PLACEMENT_ID1 : VideoPlacementList) {
			if (Vungle.canPlayAd(PLACEMENT_ID1) && Vungle.isInitialized()) {
				PLACEMENT_ID = PLACEMENT_ID1;
				break;
			}
		}
		return PLACEMENT_ID;
	}

	private void RequestVungleVideos(){
		try {
			// onSuccess posts this message directly, so loading starts right after init; before
			// that, this branch keeps retrying every 2 s.
			if (this.isInitSuc) {
				if (globalAdConfig != null) {
					globalAdConfig.setMuted(true);
				}
				// Every video placement and the interstitial placement are loaded at once through the
				// same callback, so onAdLoaded can fire once per placement.
				for (String PLACEMENT_ID : VideoPlacementList) {
					Vungle.loadAd(PLACEMENT_ID, vungleLoadAdCallback);
				}
				Vungle.loadAd(adPlat, vungleLoadAdCallback);
			} else {
				//延迟请求加载
				GetHandler().sendEmptyMessageDelayed(MSG_LOAD_VIDEO,2000);

			}
		} catch (Exception e){

		} catch (Error err){

		}
	}

	private void RequestNextVideo(String placementId){
		try {
			// An empty ID, as when showId has never been set, skips the load.
			if (!"".equals(placementId)) {
				Vungle.loadAd(placementId, vungleLoadAdCallback);
			}
		} catch (Exception e){

		} catch (Error err){

		}
	}

	private final LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
		@Override
		public void onAdLoad(String ID) {
			Logger.i("onAdLoad vungle id = " + ID);
			if (AdApi.mCallback != null) {
				//触发加载完成事件
				AdApi.mCallback.onAdLoaded();

			}
		}

		@Override
		public void onError(String ID, Throwable throwable) {
			try {
				Logger.i("vungle error:" + throwable.toString());
				VungleException vungleException = (VungleException)throwable;
				int errorCode = vungleException.getExceptionCode();
				// Code 9 re-initializes the SDK; any other error retries only the failed placement
				// 60000 ms later through MSG_LOAD_VIDEO_AD_ERROR.
				if (errorCode == 9) {
					InitVideo();
				} else {
					Message msg = new Message();
					msg.what = MSG_LOAD_VIDEO_AD_ERROR;
					msg.obj = ID;
					GetHandler().sendMessageDelayed(msg, 60000);
				}
			} catch (Exception | Error e){

			}
		}
	};

	private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
		@Override
		public void onAdStart(String s) {
			Logger.i("vungle onAdStart");
			if (AdApi.mCallback != null) {
				//触发观看事件
				AdApi.mCallback.onAdOpened();
				AdApi.mCallback.onAdStarted();
			}
		}

		@Override
		public void onAdEnd(String ID, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
			GetHandler().sendEmptyMessage(MSG_LOAD_VIDEO_AD);
			// A successful view grants the reward ("rewarded", 1) and then closes, while an
			// unsuccessful one only closes. No completed event is raised here, unlike the Unity
			// and Facebook managers.
			if (wasSuccessfulView) {
				if (AdApi.mCallback != null) {
					//触发奖励事件
					Logger.e("vungle_onRewardedVideoAdRewarded");
					AdApi.mCallback.onAdRewarded("rewarded", 1);
					//触发关闭事件
					AdApi.mCallback.onAdClosed();
				}
			} else {
				if (AdApi.mCallback != null) {
					//触发关闭事件
					AdApi.mCallback.onAdClosed();
				}
			}

			if (wasCallToActionClicked) {
				if (AdApi.mCallback != null){
				}
			}
			GetHandler().sendEmptyMessage(MSG_LOAD_VIDEO_AD);
		}

		@Override
		public void onError(String ID, Throwable throwable) {
			Logger.i("vungle error:" + throwable.toString());
			try {
				VungleException vungleException = (VungleException)throwable;
				int errorCode = vungleException.getExceptionCode();
				// Play errors re-initialize only on code 9; other codes schedule no retry.
				if (errorCode == 9) {
					InitVideo();
				}
				if (AdApi.mCallback != null) {

				}
			}catch (Exception e){
				Logger.printStackTrace(e);
			}
		}
	};


}
