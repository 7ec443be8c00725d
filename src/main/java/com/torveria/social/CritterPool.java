/*
 * Builds a new Critter for the libGDX Pool each time it has no free instance left.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Critter;

class CritterPool extends Pool {
	final GameWorld owner;

	CritterPool(GameWorld w) {
		this.owner = w;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Critter newItem() {
		return new Critter();
	}
}
