/*
 * A pooled falling block drawn with one of seven skins by type. update moves it only in phase 0,
 * until it crosses y = 0. It then holds landing phase 3 and settles in phase 1, and update changes
 * no other phase. draw picks the size and the scaling origin from the phase.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

public class Crate extends TouchTarget implements Pool.Poolable {
	public static final float CRATE_SIZE = 2.00f * Constants.unitScale;
	public int type;
	private TextureRegion frame = null;
	public float stateTime = 0f;
	public int phase;

	public Crate() {
		// The hitbox is 2 wide and CRATE_SIZE tall.
		super(0f, 0f, 2f, CRATE_SIZE);
		// Phase -1 until launch. update ignores it and draw falls to its last branch.
		phase = -1;
	}

	public void launch(float cx, float cy, int level) {
		center.set(cx, cy);
		phase = 0;
		type = level;
		// update never reads position.y and position.x stays 0, so the only motion is the
		// Constants.gravity step on y.
		position.set(0f, Constants.gravity);
	}

	/**
	 * Copies the coordinates only. The hitbox follows just while update runs phase 0.
	 */
	public void setPosition(Vector2 vector) {
		center.x = vector.x;
		center.y = vector.y;	
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (phase == 0){
			// The fall speed is constant, because gravity is used as a velocity and never builds
			// up.
			center.add(position.x * deltaTime, Constants.gravity * deltaTime);

			hitbox.x = center.x - hitbox.width / 2;
			hitbox.y = center.y - hitbox.height / 2;
			// Crossing y = 0 clamps center.y to 0 and holds phase 3 for 0.5 s before phase 1.
			if (center.y < 0.0f){
				startLanding();
			}
		} else if (phase == 3 && stateTime >= 0.5f){
			phase = 1;
			stateTime = 0f;
		}	
	}

	/**
	 * Sets y to 0 and phase 3 whatever the current phase is.
	 */
	public void startLanding(){
		center.y = 0;
		phase = 3;	
		stateTime = 0f;
	}

	public void startSlide() {
		// stateTime restarts, so the shrink in draw begins at full size.
		phase = 2;
		stateTime = 0f;
	}

	@Override
	public void reset() {
		// Only stateTime is cleared. Phase, type and center are kept.
		stateTime = 0f;
	}

	public void draw(SpriteBatch batch) {
		// Types outside 1..7 keep skinRegion3.
		frame = Assets.getInstance().skinRegion3;
		// phase 4 always uses the slide region
		if (phase != 4) {
			switch (type) {
				case 1:
					frame = Assets.getInstance().skinRegion1;
					break;
				case 2:
					frame = Assets.getInstance().skinRegion2;
					break;
				case 3:
					frame = Assets.getInstance().skinRegion3;
					break;
				case 4:
					frame = Assets.getInstance().skinRegion4;
					break;
				case 5:
					frame = Assets.getInstance().skinRegion5;
					break;
				case 6:
					frame = Assets.getInstance().skinRegion6;
					break;
				case 7:
					frame = Assets.getInstance().skinRegion7;
					break;
			}
		} else {
			frame = Assets.getInstance().slideRegion;
		}
		// Phases 0 and 3 draw at full size, centred on center: x runs from center.x - 1 to
		// center.x + 1.
		if (phase == 0 || phase == 3)
			batch.draw(frame, center.x - 1f, center.y - CRATE_SIZE / 2 , 2 , CRATE_SIZE);
		else if (phase == 2 || phase == 4) {
			// Scale is 1 - stateTime. At 0.25 s it draws at 75%, at 1 s at zero size, and after
			// that the factor is negative. Phases 2 and 4 scale about the frame centre, the others
			// about the bottom centre.
			batch.draw(frame, center.x - 1f, center.y - CRATE_SIZE / 2, 1, CRATE_SIZE / 2, 2, CRATE_SIZE,1f - stateTime, 1f - stateTime,0f);
		}	
		else {
			// Phase 1 enters with stateTime at 0, so the crate shrinks from full size; at 0.4 s it
			// is at 60%.
			batch.draw(frame, center.x - 1f, center.y - CRATE_SIZE / 2, 1, 0, 2, CRATE_SIZE, 1f - stateTime, 1f - stateTime,0f);
		}
 		
	}
}
