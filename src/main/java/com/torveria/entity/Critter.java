/*
 * Pooled critter that crosses the world in a straight line, counts as landed after 2.5 seconds,
 * and plays a one-second death animation before reset. update moves it only in state 0 and
 * switches to state 1 once it leaves the world; die starts state 3, and draw renders only states 0
 * and 3.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.TouchTarget;

import java.util.Random;

public class Critter extends TouchTarget implements Pool.Poolable
{
	public int state;
	public int facing;
	public int landed;
	
	public static final float SIZE = 4.75f * Constants.unitScale;
	public static final float SMALL_SIZE = 0.9f * Constants.unitScale;
	private float landDelay;

	private final float scale = 1f;									//Image scale

	private TextureRegion rightFrame = null;
	private TextureRegion leftFrame = null;
	
	public float elapsed = 0;
	public boolean hit = false;
	
	private Random random;
	
	public Critter()
	{
		// The hitbox is 3.25 wide and a quarter of SIZE tall, far smaller than the 5 by SIZE
		// image; with unitScale 1 it is 1.1875 tall.
		super(0, 0, 3.25f, SIZE / 4);

		random = new Random();
	}
	
	public void launch(float x, float y)
	{
		center.set(x, y);

		// Values 0 and 1 are raised to 2, so the upward speed is 2 or 3, with 2 three times as
		// likely.
		int modPosition = random.nextInt(4);		//Vertical speed
		if(modPosition < 2)
		{
			modPosition = 2;
		}
		
		// The same clamp turns 0 to 7 into 2 to 7, with 2 three times as likely as any other
		// value.
		int modSpeed = random.nextInt(8);
		if(modSpeed < 2)
		{
			modSpeed = 2;
		}

		state = 0;			//Moving
		landed = 0;			//Not landed until landDelay has passed
		landDelay = 2.5f;
		elapsed = 0;
		
		if(x < 0)		//Spawned left of the screen, move right
		{
			facing = 1;			//Moving to the right
			position.set(modSpeed, modPosition);			//Default movement is "up to right"
		}
		else		//Spawned right of the screen, move left
		{
			facing = -1;		//Moving to the left
			position.set(-modSpeed, modPosition);
		}
		hit = false;
	}
	
	public void update(float delta)
	{
		elapsed += delta;

		if(state == 0)
		{
			center.add(position.x * delta, position.y * delta);
			hitbox.x = center.x - 1.625f;
			hitbox.y = center.y - (SIZE / 4) / 2;
			
			if(elapsed >= landDelay && landed == 0)
			{
				landed = 1;
			}
			
			if(center.x < - 3 || center.x > Constants.worldWidth + 3 || center.y > Constants.worldHeight)
			{
				// Leaving the world keeps center and velocity and restarts elapsed, but state 1
				// stops both movement and drawing.
				state = 1;
				elapsed = 0;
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
		center.set(0, 0);
		position.set(0, 0);
		
		state = 1;
		hit = false;
	}
	
	public void draw(SpriteBatch batch)
	{
		if(state == 3)
		{
			batch.draw(Assets.getInstance().deathAnimation.getKeyFrame(elapsed, false), center.x - (2.5f * scale), center.y - (SIZE / 2), 5f * scale, SIZE);
		}
		else if(state == 0)
		{
            		rightFrame = Assets.getInstance().critterAnimation.getKeyFrame(elapsed, true);

            		// The frame is copied before flipping so the shared animation frame stays
            		// unflipped for right-facing critters.
            		leftFrame = new TextureRegion(rightFrame);
            		leftFrame.flip(true, false);

			if(facing > 0)
			{
				batch.draw(rightFrame, center.x - (2.5f * scale), center.y - (SIZE / 2), 5f * scale, SIZE);
			}
			else	// facing < 0
			{
				batch.draw(leftFrame, center.x - (2.5f * scale), center.y - (SIZE / 2), 5f * scale, SIZE);		//Mirror the image
			}
		}
	}
}
