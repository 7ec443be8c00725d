/*
 * Main-menu handler for the settings button: while no Play Games dialog is open, it plays sound 3,
 * starts a transition from the current screen to a new SettingsScreen and logs the press under the
 * SETTINGS label.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class SettingsClickListener extends ClickListener 
{
	final MainMenuScreen menu;
	
	  SettingsClickListener(MainMenuScreen menu) 
	  {
			this.menu=menu;
	  }
	  
      @Override
      public void clicked(InputEvent event, float x, float y) 
      {
          if(menu.controllerMenu==null)
          {
  	    	  menu.playSoundEffect(3);
	          // SettingsScreen is constructed on click and passed with the current screen from
	          // game.getScreen().
	          menu.startTransition(menu.game.getScreen(), new SettingsScreen(menu.game));
	  	      menu.trackEvent(Analytics.CATAGORY.MAINMENU.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SETTINGS.name());
          }
      }
}
