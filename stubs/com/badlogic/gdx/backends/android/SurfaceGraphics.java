// Stand-in for the graphics of libGDX's Android backend: the game surface's size and the GL20
// stand-in, with frame timing taken from the headless backend's graphics, which its loop updates.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

public class SurfaceGraphics extends MockGraphics {

	private final MockGraphics timing;
	private final GL20 gl;
	private final int width;
	private final int height;

	public SurfaceGraphics(MockGraphics timing, GL20 gl, int width, int height) {
		this.timing = timing;
		this.gl = gl;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getBackBufferWidth() {
		return width;
	}

	@Override
	public int getBackBufferHeight() {
		return height;
	}

	@Override
	public GL20 getGL20() {
		return gl;
	}

	@Override
	public float getDeltaTime() {
		return timing.getDeltaTime();
	}

	@Override
	public long getFrameId() {
		return timing.getFrameId();
	}

	@Override
	public int getFramesPerSecond() {
		return timing.getFramesPerSecond();
	}

	@Override
	public long getTargetRenderInterval() {
		return timing.getTargetRenderInterval();
	}
}
