/*
 * A pooled background sprite. launch places it at the right edge, and update drifts it left until
 * it passes a far-left bound and is dismissed. The inherited position field serves as its
 * velocity, and center is the drawing corner.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

/**
 * Background cloud drifting in from the right edge; nothing collides with it. Phase 0 moves it
 * and phase 1 leaves it still.
 */
public class Cloud extends TouchTarget implements Pool.Poolable {

	/**
	 * Height scales with Constants.unitScale while the width stays 16.
	 */
	public static final float HEIGHT = 10f  * Constants.unitScale ;
	public int phase;
	public int kind;
	public float stateTime = 0f;
	public Cloud(){
		super(0f, 0f, 16f, HEIGHT );

	}
	public void launch(int type, float cy){
		this.kind =type;
		center.set(Constants.worldWidth ,cy);
		this.phase = 0;
		// It moves left at 2 units per second with no vertical velocity.
		position.set(-2f, 0f);
	}
	public void update(float deltaTime){
		stateTime += deltaTime;
		
		if (phase == 0){
			center.add(position.x * deltaTime, position.y * deltaTime);
			// The hitbox sits 8 units left of center, half of the 16 width, and moves only in
			// phase 0.
			hitbox.x = center.x - 8f;
			hitbox.y= center.y - HEIGHT / 2;
		}
		if (phase != 1){
			// The bound is minus worldWidth minus 4; with worldWidth 20 that is -24.
			if (center.x < -Constants.worldWidth - 4.0f){
				dismiss();
				return;
			}

		}
		
		
	}
	public void dismiss(){
		stateTime = 0f;
		// dismiss only stops the motion; it does not free the object.
		phase = 1;
	}
	@Override
	public void reset() {
		// kind is kept; the next launch sets it.
		center.set(0f, 0f);
		stateTime = 0f;
		phase = 1;
		position.set(0f, 0f);
	}
	public void draw(SpriteBatch batch){
		// It is drawn in every phase with center as the lower-left corner. Kinds outside 0..3 draw
		// nothing.
		if (kind == 0){
			batch.draw(Assets.getInstance().cloudRegionA, center.x , center.y , 16f , HEIGHT);	
		}else if(kind == 1){
			batch.draw(Assets.getInstance().cloudRegionB, center.x , center.y , 16f , HEIGHT);	
		} else if(kind == 2){
			batch.draw(Assets.getInstance().cloudRegionC, center.x , center.y , 16f , HEIGHT);
		} else if(kind == 3){
			batch.draw(Assets.getInstance().cloudRegionD, center.x , center.y , 16f , HEIGHT);
		}

	}
	
}
