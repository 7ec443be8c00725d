/*
 * Hands the libGDX Pool a new Dasher whenever no released instance is available for reuse.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Dasher;

class DasherPool extends Pool {
	final GameWorld owner;

	DasherPool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Dasher newItem() {
		return new Dasher();
	}
}
