package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Player2;

/**
 * Pool of Player2 objects. Each new object comes from newItem(), which a subclass may override.
 */
class Player2Pool extends Pool {
	final GameWorld owner;

	Player2Pool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Player2 newItem() {
		Player2 obj = new Player2();
		return obj;
	}
}
