/*
 * Drives asset loading while showing a percentage. The constructor queues the high- or
 * low-resolution asset set by screen width; each frame drawShapes steps GameAssets and eases the
 * shown percent toward its progress. Once progress reaches 1 it sets loaded, and the next update
 * finishes the chosen set, finishes loading, switches to a new MainMenuScreen and disposes this
 * screen's batch.
 */
package com.torveria.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.core.MainGame;
import com.torveria.social.GameAssets;

public class LoadingScreen extends BaseScreen
{
	
	private boolean loaded=false;

	private BitmapFont font=null;
	private boolean hiRes=false;
	
	float progress=0;
	int percent=0;
	
	public LoadingScreen(MainGame parent) 
	{
		loaded=false;
		this.game=parent;
	    initScreen();
	    setCustomBackButton(false);
	    
	    font=Assets.getInstance().getFont();
	    font.setColor(Color.BLACK);

        // Example: a 480-wide screen takes the high-resolution set; 320 or narrower takes the low
        // one. update later finishes the same set, chosen by hiRes.
        if(Constants.screenWidth>320)
        {
            hiRes=true;
            Assets.getInstance().queueHiRes();
        }else
        {
            hiRes=false;
            Assets.getInstance().queueLowRes();
        }
	    
	}

	@Override
	public void update(float delta) 
	{
		if(loaded)
		{
			
			if(hiRes)
			{
				Assets.getInstance().finishHiRes();
			}else
			{
				Assets.getInstance().finishLowRes();
			}
			
			Assets.getInstance().finishLoading();
			
			trackScreen(Analytics.CATAGORY.LOADING.name());
			game.setScreen(new MainMenuScreen(game));
			
			dispose();
		}
		
	}



	@Override
	public void drawShapes(float delta) 
	{
		if(!loaded)
		{
				// Moves 10 percent of the remaining way toward the real progress each frame, so
				// the number climbs smoothly instead of jumping.
				progress=Interpolation.linear.apply(progress, GameAssets.getInstance().getProgress() , 0.1f);
				percent=(int)( progress*100f);
				if(GameAssets.getInstance().getProgress()<1f)
				{
					GameAssets.getInstance().update();
				}else{
					percent=99;
					loaded=true;
				}
		}
	}		
		
		
	@Override
	public void drawBackground(float delta) 
	{
		this.getBatch().draw(Assets.getInstance().loadingBackground,0,0,Constants.screenWidth,Constants.screenHeight );
		
		final String percentText=game.activity.getString(R.string.loading_title)+" : "+ Integer.toString(percent);
		
		// Centres the text horizontally by measuring its width with a new GlyphLayout each frame.
		font.draw(this.getBatch(), percentText, Constants.screenWidth/2-new GlyphLayout(font, percentText).width/2, scaleY(120));
	}

	@Override
	public void onBackPressed() 
	{
		
	}

	
	@Override
	public void dispose()
	{
	    this.getBatch().dispose();
        this.setBatch(null);
	}
	
	
}
