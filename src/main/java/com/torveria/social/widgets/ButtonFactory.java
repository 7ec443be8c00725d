/*
 * Static helpers that build this package's buttons and give them a name and a size. createButton,
 * create and createImageButton all produce the same kind of ClickableImage. createToggleButton
 * sizes a ToggleButton in the same way. Level buttons get no size here.
 */
package com.torveria.social.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torveria.base.Constants;

/**
 * Builds the game's buttons. name becomes the actor's name (may be null). With scaled set,
 * width and height are multiplied by the screen's scale factor (as BaseScreen.scaleX does).
 */
public class ButtonFactory {

	public static ClickableImage createButton(String name, TextureRegion up, TextureRegion down,
			float width, float height, boolean scaled) {
		ClickableImage button = new ClickableImage(up, down);
		setUp(button, name, width, height, scaled);
		return button;
	}

	/**
	 * Same result as createButton.
	 */
	public static ClickableImage create(String name, TextureRegion up, TextureRegion down,
			float width, float height, boolean scaled) {
		return createButton(name, up, down, width, height, scaled);
	}

	/**
	 * Same result as createButton.
	 */
	public static ClickableImage createImageButton(String name, TextureRegion up, TextureRegion down,
			float width, float height, boolean scaled) {
		return createButton(name, up, down, width, height, scaled);
	}

	public static ToggleButton createToggleButton(String name, TextureRegion on, TextureRegion off,
			boolean checked, float width, float height, boolean scaled) {
		// on and off are passed through in this order; ToggleButton shows on while checked.
		ToggleButton button = new ToggleButton(on, off, checked);
		setUp(button, name, width, height, scaled);
		return button;
	}

	/**
	 * Sized by the table cell it is added to.
	 */
	public static LevelButton createLevelButton(TextureRegion up, TextureRegion down) {
		return new LevelButton(up, down);
	}

	/**
	 * Every sized factory goes through here, so scaling is applied identically to each button.
	 * Height uses widthScale as well, so proportions are kept: 64 x 32 with widthScale 2 becomes
	 * 128 x 64.
	 */
	private static void setUp(Actor button, String name, float width, float height, boolean scaled) {
		button.setName(name);
		if (scaled) {
			button.setSize(width * Constants.widthScale, height * Constants.widthScale);
		} else {
			button.setSize(width, height);
		}
	}

}
