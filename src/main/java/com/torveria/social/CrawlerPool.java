/*
 * Supplies the libGDX Pool with a freshly built Crawler whenever obtain() finds no free instance
 * to reuse.
 */
package com.torveria.social;

import com.badlogic.gdx.utils.Pool;
import com.torveria.entity.Crawler;

class CrawlerPool extends Pool {
	final GameWorld owner;

	CrawlerPool(GameWorld world) {
		this.owner = world;
	}

	@Override
	protected Object newObject() {
		return newItem();
	}

	protected Crawler newItem() {
		return new Crawler();
	}
}
