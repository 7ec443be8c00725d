/*
 * A Button that draws its level number centred over its image, with an optional overlay on top.
 * setLevelNumber measures the text once into layout, and draw centres the text using that
 * measurement. The text should therefore only be changed through setLevelNumber.
 */
package com.torveria.social.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.torveria.base.Assets;

/**
 * Level select button: its level number in the middle and, once locked, an overlay on top. A
 * locked button takes no touches, so its listeners never fire.
 */
public class LevelButton extends Button {

	private final BitmapFont font;
	private final GlyphLayout layout = new GlyphLayout();
	/**
	 * Empty until setLevelNumber is called, so a new button draws only its image.
	 */
	private String text = "";
	private TextureRegion overlay = null;

	public LevelButton(TextureRegion up, TextureRegion down) {
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
		font = Assets.getInstance().getFont();
	}

	/**
	 * Sets the level number shown.
	 */
	public void setLevelNumber(int level) {
		text = Integer.toString(level);
		layout.setText(font, text);
	}

	public void setOverlay(TextureRegion region, boolean locked) {
		overlay = region;
		// Touchable.disabled makes touches miss this button entirely, so the button gives no
		// pressed feedback either.
		setTouchable(locked ? Touchable.disabled : Touchable.enabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// font.draw positions text by its top, which is why layout.height is added. With height 80
		// and text 20 high, the top is at y+50 and the text spans y+30 to y+50. With width 80 and
		// text 24 wide, the text starts at x+28.
		font.draw(batch, text, getX() + (getWidth() - layout.width) / 2,
				getY() + (getHeight() + layout.height) / 2);
		if (overlay != null) {
			// Drawn after the number, so the overlay covers it.
			batch.draw(overlay, getX(), getY(), getWidth(), getHeight());
		}
	}

}
