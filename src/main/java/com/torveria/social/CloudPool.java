/*
 * Makes Cloud objects for a libGDX Pool. When the pool has no freed object to reuse, newObject
 * asks newItem for a new one.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Cloud;

/**
 * Pool of Cloud objects. Each new object comes from newItem(), which a subclass may override.
 */
class CloudPool extends Pool {
	final GameWorld owner;

	CloudPool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Cloud newItem() {
		return new Cloud();
	}
}
