package com.torveria.core;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.torveria.aisha.basic.StartActivity;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.game.LoadingScreen;
import com.torveria.social.LevelConfig;

public class MainGame extends Game {

	FPSLogger fpsLogger;
	public StartActivity activity; // android context
	public LevelConfig levelData;

	public MainGame(StartActivity a) {
		activity = a;
		levelData = new LevelConfig();
		fpsLogger = new FPSLogger();
	}

	/**
	 * Derives the screen scale factors, then loads assets and opens the loading screen.
	 */
	@Override
	public void create() {
		// scale factors from the stored screen size to the real one
		Constants.widthScale = Gdx.graphics.getWidth()
				/ Constants.screenWidth;
		Constants.heightScale = Gdx.graphics.getHeight()
				/ Constants.screenHeight;
		Constants.unitScale = Constants.widthScale / Constants.heightScale;
		Constants.speedScale = Constants.widthScale;
		// This must stay after the scale factors. They divide by the stored size, so overwriting
		// it first would make every factor 1. For example, a stored width of 320 and a real width
		// of 640 give widthScale 2.
		Constants.screenWidth = Gdx.graphics.getWidth();
		Constants.screenHeight = Gdx.graphics.getHeight();

		// initialize() must run before loadAssets(), and both must run before the loading screen
		// is created.
		Assets.getInstance().initialize();
		Assets.getInstance().loadAssets();
		setScreen(new LoadingScreen(this));
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void dispose() {
		getScreen().dispose();
		super.dispose();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

}
