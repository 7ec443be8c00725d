/*
 * Moves a pooled target horizontally across the world at a random speed until it leaves the screen
 * or is killed. launch picks the direction from which side cx lies on, and update advances center
 * by position, used here as the velocity, keeping the hitbox on it. State 0 moves, 1 plays the
 * action animation for 1 s after startDie, and 2, left by reset, is neither moved nor drawn.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

import java.util.Random;

public class Dasher extends TouchTarget implements Pool.Poolable {
	public int state;
	public int facing;
	public static final float DASHER_HEIGHT = 2.7f * Constants.unitScale;
	public static final float DASHER_PADDING = 1.0f * Constants.unitScale;
	private TextureRegion frame = null;
	private TextureRegion flippedFrame = null;
	private Random random;
	public float stateTime = 0.0f;
	public boolean hit = false;
	public Dasher() {
		// The hitbox is 2.8 wide and centered on center.x by update; the drawn frame is 4.8 wide
		// from cx-3.4, so it extends further left than the hitbox.
		super(0f, 0f, 2.8000002f, DASHER_HEIGHT - DASHER_PADDING);
		random = new Random();
	}
	
	public void launch(float cx, float cy){
		center.set(cx, cy);
		state = 0;
		hit = false;
		// nextInt(8) gives 0..7, and 0 and 1 become 2, so speeds run 2..7 with 2 three times as
		// likely as any other value.
		int speedX = random.nextInt(8);
		if (speedX < 2) speedX = 2;
		// A start left of zero travels right and gets facing -1, which draw renders with the
		// flipped frame.
		if (cx < 0) {
			facing = -1;
			position.set(speedX, 0);
		} else {
			facing = 1;
			position.set(-speedX, 0);
		}

	}

	public void update(float deltaTime){
		stateTime += deltaTime;
		if (state == 0 ){
			center.add(position.x * deltaTime, position.y * deltaTime);
			hitbox.x = center.x - 1.4000001f;
			hitbox.y = center.y - (DASHER_HEIGHT - DASHER_PADDING) / 2;
			// Retires 4 units beyond either world edge, past where any part of the frame (cx-3.4
			// to cx+1.4) can still show.
			if (center.x < -4.0f || center.x > Constants.worldWidth + 4.0f){
				reset();
			}
		}else if(state == 1 && stateTime >= 1f){
			reset();
		}

	}
	public void startDie(){
		stateTime = 0f;
		state = 1;
	}
	@Override
	public void reset() {
		center.set(0f, 0f);
		stateTime = 0f;
		state = 2;
		position.set(0f, 0f);
	}
	public void draw(SpriteBatch batch){
		frame = Assets.getInstance().dasherAnim.getKeyFrame(stateTime, true);
		// Flipping a new copy keeps the shared animation frame itself unflipped.
		flippedFrame = new TextureRegion(frame);
		flippedFrame.flip(true, false);
		if (state == 1) {
			frame = Assets.getInstance().actionAnim.getKeyFrame(stateTime, false);
			batch.draw(frame, center.x - 2.4f - 1f, center.y - DASHER_HEIGHT / 2 , 2.4f * 2, DASHER_HEIGHT);
		} else if (state == 0) {
			if (facing < 0) {
				batch.draw(flippedFrame, center.x - 2.4f - 1f, center.y - DASHER_HEIGHT / 2 , 2.4f * 2, DASHER_HEIGHT);
			} else {
				batch.draw(frame, center.x - 2.4f - 1f, center.y - DASHER_HEIGHT / 2 , 2.4f * 2, DASHER_HEIGHT);
			}
		}
	}
}
