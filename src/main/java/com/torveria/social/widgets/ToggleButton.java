/*
 * A Button that shows off while unchecked and on while checked, starting in the given state.
 */
package com.torveria.social.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * On/off button showing on while checked and off otherwise. A tap does not flip it: its
 * listeners call toggle() themselves, so it flips once per tap.
 */
public class ToggleButton extends Button {

	public ToggleButton(TextureRegion on, TextureRegion off, boolean checked) {
		// off becomes the up image and on the checked image. down is null, so no separate pressed
		// image is given.
		super(new TextureRegionDrawable(off), null, new TextureRegionDrawable(on));
		// Button's own listener would flip the state on every tap as well.
		removeListener(getClickListener());
		setChecked(checked);
	}

}
