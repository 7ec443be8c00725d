package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

/**
 * Opens level select unless the play services dialog is open.
 */
class PlayClickListener extends ClickListener 
{
	final MainMenuScreen menu;
	
	PlayClickListener(MainMenuScreen menu) 
	{
		this.menu=menu;
	}

	  @Override
	  public void clicked(InputEvent event, float x, float y) 
      {
	     if(menu.controllerMenu==null)
	     {
	    	 menu.playSoundEffect(3);
	    	 // The new screen is built at click time and handed over with the current one from
	    	 // game.getScreen().
	    	 menu.startTransition(menu.game.getScreen(), new LevelSelectScreen(menu.game));
	  	  	 menu.trackEvent(Analytics.CATAGORY.MAINMENU.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.PLAY.name());
	     }
      }
	  
}
