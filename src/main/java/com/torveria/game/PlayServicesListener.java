/*
 * Sign-in callbacks for the main menu: on success, if the player asked for the dialog and none is
 * open, it posts DeferredControllerCreate to open the GooglePlayDialog and unlocks all
 * achievements; on failure it only clears signingIn.
 */
package com.torveria.game;

import com.badlogic.gdx.Gdx;
import com.torveria.social.SensorController;

  class PlayServicesListener implements SensorController.GameListener 
  {
			final MainMenuScreen menu;
			
			PlayServicesListener(MainMenuScreen menu) 
			{
				this.menu=menu;
			}
			
       @Override
	   public void onSignInSucceeded() 
       {
        	  if(menu.controllerMenu==null && menu.signingIn)
        	  {
        		  menu.signingIn=false;
       		      Gdx.app.postRunnable(new DeferredControllerCreate(this));
				  menu.playServices.unlockAllAchievements();
				  
        	  }
       }
	
	   @Override
	   public void onSignInFailed() 
	   {
		   menu.signingIn=false;
	   }
 }
