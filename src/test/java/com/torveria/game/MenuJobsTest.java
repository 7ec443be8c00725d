/*
 * Each test clears the profile singleton, starts a fresh Host at the main menu, and drives it by
 * tapping buttons named by their images and waiting for the screen class to change. win plays
 * level 1 to a forced win by setting the world's score, coins and health from the game side, then
 * goes through the finish dialog to FinishScreen. The other helpers open a screen, list buttons by
 * image, count interstitial log lines and collect drawn text. Results are checked in the profile,
 * the saved JSON, started intents, dialogs and log output.
 */
package com.torveria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.games.b_2;
import com.torveria.Host;
import com.torveria.aisha.basic.R;
import com.torveria.base.UserProfile;
import com.torveria.social.LabelActor;
import com.torveria.social.LevelConfig;
import com.torveria.social.widgets.ToggleButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** Winning a level, sharing, settings, the shop and help, each driven as a player does from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

	private Host host;

	@Before
	public void setUp() {
		UserProfile.instance = null;
		host = Host.start();
	}

	@After
	public void tearDown() {
		if (host != null) {
			host.finish();
		}
	}

	@Test
	public void winShowsTotalsSubmitsScoreUnlocksAchievementShowsAdAndGoesToNextLevel() {
		host.tap("controller_up");
		host.tap("close_up");
		// The ad count is taken just before the win, so only an interstitial shown after winning
		// can satisfy the wait below.
		long adsBefore = interstitialsShown();
		win(5200);
		String texts = texts();
		// 70 coins is the fixed amount win sets.
		assertTrue(texts, texts.contains("High score: 5200") && texts.contains("Coins: 70"));
		assertEquals(Long.valueOf(5200), b_2.h.getBestScore(host.activity.getString(R.string.leaderboard_top_scorers)));
		// 5200 is above the 5000 points the achievement names, so both the score record and the
		// unlock are expected.
		assertTrue(b_2.g.isUnlocked(host.activity.getString(R.string.achievement_score_5000_points)));
		host.waitFor(() -> interstitialsShown() > adsBefore, 5);
		for (String button : new String[] {"menu_up", "restart_up", "share_up"}) {
			// Only the lookup matters here: these buttons must be present on the finish screen.
			host.find(button);
		}
		host.tap("next_up");
		host.waitFor(() -> host.screen() instanceof GameScreen, 5);
		// Next moves to level 2 in both LevelConfig and the saved profile.
		assertEquals(2, LevelConfig.level);
		assertEquals(2, UserProfile.getInstance().level);
	}

	@Test
	public void shareDialogSharesOnGoogleTwitterFacebookAndCloses() {
		win(100);
		host.tap("share_up");
		host.tap("google");
		assertEquals(Intent.ACTION_SEND, shadowOf(host.activity).getNextStartedActivity().getAction());
		host.tap("twitter");
		// Each share target is tapped by its image name, and its started intent is read before the
		// next tap so the checks stay in order.
		assertTrue(shadowOf(host.activity).getNextStartedActivity().getDataString().startsWith("https://twitter.com/intent/tweet"));
		host.tap("facebook");
		// This target goes through an Android confirmation dialog first; its positive button
		// starts a chooser that wraps an ACTION_SEND intent.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A short run lets the click take effect before the started intent is read.
		host.run(0.2);
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		host.tap("close_up");
		// Closing drops shareDialog and takes the share target buttons off the stage.
		assertNull(((FinishScreen) host.screen()).shareDialog);
		assertFalse(host.actors().stream().anyMatch(a -> Host.image(a).equals("google")));
	}

	@Test
	public void settingsSwitchLanguageSensitivityMusicSoundAndKeepThemInTheProfile() throws Exception {
		open("settings_up", SettingsScreen.class);
		// Arrows come in stage order: index 1 moves the language forward, first to the Spanish
		// labels and then to the Italian ones, and index 0 steps back to Spanish, which is saved
		// as 1. Indices 2 and 3 change sensitivity, and one tap on 3 followed by two on 2 ends at
		// 1.5.
		List<Actor> arrows = buttons("arrow_up");
		host.tap(arrows.get(1));
		assertTrue(texts().contains("Idioma") && texts().contains("Sensibilidad"));
		host.tap(arrows.get(1));
		assertTrue(texts().contains("Lingua"));
		host.tap(arrows.get(0));
		host.tap(arrows.get(3));
		host.tap(arrows.get(2));
		host.tap(arrows.get(2));
		assertTrue(texts().contains("1.5"));
		List<Actor> musicAndSound = host.actors().stream().filter(a -> a instanceof ToggleButton).collect(Collectors.toList());
		// The first ToggleButton switches music and the second switches sound; both end false in
		// the saved JSON.
		host.tap(musicAndSound.get(0));
		host.tap(musicAndSound.get(1));
		host.tap("back_up");
		host.waitFor(() -> host.screen() instanceof MainMenuScreen, 5);
		// Finishing the host saves the profile, so the JSON is read only afterwards; host is set
		// to null so tearDown does not finish it a second time. The key "sensivityvalue" is
		// spelled as the profile saves it.
		host.finish();
		JSONObject saved = new JSONObject(host.activity.getSharedPreferences("DATA", 0).getString("profileAsCode", ""));
		host = null;
		assertEquals(1, saved.getInt("locale"));
		assertEquals(1.5, saved.getDouble("sensivityvalue"), 0);
		assertFalse(saved.getBoolean("music"));
		assertFalse(saved.getBoolean("sound"));
	}

	@Test
	public void shopBuysWithEnoughCoinsAndOtherwiseShowsAMessage() {
		// 600 coins buys the destroyer at 500, leaving 100, which is too little for the absorb
		// spell at 3000, so the second tap only shows the message.
		UserProfile.getInstance().coins = 600;
		open("shop_up", ShopScreen.class);
		host.tap("shop_destroyer");
		assertEquals(100, UserProfile.getInstance().coins);
		assertEquals(26, UserProfile.getInstance().destroyCount);
		assertTrue(texts().contains("You have: 26"));
		host.tap("shop_absorb");
		assertEquals(100, UserProfile.getInstance().coins);
		assertEquals(10, UserProfile.getInstance().absorbCount);
		assertTrue(texts().contains("Not enough coins!"));
	}

	@Test
	public void helpShowsTheDeveloperPageWhenActivitiesAreNotKeptAndTurnsPages() {
		// On a device System reads this key from Global; Robolectric keeps the two apart.
		Settings.Global.putInt(host.activity.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 1);
		Settings.System.putInt(host.activity.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 1);
		HelpScreen help = open("help_up", HelpScreen.class);
		// With activities not kept, page 1 shows dev_up, which opens the development settings;
		// page 2 has no such button, and going back to page 1 shows it again.
		host.tap("dev_up");
		assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(host.activity).getNextStartedActivity().getAction());
		List<Actor> arrows = buttons("arrow_up");
		host.tap(arrows.get(1));
		assertEquals(2, help.page);
		assertTrue(buttons("dev_up").isEmpty());
		host.tap(arrows.get(0));
		assertEquals(1, help.page);
		host.find("dev_up");
		host.tap("close_up");
		host.waitFor(() -> host.screen() instanceof MainMenuScreen, 5);
	}

	/** Plays level 1 to a win with the given score (70 coins) and opens the finish screen. */
	private void win(int score) {
		// Reaches the level through the menu as a player would, and each open waits for the screen
		// to change.
		open("play_up", LevelSelectScreen.class);
		open("1", GameScreen.class);
		host.onGame(() -> {
			GameScreen level = (GameScreen) host.game().getScreen();
			level.world.score = score;
			level.world.coins = 70;
			// Health, shown as the number still to catch, drops to 0 and ends the level as a win;
			// score and coins are set first so the finish screen shows them.
			level.world.health = 0;
			return null;
		});
		// The finish dialog's play_up button leads on to FinishScreen.
		host.waitFor(() -> ((GameScreen) host.screen()).finishDialog != null, 5);
		host.tap("play_up");
		host.waitFor(() -> host.screen() instanceof FinishScreen, 5);
	}

	private <T> T open(String button, Class<T> screen) {
		host.tap(button);
		// Waits, with a limit of 5, until the showing screen is of the wanted class, then returns
		// it already cast.
		host.waitFor(() -> screen.isInstance(host.screen()), 5);
		return screen.cast(host.screen());
	}

	private List<Actor> buttons(String image) {
		return host.actors().stream().filter(a -> Host.image(a).equals(image)).collect(Collectors.toList());
	}

	private long interstitialsShown() {
		// Counts log lines under the "InterstitialAd" tag that start with "interstitial shown";
		// tests compare the count before and after.
		return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith("interstitial shown")).count();
	}

	/** The texts the showing stage draws. */
	private String texts() {
		StringBuilder all = new StringBuilder();
		for (Actor a : host.actors()) {
			if (a instanceof Label) {
				all.append(((Label) a).getText()).append('\n');
			} else if (a instanceof LabelActor) {
				try {
					// LabelActor keeps its text in a private field read by reflection; a failed
					// read becomes an AssertionError so the test fails instead of quietly missing
					// that text.
					Field text = LabelActor.class.getDeclaredField("text");
					text.setAccessible(true);
					all.append(text.get(a)).append('\n');
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
			}
		}
		return all.toString();
	}
}
