/*
 * A vertical blade with a hilt and an animated bolt that, while active, loses a tenth of its
 * height each second and is deactivated after about ten seconds. update only advances while active
 * is true, and nothing in this class sets it true; deactivate restores full-height bounds and
 * clears both timers. draw sizes the blade from bounds, so the shrink shows on screen.
 */
package com.torveria.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.BaseSprite;

public class Barrier extends BaseSprite
{
        /**
         * Computed once when the class loads, so a later change to Constants.unitScale does not
         * alter it; with unitScale 1, HEIGHT is 8 and START_Y is 6.
         */
        public static final float HEIGHT  =  8 * Constants.unitScale;
        private static final float START_Y = HEIGHT / 2 + 2 * Constants.unitScale;

        public Rectangle bounds = null;
        public float elapsed = 0;
	private float stepTimer = 0;
	public boolean active = false;
	
	public Barrier()
	{
            super(1, START_Y, 1f, HEIGHT);
            bounds = new Rectangle(1, START_Y, 1f, HEIGHT);
            elapsed = 0;
            active = false;
            stepTimer = 0;
	}
	
	public void update(float delta)
	{
            if(active)
            {
                elapsed += delta;
                stepTimer += delta;
                
                if(stepTimer >= 1)
                {
                    // Zeroing rather than subtracting 1 drops leftover frame time, so ticks land
                    // slightly more than a second apart.
                    stepTimer = 0;
                    if(elapsed <= 10)
                    {
                        //Shrink the height of the bounds by a tenth, the position stays
                        bounds.setHeight(bounds.getHeight() - (HEIGHT / 10));
                    }
                    else
                    {
                    	deactivate();
                    }
                }
            }
	}
	
	public void deactivate()
	{
            active = false;
            stepTimer = 0;
            bounds.set(0.5f, START_Y - (HEIGHT / 2), 1f, HEIGHT);	//Set (x, y, width, height)
            elapsed = 0;
	}
	
	public void draw(SpriteBatch batch)
	{
            //Draw the hilt
            batch.draw(Assets.getInstance().hiltRegion, hitbox.x, hitbox.y, 1f, HEIGHT);
		
            //Draw the blade
            batch.draw(Assets.getInstance().bladeRegion, hitbox.x, hitbox.y, bounds.getWidth(), bounds.getHeight());

            //Draw the bolt on top
            batch.draw(Assets.getInstance().boltAnimation.getKeyFrame(elapsed, true), hitbox.x - .45f, hitbox.y-1.25f, 2f, 2f * Constants.unitScale);
	}
}
