/*
 * Boots the app through Host with a profile JSON already saved in the "DATA" preferences, then
 * checks what launch produced: the profile fields read back, the screen hits sent during start-up,
 * the main menu screen, and the banner and interstitial helpers on the activity. The after hook
 * finishes the host so each test ends its activity.
 */
package com.torveria.aisha.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.torveria.Host;
import com.torveria.base.UserProfile;
import com.torveria.game.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private Host host;

	@After
	public void finish() {
		host.finish();
	}

	/**
	 * The saved profile is loaded, the helpers exist, loading then the main menu are shown;
	 * the banner starts hidden and shows again when asked.
	 */
	@Test
	public void launchLoadsProfileAndOpensMainMenu() {
		// Clearing the singleton makes getInstance read the JSON written just below instead of a
		// profile left over from an earlier test.
		UserProfile.instance = null;
		RuntimeEnvironment.getApplication().getSharedPreferences("DATA", 0).edit()
				.putString("profileAsCode", "{\"coins\":77,\"level\":3}").commit();
		EasyTracker tracker = EasyTracker.getInstance(RuntimeEnvironment.getApplication());
		// Counting the hits before start lets the checks see only the hits this launch sent; each
		// hit keeps its screen name under "&cd".
		int before = tracker.getSentHits().size();
		host = Host.start();

		assertTrue(host.screen() instanceof MainMenuScreen);
		assertEquals(77, UserProfile.getInstance().coins);
		assertEquals(3, UserProfile.getInstance().level);
		List<Map<String, String>> hits = tracker.getSentHits().subList(before, tracker.getSentHits().size());
		assertTrue(hits.toString(), hits.stream().anyMatch(h -> "LOADING".equals(h.get("&cd"))));
		assertTrue(hits.toString(), hits.stream().anyMatch(h -> "MAINMENU".equals(h.get("&cd"))));
		assertEquals(View.GONE, host.activity.bannerAd.getVisibility());
		host.activity.setBannerVisible(true);
		// Running the game for a moment lets the visibility request take effect before the banner
		// is checked.
		host.run(0.1);
		assertEquals(View.VISIBLE, host.activity.bannerAd.getVisibility());
		assertEquals(1, host.activity.bannerAd.getChildCount());
		assertNotNull(host.activity.interstitial);
		assertNotNull(host.activity.activityHelper);
	}
}
