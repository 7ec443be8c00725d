/*
 * Drives the game by hand from a console: main runs the single test under JUnit, which starts the
 * host, reads commands line by line from standard input, applies each one through Host, and prints
 * a report after every line. Each report rebuilds the listed table of described actors, and later
 * "tap <word>" commands search that table, so a tap by name always means something printed in the
 * last report. Toasts, dialogs, started intents and analytics hits are each printed only once,
 * because lastToast, lastDialog and the hits cursor remember what was already shown. A failing
 * command prints its message and the loop goes on.
 */
package com.torveria.aisha.basic;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.analytics.tracking.android.EasyTracker;
import com.torveria.Host;
import com.torveria.game.BaseScreen;
import com.torveria.social.GameWorld;
import com.torveria.social.TouchTarget;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The start: creates StartActivity as Android does, lets the game run, and takes typed commands
 * on standard input (see README). After each command it prints the screen showing, the actors on
 * its stage, and what Android showed. At end of input the activity is paused and destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	private Host host;
	/**
	 * Holds description and actor pairs from the last report, in stage order; find returns the
	 * first pair whose description contains the word.
	 */
	private final List<Object[]> listed = new ArrayList<>();
	private Toast lastToast;
	private Dialog lastDialog;
	/**
	 * Index of the first analytics hit not yet printed; it only grows, so each hit is printed
	 * once.
	 */
	private int hits;

	/**
	 * Runs the test through JUnitCore outside a build tool, prints each failure's trace, and exits
	 * with 0 only when the test passed.
	 */
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Play.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		host = Host.start();
		report("start");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			// Blank lines and lines starting with # are skipped without a report, so a command
			// file can carry notes.
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			try {
				command(line.split("\\s+"));
			} catch (RuntimeException | AssertionError e) {
				System.out.println("  ? " + e.getMessage());
			}
			report(null);
		}
		host.finish();
		System.out.println("activity destroyed; profile saved");
	}

	private void command(String[] c) {
		switch (c[0].toLowerCase(Locale.ROOT)) {
			case "tap":
				// "tap 120 300" taps coordinates only when exactly two arguments follow and the
				// first is made of digits and dots; anything else, such as "tap play", goes
				// through find against the last listing.
				if (c.length == 3 && c[1].matches("[\\d.]+")) {
					host.tap(Float.parseFloat(c[1]), Float.parseFloat(c[2]));
				} else {
					host.tap(find(c[1]));
				}
				break;
			case "drag":
				host.swipe(Float.parseFloat(c[1]), Float.parseFloat(c[2]), Float.parseFloat(c[3]), Float.parseFloat(c[4]), 0.4);
				break;
			case "fling":
				// A fling is a quick vertical swipe at x 160: "up" runs from y 300 to 150, and any
				// other word from 300 to 450, over 0.08 seconds against 0.4 for a drag.
				host.swipe(160, 300, 160, "up".equalsIgnoreCase(c[1]) ? 150 : 450, 0.08);
				break;
			case "key":
				host.key(c[1]);
				break;
			case "hold":
				host.hold(c[1], Double.parseDouble(c[2]));
				break;
			case "wait":
				host.run(Double.parseDouble(c[1]));
				break;
			case "answer":
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton("ok".equalsIgnoreCase(c[1])
						? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
				host.run(0.5);
				break;
			// look changes nothing; the report printed after every command is its whole result.
			case "look":
				break;
			default:
				throw new IllegalArgumentException("unknown command " + c[0]);
		}
	}

	private Actor find(String word) {
		for (Object[] a : listed) {
			if (((String) a[0]).toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
				return (Actor) a[1];
			}
		}
		throw new IllegalArgumentException("nothing listed matches " + word);
	}

	private void report(String title) {
		StringBuilder out = new StringBuilder();
		// The game thread is recognised by its name; once it has gone the stage can no longer be
		// read, so only the Android side is reported.
		boolean alive = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().contains("HeadlessApplication"));
		if (alive) {
			out.append("  screen: ").append(host.screen() == null ? "none" : host.screen().getClass().getSimpleName()).append('\n');
			listed.clear();
			for (Actor a : host.actors()) {
				String what = describe(a);
				if (what != null) {
					float[] c = host.centre(a);
					// Actors whose centre comes back null are left out of both the printout and
					// the table, so they cannot be tapped by name.
					if (c == null) {
						continue;
					}
					listed.add(new Object[] {what, a});
					out.append(String.format(Locale.ROOT, "  %-40s at %4.0f %4.0f%n", what, c[0], c[1]));
				}
			}
			// The world lines are built inside host.onGame and land in the same buffer after the
			// actor lines.
			host.onGame(() -> world(out));
		} else {
			out.append("  (the game has exited)\n");
		}
		Toast toast = ShadowToast.getLatestToast();
		// Comparing by identity with the last printed toast prints each toast once, even though
		// ShadowToast keeps returning the latest one.
		if (toast != null && toast != lastToast) {
			lastToast = toast;
			out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
			lastDialog = dialog;
			out.append("  android dialog: ").append(dialog instanceof AlertDialog
					? shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage()
					: dialog.getClass().getSimpleName()).append('\n');
		}
		Intent started;
		// getNextStartedActivity hands each started intent out only once, so this loop empties
		// everything started since the last report.
		while ((started = shadowOf(host.activity).getNextStartedActivity()) != null) {
			out.append("  started: ").append(started).append(started.getExtras() != null ? " " + started.getExtras() : "").append('\n');
		}
		List<Map<String, String>> sent = EasyTracker.getInstance(host.activity).getSentHits();
		for (; hits < sent.size(); hits++) {
			out.append("  analytics: ").append(sent.get(hits)).append('\n');
		}
		if (title != null) {
			System.out.println("== " + title);
		}
		System.out.print(out);
		System.out.flush();
	}

	/** For a level: the player, the crates still falling and the world's counters (world units). */
	private Void world(StringBuilder out) {
		if (!(host.game().getScreen() instanceof BaseScreen) || ((BaseScreen) host.game().getScreen()).world == null) {
			return null;
		}
		GameWorld w = ((BaseScreen) host.game().getScreen()).world;
		out.append(String.format(Locale.ROOT, "  world: player at %.1f %.1f, to catch %d, score %d, coins %d, time %d, phase %d%n",
				w.player.center.x, w.player.center.y, w.health, w.score, w.coins, w.timeLeft, w.phase));
		for (Object o : w.crates) {
			TouchTarget t = (TouchTarget) o;
			out.append(String.format(Locale.ROOT, "    crate at %.1f %.1f%n", t.center.x, t.center.y));
		}
		return null;
	}

	/** A name, text or button image a person can tell the actor by; null for the rest. */
	private static String describe(Actor a) {
		String kind = a.getClass().getSimpleName();
		// Untouchable actors are marked " locked", because libGDX skips them when it hit-tests a
		// touch.
		String locked = a.isTouchable() ? "" : " locked";
		if (a instanceof Label) {
			return kind + " \"" + ((Label) a).getText() + "\"";
		}
		// The order of checks sets the description: a Label's text first, then a non-empty text
		// field, then a button's name and image, then any named actor; every other actor gives
		// null and is not listed.
		String text = textField(a);
		if (text != null && !text.isEmpty()) {
			return kind + " \"" + text + "\"" + locked;
		}
		if (a instanceof Button) {
			return kind + (a.getName() != null ? " " + a.getName() : "") + " [" + Host.image(a) + "]"
					+ (((Button) a).isChecked() ? " checked" : "") + locked;
		}
		return a.getName() != null ? kind + " " + a.getName() : null;
	}

	/** The text a label-like actor of the game draws (its private "text" field). */
	private static String textField(Actor a) {
		// Walks from the actor's class up to, but not including, Actor and uses the first class
		// that declares "text"; a null value or no such field gives null.
		for (Class<?> c = a.getClass(); c != Actor.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("text");
				f.setAccessible(true);
				Object v = f.get(a);
				return v == null ? null : v.toString();
			} catch (NoSuchFieldException | IllegalAccessException e) {
				// not declared here
			}
		}
		return null;
	}
}
