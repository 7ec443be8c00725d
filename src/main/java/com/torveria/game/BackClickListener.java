package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * On-screen back button of LevelSelectScreen and SettingsScreen. Same result as their
 * onBackPressed; the sound plays after the screen switch (LevelSelectScreen's plays it first).
 */
class BackClickListener extends ClickListener 
 {
	final BaseScreen screen;
	
	BackClickListener(BaseScreen screen) 
	{
		this.screen=screen;
	}
	
    @Override
    public void clicked(InputEvent event, float x, float y) 
    {
	    screen.game.setScreen(new MainMenuScreen(screen.game));
	    screen.playSoundEffect(3);
    }
      
 }
