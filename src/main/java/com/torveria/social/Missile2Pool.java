package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Missile2;

/**
 * Pool of Missile2 objects. Each new object comes from newItem(), which a subclass may override.
 */
class Missile2Pool extends Pool {
	final GameWorld owner;

	Missile2Pool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Missile2 newItem() {
		Missile2 obj = new Missile2();
		return obj;
	}
}
