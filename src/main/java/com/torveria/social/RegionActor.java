package com.torveria.social;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.torveria.base.Constants;

/*
 * Class for drawing Texture Regions
 */

public class RegionActor extends Table {

	public TextureRegion region;
	public boolean visible;

	/**
	 * Scaled sizes are multiplied by speedScale. For example, a speedScale of 2 turns (10, 20)
	 * into (20, 40).
	 */
	public RegionActor(TextureRegion region, float x, float y, boolean isScaled) {
		super();
		visible = true;
		this.region = region;
		if (isScaled) {
			setSize(Constants.speedScale * x, Constants.speedScale * y);
		} else {
			setHeight(y);
			setWidth(x);
		}
	}

	public RegionActor(TextureRegion region) {
		super();
		visible = true;
		this.region = region;

	}

	/**
	 * This leaves region null and visible false, so nothing of its own is drawn until both are
	 * set.
	 */
	public RegionActor() {
		super();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region != null && visible) {
			batch.draw(region, getX(), getY(), getWidth(), getHeight());
		}
		super.draw(batch, parentAlpha);
	}

}// end class region actor
