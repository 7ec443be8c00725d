/*
 * Checks InterstitialHelper only through the messages it logs under the InterstitialAd tag. logged
 * idles the main looper before counting, so posted callbacks have already run and logged their
 * lines.
 */
package com.torveria.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torveria.aisha.basic.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {

	/**
	 * The activity is only instantiated by Robolectric and is not taken through onCreate.
	 */
	private final InterstitialHelper helper = new InterstitialHelper(Robolectric.buildActivity(StartActivity.class).get());

	private static long logged(String start) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith(start)).count();
	}

	@Test
	public void closedAdIsReplacedSoTheNextShowShows() {
		// Called only to idle the looper between steps; its count is ignored.
		logged("");
		helper.show();
		logged("");
		helper.show();
		assertEquals(2, logged("interstitial shown"));
	}

	@Test
	public void failedLoadLoadsAgain() {
		long loads = logged("interstitial loaded");
		helper.onAdFailedToLoad(3);
		// The load count must have risen by exactly one, measured from the count taken just before
		// the failure.
		assertEquals(loads + 1, logged("interstitial loaded"));
	}
}
