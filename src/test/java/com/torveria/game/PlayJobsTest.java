/*
 * Each test clears the profile, starts the host, and most enter level 1 through play_up and the
 * "1" button. The tests then steer with held keys, force a win by setting world fields from the
 * game side, check spell charges against the profile, and open and close the pause dialog with the
 * button, with Back and with an activity pause. The state numbers checked are screen.state 3 after
 * the win, 2 while paused and 1 when play resumes, and world.gameState 0 without a spell and 2
 * once absorb is cast.
 */
package com.torveria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torveria.Host;
import com.torveria.aisha.basic.R;
import com.torveria.base.UserProfile;
import com.torveria.social.LabelActor;
import com.torveria.social.LevelConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

	private Host host;

	@Before
	public void start() {
		UserProfile.instance = null;
		host = Host.start();
	}

	@After
	public void finish() {
		host.finish();
	}

	private GameScreen playLevelOne() {
		host.tap("play_up");
		host.waitFor(() -> host.screen() instanceof LevelSelectScreen, 10);
		host.tap("1");
		host.waitFor(() -> host.screen() instanceof GameScreen, 10);
		return (GameScreen) host.screen();
	}

	/** A locked level does nothing, pages swipe, Back returns to the menu, level 1 starts. */
	@Test
	public void levelSelect() {
		host.tap("play_up");
		host.waitFor(() -> host.screen() instanceof LevelSelectScreen, 10);
		// Only level 1 is open on a fresh profile, so tapping 2 leaves the level select screen
		// showing.
		host.tap("2");
		assertTrue(host.screen() instanceof LevelSelectScreen);
		// A leftward swipe from x 300 to 20 turns the page, bringing level 17 onto the left part
		// of the view, below x 320.
		host.swipe(300, 200, 20, 200, 0.3);
		assertTrue(host.centre(host.find("17"))[0] < 320);
		host.key("BACK");
		host.waitFor(() -> host.screen() instanceof MainMenuScreen, 10);
		playLevelOne();
		assertEquals(1, LevelConfig.level);
	}

	/** Keys steer the player; catching the target wins: next level, score and coins saved. */
	@Test
	public void levelSteerAndWin() {
		GameScreen screen = playLevelOne();
		// The player's x is read through host.onGame before and after each hold, so the
		// comparisons use the world's own values.
		float x0 = host.onGame(() -> screen.world.player.center.x);
		host.hold("LEFT", 0.5);
		float x1 = host.onGame(() -> screen.world.player.center.x);
		assertTrue(x1 < x0);
		host.hold("RIGHT", 0.5);
		assertTrue(host.onGame(() -> screen.world.player.center.x) > x1);

		host.onGame(() -> {
			screen.world.score = 123;
			screen.world.coins = 45;
			// Setting health to 0 ends the level as a win; the assignment's value is returned
			// because onGame takes a job that returns something.
			return screen.world.health = 0;
		});
		host.waitFor(() -> screen.state == 3, 5);
		assertNotNull(host.find("restart_up"));
		assertNotNull(host.find("menu_up"));
		UserProfile p = UserProfile.getInstance();
		// The win raises the level from 1 to 2; 123 becomes the high score and 45 the coins, since
		// a fresh profile has 0.
		assertEquals(2, p.level);
		assertEquals(123, p.highScore);
		assertEquals(45, p.coins);
		String saved = RuntimeEnvironment.getApplication().getSharedPreferences("DATA", 0).getString("profileAsCode", "");
		assertTrue(saved, saved.contains("\"level\":2") && saved.contains("\"coins\":45"));
	}

	/** With no charge a message shows and nothing is cast; with one the spell uses it. */
	@Test
	public void spellCharges() throws Exception {
		GameScreen screen = playLevelOne();
		UserProfile p = UserProfile.getInstance();
		// The charge count is changed inside host.onGame, in the same way the world is changed.
		host.onGame(() -> p.absorbCount = 0);
		host.tap("spell_absorb");
		assertEquals(0, screen.world.gameState);
		assertEquals(0, p.useAbsorbSpellCount);
		// With no charge, the message from the string resource is shown as a LabelActor's text and
		// gameState stays 0.
		assertTrue(shows(host.activity.getString(R.string.no_absorb_spell)));

		host.onGame(() -> p.absorbCount = 1);
		host.tap("spell_absorb");
		// One charge is spent: absorbCount falls to 0, useAbsorbSpellCount rises to 1 and
		// gameState becomes 2.
		assertEquals(0, p.absorbCount);
		assertEquals(1, p.useAbsorbSpellCount);
		assertEquals(2, screen.world.gameState);
	}

	private boolean shows(String text) throws Exception {
		Field f = LabelActor.class.getDeclaredField("text");
		f.setAccessible(true);
		for (Actor a : host.actors()) {
			if (a instanceof LabelActor && text.equals(f.get(a))) {
				return true;
			}
		}
		return false;
	}

	/** The pause button, Back and the app pausing each open the pause dialog; resume continues. */
	@Test
	public void pauseAndResume() {
		GameScreen screen = playLevelOne();
		host.onGame(() -> screen.world.score = 250);
		host.tap("pause");
		assertNotNull(screen.pauseDialog);
		host.tap("play_up");
		assertNull(screen.pauseDialog);
		// The score check uses at least 250, because play may add to it after resuming.
		assertTrue(screen.world.score >= 250);

		host.key("BACK");
		assertNotNull(screen.pauseDialog);
		host.key("BACK");
		assertNull(screen.pauseDialog);

		// Pausing the activity puts the screen into state 2; after resume, play_up goes back to
		// state 1 and the timer must count down within 3.
		host.controller.pause();
		assertEquals(2, screen.state);
		host.controller.resume();
		host.tap("play_up");
		assertEquals(1, screen.state);
		int time = screen.world.timeLeft;
		host.waitFor(() -> screen.world.timeLeft < time, 3);
	}
}
