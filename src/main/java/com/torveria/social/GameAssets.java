package com.torveria.social;

import com.badlogic.gdx.assets.AssetManager;

public class GameAssets extends AssetManager
{
	private static GameAssets instance;

	/**
	 * The instance is created on the first call. After dispose() clears it, the next call builds a fresh
	 * GameAssets.
	 */
	public static GameAssets getInstance() {
		if (instance == null)
			instance = new GameAssets();

		return instance;
	}

	private GameAssets() {
	}

	@Override
	public synchronized void dispose() {
		super.dispose();
		instance = null;
	}
}
