/*
 * Pooled boulder that drifts sideways at a fixed horizontal speed with a random upward speed, and
 * becomes armed after a random delay. launch sets location, speeds and delay, update moves it and
 * resets it once it leaves the world, and reset parks it at the origin with state 1.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

import java.util.Random;

public class Boulder extends TouchTarget implements Pool.Poolable
{	
	public int state;
	public int armed;
	private float armDelay;
	
	private final float maxFallSpeed = 6f;
	
	public static final float SIZE = 6f * Constants.unitScale;
	
	float elapsed = 0;
	
	public Boulder()
	{
		super(0, 0, 3.75f, SIZE);

	}
	
	public void launch(float x, float y)
	{
		center.set(x, y);
		
		Random random = new Random();
		
		// nextInt(5) yields 0 to 4, so the upward speed is one of five whole values.
		int modPosition = random.nextInt(5);		//Vertical speed
		
		state = 0;			//Moving
		armed = 0;			//Not armed until armDelay has passed
		// A delay between 0 and 3 seconds before armed switches from 0 to 1.
		armDelay = (new Random()).nextFloat() * 3;
		
		if(x < 0)		//Spawned left of the screen, move right
		{
			position.set(6, modPosition);
		}
		else		//Spawned right of the screen, move left
		{
			position.set(-6, modPosition);
		}
	}
	
	public void update(float delta)
	{
		center.add(position.x * delta, position.y * delta);
		hitbox.x = center.x - 1.875f;
		hitbox.y = center.y - SIZE / 2;
		
		elapsed += delta;
		
		if(elapsed >= armDelay && armed == 0)
		{
			armed = 1;
		}
		if(state != 1 && center.x < - 3 || center.x > Constants.worldWidth + 3 || center.y > Constants.worldHeight)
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
		
		state = 1;
	}
	
	public void draw(SpriteBatch batch)
	{
		batch.draw(Assets.getInstance().boulderAnimation.getKeyFrame(elapsed, true), center.x - 1.875f, center.y - (SIZE / 2), 3.75f, SIZE);
	}
}
