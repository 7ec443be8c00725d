package com.torveria.aisha.basic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The start: Android's host part under Robolectric. Creates StartActivity (create, start, resume),
 * lets the game run, and takes typed commands on standard input:
 *   tap X Y | tap WORD      tap a point of the game's view (pixels, top left origin), or the
 *                           first listed actor whose name, text or image contains WORD
 *   drag X1 Y1 X2 Y2        swipe across the view      fling up|down   quick swipe (jump)
 *   key NAME                press a key (BACK, LEFT, RIGHT, MENU...)
 *   hold NAME SECONDS       hold a key down            wait SECONDS    let the game run
 *   look                    print again
 * After each command it prints the screen showing, the actors on its stage, and what Android
 * showed (toasts, dialogs, started activities, analytics hits). At end of input the activity is
 * paused and destroyed, which saves the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	private StartActivity activity;
	private View view;
	private final List<String[]> listed = new ArrayList<>();
	private Toast lastToast;
	private Dialog lastDialog;
	private int hits;

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Play.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		activity = controller.get();
		view = activity.getGameView();
		run(3);
		report("start");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			try {
				command(line.split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("  ? " + e.getMessage());
			}
			report(null);
		}
		controller.pause().stop().destroy();
		run(0.2);
		System.out.println("activity destroyed; profile saved");
	}

	private void command(String[] c) throws Exception {
		switch (c[0].toLowerCase(Locale.ROOT)) {
			case "tap":
				float[] p = c.length == 3 && c[1].matches("[\\d.]+") ? new float[] {Float.parseFloat(c[1]), Float.parseFloat(c[2])} : find(c[1]);
				touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
				run(0.1);
				touch(MotionEvent.ACTION_UP, p[0], p[1]);
				run(0.5);
				break;
			case "drag":
				swipe(Float.parseFloat(c[1]), Float.parseFloat(c[2]), Float.parseFloat(c[3]), Float.parseFloat(c[4]), 0.4);
				break;
			case "fling":
				float dy = "up".equalsIgnoreCase(c[1]) ? -150 : 150;
				swipe(160, 300, 160, 300 + dy, 0.08);
				break;
			case "key":
				key(KeyEvent.ACTION_DOWN, c[1]);
				run(0.1);
				key(KeyEvent.ACTION_UP, c[1]);
				run(0.5);
				break;
			case "hold":
				key(KeyEvent.ACTION_DOWN, c[1]);
				run(Double.parseDouble(c[2]));
				key(KeyEvent.ACTION_UP, c[1]);
				run(0.2);
				break;
			case "wait":
				run(Double.parseDouble(c[1]));
				break;
			case "look":
				break;
			default:
				throw new IllegalArgumentException("unknown command " + c[0]);
		}
	}

	private float[] find(String word) {
		String w = word.toLowerCase(Locale.ROOT);
		for (String[] a : listed) {
			if (a[0].toLowerCase(Locale.ROOT).contains(w)) {
				return new float[] {Float.parseFloat(a[1]), Float.parseFloat(a[2])};
			}
		}
		throw new IllegalArgumentException("nothing listed matches " + word);
	}

	private void swipe(float x1, float y1, float x2, float y2, double seconds) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		int steps = 8;
		for (int i = 1; i <= steps; i++) {
			run(seconds / steps);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(1);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	private void key(int action, String name) throws Exception {
		String n = name.toUpperCase(Locale.ROOT);
		n = n.matches("LEFT|RIGHT|UP|DOWN|CENTER") ? "DPAD_" + n : n;
		int code = KeyEvent.class.getField("KEYCODE_" + n).getInt(null);
		activity.dispatchKeyEvent(new KeyEvent(action, code));
	}

	/** Lets the game thread run for the given seconds while the main looper serves its posts. */
	private static void run(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.nanoTime() < end);
	}

	private void report(String title) throws Exception {
		final StringBuilder out = new StringBuilder();
		final CountDownLatch done = new CountDownLatch(1);
		boolean alive = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().contains("HeadlessApplication"));
		if (alive) {
			Gdx.app.postRunnable(() -> {
				try {
					listStage(out);
				} finally {
					done.countDown();
				}
			});
			while (!done.await(20, TimeUnit.MILLISECONDS)) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			}
		} else {
			out.append("  (the game has exited)\n");
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast) {
			lastToast = toast;
			out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
			lastDialog = dialog;
			ShadowAlertDialog alert = dialog instanceof android.app.AlertDialog ? shadowOf((android.app.AlertDialog) dialog) : null;
			out.append("  android dialog: ").append(alert != null ? alert.getTitle() + " / " + alert.getMessage() : dialog.getClass().getSimpleName()).append('\n');
		}
		Intent started;
		while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
			out.append("  started: ").append(started).append(started.getExtras() != null ? " " + started.getExtras() : "").append('\n');
		}
		List<java.util.Map<String, String>> sent = EasyTracker.getInstance(activity).getSentHits();
		for (; hits < sent.size(); hits++) {
			out.append("  analytics: ").append(sent.get(hits)).append('\n');
		}
		if (title != null) {
			System.out.println("== " + title);
		}
		System.out.print(out);
		System.out.flush();
	}

	private void listStage(StringBuilder out) {
		Game game = (Game) activity.getGameListener();
		out.append("  screen: ").append(game.getScreen() == null ? "none" : game.getScreen().getClass().getSimpleName()).append('\n');
		Stage stage = stageOf(Gdx.input.getInputProcessor());
		listed.clear();
		if (stage != null) {
			list(stage.getRoot(), out);
		}
	}

	private static Stage stageOf(InputProcessor p) {
		if (p instanceof Stage) {
			return (Stage) p;
		}
		if (p instanceof InputMultiplexer) {
			for (InputProcessor q : ((InputMultiplexer) p).getProcessors()) {
				if (stageOf(q) != null) {
					return stageOf(q);
				}
			}
		}
		return null;
	}

	private void list(Group group, StringBuilder out) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) {
				continue;
			}
			String what = describe(a);
			if (what != null) {
				Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
				a.getStage().stageToScreenCoordinates(c);
				listed.add(new String[] {what, Float.toString(c.x), Float.toString(c.y)});
				out.append(String.format(Locale.ROOT, "  %-40s at %4.0f %4.0f%n", what, c.x, c.y));
			}
			if (a instanceof Group && !(a instanceof Button)) {
				list((Group) a, out);
			}
		}
	}

	/** A name, text or button image a person can tell the actor by; null for the rest. */
	private static String describe(Actor a) {
		String kind = a.getClass().getSimpleName();
		if (a instanceof Label) {
			return kind + " \"" + ((Label) a).getText() + "\"";
		}
		String text = textField(a);
		if (text != null && !text.isEmpty()) {
			return kind + " \"" + text + "\"" + (a.isTouchable() ? "" : " locked");
		}
		if (a instanceof Button) {
			Button.ButtonStyle style = ((Button) a).getStyle();
			String image = style.up instanceof TextureRegionDrawable ? imageName((TextureRegionDrawable) style.up) : "";
			return kind + (a.getName() != null ? " " + a.getName() : "") + " [" + image + "]"
					+ (((Button) a).isChecked() ? " checked" : "") + (a.isTouchable() ? "" : " locked");
		}
		return a.getName() != null ? kind + " " + a.getName() : null;
	}

	private static String imageName(TextureRegionDrawable d) {
		if (d.getRegion().getTexture().getTextureData() instanceof FileTextureData) {
			String path = ((FileTextureData) d.getRegion().getTexture().getTextureData()).getFileHandle().nameWithoutExtension();
			return path;
		}
		return "";
	}

	private static String textField(Actor a) {
		for (Class<?> c = a.getClass(); c != Actor.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("text");
				f.setAccessible(true);
				Object v = f.get(a);
				return v == null ? null : v.toString();
			} catch (NoSuchFieldException | IllegalAccessException e) {
				// not this class
			}
		}
		return null;
	}
}
