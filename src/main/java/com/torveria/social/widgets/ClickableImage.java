/*
 * A Button whose up and down images are two TextureRegions, each wrapped in a
 * TextureRegionDrawable. It adds no behaviour to Button.
 */
package com.torveria.social.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Image button: shows up, or down while pressed. A tap fires its ClickListeners and
 * ChangeListeners.
 */
public class ClickableImage extends Button {

	public ClickableImage(TextureRegion up, TextureRegion down) {
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
	}

}
