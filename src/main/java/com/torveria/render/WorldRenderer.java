/*
 * Draws a GameWorld each frame through a fixed orthographic camera covering one view. render first
 * paints an opaque background in its own batch pass, then opens one blended pass. In that pass it
 * draws clouds, the player with its particle effect, each entity list in a fixed order, and the
 * overlay when it is active. Anything drawn later covers what came before. The constructor loads
 * the particle effect into the Assets singleton, and renderPlayer positions and advances it.
 */
package com.torveria.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.entity.Arrow;
import com.torveria.entity.Boulder;
import com.torveria.entity.Crawler;
import com.torveria.entity.Critter;
import com.torveria.entity.Dasher;
import com.torveria.entity.Jumper;
import com.torveria.entity.Missile;
import com.torveria.entity.Cloud;
import com.torveria.entity.Crate;
import com.torveria.entity.Roller;
import com.torveria.entity.Swooper;
import com.torveria.entity.Wanderer;
import com.torveria.social.GameWorld;
import com.torveria.social.LevelConfig;

public class WorldRenderer 
{
	/**GameWorld*/
	private GameWorld world = null;
	
	/**camera*/
	private OrthographicCamera camera;
	
	private SpriteBatch batch;

	public WorldRenderer(GameWorld world, SpriteBatch batch) 
	{
		this.world = world;
		// The camera keeps the view size, so world units match Constants.viewWidth by
		// Constants.viewHeight.
		this.camera = new OrthographicCamera (Constants.viewWidth , Constants.viewHeight );
		// Centring on half the view puts the visible area at 0..viewWidth and 0..viewHeight.
		this.camera.position.set(Constants.viewWidth  / 2f, Constants.viewHeight  / 2f, 0);
		
		this.camera.update();
		
		this.batch = batch;
		
		Assets.getInstance().particleEffect = new ParticleEffect();
		Assets.getInstance().particleEffect.load(Gdx.files.internal("data/effects/angelparticle2.p"), Gdx.files.internal("data/effects"));
		// Updating by zero time prepares the effect without moving it forward.
		Assets.getInstance().particleEffect.update(0);
	}

	public void render (float deltaTime) 
	{	
		// The projection is set before both batch passes, so the background and the entities share
		// the camera.
		if(batch != null) batch.setProjectionMatrix(camera.combined);	
		
		// The background runs its own begin/end with blending off and closes before blending is
		// enabled for the main pass.
		renderBackground();
		
		batch.enableBlending();
		
		// The calls below set the layering: each later group is drawn over the earlier ones, and
		// the overlay ends up on top.
		batch.begin();
				
		renderClouds();
		
		// The player and its particle effect are skipped while no player exists.
		if(world.player != null)
		{
			renderPlayer(deltaTime);
		}
		
		renderRockets();
		
		renderCrates();
		
		renderSpikes();
		
		renderWalkers();
		
		renderFireballs();
		
		renderBirds();
		
		renderDrones();
		
		renderBeetles();
			
		renderSentries();
		
		renderExplosions();
		
		renderBullets();

		if(world.overlay.active)world.overlay.draw(batch);
			
		batch.end();
	}
	
	private void  renderBackground() 
	{
		batch.disableBlending();
		
		batch.begin();
		
		// Levels above 16 use the night image, so level 17 is night and level 16 is still day.
		if(LevelConfig.level > 16)
		{
			// Drawing at camera position minus half the view places the image's lower-left corner
			// at the view's corner, so it fills the screen.
			batch.draw(Assets.getInstance().backgroundNight, camera.position.x - Constants.viewWidth  / 2f, camera.position.y - Constants.viewHeight / 2f, Constants.viewWidth , Constants.viewHeight );
		}
		else
		{
			batch.draw(Assets.getInstance().backgroundDay, camera.position.x - Constants.viewWidth  / 2f, camera.position.y - Constants.viewHeight / 2f, Constants.viewWidth , Constants.viewHeight );
		}
		
		batch.end();
	}		
	
	/**  draw the crates */
	private void  renderCrates() 
	{
		// crates must hold only Crate objects, or the cast fails.
		for (int i = 0; i < world.crates.size(); i++) 
		{
			(((Crate)world.crates.get(i))).draw(batch);
		}
	}
	
	private void renderPlayer(float deltaTime) 
	{			
		// The effect follows the player's centre and is drawn before the player, so the player
		// sprite covers it.
		Assets.getInstance().particleEffect.setPosition(world.player.center.x, world.player.center.y);
		
		Assets.getInstance().particleEffect.draw(batch);
		
		// The effect advances only while world.phase is 0, and in any other phase it stays frozen.
		if(world.phase == 0)
		{
			Assets.getInstance().particleEffect.update(deltaTime);
		}
		
		world.player.draw(batch);
	}
	
	/** draw the rockets */
	private void  renderRockets() 
	{
		// As with crates, each list is read by index, and every element is cast to the type that
		// this method draws.
		for (int i = 0; i < world.rockets.size(); i++) 
		{
			(((Boulder)world.rockets.get(i))).draw(batch);
		}
	}
		
	/**  draw the spikes */		
	private void  renderSpikes() 
	{
		for (int i = 0; i < world.spikes.size(); i++) 
		{
			(((Dasher)world.spikes.get(i))).draw(batch);
		}
	}
	
	/** draw the walkers */ 
	private void renderWalkers()
	{
		for (int i = 0; i < world.walkers.size(); i++) 
		{
			(((Roller)world.walkers.get(i))).draw(batch);
		}
	}
	
	/** draw the birds */
	private void renderBirds()
	{
		for (int i = 0; i < world.birds.size(); i++) 
		{
			(((Swooper)world.birds.get(i))).draw(batch);
		}
	}

	/** draw the fireballs */
	private void renderFireballs () 
	{	
		for (int i = 0; i < world.fireballs.size(); i++) 
		{
			(((Arrow)world.fireballs.get(i))).draw(batch);
		}
	}
	
	/** draw the drones */
	private void renderDrones()
	{
		for (int i = 0; i < world.drones.size(); i++) 
		{
			(((Critter)world.drones.get(i))).draw(batch);
		}
	}

	/** draw the beetles */
	private void renderBeetles()
	{
		for (int i = 0; i < world.beetles.size(); i++) 
		{
			(((Wanderer)world.beetles.get(i))).draw(batch);
		}
	}

	/** draw the sentries */
	private void renderSentries()
	{
		for (int i = 0; i < world.sentries.size(); i++) 
		{
			(((Crawler)world.sentries.get(i))).draw(batch);
		}
	}
	
	/** draw the explosions */
	private void renderExplosions() 
	{
		// Drawing from the end backwards puts the first explosion in the list on top of later
		// ones.
		for (int i = world.explosions.size() - 1; i >= 0; i--) 
		{
			(((Jumper)world.explosions.get(i))).draw(batch);
		}
	}
	
	/**
	 * Bullets are the last entity list, so they appear over explosions and are covered only by the
	 * overlay.
	 */
	private void renderBullets()
	{
		for (int i = 0; i < world.bullets.size(); i++) 
		{
			(((Missile)world.bullets.get(i))).draw(batch);
		}
	}

	/**
	 * Clouds are drawn first in the blended pass, so they sit behind the player and all entities.
	 */
	private void renderClouds ()
	{

		// Same reverse order: the first cloud in the list ends up on top.
		for (int i = world.clouds.size() - 1; i >= 0; i--) 
		{
			(((Cloud)world.clouds.get(i))).draw(batch);
		}
	}
}
