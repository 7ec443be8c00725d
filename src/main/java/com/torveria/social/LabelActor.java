package com.torveria.social;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torveria.social.actor.BaseActor2;

/*
 * Actor that draws a text string with a bitmap font at its position.
 */
public class LabelActor extends BaseActor2 {

	private BitmapFont font = null;

	private String text = "";
	private boolean hasAlpha = false;
	private float alpha = 0f;

	public LabelActor(BitmapFont font) {
		this.font = font;
	}

	/**
	 * alpha is used only when hasAlpha is true. Otherwise the text is drawn with the plain call.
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
	public float l() {
		return font != null ? font.a(text).a : 0;
	}

	@Override
	public float m() {
		return font != null ? font.a(text).b : 0;
	}

	@Override
	public void a(SpriteBatch spriteBatch, float parentAlpha) {
		// Text is drawn after the base class, so it appears over anything the base class draws.
		super.a(spriteBatch, parentAlpha);

		drawText(spriteBatch);
	}

	private void drawText(SpriteBatch batch) {
		if (font != null) {
			if (hasAlpha)
				font.a(batch, text, j(), k(), alpha);
			else
				font.a(batch, text, j(), k());
		}
	}

	public void setText(String t) {
		this.text = t;
	}

}
