/*
 * Rolls a pooled target horizontally across the world at a random speed, entering from whichever
 * side cx lies on. In state 0 update moves center by position, used as the velocity, and calls
 * reset 4 units past either edge. startDie switches to state 1, whose action animation runs 1 s
 * before reset, and state 2, left by reset, is neither moved nor drawn.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

import java.util.Random;

public class Roller extends TouchTarget implements Pool.Poolable {

	public int state;
	public boolean hit;
	public int facing;
	public static final float ROLLER_HEIGHT = 3.2f * Constants.unitScale;
	public static final float ROLLER_PADDING = 1.0f * Constants.unitScale;
	private final float weight = 1.0f;
	private TextureRegion frame = null;
	private TextureRegion flippedFrame = null;
	private Random random;
	public float stateTime;
	public Roller() {
		// The hitbox is 4 wide and centered by update at center.x - 2; the 5-wide frame is drawn
		// from cx-3, so it overhangs one unit on the left.
		super(0f, 0f, 4f, ROLLER_HEIGHT - ROLLER_PADDING);
		stateTime = 0.0f;
		hit = false;
		random = new Random();
	}
	
	public void launch(float cx, float cy){
		center.set(cx, cy);
		state = 0;
		hit = false;
		// Speeds run 2..7, since 0 and 1 are raised to 2.
		int speed = random.nextInt(8);
		if (speed < 2) speed = 2;
		// Here facing matches the direction of travel, +1 moving right and -1 moving left, and
		// draw flips the frame for -1.
		if (cx < 0) {
			facing = 1;
			position.set(speed, 0);
		} else {
			facing = -1;
			position.set(-speed, 0);
		}
	}
	
	public void update (float deltaTime){
		stateTime += deltaTime;
		if (state == 0 ){
			center.add(position.x * deltaTime, position.y * deltaTime);
			hitbox.x = center.x - 2f;
			hitbox.y = center.y - (ROLLER_HEIGHT - ROLLER_PADDING) / 2;
			if (center.x < -4.0f || center.x > Constants.worldWidth + 4.0f){
				reset();
			}
		}else if (state == 1 && stateTime >= 1f){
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
		// The action animation is sampled non-looping, so it holds its last frame if stateTime
		// passes its length before update resets.
		if (state == 1) {
			frame = Assets.getInstance().actionAnim.getKeyFrame(stateTime, false);
			batch.draw(frame, center.x - 2.5f - 0.5f, center.y - ROLLER_HEIGHT / 2 , 5, ROLLER_HEIGHT);
		} else if (state == 0) {
			frame = Assets.getInstance().rollerAnim.getKeyFrame(stateTime, true);
			flippedFrame = new TextureRegion(frame);
			// Flipping a copy keeps the shared animation frame unflipped.
			flippedFrame.flip(true, false);
			if (facing < 0) {
				batch.draw(flippedFrame, center.x - 2.5f - 0.5f, center.y - ROLLER_HEIGHT / 2 , 5, ROLLER_HEIGHT);
			} else {
				batch.draw(frame, center.x - 2.5f - 0.5f, center.y - ROLLER_HEIGHT / 2 , 5, ROLLER_HEIGHT);
			}
		}
	}
	
}
