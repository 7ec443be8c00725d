/*
 * A scene2d actor that draws one TextureRegion, scaled and rotated about its origin, and totals
 * the seconds it has acted. act adds each frame's delta before running the actor's actions. draw
 * tints the region with the actor's color and then puts the batch's previous color back.
 */
package com.torveria.social.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.torveria.base.Constants;

/**
 * Actor that draws one region over its bounds and keeps the time it has been acting.
 */
public class BaseActor extends Actor {

	private TextureRegion region = null;
	private boolean hasAlpha = false;
	/**
	 * Starts at 0 and is never reset here, so it counts from the first act call.
	 */
	private float elapsedTime = 0f;

	public BaseActor() {
	}

	/**
	 * With scaled set, width and height are multiplied by the screen's scale factor
	 * (Constants.widthScale, the factor of BaseScreen.scaleX).
	 */
	public BaseActor(float width, float height, boolean scaled) {
		if (scaled) {
			// Height is multiplied by widthScale too, which keeps the aspect ratio. For example,
			// 100 x 50 with widthScale 1.5 becomes 150 x 75.
			setSize(width * Constants.widthScale, height * Constants.widthScale);
		} else {
			setSize(width, height);
		}
	}

	/**
	 * With hasAlpha set, the region is drawn with the actor's alpha (fades apply); otherwise
	 * opaque.
	 */
	public void setRegion(TextureRegion region, boolean hasAlpha) {
		this.region = region;
		this.hasAlpha = hasAlpha;
	}

	public float getElapsedTime() {
		return elapsedTime;
	}

	public void moveTo(float x, float y, float duration) {
		// Queued as an action, so the move happens only while act is called, over duration
		// seconds.
		addAction(Actions.moveTo(x, y, duration));
	}

	@Override
	public void act(float delta) {
		elapsedTime += delta;
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Nothing is drawn until setRegion has supplied a region.
		if (region == null)
			return;
		Color color = getColor();
		// Saved so the tint does not carry over to whatever the batch draws next.
		float previous = batch.getPackedColor();
		// Without hasAlpha, alpha is forced to 1, so fade actions and the parent's alpha have no
		// visible effect; the RGB tint still applies.
		batch.setColor(color.r, color.g, color.b, hasAlpha ? color.a * parentAlpha : 1f);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
		batch.setPackedColor(previous);
	}

}
