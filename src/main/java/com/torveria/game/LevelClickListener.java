/*
 * Shared click handler for every level button on LevelSelectScreen: it reads the level number from
 * the button's actor name, stores it in levelData, stops the intro music and switches to a new
 * GameScreen.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Constants;

class LevelClickListener extends ClickListener 
{
	final LevelSelectScreen screen;
	
	
	LevelClickListener(LevelSelectScreen screen) 
	{
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) 
	{
			// ready stays false for about 0.6 s after the screen is built, so early taps are
			// dropped.
			if(screen.ready)
			{
				int newLevel=Integer.parseInt(event.getListenerActor().getName());
				// Levels above Constants.levelCount never start.
				if (newLevel<=Constants.levelCount )
				{
				    
					screen.playSoundEffect(3);
					screen.game.levelData.setLevel(newLevel);
					
					screen.stopIntroMusic();
					screen.game.setScreen(new GameScreen(screen.game));
				}
			}
	   }

}
