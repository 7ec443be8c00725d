/*
 * Produces a new Missile for the libGDX Pool whenever obtain() is called with no free instance.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Missile;

class MissilePool extends Pool {
	final GameWorld owner;

	MissilePool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Missile newItem() {
		return new Missile();
	}
}
