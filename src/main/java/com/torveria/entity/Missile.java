/*
 * Pooled missile launched sideways that slows until its horizontal speed reaches zero, then
 * climbs; when its state is set to 3 it homes on a target instead. State 1 is launch-and-climb
 * flight, 2 is idle after reset, and leaving the world resets it.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

public class Missile extends TouchTarget implements Pool.Poolable
{
	public int state;
	public float elapsed = 0;
	public boolean active;
	public boolean bounced;
	private int direction;
	
	private final float maxSpeed = 15f;
	
	private Vector2 acceleration;		//Acceleration applied until the missile turns
	private Vector2 target;
    private Vector2 toTarget;
    private Vector2 steer;
	
	public static final float SIZE = 1.5f * Constants.unitScale;
	
	public Missile()
	{
		super(0, 0, 1.5f, SIZE);
		
		active = false;
		bounced = false;
		direction = 0;
		
		target = new Vector2();
		toTarget = new Vector2();
		steer = new Vector2();
	}
	
	public void launch(float x, float y, int direction)
	{
		center.x = x;
		center.y = y;
		
		state = 1;		//Flying
		
		active = false;
		bounced = false;
		if(direction > 0)
		{
			acceleration = new Vector2(-20, 0);
			position.set(15, 5);
		}
		else
		{
			acceleration = new Vector2(20, 0);
			position.set(-15, 5);
		}
		this.direction = direction;
	}
	
	public void setTarget(Vector2 target)
	{
		// Keeps a reference, not a copy, so later changes to the caller's vector steer the
		// missile.
		this.target = target;
	}

	public void update(float delta)
	{
		elapsed += delta;
		
		if(state == 3)
		{
			// A target at the origin counts as none: the missile returns to flight state 1 and
			// skips movement for this frame.
			if(target.x == 0 && target.y == 0)
			{
				state = 1;
				return;
			}
			
			// Velocity becomes the unit direction to the target times 15; exactly on the target,
			// the normalized vector stays zero and the missile stops.
			toTarget.set(target).sub(center).nor();
			position.set(toTarget).scl(maxSpeed);

			steer.set(position).scl(delta);

			center.add(steer);
			
			hitbox.x = center.x - 0.75f;
			hitbox.y = center.y - SIZE / 2;
		}
		if(state == 1)
		{
			if(!bounced)
			{
				//Apply the initial acceleration until the missile turns
				position.add(acceleration.x * delta, acceleration.y * delta);
				// Launched right at (15, 5) with acceleration (-20, 0), horizontal speed reaches
				// zero after 0.75 seconds; the missile then climbs at 15 and never accelerates
				// again.
				if((direction > 0 && position.x <= 0) || (direction < 0 && position.x >= 0))
				{
					bounced = true;					
					
					position.y = 15;
				}
			}
			
			center.add(position.x * delta, position.y * delta);
			hitbox.x = center.x - 0.75f;
			hitbox.y = center.y - SIZE / 2;
		}
		
		if(state != 2 && center.x < - 10 || center.x > Constants.worldWidth + 10 || center.y > Constants.worldHeight)
		{
			reset();
		}
	}

	@Override
	public void reset()
	{
		elapsed = 0;
		
		center.set(0, 0);
		position.set(0, 0);
		
		state = 2;
		active = false;
	}

	public void draw(SpriteBatch batch)
	{
		batch.draw(Assets.getInstance().missileRegion, center.x - 0.75f, center.y - SIZE / 2, 1.5f, SIZE);
	}
}
