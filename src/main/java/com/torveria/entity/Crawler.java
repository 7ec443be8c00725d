/*
 * Holds a pooled stationary target whose state changes only through timers in update and through
 * the calls startRetreat and startDie, while place arms it at a point. stateTime drives both the
 * state timers and the animation frames chosen in draw, and draw must run between the batch's
 * begin and end, as libGDX requires.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.BaseSprite;

/**
 * Stationary target. update never moves it. 0 (idle anim) lasts 2 s, then 3 (static) waits.
 * startRetreat gives 4 (static, 2 s), then 1 (0.3 s), then reset. startDie gives 5 (1 s), then
 * reset. Reset leaves state 2, which is not drawn.
 */
public class Crawler extends BaseSprite implements Pool.Poolable{

	public int state;
	public boolean hit;
	public static final float FRAME_HEIGHT = 5.5f * Constants.unitScale;
	/**
	 * A quarter of the frame height; the hitbox height is FRAME_HEIGHT minus this, so three
	 * quarters of the drawn frame.
	 */
	public static final float PADDING = FRAME_HEIGHT / 4;
	private float stateTime;
	private final float spawnDelay = 2.0f;
	private final float hideDelay = 0.3f;
	private final float stunDelay = 1.0f;
	public Crawler(){
		// The hitbox is 6 wide while draw uses 8, so from a center cx it spans cx-4 to cx+2 and
		// the rightmost 2 drawn units are not covered.
		super(0f, 0f, 6f, FRAME_HEIGHT - PADDING);
		this.hit = false;
		this.state = 0;
		this.stateTime = 0;
	}

	public void place(float cx, float cy){
		center.x = cx;
		center.y = cy;
		this.state = 0;
		hit = false;
		hitbox.x = center.x - 4f;
		// The bottom moves up by PADDING, and with height 3/4 FRAME_HEIGHT the top lands at cy +
		// FRAME_HEIGHT/2, so only the lowest quarter is trimmed. The hitbox is set only here, so
		// update and reset leave it where place put it.
		hitbox.y = center.y - FRAME_HEIGHT / 2 + PADDING;
	}
	public void update(float deltaTime){
		stateTime += deltaTime;
		// The checks run in sequence within one call, but each transition zeroes stateTime, so one
		// frame never passes through two states.
		if (state == 0 && stateTime >= spawnDelay){
			state = 3;
			stateTime = 0;
		}
		if (state == 4 && stateTime >= spawnDelay){
			state = 1;
			stateTime = 0;
		}
		if (state == 1  && stateTime >= hideDelay)
		{
			reset();
		}
		if (state == 5  && stateTime >= stunDelay)
		{
			reset();
		}
	}	
	public void startRetreat(){
		state = 4;
		stateTime = 0;
	}
	@Override
	public void reset() {
		// State 2 matches no branch in update or draw, so the object stays still and invisible
		// until place sets state 0 again.
		state = 2;
		center.set(0f, 0f);
		stateTime = 0;
		hit = false;

	}
	public void startDie(){
		stateTime = 0;
		state = 5;
	}

	public void draw(SpriteBatch batch){
		// Animations are sampled non-looping from stateTime, so each holds its last frame once its
		// length has passed.
		if (state == 5)
	   	   batch.draw(Assets.getInstance().actionAnim.getKeyFrame(stateTime, false),center.x - 4f, center.y - FRAME_HEIGHT / 2 , 8 , FRAME_HEIGHT);
		else if (state == 1)
		   batch.draw(Assets.getInstance().retreatAnim.getKeyFrame(stateTime, false),center.x - 4f, center.y - FRAME_HEIGHT / 2 , 8, FRAME_HEIGHT);
		else if (state == 0)
		   batch.draw(Assets.getInstance().idleAnim.getKeyFrame(stateTime, false),center.x - 4f, center.y - FRAME_HEIGHT / 2 , 8 , FRAME_HEIGHT);
		else if (state == 3 || state == 4 )
		   batch.draw(Assets.getInstance().staticRegion,center.x - 4f, center.y - FRAME_HEIGHT / 2 , 8 , FRAME_HEIGHT);
	}
}
