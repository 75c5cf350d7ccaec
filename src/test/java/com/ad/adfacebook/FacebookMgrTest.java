/*
 * Drives FacebookMgr against the Audience Network stubs, whose load answers and viewer actions
 * wait on Robolectric's main looper, so each check follows a set amount of simulated time.
 */
package com.ad.adfacebook;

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
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookMgrTest {

	private final RecordingCallback callback = new RecordingCallback();
	private Activity activity;
	private FacebookMgr mgr;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		mgr = FacebookMgr.getInstance(activity);
		AdApi.mCallback = callback;
	}

	@After
	public void tearDown() {
		// The stubs' statics outlive each test, so both are put back to their defaults.
		AudienceNetworkAds.loadError = null;
		RewardedVideoAd.watchedToEnd = true;
	}

	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void interstitialShowsAndLoadsAgainThreeSecondsAfterDismissal() {
		mgr.InitAd();
		// The stub answers loads through the main looper, so nothing is loaded before the first
		// idle.
		assertFalse(mgr.CanPlayAd());
		idleFor(0);
		assertTrue(mgr.CanPlayAd());
		mgr.ShowAd();
		assertFalse(mgr.CanPlayAd());
		// Two seconds run the posted dismissal but fall short of the three-second reload delay.
		// The next second reaches it.
		idleFor(2);
		assertFalse(mgr.CanPlayAd());
		idleFor(1);
		assertTrue(mgr.CanPlayAd());
	}

	@Test
	public void rewardedVideoReportsItsEventsAndLoadsANewOneAfterClose() {
		mgr.InitVideo();
		idleFor(0);
		assertTrue(mgr.CanPlayVideo());
		mgr.ShowVideo();
		assertFalse(mgr.CanPlayVideo());
		idleFor(0);
		assertEquals(asList("loaded", "opened", "started", "rewarded rewarded 1", "closed", "completed",
				"loaded"), callback.events);
		assertTrue(mgr.CanPlayVideo());
	}

	@Test
	public void rewardedVideoClosedBeforeItsEndGivesNoReward() {
		// The stub then skips onRewardedVideoCompleted, so no rewarded event is expected.
		RewardedVideoAd.watchedToEnd = false;
		mgr.InitVideo();
		idleFor(0);
		mgr.ShowVideo();
		idleFor(0);
		assertEquals(asList("loaded", "opened", "started", "closed", "completed", "loaded"), callback.events);
	}

	@Test
	public void loadErrorsRetryAfterSixtySecondsOnListedCodesOnly() {
		// Retry codes differ by ad type: 2002 retries the interstitial but not the video, 1000
		// retries the video, and 3001 does not retry the interstitial.
		assertTrue(loadsAgainAfterError(2002, mgr::InitAd, mgr::CanPlayAd));
		assertFalse(loadsAgainAfterError(3001, mgr::InitAd, mgr::CanPlayAd));
		assertTrue(loadsAgainAfterError(1000, mgr::InitVideo, mgr::CanPlayVideo));
		assertFalse(loadsAgainAfterError(2002, mgr::InitVideo, mgr::CanPlayVideo));
	}

	private boolean loadsAgainAfterError(int code, Runnable init, BooleanSupplier canPlay) {
		// loadAd copies this when it is called, so clearing it after the first answer lets a
		// retried load succeed.
		AudienceNetworkAds.loadError = new AdError(code, "no fill");
		init.run();
		idleFor(0);
		AudienceNetworkAds.loadError = null;
		// At 59 seconds no retry has run. The next second reaches 60, where a retried load is
		// answered and can be played.
		idleFor(59);
		assertFalse(canPlay.getAsBoolean());
		idleFor(1);
		return canPlay.getAsBoolean();
	}

	@Test
	public void isInstallChecksTheNameBeforeTheFirstAmpersand() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.game";
		shadowOf(activity.getPackageManager()).installPackage(info);
		assertTrue(mgr.isInstall(activity, "com.example.game"));
		// Text from the first ampersand on is ignored, so a referrer suffix still matches. A null
		// name gives false.
		assertTrue(mgr.isInstall(activity, "com.example.game&referrer=ad"));
		assertFalse(mgr.isInstall(activity, "com.example.other"));
		assertFalse(mgr.isInstall(activity, null));
	}
}
