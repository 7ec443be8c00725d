/*
 * Drops a pooled target through the world and retires it once it falls below the bottom. launch
 * and launchWithSpeed set center, kind and position, whose x is the horizontal speed. update moves
 * x by it and y by Constants.gravity per second, and kind 3 also adds GRAVITY to position every
 * frame. State 0 falls, 2 plays the 1 s action animation after startDie, and 1 is the inert,
 * undrawn state left by reset and by leaving the bottom.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

public class Jumper extends TouchTarget implements Pool.Poolable {

	public static final float FRAME_HEIGHT = 2.0f * Constants.unitScale;
	public int state;
	public boolean hit;
	public int kind;
	public float stateTime;
	private final float weight = 1f;
	public static Vector2 GRAVITY = new Vector2(0, -10f);

	public Jumper(){
		// The hitbox is 1.75 wide and a quarter unitScale shorter than the frame; update centers
		// it on center.
		super(0f, 0f, 1.75f, FRAME_HEIGHT - 0.25f * Constants.unitScale);
		this.stateTime = 0f;
		this.hit = false;
		this.state = 0;
	}
	public void launch(float cx, float cy, int type){
		center.set(cx, cy);
		state = 0;
		hit = false;
		this.kind = type;
		position.set(0, -8f);
	}

	public void launchWithSpeed(float cx, float cy, int type, float speed){
		center.set(cx, cy);
		state = 0;
		hit = false;
		this.kind = type;
		// Only the horizontal drift differs from launch; the fall is the same because update moves
		// center.y by Constants.gravity, not by position.y.
		position.set(speed, 0f);
	}
	public void update(float deltaTime) {
		stateTime += deltaTime;

		if(state == 0){

			if (kind == 3) {
				position.add(GRAVITY.x * deltaTime, GRAVITY.y * deltaTime);
			}
			center.add(position.x * deltaTime , Constants.gravity * deltaTime);
			hitbox.x = center.x - hitbox.width / 2;
			hitbox.y = center.y - hitbox.height / 2;
			// Below -FRAME_HEIGHT the frame's top is already under y = 0; unlike reset, center and
			// position are kept.
			if (center.y < -FRAME_HEIGHT){
				state = 1;
			}
		}else if (state == 2 && stateTime >= 1f ){
			reset();
		}
	}
	@Override
	public void reset() {
		hit = false;
		center.set(0f, 0f);
		position.set(0f, 0f);
		state = 1;
	}
	public void startDie(){
		stateTime = 0f;
		state = 2;
	}
	public void draw(SpriteBatch batch){

		if (state == 2){
	   	   batch.draw(Assets.getInstance().actionAnim.getKeyFrame(stateTime, false),center.x - 1f, center.y - FRAME_HEIGHT / 2 , 2 , FRAME_HEIGHT);
		}else if (state == 0){
	   	   batch.draw(Assets.getInstance().jumperRegion,center.x - 1f, center.y - FRAME_HEIGHT / 2 , 2 , FRAME_HEIGHT);
		}
	}
	
}
