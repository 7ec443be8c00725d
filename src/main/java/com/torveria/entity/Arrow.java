/*
 * Pooled arrow that flies on a ballistic path, turns its image along its velocity, and after die
 * plays a one-second death animation before returning to waiting. launch places it and sets its
 * velocity, update applies gravity and motion and resets it once it leaves the world, and draw
 * picks the image for the current state. The inherited position vector serves as velocity; center
 * is the actual location.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

public class Arrow extends TouchTarget implements Pool.Poolable
{
	public static float RAD_TO_DEG = MathUtils.radiansToDegrees;
	public static Vector2 GRAVITY = new Vector2(0, -10);
	
	public int state;				//State : flying(1) / waiting(2) / dying(3)
	private final float baseScale = 1;
	public float elapsed = 0;			//Timer for animation
	public boolean stuck = false;
	private float angle = 0;			//Facing angle for image
	int direction = 0;					//Facing direction
	float growth = 0;					//Growth of the drawn image
	
	public Arrow()
	{
		super(0, 0, 2, 0.75f);
	}
	
	public void launch(float x, float y, int direction)
	{
		center.x = x;		//Arrow is spawned at (x, y)
		center.y = y;			//Velocity starts at either (8, 5) or (-8, 5)

		state = 1;
		stuck = false;
		this.direction = direction;
		if(direction > 0)
		{
			position.set(8, 5);
		}
		else
		{
			position.set(-8, 5);
		}
	}
	
	public void update(float delta)
	{
		elapsed += delta;
		
		if(state == 1)
		{
			position.add(GRAVITY.x * delta, GRAVITY.y * delta);
			center.add(position.x * delta, position.y * delta);
			hitbox.x = center.x - 1f;
			hitbox.y = center.y - 0.375f;
			
			if(direction > 0)
			{
				// Launched right at (8, 5), the angle starts near 32 degrees; after one second the
				// velocity is (8, -5), giving about -32, which the wrap turns into 328.
				angle = (float)Math.atan2(position.y, position.x) * RAD_TO_DEG;
				if(angle < 0)
				{
					angle = angle + 360;
				}
			}
			else
			{
				// The x component is negated so a leftward arrow gets the angle of its mirror
				// image; draw then applies it as -angle.
				angle = (float)Math.atan2(position.y, -(position.x)) * RAD_TO_DEG;
			}
			
			// Going more than 10 units past either side, or above the world height, returns the
			// arrow to waiting state 2.
			if(center.x < - 10 || center.x > Constants.worldWidth + 10 || center.y > Constants.worldHeight)
			{
				reset();
			}
		}
		
		if(state == 3)
		{
			if(elapsed >= 1.0f)
			{
				reset();
			}
		}
	}
	
	public void die()
	{
		elapsed = 0;
		state = 3;
	}
	
	@Override
	public void reset()
	{
		elapsed = 0;
		center.set(0, 0);
		position.set(0, 0);
		
		state = 2;
		stuck = false;
		growth = 0;
	}

	public void draw(SpriteBatch batch)
	{
		if(state == 3)
		{
			if(direction < 0)
			{
				batch.draw(Assets.getInstance().deathAnimation.getKeyFrame(elapsed, false), center.x - 1f, center.y - 0.375f, 1f, 0.375f, 2, 0.75f, 1, 1, -angle);
			}
			else
			{
				batch.draw(Assets.getInstance().deathAnimation.getKeyFrame(elapsed, false), center.x - 1f, center.y - 0.375f, 1f, 0.375f, 2, 0.75f, 1, 1, angle);
			}
		}
		else
		{
			// growth is added to on each draw call and capped at 1, so the image scales up to full
			// size as elapsed grows.
			growth += elapsed;
			
			if(growth >= 1f)
			{
				growth = 1f;
			}
			
			if(direction < 0)
			{
				batch.draw(Assets.getInstance().arrowRegion, center.x - 1f, center.y - 0.375f, 1f, 0.375f, 2, 0.75f, growth, growth, -angle);
			}
			else
			{
				batch.draw(Assets.getInstance().arrowRegion, center.x - 1f, center.y - 0.375f, 1f, 0.375f, 2, 0.75f, growth, growth, angle);
			}
		}
	}
}
