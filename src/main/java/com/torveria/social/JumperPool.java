package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Jumper;

/*
 * Object pool that creates and reuses Jumper instances.
 */
class JumperPool extends Pool {
	final GameWorld owner;

	JumperPool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	/**
	 * This is protected so a subclass can change how each new Jumper is built.
	 */
	protected Jumper newItem() {
		return new Jumper();
	}
}
