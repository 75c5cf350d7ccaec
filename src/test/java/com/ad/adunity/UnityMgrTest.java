/*
 * Drives UnityMgr and the UnityAds front against the stub implementation. The stub makes video and
 * rewardedVideo ready at initialize, plays synchronously, and makes a placement ready again only
 * when the main looper is idled.
 */
package com.ad.adunity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ad.AdApi;
import com.ad.RecordingCallback;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.device.Device;
import com.unity3d.ads.placement.Placement;
import com.unity3d.services.ads.UnityAdsImplementation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityMgrTest {

	private final RecordingCallback callback = new RecordingCallback();
	private Activity activity;
	private UnityMgr mgr;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdApi.mCallback = callback;
		mgr = UnityMgr.getInstance(activity);
		// Each test starts with both placements ready, after loaded has been reported twice.
		mgr.InitVideo();
	}

	@After
	public void tearDown() {
		// The outcome is static, so a SKIPPED value set by one test is put back.
		UnityAdsImplementation.viewerOutcome = UnityAds.FinishState.COMPLETED;
	}

	@Test
	public void rewardedVideoPlaysRewardedPlacementAndRewardsACompletedView() {
		assertEquals(asList("loaded", "loaded"), callback.events);
		assertTrue(mgr.CanPlayVideo());
		mgr.ShowVideo();
		// ShowVideo plays rewardedVideo, which the stub marks not ready at once, while video stays
		// ready.
		assertFalse(Placement.isReady("rewardedVideo"));
		assertTrue(Placement.isReady("video"));
		shadowOf(Looper.getMainLooper()).idle();
		// A completed finish yields completed, then the reward, then closed. The idle runs the
		// stub's posted re-ready, which adds the last loaded.
		assertEquals(asList("loaded", "loaded", "opened", "started", "completed",
				"rewarded rewarded 1", "closed", "loaded"), callback.events);
	}

	@Test
	public void skippedOrFailedAdClosesWithoutReward() {
		UnityAdsImplementation.viewerOutcome = UnityAds.FinishState.SKIPPED;
		callback.events.clear();
		mgr.ShowVideo();
		assertEquals(asList("opened", "started", "completed", "closed"), callback.events);
		shadowOf(Looper.getMainLooper()).idle();
		callback.events.clear();
		// Both placements are ready after the idle, so the gate in UnityAds.show passes. The stub
		// then finishes the unknown placement with ERROR, which also closes without a reward.
		UnityAds.show(activity, "noSuchPlacement");
		assertEquals(asList("completed", "closed"), callback.events);
	}

	@Test
	public void interstitialPlaysTheVideoPlacement() {
		assertTrue(mgr.CanPlayAd());
		mgr.ShowAd();
		assertFalse(Placement.isReady("video"));
		assertTrue(Placement.isReady("rewardedVideo"));
		shadowOf(Looper.getMainLooper()).idle();
		// Leaves only video ready, so the next check shows that CanPlayAd does not need
		// rewardedVideo.
		Placement.setReady("rewardedVideo", false);
		assertTrue(mgr.CanPlayAd());
	}

	@Test
	public void showPlaysThePlacementThatTheSettingsName() {
		callback.events.clear();
		// Reads unityPlacementId from gamesdk.properties. The checks below expect it to name
		// video.
		UnityAds.show(activity);
		assertEquals(asList("opened", "started"), callback.events.subList(0, 2));
		assertFalse(Placement.isReady("video"));
		assertTrue(Placement.isReady("rewardedVideo"));
	}

	@Test
	public void installedPackagesGiveNameOrItsHashWithTimeAndInstallerWhenKnown() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.game";
		info.firstInstallTime = 1234L;
		shadowOf(activity.getPackageManager()).installPackage(info);
		activity.getPackageManager().setInstallerPackageName("com.example.game", "com.android.vending");

		List plain = Device.getInstalledPackages(false);
		assertTrue(plain.contains(entry("com.example.game", 1234L, "com.android.vending")));
		// The test's own package has no install time above zero and no installer here, so only its
		// name is expected.
		assertTrue(plain.contains(entry(activity.getPackageName(), null, null)));
		// With hashing on, the same entry is expected with the hex hash in place of the name.
		assertTrue(Device.getInstalledPackages(true).contains(
				entry("c3460848847eb4b498bd31f31ac63e551071a0aab3abf5ac58feadc99ce52b9c", 1234L, "com.android.vending")));
	}

	private static Map<String, Object> entry(String name, Long time, String installer) {
		Map<String, Object> entry = new HashMap<>();
		entry.put("name", name);
		if (time != null) {
			entry.put("time", time);
		}
		if (installer != null) {
			entry.put("installer", installer);
		}
		return entry;
	}

	@Test
	public void isAppInstalledOnlyForAnInstalledName() {
		assertTrue(Device.isAppInstalled(activity.getPackageName()));
		// The unknown name throws inside Device, which logs it and returns false.
		assertFalse(Device.isAppInstalled("com.example.missing"));
	}
}
