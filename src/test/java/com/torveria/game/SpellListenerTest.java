/*
 * Robolectric tests that drive the running game through Host, which is started before each test
 * and finished after it. Every read or write of game objects goes through host.onGame, which runs
 * a block for the game and returns its result. host.tap taps the actor whose image name is given.
 * The helpers start a GameScreen for a level, set all four spell charges in the UserProfile
 * singleton and print charges and uses as one string, so one assertEquals can check the full
 * effect of a cast.
 */
package com.torveria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torveria.Host;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.dialogs.AutoHideDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SpellListenerTest {

	/**
	 * The order matches the order in which counts() prints the fields, so SPELLS[i] is the i-th
	 * number on each side of the slash.
	 */
	private static final String[] SPELLS = {"spell_destroy", "spell_defend", "spell_absorb", "spell_gravity"};

	private Host host;

	@Before
	public void start() {
		host = Host.start();
	}

	@After
	public void finish() {
		host.finish();
	}

	/** Starts the level as LevelClickListener does. */
	private GameScreen level(int l) {
		// The level is set on levelData before the GameScreen is built and shown. The screen is
		// returned so tests can read its world later.
		return host.onGame(() -> {
			MainGame game = (MainGame) host.game();
			game.levelData.setLevel(l);
			GameScreen screen = new GameScreen(game);
			game.setScreen(screen);
			return screen;
		});
	}

	/** Charges and uses of destroy, defend, absorb, gravity. */
	private String counts() {
		return host.onGame(() -> {
			UserProfile p = UserProfile.getInstance();
			// Charges come before the slash and uses after it. With one charge each, a single
			// destroy gives "0 1 1 1 / 1 0 0 0".
			return p.destroyCount + " " + p.defendCount + " " + p.absorbCount + " " + p.gravityCount + " / "
					+ p.useDestroySpellCount + " " + p.useDefendSpellCount + " " + p.useAbsorbSpellCount + " " + p.useGravitySpellCount;
		});
	}

	private void charge(int n) {
		host.onGame(() -> {
			UserProfile p = UserProfile.getInstance();
			// Sets all four charges to n and zeroes all four use counts, so counts() starts from
			// "n n n n / 0 0 0 0".
			p.destroyCount = p.defendCount = p.absorbCount = p.gravityCount = n;
			p.useDestroySpellCount = p.useDefendSpellCount = p.useAbsorbSpellCount = p.useGravitySpellCount = 0;
			return null;
		});
	}

	@Test
	public void defendShowsFromLevelFiveDestroyFromSixAndEachUsesOneChargeCountsItsUseAndCasts() {
		level(5);
		List<String> shown = host.actors().stream().map(Host::image).collect(Collectors.toList());
		// subList(1, 4) takes indices 1 to 3, which are defend, absorb and gravity.
		assertTrue(shown.containsAll(Arrays.asList(SPELLS).subList(1, 4)));
		assertFalse(shown.contains("spell_destroy"));
		GameScreen screen = level(6);
		charge(1);
		host.tap("spell_destroy");
		// Destroy's charge drops from 1 to 0 and its use count rises from 0 to 1; the other spells
		// are untouched.
		assertEquals("0 1 1 1 / 1 0 0 0", counts());
		// The destroy cast shows up as exactly one bullet added to the world.
		assertEquals(1, (int) host.onGame(() -> screen.world.bullets.size()));
		// Each of the others sets the world's spell state until its overlay ends.
		int[] state = {3, 2, 1};
		// state[i] pairs with SPELLS[i + 1]: defend gives gameState 3, absorb 2 and gravity 1.
		// Each row of after starts from the one before it, with one more charge spent and one more
		// use counted.
		String[] after = {"0 0 1 1 / 1 1 0 0", "0 0 0 1 / 1 1 1 0", "0 0 0 0 / 1 1 1 1"};
		for (int i = 0; i < 3; i++) {
			host.tap(SPELLS[i + 1]);
			assertEquals(after[i], counts());
			assertEquals(state[i], (int) host.onGame(() -> screen.world.gameState));
			if (i == 0) {
				// Another spell waits while one is running.
				host.tap("spell_absorb");
				// While defend runs, tapping absorb spends nothing, so the counts still equal
				// after[0].
				assertEquals(after[0], counts());
			}
			host.onGame(() -> {
				// Ending the overlay directly finishes the running spell. The wait below then lets
				// gameState return to 0, so the next tap is not held back the way the absorb tap
				// was.
				screen.world.overlay.deactivate();
				return null;
			});
			host.waitFor(() -> host.onGame(() -> screen.world.gameState) == 0, 2);
		}
	}

	@Test
	public void withNoChargeLeftAMessageShowsAndNothingIsCast() {
		// Level 6 is the first level where all four buttons show, as the first test shows.
		GameScreen screen = level(6);
		charge(0);
		for (String spell : SPELLS) {
			host.tap(spell);
			// Each assert carries the spell name as its message, so a failure names the spell that
			// was tapped.
			assertNotNull(spell, host.onGame(() -> screen.messageDialog));
			assertEquals(spell, "0 0 0 0 / 0 0 0 0", counts());
			// gameState 0 and no bullets mean nothing was cast.
			assertEquals(spell, "0 0", host.onGame(() -> screen.world.gameState + " " + screen.world.bullets.size()));
			// The message hides by itself.
			host.waitFor(() -> host.onGame(() -> screen.messageDialog) == null, 5);
		}
	}

	/** The no-charge message fades in over a second, fades out over the next, then closes itself. */
	@Test
	public void theNoChargeMessageFadesOutBeforeItCloses() {
		// Level 1 only supplies a screen and a stage; the dialog is built directly instead of
		// through a tap.
		GameScreen screen = level(1);
		String seen = host.onGame(() -> {
			// The dialog is stored in messageDialog so that the last value appended shows whether
			// closing cleared that field.
			screen.messageDialog = new AutoHideDialog("none", screen, screen.getStage());
			Actor table = screen.getStage().getActors().peek();
			StringBuilder alphas = new StringBuilder();
			// Steps of 0, 1, 0.5, 0.5 and 0 seconds. Alpha is 0 at the start, 1 after the fade-in
			// second, 0.5 halfway through the fade-out and 0 when it ends. After the final
			// zero-length step, messageDialog is null.
			for (float delta : new float[] {0, 1, 0.5f, 0.5f, 0}) {
				table.act(delta);
				alphas.append(table.getColor().a).append(' ');
			}
			return alphas.append(screen.messageDialog == null).toString();
		});
		assertEquals("0.0 1.0 0.5 0.0 0.0 true", seen);
	}
}
