/*
 * Flies a pooled target diagonally upward across the world from whichever side cx lies on, at a
 * random speed. While phase is 0, update moves center by position, raises fired to 1 once
 * stateTime reaches 2 s, and switches to phase 1 when the target leaves the sides or passes the
 * top. startDie runs phase 2, the 1 s action animation, before reset. fired and done are public
 * flags that nothing here reads back.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

import java.util.Random;

public class Wanderer extends TouchTarget implements Pool.Poolable {
	public int phase;
	public int facing;
	public int fired;
	private float fireTime;
	public static final float BODY_HEIGHT = 3 * Constants.unitScale;
	public static final float BODY_PADDING = 1.75f * Constants.unitScale;
	private final float scale = 1.0f;
	private TextureRegion frame = null;
	private TextureRegion flippedFrame = null;
	public float stateTime = 0f;
	private Random random;
	public boolean done = false;
	public Wanderer() {
		// The hitbox is 2.25 wide and placed from center.x - 0.75, so it covers cx-0.75 to cx+1.5
		// of the 3-wide frame drawn from cx-1.5.
		super(0.0f, 0.0f, 2.5f - 0.25f, BODY_HEIGHT - BODY_PADDING);
		random = new Random();
	}

	public void launch(float cx, float cy) {
		center.set(cx, cy);
		// speedY is 2 or 3 (nextInt(4) raised to at least 2). speedX is 2..7.
		int speedY = random.nextInt(4);
		if(speedY < 2) speedY = 2;
		int speedX = random.nextInt(8);
		if(speedX < 2) speedX = 2;
		phase = 0;
		fired = 0;
		// launch does not zero stateTime, so the 2 s are counted from the last reset, startDie or
		// exit rather than from this launch.
		fireTime = 2.0f;
		if (cx < 0) {
			facing = -1;
			// From cx < 0 it travels right.
			position.set(speedX, speedY);
		} else {
			// Starting at or right of zero gives facing 1 and leftward motion, and draw shows the
			// unflipped frame for facing > 0.
			facing = 1;
			position.set(-speedX, speedY);
		}
		done = false;
	}
	
	public void update (float deltaTime){
		stateTime += deltaTime;
		if (phase == 0 ){
			center.add(position.x * deltaTime , position.y * deltaTime);
			hitbox.x = center.x - 0.75f;
			hitbox.y = center.y - (BODY_HEIGHT - BODY_PADDING) / 2;
			// fired only ever rises from 0 to 1 here, so it changes once per launch.
			if (stateTime >= fireTime && fired == 0){
				fired = 1;
			}
			// There is no bottom bound; speedY is always at least 2, so the Wanderer only climbs
			// and exits at the sides or the top.
			if (center.x < -3.0f || center.x > Constants.worldWidth + 3.0f || center.y > Constants.worldHeight){
				phase = 1;
				stateTime = 0f;
			}
		}else if(phase == 2 && stateTime >=1f){
			reset();
		}
	}
	public void startDie(){
		stateTime = 0f;
		phase = 2;
	}
	@Override
	public void reset() {
		stateTime = 0f;
		center.set(0f, 0f);
		position.set(0f,0f);
		// Reset leaves phase 1, the same inert state as flying off screen.
		phase = 1;
		done = false;
	}

	public void draw(SpriteBatch batch){
		if (phase == 2) {
			batch.draw(Assets.getInstance().actionAnim.getKeyFrame(stateTime, false), center.x - 1.5f, center.y - BODY_HEIGHT / 2 , 3, BODY_HEIGHT);
		} else if (phase == 0) {
			frame = Assets.getInstance().wandererAnim.getKeyFrame(stateTime, true);
			flippedFrame = new TextureRegion(frame);
			flippedFrame.flip(true, false);
			if (facing > 0) {
				batch.draw(frame, center.x - 1.5f, center.y - BODY_HEIGHT / 2 , 3, BODY_HEIGHT);
			} else {
				batch.draw(flippedFrame, center.x - 1.5f, center.y - BODY_HEIGHT / 2 , 3, BODY_HEIGHT);
			}
		}
	}
}
