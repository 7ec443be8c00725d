package com.torveria.social;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.torveria.social.actor.BaseActor;

/*
 * Actor that draws a text string with a bitmap font at its position.
 */
public class LabelActor extends BaseActor {

	private BitmapFont font = null;

	private String text = "";
	private boolean hasAlpha = false;
	private float alpha = 0f;

	public LabelActor(BitmapFont font) {
		this.font = font;
	}

	/**
	 * alpha, a wrap width, is used only when hasAlpha is true. Otherwise the text is drawn unwrapped.
	 */
	public LabelActor(BitmapFont font, float alpha, boolean hasAlpha) {
		this.font = font;
		if (hasAlpha) {
			this.hasAlpha = true;
			this.alpha = alpha;
		}
	}

	/**
	 * Width and height are measured from the current text, so they change with setText. With no
	 * font, both are 0.
	 */
	@Override
	public float getWidth() {
		return font != null ? new GlyphLayout(font, text).width : 0;
	}

	@Override
	public float getHeight() {
		return font != null ? new GlyphLayout(font, text).height : 0;
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		// Text is drawn after the base class, so it appears over anything the base class draws.
		super.draw(spriteBatch, parentAlpha);

		drawText(spriteBatch);
	}

	private void drawText(Batch batch) {
		if (font != null) {
			if (hasAlpha)
				font.draw(batch, text, getX(), getY(), alpha, Align.left, true);
			else
				font.draw(batch, text, getX(), getY());
		}
	}

	public void setText(String t) {
		this.text = t;
	}

}
