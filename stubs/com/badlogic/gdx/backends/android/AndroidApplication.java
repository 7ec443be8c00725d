// Stand-in for the activity of libGDX's Android backend: initializeForView runs the game's
// ApplicationListener on the headless backend's loop thread (60 frames a second, as the GL thread
// on a device) with the GL20 and input stand-ins installed before create(), and returns the View
// that is the game's surface. The surface is 320x480 unless the system properties
// "gdx.surface.width" and "gdx.surface.height" say otherwise.
package com.badlogic.gdx.backends.android;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;

public class AndroidApplication extends Activity {

	private static final long WAIT_SECONDS = 4;

	private HeadlessApplication app;
	private SurfaceListener surface;
	private GameView view;
	private volatile boolean destroying;

	/**
	 * The config argument is never read here, whereas libGDX's Android backend applies its
	 * settings, for example keeping the screen on when useWakelock is set.
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		int width = Integer.getInteger("gdx.surface.width", 320);
		int height = Integer.getInteger("gdx.surface.height", 480);
		SurfaceInput input = new SurfaceInput();
		view = new GameView(this, input, width, height);
		surface = new SurfaceListener(listener, input, width, height);
		HeadlessApplicationConfiguration headless = new HeadlessApplicationConfiguration();
		headless.updatesPerSecond = 60;
		// Building the HeadlessApplication makes it Gdx.app, so Gdx.app is not this activity,
		// unlike libGDX's Android backend, where the activity is Gdx.app.
		app = new HeadlessApplication(surface, headless);
		return view;
	}

	public View getGameView() {
		return view;
	}

	/** The game's own listener, as handed to initializeForView. */
	public ApplicationListener getGameListener() {
		return surface == null ? null : surface.game;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (app != null) {
			view.requestFocus();
			app.postRunnable(new Runnable() {
				@Override
				public void run() {
					surface.resume();
				}
			});
		}
	}

	/** Waits, as the device does, until the game has paused on its thread; it then stops drawing. */
	@Override
	protected void onPause() {
		if (app != null && surface.disposed.getCount() > 0) {
			final CountDownLatch paused = new CountDownLatch(1);
			app.postRunnable(new Runnable() {
				@Override
				public void run() {
					try {
						surface.pause();
					} finally {
						paused.countDown();
					}
				}
			});
			await(paused);
		}
		super.onPause();
	}

	/** Ends the loop, which pauses (if not yet) and disposes the game, and waits for it. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (app != null) {
			destroying = true;
			app.exit();
			await(surface.disposed);
		}
	}

	private static void await(CountDownLatch latch) {
		try {
			latch.await(WAIT_SECONDS, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Runs on the loop thread around the game's listener, as the backend's GL thread does. */
	private class SurfaceListener implements ApplicationListener {

		final ApplicationListener game;
		final SurfaceInput input;
		final int width;
		final int height;
		final CountDownLatch disposed = new CountDownLatch(1);
		boolean paused;

		SurfaceListener(ApplicationListener game, SurfaceInput input, int width, int height) {
			this.game = game;
			this.input = input;
			this.width = width;
			this.height = height;
		}

		@Override
		public void create() {
			StubGL20 gl = new StubGL20();
			Gdx.gl = gl;
			Gdx.gl20 = gl;
			Gdx.graphics = new SurfaceGraphics((MockGraphics) Gdx.app.getGraphics(), gl, width, height);
			Gdx.input = input;
			game.create();
			game.resize(width, height);
		}

		@Override
		public void render() {
			if (paused) {
				return;
			}
			input.processEvents();
			game.render();
		}

		@Override
		public void resize(int width, int height) {
			game.resize(width, height);
		}

		@Override
		public void pause() {
			if (!paused) {
				paused = true;
				game.pause();
			}
		}

		@Override
		public void resume() {
			if (paused) {
				paused = false;
				game.resume();
			}
		}

		@Override
		public void dispose() {
			try {
				game.dispose();
			} finally {
				disposed.countDown();
				// Gdx.app.exit() from the game ends the activity too, as on a device.
				if (!destroying) {
					runOnUiThread(AndroidApplication.this::finish);
				}
			}
		}
	}
}
