/*
 * Pool for Roller entities used as GameWorld's walkers: when no freed Roller is available,
 * newObject builds a fresh one.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Roller;

class WalkerPool extends Pool {
	final GameWorld owner;

	WalkerPool(GameWorld gameWorld) {
		owner = gameWorld;
	}

	@Override
	protected Object newObject() {
		return newWalker();
	}

	protected Roller newWalker() {
		return new Roller();
	}
}
