/*
 * End-to-end Robolectric tests that start the whole app through Host before each test and finish
 * it afterwards. In between they tap, swipe and press keys as a player would. Outcomes are read
 * from what Android and the libraries recorded: the next started activity or activity-for-result,
 * the latest dialog and toast, log lines by tag, analytics hits sent by the tracker, and saved
 * preferences. The count of hits sent before the app starts is kept, so only hits sent during the
 * test are checked.
 */
package com.torveria.aisha.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.games.b_2;
import com.torveria.Host;
import com.torveria.base.UserProfile;
import com.torveria.game.AboutScreen;
import com.torveria.game.GameScreen;
import com.torveria.game.LevelSelectScreen;
import com.torveria.game.MainMenuScreen;
import com.torveria.social.SensorHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** About, Play Games, exit and interstitial, activity results, analytics and crashes. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

	private Host host;
	private int hitsBefore;

	@Before
	public void start() {
		// Read before Host.start so that the start-up screen view counts among this test's hits.
		hitsBefore = tracker().getSentHits().size();
		host = Host.start();
	}

	@After
	public void finish() {
		// A test that finishes the host itself sets host to null, so it is not finished twice.
		if (host != null) {
			host.finish();
		}
	}

	private static EasyTracker tracker() {
		return EasyTracker.getInstance(RuntimeEnvironment.getApplication());
	}

	/** What the next started activity shows (a chooser's inner Intent): data, package, text, e-mail. */
	private String opened() {
		Intent i = shadowOf(host.activity).getNextStartedActivity();
		assertNotNull("nothing started", i);
		// A chooser wraps the real intent in EXTRA_INTENT, and the check is made against that
		// inner intent.
		if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
			i = i.getParcelableExtra(Intent.EXTRA_INTENT);
		}
		// All four parts are joined, and missing ones appear as "null", so a single contains check
		// can match any of them.
		return i.getDataString() + " " + i.getPackage() + " " + i.getStringExtra(Intent.EXTRA_TEXT) + " "
				+ Arrays.toString(i.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	private void tapLast(String image) {
		List<Actor> all = host.actors();
		// Keeps only actors showing that image and taps the one drawn last in depth-first order.
		// When no actor matches, get(-1) throws.
		all.removeIf(a -> !image.equals(Host.image(a)));
		host.tap(all.get(all.size() - 1));
	}

	private boolean shows(String image) {
		return host.actors().stream().anyMatch(a -> image.equals(Host.image(a)));
	}

	private void confirmShareDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Presses the dialog's positive button, then gives the app 0.2 seconds to act.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(0.2);
	}

	@Test
	public void aboutOpensStoreSharesMailAndPages() {
		host.tap("about_up");
		host.waitFor(() -> host.screen() instanceof AboutScreen, 5);
		host.run(0.3);
		// Matched by find against either an image name or an actor name.
		host.tap("REVIEW");
		assertTrue(opened().contains("https://play.google.com/store/apps/details?id="));
		host.tap("SHARE");
		tapLast("google");
		assertTrue(opened().contains("com.google.android.apps.plus"));
		tapLast("facebook");
		confirmShareDialog();
		assertTrue(opened().contains(host.activity.getString(R.string.share_caption)));
		tapLast("friend_invite");
		confirmShareDialog();
		assertTrue(opened().contains(host.activity.getString(R.string.share_app)));
		tapLast("twitter");
		assertTrue(opened().contains("https://twitter.com/intent/tweet?text="));
		tapLast("share_other_up");
		assertTrue(opened().contains("http://link.example/app"));
		host.key("BACK");
		// BACK closes the share choices, so their buttons are no longer visible.
		assertFalse(shows("share_other_up"));
		host.tap("MAIL");
		assertTrue(opened().contains("support@studio.example"));
		host.tap("GOOGLE");
		assertTrue(opened().contains("https://plus.google.com/"));
		// The last rows lie below the scroll pane: scroll them up.
		host.swipe(160, 300, 160, 100, 0.3);
		host.tap("FACEBOOK");
		assertTrue(opened().contains("fb://profile/"));
		host.tap("Twitter");
		assertTrue(opened().contains("twitter://user?user_id="));
		host.tap("back_up");
		assertTrue(host.screen() instanceof MainMenuScreen);
	}

	@Test
	public void playGamesSignsInShowsBoardsAndBacksUpThenRestores() {
		SensorHelper sensor = host.activity.activityHelper.sensor;
		// Disconnected first, so tapping the controller has to go through a fresh sign-in.
		sensor.pause();
		host.tap("controller_up");
		host.waitFor(() -> shows("leaderboard_up"), 5);
		assertTrue(sensor.isConnected());
		host.tap("leaderboard_up");
		IntentForResult board = shadowOf(host.activity).getNextStartedActivityForResult();
		assertEquals(b_2.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
		assertEquals(20005, board.requestCode);
		host.tap("achievement_up");
		assertEquals(b_2.ACTION_SHOW_ACHIEVEMENTS, shadowOf(host.activity).getNextStartedActivityForResult().intent.getAction());
		UserProfile profile = UserProfile.getInstance();
		// Profile fields are read and written on the game thread through onGame.
		int coins = host.onGame(() -> profile.coins);
		host.tap("backup_up");
		assertEquals(host.activity.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
		// Coins are changed after the backup, so the restore must bring back the backed-up value
		// rather than coins + 50.
		host.onGame(() -> profile.coins = coins + 50);
		host.tap("restore_up");
		assertEquals(host.activity.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast());
		assertEquals(coins, (int) host.onGame(() -> profile.coins));
		host.tap("close_up");
		assertFalse(shows("leaderboard_up"));
	}

	@Test
	public void leavingALevelShowsAnInterstitialAndBackOnTheMenuExits() {
		host.tap("play_up");
		host.waitFor(() -> host.screen() instanceof LevelSelectScreen, 5);
		host.tap("1");
		host.waitFor(() -> host.screen() instanceof GameScreen, 5);
		host.run(0.5);
		// BACK inside a level, followed by menu_up, leads back to the main menu, where the
		// interstitial is expected.
		host.key("BACK");
		host.tap("menu_up");
		host.waitFor(() -> shows("play_up"), 5);
		host.run(0.5);
		List<ShadowLog.LogItem> ad = ShadowLog.getLogsForTag("InterstitialAd");
		int shown = 0;
		// Finds the index of the first "shown" message; a "loaded" message is then required after
		// that index.
		while (shown < ad.size() && !ad.get(shown).msg.startsWith("interstitial shown")) {
			shown++;
		}
		assertTrue("no interstitial shown", shown < ad.size());
		// Closing it makes InterstitialHelper load the next one.
		assertTrue(ad.subList(shown, ad.size()).stream().anyMatch(l -> l.msg.startsWith("interstitial loaded")));
		host.key("BACK");
		// BACK on the main menu finishes the activity.
		host.waitFor(() -> host.activity.isFinishing(), 5);
	}

	@Test
	public void activityResultsGoToFacebookOrSignInAndLeavingSavesTheProfile() throws Exception {
		StartActivity activity = host.activity;
		// Request codes other than RC_SIGN_IN are expected to reach the session, which records the
		// last one; RESULT_CANCELED and a null Intent are also accepted.
		activity.onActivityResult(64206, Activity.RESULT_OK, new Intent());
		assertEquals(64206, Session.getActiveSession().getLastRequestCode());
		activity.onActivityResult(30015, Activity.RESULT_CANCELED, null);
		assertEquals(30015, Session.getActiveSession().getLastRequestCode());
		// Disconnected first, so the RESULT_OK below is what connects it.
		activity.activityHelper.sensor.pause();
		activity.onActivityResult(SensorHelper.RC_SIGN_IN, Activity.RESULT_OK, null);
		host.run(0.2);
		assertTrue(activity.activityHelper.sensor.isConnected());
		// RC_SIGN_IN went to SensorHelper instead, so the session's last request code is
		// unchanged.
		assertEquals(30015, Session.getActiveSession().getLastRequestCode());
		// The += expression yields the new total, which is the value that must be saved.
		int coins = host.onGame(() -> UserProfile.getInstance().coins += 7);
		host.finish();
		// Set to null so the @After method does not finish the host again.
		host = null;
		// Leaving the app must have written the profile as JSON under profileAsCode. With the "{}"
		// default, getInt throws.
		String saved = activity.getSharedPreferences("DATA", 0).getString("profileAsCode", "{}");
		assertEquals(coins, new JSONObject(saved).getInt("coins"));
	}

	@Test
	public void analyticsSendsScreensAndButtonsAndCrashesAreReported() {
		host.tap("controller_up");
		// Disconnected after the dialog opens, so the leaderboard tap must start nothing.
		host.activity.activityHelper.sensor.pause();
		host.tap("leaderboard_up");
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		List<Map<String, String>> hits = tracker().getSentHits();
		// Only hits sent since this test began.
		hits = hits.subList(hitsBefore, hits.size());
		// &t, &cd, &ec and &el are the hit's type, screen name, event category and event label.
		assertTrue(hits.stream().anyMatch(h -> "appview".equals(h.get("&t")) && "MAINMENU".equals(h.get("&cd"))));
		assertTrue(hits.stream().anyMatch(h -> "MAINMENU".equals(h.get("&ec")) && "GOOGLE_CONTROLLER".equals(h.get("&el"))));
		assertTrue(hits.stream().anyMatch(h -> "GOOGLE_PLAY_DIALOG".equals(h.get("&ec")) && "VIEW_LEADERBOARD".equals(h.get("&el"))));
		// Some IllegalStateException must have been logged under the crash-reporting tag during
		// the test.
		assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(l -> l.throwable instanceof IllegalStateException));
	}
}
