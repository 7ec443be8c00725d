/*
 * Main menu: the constructor attaches Play Games sign-in callbacks, starts intro music, passes
 * profile data to the crash reporter and adds the top panel, and about 0.1 s after drawing begins
 * drawShapes builds the buttons once, starts music and spawns particles. The button listeners work
 * through the shared fields playServices, controllerMenu and signingIn; controllerMenu holds the
 * open GooglePlayDialog and makes the other buttons ignore clicks until onDialogClosed clears it.
 * The back key closes that dialog if open and otherwise exits the app.
 */
package com.torveria.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.crashlytics.android.Crashlytics;
import com.torveria.aisha.basic.StartActivity;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.dialogs.GooglePlayDialog;
import com.torveria.social.ActorPanel;
import com.torveria.social.SocialManager;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;
import com.torveria.social.PillActor;

import java.util.ArrayList;

public class MainMenuScreen extends BaseScreen 
{

	private boolean started=false;

	/**
	 * Shared with ControllerClickListener and PlayServicesListener, which check sign-in, start
	 * syncing and unlock achievements through it.
	 */
	SocialManager playServices=null;
	GooglePlayDialog controllerMenu=null;
	/**
	 * True from a controller-button press until sign-in succeeds, fails or the dialog closes;
	 * PlayServicesListener opens the dialog only while it is true.
	 */
	boolean signingIn=false;
	
	float elapsed=0;
	float delay=0;
	
	boolean quitRequested=false;
	
	/**
	 * Filled by spawnParticles; disposeParticles casts each entry back to PillActor.
	 */
	private ArrayList particles;
	
	public MainMenuScreen(MainGame parent) 
	{
		this.game=parent;
	    initScreen();
	    
	    particles=new ArrayList<>();
	    
	    playServices=new SocialManager(game.activity);
	    setBannerVisible(false);
	    trackScreen(Analytics.CATAGORY.MAINMENU.name());
	    
	    connectPlayServices();
		playIntroMusic(false);
	    
		setCrashlyticsUser();
	
		ActorPanel actorPanel=new ActorPanel(170,170,true);
		actorPanel.setRegion(Assets.getInstance().panelTexture,true);
		// Centred horizontally and flush with the top: x is half the screen minus scaleX(85), half
		// the panel, and y is the screen height minus scaleX(170).
		actorPanel.setPosition(Constants.screenWidth/2-scaleX(85),Constants.screenHeight-scaleX(170));
		this.getStage().addActor(actorPanel);
	}

	private void setCrashlyticsUser() 
	{
	    Crashlytics.d(UserProfile.getInstance().getUsername());
        Crashlytics.e(UserProfile.getInstance().getUserEmail());
        Crashlytics.c(UserProfile.getInstance().getFacebookId());
		
	}

	private void buildButtons()
	{
		float buttonSize=scaleX(96); 
		
		TextureRegion tex=Assets.getInstance().playUp;
		
		TextureRegion region=new TextureRegion(tex);
		region.flip(true, false);
		
	
		// The four main buttons sit around a point scaleY(92) below mid-screen. Example with
		// buttonSize 96: play is 32 above it, settings and inventory 48 below it to the left and
		// right, help 128 below it.
		float x=Constants.screenWidth/2 - buttonSize/2;
		float y=Constants.screenHeight/2  - scaleY(80+12) + buttonSize/3; 
	
		
		ClickableImage play_button=ButtonFactory.createImageButton(null,Assets.getInstance().playUp, Assets.getInstance().playDown,96,96,true);
		play_button.setOrigin(play_button.getWidth()/2, play_button.getHeight()/2);
		play_button.setPosition(x,y);
		play_button.addListener(new PlayClickListener(this));	
		
		
		
		x=Constants.screenWidth/2 - buttonSize -  buttonSize/3;
		y=Constants.screenHeight/2  - scaleY(80+12) - buttonSize/2;
			
		ClickableImage settings_button=ButtonFactory.createImageButton(null, Assets.getInstance().settingsUp,Assets.getInstance().settingsDown,96,96,true);
		settings_button.setOrigin(settings_button.getWidth()/2, settings_button.getHeight()/2);
		settings_button.setPosition(x,y);
		settings_button.addListener(new SettingsClickListener(this));
		
		x=Constants.screenWidth/2  + buttonSize/3;
		y=Constants.screenHeight/2  - scaleY(80+12) - buttonSize/2; 
		
		ClickableImage inventory_button=ButtonFactory.createImageButton(null, Assets.getInstance().inventoryUp,Assets.getInstance().inventoryDown,96,96,true);
		inventory_button.setOrigin(inventory_button.getWidth()/2, inventory_button.getHeight()/2);
		inventory_button.setPosition(x,y);
		inventory_button.addListener(new InventoryClickListener(this));

		x=Constants.screenWidth/2 - buttonSize/2;
		y=Constants.screenHeight/2  - scaleY(80+12) - buttonSize/3 - buttonSize; 
		
		ClickableImage help_button=ButtonFactory.createImageButton(null,Assets.getInstance().helpUp, Assets.getInstance().helpDown,96,96,true);
		help_button.setOrigin(help_button.getWidth()/2,help_button.getHeight()/2);
		help_button.setPosition(x,y);
		help_button.addListener(new HelpClickListener(this));

		
		this.getStage().addActor(settings_button);
		this.getStage().addActor(play_button);
		this.getStage().addActor(inventory_button);
		this.getStage().addActor(help_button);
		
		// The controller button goes in the bottom-left corner and the about button in the
		// bottom-right, scaleX(64) in from the edge.
		ClickableImage controller_button=ButtonFactory.createImageButton(null,Assets.getInstance().controllerUp, Assets.getInstance().controllerDown,68,48,true);
		controller_button.setOrigin(controller_button.getWidth()/2, controller_button.getHeight()/2);
		controller_button.setPosition(0,0);
		controller_button.addListener(new ControllerClickListener(this));	
		
		ClickableImage about_button=ButtonFactory.createImageButton(null,Assets.getInstance().aboutUp, Assets.getInstance().aboutDown,64,64,true);
		about_button.setOrigin(about_button.getWidth()/2, about_button.getHeight()/2);
		about_button.setPosition(Constants.screenWidth-scaleX(64), 0);
		about_button.addListener(new AboutClickListener(this));	
		
		this.getStage().addActor(controller_button);
		this.getStage().addActor(about_button);
		
		// fadeOut(0) then fadeIn(1) makes the whole stage appear from transparent over one second.
		this.getStage().addAction(Actions.fadeOut(0));
		this.getStage().addAction(Actions.fadeIn(1));
		
		
		// The flag is cleared before showing, so each time it is set the interstitial appears at
		// most once.
		if(Constants.showMenuInterstitial)
		{
			Constants.showMenuInterstitial=false;
			game.activity.showInterstitial();			
		}
		
	}

	@Override
	public void onDialogClosed()
	{
		controllerMenu=null;
		signingIn=false;
	}
	

	private void connectPlayServices() 
	{
		try
		{
			// An exception while attaching the listener is reported instead of thrown, so the menu
			// still opens, just without sign-in callbacks.
			game.activity.activityHelper.setListener(new PlayServicesListener(this));
		}catch(Exception e)
		{
			StartActivity.reportException(e);
		}
	}

	@Override
	public void update(float delta) 
	{
		
	}
	

	@Override
	public void drawShapes(float delta) 
	{
		elapsed+=delta;

		// The menu is built once, shortly after the screen is shown
		if(!started )
		{
			if(elapsed>0.1)
			{
				elapsed=0;
				started=true;
				buildButtons();
				Assets.getInstance().startMusic();
				setCustomBackButton(true);
				
				spawnParticles(particles, this.getStage());
			}
		}
	
		
	}

	@Override
	public void drawBackground(float delta) 
	{
		this.getBatch().draw(Assets.getInstance().background,0,0,Constants.screenWidth,Constants.screenHeight);
	}

	@Override
	public void dispose()
	{
		// Particles are taken off the stage root before the stage itself is disposed and nulled
		// below.
		disposeParticles();
		
		this.getBatch().dispose();
		this.setBatch(null);
		this.getStage().dispose();
		this.setStage(null);

	}
	
	private void disposeParticles()
	{
		if(particles!=null)
		{
			for(int i=0;i<particles.size();i++)
			{
				PillActor particle =(PillActor)particles.get(i);
					
				particle.clearActions();
				this.getStage().getRoot().removeActor(particle);			
			}
		}
					
	}
	
	@Override
	public void pause() 
	{
	
	}

	@Override
	public void onBackPressed() 
	{
		if(controllerMenu!=null)
		{
			controllerMenu.close();
			playSoundEffect(3);
		}else
		{
			quitRequested=true;
			Gdx.app.exit();	
		}
	}
	
}
