/*
 * Drives VungleMgr against the Vungle stub, which loads and plays within each call and posts
 * nothing. The tests check which placement each show uses, the events for each view outcome, and
 * the reload after an idle.
 */
package com.ad.advungle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ad.AdApi;
import com.ad.RecordingCallback;
import com.vungle.warren.Vungle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VungleMgrTest {

	/**
	 * Placement IDs the tests expect the manager to use. They are passed to Vungle.canPlayAd to
	 * see which one was played.
	 */
	private static final String REWARD = "YOUR_VUNGLE_REWARD_PLACEMENT_ID";
	private static final String DEFAULT = "YOUR_VUNGLE_DEFAULT_PLACEMENT_ID";

	private final RecordingCallback callback = new RecordingCallback();
	private VungleMgr mgr;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdApi.mCallback = callback;
		mgr = VungleMgr.getInstance(activity);
		mgr.InitVideo();
		// Clearing after the idle leaves each test with only its own events.
		idle();
		callback.events.clear();
	}

	@After
	public void tearDown() {
		// The field is static, so a false value set by one test is put back for the next.
		Vungle.successfulView = true;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rewardedVideoPlaysTheRewardPlacementFirstAndLoadsItAgain() {
		assertTrue(mgr.CanPlayVideo());
		mgr.ShowVideo();
		assertFalse(Vungle.canPlayAd(REWARD));
		// The reward placement is played first and used up, while the default one stays cached.
		assertTrue(Vungle.canPlayAd(DEFAULT));
		idle();
		assertTrue(Vungle.canPlayAd(REWARD));
		assertEquals(asList("opened", "started", "rewarded rewarded 1", "closed", "loaded", "loaded"), callback.events);
	}

	@Test
	public void unsuccessfulViewClosesWithoutReward() {
		Vungle.successfulView = false;
		mgr.ShowVideo();
		assertEquals(asList("opened", "started", "closed"), callback.events);
	}

	@Test
	public void interstitialPlaysItsPlacementOnceAndLoadsItAgain() {
		assertTrue(mgr.CanPlayAd());
		mgr.ShowAd();
		assertFalse(mgr.CanPlayAd());
		// A second show before the idle adds no events, because the placement is no longer cached.
		mgr.ShowAd();
		assertEquals(asList("opened", "started", "rewarded rewarded 1", "closed"), callback.events);
		idle();
		assertTrue(mgr.CanPlayAd());
	}
}
