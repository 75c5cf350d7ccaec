/*
 * Checks that Unity readiness, package queries and the managers' play checks all start negative,
 * because the static SDK state is still at its defaults.
 */
package com.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ad.adunity.UnityMgr;
import com.ad.advungle.VungleMgr;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the ad networks offer before they are initialized. This class runs in a JVM of its own, so
 * no other test has initialized them.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void unityAdsAndDeviceGiveNothingBeforeInitialize() {
		// The stub's initialized flag is still false, so the readiness gate fails.
		assertFalse(UnityAds.isReady("rewardedVideo"));
		assertFalse(UnityMgr.getInstance(activity).CanPlayVideo());
		// ClientProperties has no application context yet, so the list is empty even though the
		// test's own package is installed.
		assertTrue(Device.getInstalledPackages(false).isEmpty());
		assertFalse(Device.isAppInstalled(activity.getPackageName()));
	}

	@Test
	public void vungleCanPlayNothingBeforeItsInitSucceeded() {
		VungleMgr mgr = VungleMgr.getInstance(activity);
		// No InitVideo call comes before this, so nothing has been loaded through Vungle.
		assertFalse(mgr.CanPlayVideo());
		assertFalse(mgr.CanPlayAd());
	}
}
