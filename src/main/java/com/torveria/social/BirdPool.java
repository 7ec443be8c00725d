/*
 * Pool for Swooper entities: when no freed Swooper is available, newObject builds a fresh one.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Swooper;

class BirdPool extends Pool {
	final GameWorld owner;

	BirdPool(GameWorld gameWorld) {
		owner = gameWorld;
	}

	@Override
	protected Object newObject() {
		return newBird();
	}

	protected Swooper newBird() {
		return new Swooper();
	}
}
