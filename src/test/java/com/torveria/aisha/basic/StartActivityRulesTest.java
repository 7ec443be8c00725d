/*
 * Each test starts with no profile singleton, sometimes saves a profile JSON first, and launches
 * under a device-language qualifier to see which locale index the profile ends up with. The last
 * test builds a second StartActivity with the brought-to-front flag while the first host is still
 * running. It checks that the second activity finishes at once, that a sign-in result is logged
 * rather than thrown, and that tearing the activity down keeps the same Assets instance.
 */
package com.torveria.aisha.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torveria.Host;
import com.torveria.base.Assets;
import com.torveria.base.UserProfile;
import com.torveria.social.SensorHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** StartActivity's locale choice at launch, and a second instance that only brings the task to the front. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityRulesTest {

	private Host host;

	@Before
	public void freshProfile() {
		UserProfile.instance = null;
	}

	@After
	public void finish() {
		if (host != null) {
			host.finish();
		}
	}

	private static void saved(String profile) {
		RuntimeEnvironment.getApplication().getSharedPreferences("DATA", Context.MODE_PRIVATE).edit()
				.putString("profileAsCode", profile).commit();
	}

	@Test
	@Config(qualifiers = "es")
	public void deviceLanguagePicksItsLocale() {
		host = Host.start();
		// With no saved profile, a Spanish device gives locale index 1.
		assertEquals(1, UserProfile.getInstance().locale);
	}

	@Test
	@Config(qualifiers = "de")
	public void unknownDeviceLanguageKeepsTheProfilesLocale() {
		saved("{\"locale\":2}");
		host = Host.start();
		// German matches none of the locales the activity picks by language, so the saved index 2
		// stays.
		assertEquals(2, UserProfile.getInstance().locale);
	}

	@Test
	@Config(qualifiers = "es")
	public void savedChoiceSwitchesTheResources() {
		// With isLocaleChanged set, the saved index 2 wins over the Spanish device, and the
		// activity's resources switch to Italian to match it.
		saved("{\"locale\":2,\"isLocaleChanged\":true}");
		host = Host.start();
		assertEquals(2, UserProfile.getInstance().locale);
		assertEquals("it", host.activity.getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void skippedCreateFinishesReportsAFailedResultAndLeavesTheRunningGame() {
		host = Host.start();
		Assets assets = Assets.getInstance();
		Intent front = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, front).setup();
		assertTrue(controller.get().isFinishing());
		// No sign-in helper exists: the failure is reported, not thrown.
		controller.get().onActivityResult(SensorHelper.RC_SIGN_IN, Activity.RESULT_OK, null);
		// Exactly one NullPointerException must be logged under this tag, which shows the result
		// call reached code that needs the helper and the error was caught there.
		assertEquals(1, ShadowLog.getLogsForTag("Crashlytics").stream()
				.filter(l -> l.throwable instanceof NullPointerException).count());
		controller.pause().stop().destroy();
		// The same Assets instance shows that destroying the second activity neither disposed of
		// nor replaced what the running game uses.
		assertSame(assets, Assets.getInstance());
	}
}
