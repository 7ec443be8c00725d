/*
 * Pool for Boulder entities used as GameWorld's rockets: when no freed Boulder is available,
 * newObject builds a fresh one.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Boulder;

class RocketPool extends Pool {
	final GameWorld owner;

	RocketPool(GameWorld gameWorld) {
		owner = gameWorld;
	}

	@Override
	protected Object newObject() {
		return newRocket();
	}

	protected Boulder newRocket() {
		return new Boulder();
	}
}
