/*
 * Drops a pooled target from height 4 that drifts sideways as it falls, settles at a given ground
 * height, then plays a jump and holds before retiring. launch sets the sign of the horizontal
 * speed from cx, and update adds GameWorld.GRAVITY to position during the fall and moves center by
 * position. The phase timers chain through stateTime. triggered turns true once, 0.3 s into the
 * jump phase, and nothing here reads it back.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.GameWorld;
import com.torveria.social.TouchTarget;

/**
 * Phase 3 falls under GameWorld.GRAVITY, 0 waits 2 s on the ground, 4 lasts 0.6 s, 5 holds 2 s,
 * and 1 (startDie) lasts 1 s. Reset leaves phase 2, which is not drawn.
 */
public class Swooper extends TouchTarget implements Pool.Poolable {

	public static final float SWOOP_HEIGHT = 3.6f * Constants.unitScale;
	public static final float MARGIN = 1.5f * Constants.unitScale;
	public int phase;
	public int direction;
	private TextureRegion frame = null;
	private TextureRegion flippedFrame = null;
	/**
	 * The sign carries the direction: launch negates it for starts at or right of zero, and reset
	 * restores 4.
	 */
	private float speed = 4f;
	public float stateTime = 0.0f;
	public float groundY = 0.0f;
	public boolean launched = false;
	public boolean triggered = false;
	private boolean triggeredOnce = false;
	public Swooper() {
		super(0f, 0f, 2f, SWOOP_HEIGHT - MARGIN);
		
	}
	public void launch(float cx , float groundY){
		// The fall always starts at y = 4; the second argument is only the landing height.
		center.set(cx, 4f);
		this.groundY = groundY;
		this.phase = 3;
		launched = false;
		if (cx < 0) {
			direction = 1;
		} else {
			direction = -1;
			speed = -speed;
		}
		triggered = false;
		triggeredOnce = false;
		// Gravity changes only position.y, so the x speed stays 4 or -4 until landing zeroes it.
		position.set(speed, 0f);
	}
	public void update (float deltaTime){
		stateTime += deltaTime;
		if (phase == 3 ){
			position.add(GameWorld.GRAVITY.x * deltaTime, GameWorld.GRAVITY.y * deltaTime);
		}
		// Each phase switch zeroes stateTime, so the later checks in the same call see 0 and
		// cannot cascade.
		if (phase == 0 && stateTime >= 2.0f){
			stateTime = 0f;
			phase = 4;
		}
		// triggeredOnce keeps triggered from being set again in the same launch, even if other
		// code clears it; launch clears both.
		if (phase == 4 && stateTime >= 0.3f && triggeredOnce == false){
			triggered = true;
			triggeredOnce = true;
		}
		
		if (phase == 4 && stateTime >= 0.6f){
			stateTime = 0f;
			phase = 5;
		}
		// All movement sits in the else branch, so a Swooper ending phase 5 is not moved in the
		// call that resets it.
		if (phase == 5 && stateTime >= 2f){
			reset();
		}else{
			// Below y = 1 it snaps to groundY and stops, and since position is now zero the add
			// below leaves it there.
			if (phase == 3 && center.y < 1){
				resetToGround();
			}
			center.add(position.x * deltaTime, position.y * deltaTime);
			hitbox.x = center.x - 1f;
			hitbox.y = center.y - (SWOOP_HEIGHT - MARGIN) / 2;
			// startDie does not zero position, so a Swooper killed mid-fall keeps drifting at its
			// last velocity until this reset after 1 s.
			if (phase == 1 && stateTime >= 1f){
				reset();
			}
		}
	}
	private void resetToGround(){
		stateTime = 0f;
		center.y = groundY;
		position.set(0, 0);
		phase = 0;
	}
	
	public void startDie(){
		stateTime = 0f;
		phase = 1;
	}
	@Override
	public void reset() {
		center.set(0f, 0f);
		stateTime = 0f;
		phase = 2;
		position.set(0f, 0f);
		speed = 4f;
		triggered = false;
	}
	public void draw(SpriteBatch batch){
		// Phase 2 matches no branch and draws nothing; the 4-wide frame from cx-2 and the 2-wide
		// hitbox are both centered on center.x.
		if (phase == 1){
			frame = Assets.getInstance().actionAnim.getKeyFrame(stateTime, false);
			batch.draw(frame, center.x - 1f - 1f, center.y - SWOOP_HEIGHT / 2 , 4, SWOOP_HEIGHT);
		}else if (phase == 4){
			frame = Assets.getInstance().jumpAnim.getKeyFrame(stateTime, true);
			flippedFrame = new TextureRegion(frame);
			flippedFrame.flip(true, false);
			if (direction < 0){
				batch.draw(flippedFrame, center.x - 1f - 1f, center.y - SWOOP_HEIGHT / 2 , 4, SWOOP_HEIGHT);
			}else{
				batch.draw(frame, center.x - 1f - 1f, center.y - SWOOP_HEIGHT / 2 , 4, SWOOP_HEIGHT);
			}
		}else if(phase == 0 || phase == 3 || phase == 5){
			frame = Assets.getInstance().swooperRegion;
			flippedFrame = new TextureRegion(frame);
			flippedFrame.flip(true, false);
			if (direction < 0){
				batch.draw(flippedFrame, center.x - 1f - 1f, center.y - SWOOP_HEIGHT / 2 , 4, SWOOP_HEIGHT);
			}else{
				batch.draw(frame, center.x - 1f - 1f, center.y - SWOOP_HEIGHT / 2 , 4, SWOOP_HEIGHT);
			}
		}
	}
	
}
