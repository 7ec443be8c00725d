package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Same result as LevelSelectScreen.onBackPressed, but the sound plays after the screen switch.
 */
class BackClickListener extends ClickListener 
 {
	final LevelSelectScreen screen;
	
	BackClickListener(LevelSelectScreen screen) 
	{
		this.screen=screen;
	}
	
    @Override
    public void clicked(InputEvent event, float x, float y) 
    {
	    screen.game.a(new MainMenuScreen(screen.game));
	    screen.playSoundEffect(3);
    }
      
 }
