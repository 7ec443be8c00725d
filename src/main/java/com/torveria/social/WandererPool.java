/*
 * Returns a freshly constructed Wanderer to the libGDX Pool whenever it has no free instance to
 * reuse.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Wanderer;

class WandererPool extends Pool {
	final GameWorld owner;

	WandererPool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Wanderer newItem() {
		return new Wanderer();
	}
}
