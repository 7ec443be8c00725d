/*
 * Main-menu handler for the Play Games button: it marks that the player wants the dialog, then
 * opens the GooglePlayDialog at once if already signed in, or starts a sign-in and leaves opening
 * the dialog to PlayServicesListener.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.dialogs.GooglePlayDialog;

 class ControllerClickListener extends ClickListener 
 {
	   	final MainMenuScreen menu;
		
	   	ControllerClickListener(MainMenuScreen menu) 
	   	{
			this.menu=menu;
	   	}
	   	
	   	  @Override
		  public void clicked(InputEvent event, float x, float y) 
	   	  {
		  	  if(menu.controllerMenu==null)
		  	  {
				menu.playSoundEffect(3);
			  	  
				// Set before the branch because onSignInSucceeded opens the dialog only while this
				// is true; onSignInFailed and onDialogClosed clear it.
				menu.signingIn=true;
				// Already signed in: open the dialog now. Otherwise start a sign-in and let
				// PlayServicesListener open it on success.
				if(menu.playServices.isSignedIn())
				{
					  if(menu.controllerMenu==null)
					  {
						  menu.controllerMenu=new GooglePlayDialog(menu,menu.getStage());
					  }
				}else
				{
					menu.playServices.startSyncThread();
				}
				menu.trackEvent(Analytics.CATAGORY.MAINMENU.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.GOOGLE_CONTROLLER.name());
		  	   }
		  }
 }
