/*
 * Creates a new Arrow whenever the libGDX Pool has no free instance to hand out.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Arrow;

class ArrowPool extends Pool {
	final GameWorld owner;

	ArrowPool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Arrow newItem() {
		return new Arrow();
	}
}
