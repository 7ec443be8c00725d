/*
 * Makes Crate objects for a libGDX Pool. When the pool has no freed object to reuse, newObject
 * asks newItem for a new one.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Crate;

/**
 * Pool of Crate objects. Each new object comes from newItem(), which a subclass may override.
 */
class CratePool extends Pool {
	final GameWorld owner;

	CratePool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Crate newItem() {
		return new Crate();
	}
}
