/*
 * Main-menu handler for the help button: ignored while the Play Games dialog is open, otherwise it
 * plays sound 3, starts a transition to a new HelpScreen and logs the press under the HELP label.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class HelpClickListener extends ClickListener 
{
			final MainMenuScreen menu;
			
			HelpClickListener(MainMenuScreen menu) 
			{
				this.menu=menu;
			}
	
     @Override
     public void clicked(InputEvent event, float x, float y) 
     {
          if(menu.controllerMenu==null)
          {			 
        	  menu.playSoundEffect(3);
	          // HelpScreen is constructed on click and handed over with the current screen from
	          // game.getScreen().
	          menu.startTransition(menu.game.getScreen(), new HelpScreen(menu.game));
	  	      menu.trackEvent(Analytics.CATAGORY.MAINMENU.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.HELP.name());
          }
      }
}
