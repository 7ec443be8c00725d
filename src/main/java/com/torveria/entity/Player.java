package com.torveria.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.social.GameWorld;
import com.torveria.social.TouchTarget;

public class Player extends TouchTarget
{
        private TextureRegion rightRegion = null;       //Walking right
        private TextureRegion leftRegion = null;        //Walking left
		
        
        /**
         * Computed once at class load from unitScale; the hitbox (4.1 wide, HEIGHT - 2 tall) is
         * smaller than the 5.1 x HEIGHT image.
         */
        public static final float HEIGHT = 9 * Constants.unitScale;
        private final float tiltFactor = 1.4f;
	private final float jumpForce = 10;
	
	private final float flashDuration = 0.7f;
	private float flashTimer = 0f;
	private boolean flashing = false;

	private Vector2 handPosition = new Vector2(0, 0);

	public Vector2 anchor = null;
	public Color tint = null;									//Color tint, used for flashing
	public int facing = 0;										//-1 for left, 1 for right, 0 for none
	public float stateTime = 0.0f;								//Used to determine keyframe for animation
        
        public int jumpState;										//0 == Landed (Able to jump), 1 = In air (No longer able to jump)
	
	public Player(float x, float y)									//Accepts center (x, y) position, both float
	{
            super(x, y, 4.1f, HEIGHT - (2*Constants.unitScale));
			
            // Rebuilt every update, so this initial hand position only matters before the first
            // frame.
            handPosition = new Vector2(center.x + 0.25f, center.y + HEIGHT / 6);
            position.set(0, 0);

            tint = new Color(Color.WHITE);	//Color.WHITE for normal, Color.RED when hurt
            anchor = new Vector2(0, 0);

            jumpState = 1;
	}
	
	public void update(float delta)
	{
            //Increase Player's animation time
            stateTime += delta;
	    
            //Updates for gravity
            position.add(GameWorld.GRAVITY.x * delta, GameWorld.GRAVITY.y * delta);
            // position holds velocity; the hitbox is re-centered from its current width every
            // frame, so an expanded or reset hitbox stays centered.
            center.add(position.x * delta, position.y * delta);
            hitbox.x = center.x - (hitbox.width / 2);
            hitbox.y = center.y - (hitbox.height / 2);
            
            //Prevent from going off-screen in the x-direction
            if(center.x < 2.55f)
            {
    	    	// 2.55 is half the 5.1 draw width, keeping the whole image inside the world.
    	    	center.x = 2.55f;      
            }
            if(center.x > Constants.worldWidth - 2.55f)
            {
    	    	center.x = Constants.worldWidth - 2.55f;      
            }

            //Updates for jump and falling
            if(center.y <= 0.5 * Constants.unitScale + HEIGHT/2)
            {
            	// With unitScale 1 the ground center is 0.5 + 4.5 = 5.0, leaving the feet 0.5
            	// above zero; landing also zeroes vertical speed.
            	jumpState = 0;
            	center.y = 0.5f * Constants.unitScale + HEIGHT/2;
            	position.y = 0;
            }
            
            //Update facing and hand position
            if(position.x < 0)
            {
		facing = -1;
		handPosition.x = center.x - 0.4f;
            }
            else if(position.x >= 0)
            {
		facing = 1;
		handPosition.x = center.x + 0.4f;
            }
		
            //Store height of hand
            handPosition.y = center.y + HEIGHT / 4;
    		
            //Flash for taking a hit
            if(flashing)
            {
        	    	flashTimer += delta;
        	    	// A flash lasts 0.7 s before the tint returns to white; calling hurt again
        	    	// restarts the timer.
        	    	if(flashTimer > flashDuration)
        	    	{
        	    		tint.set(Color.WHITE);
        	    		flashTimer = 0;
        	    		flashing = false;
        	    	}
            }
	}
		
	public void fire()
	{
            // Only raises a flag; GameWorld does the actual spawning.
            GameWorld.spawnPending = true;
	}
	
	public void hurt()
	{
		tint.set(Color.RED);
		flashTimer = 0;
		flashing = true;
	}
	
	//Determine which direction to move, when using accelerometer
	public void tilt(float tiltInput)
	{
		// Inputs of magnitude 1 or less keep the previous horizontal speed. The sign is inverted:
		// an input of 2 gives -2 * 1.4 = -2.8.
		if(Math.abs(tiltInput) > 1)
		{
			position.x = -tiltInput * tiltFactor * Constants.speedScale;
		}
	}
	
	public void jump()
	{
		// Only a landed player can jump; update sets jumpState back to 0 when the ground is
		// reached.
		if(jumpState == 0)
		{
			jumpState = 1;
			position.y = jumpForce;
			
			Assets.getInstance().playSound(10);
		}
	}
	
	public void expandHitbox()
	{
		hitbox.setWidth(10.2f);
		hitbox.setHeight(HEIGHT * 2);
	}
	
	public void resetHitbox()
	{
		// These sizes must match the ones passed to super in the constructor.
		hitbox.setWidth(4.1f);
		hitbox.setHeight(HEIGHT - (2*Constants.unitScale));
	}
	
	public Vector2 getHandPosition()
	{
		// Returns the internal vector, so a caller that modifies it also moves the player's hand.
		return handPosition;
	}
        
	public void draw(SpriteBatch batch)
	{
            batch.setColor(tint);	//Color tint of Player
        	
            if(facing > 0)
            {
                loadRegion();
                batch.draw(rightRegion, center.x - (2.55f), center.y - (HEIGHT / 2), 5.1f, HEIGHT);
            }
            else	// facing <= 0
            {
		loadRegion();
		batch.draw(leftRegion, center.x - (2.55f), center.y - (HEIGHT / 2), 5.1f, HEIGHT);	//Mirror the image
            }

            // Restoring white keeps the tint from spilling onto later draws in the same batch.
            batch.setColor(Color.WHITE);
        }
        
        private void loadRegion()
	{
            rightRegion = Assets.getInstance().playerAnimation.getKeyFrame(stateTime, true);

            leftRegion = new TextureRegion(rightRegion);
            // A new flipped copy is built on every draw, so the left image always follows the
            // current animation frame.
            leftRegion.flip(true, false);
	}
}
