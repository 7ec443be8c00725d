/*
 * Runs the real StartActivity inside Robolectric for end-to-end tests. Game state is read through
 * onGame, which posts a Callable to the game thread and keeps the main looper running until it
 * answers. Time passes through run, which alternately idles the main looper and sleeps in 20 ms
 * steps. Input targets the scene2d Stage that currently receives input. find locates an actor by
 * image or name, centre converts its middle to view pixels, and tap, swipe and key dispatch
 * Android events and then let the game run so it can react.
 */
package com.torveria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.torveria.aisha.basic.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Android's host part under Robolectric: starts StartActivity as Android does, lets the game run,
 * and gives the game's view touches and keys as a person would. Used by the start (Play) and tests.
 */
public class Host {

	public final ActivityController<StartActivity> controller;
	public final StartActivity activity;
	public final View view;

	private Host(ActivityController<StartActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.view = activity.getGameView();
	}

	/** Creates, starts and resumes StartActivity, then waits for the main menu. */
	public static Host start() {
		Host host = new Host(Robolectric.buildActivity(StartActivity.class).setup());
		// Waits until the main menu shows at least one Button, so callers can tap right away.
		host.waitFor(() -> host.screen() instanceof com.torveria.game.MainMenuScreen && host.actors().stream().anyMatch(a -> a instanceof Button), 30);
		return host;
	}

	/** Pauses, stops and destroys the activity, as Android does when the app is left. */
	public void finish() {
		controller.pause().stop().destroy();
		// Lets posts queued during teardown run before the test continues.
		run(0.1);
	}

	public Game game() {
		return (Game) activity.getGameListener();
	}

	public Screen screen() {
		return onGame(() -> game().getScreen());
	}

	/** Runs the call on the game thread and returns its result; the main looper is served meanwhile. */
	public <T> T onGame(Callable<T> call) {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		CountDownLatch done = new CountDownLatch(1);
		// Every Exception is caught so the latch always opens; the exception is rethrown on the
		// calling thread below.
		Gdx.app.postRunnable(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				failure.set(e);
			} finally {
				done.countDown();
			}
		});
		try {
			long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
			// The main looper is idled in 10 ms steps while waiting, so main-thread posts made in
			// the meantime still run. After 20 seconds this fails instead of hanging.
			while (!done.await(10, TimeUnit.MILLISECONDS)) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				if (System.nanoTime() > end) {
					throw new AssertionError("the game thread did not answer");
				}
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure.get() != null) {
			throw new AssertionError(failure.get());
		}
		return result.get();
	}

	/** Lets the game run for the given seconds while the main looper serves its posts. */
	public void run(double seconds) {
		// run(0.1) makes about five 20 ms idle-and-sleep steps. Because this is a do-while, even
		// run(0) makes one step.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and returns early instead of failing.
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.nanoTime() < end);
	}

	public void waitFor(BooleanSupplier condition, double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		// The condition is checked before any waiting, so one that is already true returns at
		// once; otherwise it is rechecked every 0.1 seconds.
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end) {
				throw new AssertionError("timed out waiting");
			}
			run(0.1);
		}
	}

	public Stage stage() {
		// The input processor is read on the game thread; the result is null when no Stage is
		// installed.
		return onGame(() -> stageOf(Gdx.input.getInputProcessor()));
	}

	private static Stage stageOf(InputProcessor p) {
		if (p instanceof Stage) {
			return (Stage) p;
		}
		// Searches nested multiplexers depth first and returns the first Stage in processor order.
		if (p instanceof InputMultiplexer) {
			for (InputProcessor q : ((InputMultiplexer) p).getProcessors()) {
				if (stageOf(q) != null) {
					return stageOf(q);
				}
			}
		}
		return null;
	}

	/** The visible actors on the showing stage, depth first. */
	public List<Actor> actors() {
		return onGame(() -> {
			List<Actor> all = new ArrayList<>();
			Stage stage = stageOf(Gdx.input.getInputProcessor());
			if (stage != null) {
				collect(stage.getRoot(), all);
			}
			return all;
		});
	}

	private static void collect(Group group, List<Actor> all) {
		for (Actor a : group.getChildren()) {
			if (a.isVisible()) {
				all.add(a);
				// A hidden actor is skipped together with its whole subtree. Buttons are treated
				// as leaves, so their inner children are not listed and find matches the button
				// itself.
				if (a instanceof Group && !(a instanceof Button)) {
					collect((Group) a, all);
				}
			}
		}
	}

	/** The name of the image a button shows when up, e.g. "play_up"; "" for others. */
	public static String image(Actor a) {
		// Only a button whose up drawable is a region of a file-loaded texture has an image name.
		// nameWithoutExtension drops the folder and the extension.
		if (a instanceof Button && ((Button) a).getStyle().up instanceof TextureRegionDrawable) {
			Object data = ((TextureRegionDrawable) ((Button) a).getStyle().up).getRegion().getTexture().getTextureData();
			if (data instanceof FileTextureData) {
				return ((FileTextureData) data).getFileHandle().nameWithoutExtension();
			}
		}
		return "";
	}

	/** The first visible button showing the given image, or the first actor with the given name. */
	public Actor find(String imageOrName) {
		for (Actor a : actors()) {
			// Actors are scanned depth first, so an earlier actor matching by name wins over a
			// later actor matching by image.
			if (image(a).equals(imageOrName) || imageOrName.equals(a.getName())) {
				return a;
			}
		}
		throw new AssertionError("nothing shows " + imageOrName);
	}

	/** The actor's centre in the view's pixels (origin top left); null once it has left the stage. */
	public float[] centre(Actor a) {
		return onGame(() -> {
			if (a.getStage() == null) {
				return null;
			}
			// Starts from the actor's local centre, so its position, parents and transforms are
			// all applied.
			Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
			// stageToScreenCoordinates flips y, giving the top-left origin that MotionEvent uses.
			a.getStage().stageToScreenCoordinates(c);
			return new float[] {c.x, c.y};
		});
	}

	public void tap(String imageOrName) {
		tap(find(imageOrName));
	}

	public void tap(Actor a) {
		float[] c = centre(a);
		// An actor that has left its stage gives null here, and the indexing then throws.
		tap(c[0], c[1]);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The pause lets the game thread handle the down before the up; the 0.5 s after the up
		// lets the reaction start.
		run(0.1);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.5);
	}

	public void swipe(float x1, float y1, float x2, float y2, double seconds) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Eight evenly spaced moves: from y 300 to 100 each step moves 25 pixels. Each move comes
		// after seconds / 8 of running time, so the pane sees a gesture of the given length.
		int steps = 8;
		for (int i = 1; i <= steps; i++) {
			run(seconds / steps);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		// One second afterwards leaves time for any fling and settling to finish.
		run(1);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; a single pointer at view pixel (x, y) with meta
		// state 0.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Presses and releases a key: BACK, LEFT, RIGHT, MENU... */
	public void key(String name) {
		key(KeyEvent.ACTION_DOWN, name);
		run(0.1);
		key(KeyEvent.ACTION_UP, name);
		run(0.5);
	}

	public void hold(String name, double seconds) {
		key(KeyEvent.ACTION_DOWN, name);
		run(seconds);
		key(KeyEvent.ACTION_UP, name);
		// The 0.2 s after the release lets the game handle the key up.
		run(0.2);
	}

	private void key(int action, String name) {
		String n = name.toUpperCase(Locale.ROOT);
		// "left" becomes DPAD_LEFT and "back" stays BACK; the code is then read by reflection from
		// KeyEvent's field KEYCODE_ followed by that name. An unknown name throws
		// IllegalArgumentException.
		n = n.matches("LEFT|RIGHT|UP|DOWN|CENTER") ? "DPAD_" + n : n;
		try {
			activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.class.getField("KEYCODE_" + n).getInt(null)));
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no key " + name);
		}
	}
}
