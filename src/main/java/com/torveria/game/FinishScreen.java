/*
 * Builds the end-of-level screen: labels for the stored high score and coin total, plus main menu,
 * restart and share buttons. A next-level button is added only after a won level, and each button
 * has its own listener class. Those listeners and onBackPressed all read the shared shareDialog
 * field, which is non-null while a share dialog is open and is cleared by onDialogClosed. A won
 * level also opens an interstitial ad dialog. Drawing is just the full-screen background plus the
 * stage.
 */
package com.torveria.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.dialogs.ShareDialog;
import com.torveria.social.AdDialog;
import com.torveria.social.LabelActor;
import com.torveria.social.LevelConfig;
import com.torveria.social.SocialManager;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;

public class FinishScreen extends BaseScreen {
	//SOCIAL
	private SocialManager socialManager = null;
	//DIALOG
	ShareDialog shareDialog = null;

	/**
	 * Order matters: game must be set before initScreen, which reads game.activity. initScreen
	 * must in turn run before createLayout and trackScreen, since it creates the stage and tracker
	 * they use. The back key is captured, so here it only closes an open share dialog.
	 */
	public FinishScreen(MainGame game) {
		this.game = game;
		//INITIALIZE SOCIAL MANAGER
		socialManager = new SocialManager(game.activity);
		initScreen();
		createLayout();
		setBannerVisible(true);
		trackScreen(Analytics.CATAGORY.GAME_FINISH.name());
		stopMainMusic();
		playIntroMusic(false);
		setCustomBackButton(true);
	}
	
    private void createLayout(){  
        
		LabelActor score = new LabelActor(Assets.getInstance().font);
		score.setText(game.activity.getString(R.string.total_score, UserProfile.getInstance().highScore));
		score.setPosition(
				Constants.screenWidth / 2F - score.getWidth() / 2F, 
				Constants.screenHeight - scaleY(30F));
		getStage().addActor(score);
		
        LabelActor coin = new LabelActor(Assets.getInstance().font);
		coin.setText(game.activity.getString(R.string.total_coin, UserProfile.getInstance().coins));
		coin.setPosition(
				Constants.screenWidth / 2 - coin.getWidth() / 2, 
				Constants.screenHeight - scaleY(65F));
		getStage().addActor(coin);
		
		TextureRegion nextRegion = Assets.getInstance().nextRegion;
		TextureRegion nextPressedRegion = new TextureRegion(nextRegion);
		nextPressedRegion.flip(true, false);
		
		// Positions derive from buttonWidth; with widthScale 1 it is 96. Next is centered at
		// center-48, main menu spans center-128 to center-32, and restart starts at center+32.
		// With base = screenHeight - scaleY(244), next sits at base+32, main and restart at
		// base-48, and share at base-128.
		float buttonWidth = scaleX(96F);
		
		float nextX = Constants.screenWidth / 2F - buttonWidth / 2F;
		float nextY = Constants.screenHeight - scaleY(180F) - scaleY(64F) + buttonWidth / 3F;
		float mainX = Constants.screenWidth / 2F - buttonWidth - buttonWidth / 3F;
		float mainY = Constants.screenHeight - scaleY(180F) - scaleY(64F) - buttonWidth / 2F;
		float restartX = Constants.screenWidth / 2F + buttonWidth / 3F;
		float restartY = Constants.screenHeight - scaleY(180F) - scaleY(64F) - buttonWidth / 2F;
		
		float shareX = Constants.screenWidth / 2F - buttonWidth / 2F;
		float shareY = Constants.screenHeight - scaleY(180F) - scaleY(64F) - buttonWidth / 3F - buttonWidth;
		
		//NEXT LVL BUTTON
		ClickableImage nextLvl = ButtonFactory.createButton(null, 
				Assets.getInstance().nextRegion, 
				Assets.getInstance().nextPressedRegion, 
				96F, 96F, true);
		nextLvl.setOrigin(nextLvl.getWidth() / 2F, nextLvl.getHeight() / 2F);
		nextLvl.setPosition(nextX, nextY);
        nextLvl.addListener(new NextLevelListener(this));
        //MAIN MENU BUTTON
		ClickableImage mainMenu = ButtonFactory.createButton(null, 
				Assets.getInstance().menuRegion, 
				Assets.getInstance().menuPressedRegion, 
				96F, 96F, true);
		mainMenu.setOrigin(mainMenu.getWidth()/2F, mainMenu.getHeight()/2F);
		mainMenu.setPosition(
				mainX, 
				mainY);
		
        mainMenu.addListener(new MainMenuListener(this));
        //RESTART BUTTON
		ClickableImage restart = ButtonFactory.createButton(null, 
				Assets.getInstance().restartRegion, 
				Assets.getInstance().restartPressedRegion, 
				96F, 96F, true);
		restart.setOrigin(restart.getWidth() / 2F, restart.getHeight() / 2F);
		restart.setPosition(
				restartX, 
				restartY);
		
        restart.addListener(new RestartListener(this));
        //SHARE BUTTON
		ClickableImage share = ButtonFactory.createButton(null, 
			Assets.getInstance().shareRegion, 
			Assets.getInstance().sharePressedRegion, 
			96F, 96F, true);
		share.setOrigin(share.getWidth() / 2F, share.getHeight() / 2F);
		share.setPosition(
				shareX, 
				shareY);
		
        share.addListener(new ShareListener(this));
        //MAIN MENU BUTTON
		getStage().addActor(mainMenu);
		//NEXT LEVEL BUTTON
		if(LevelConfig.levelWon){
			getStage().addActor(nextLvl);
		}
		//RESTART BUTTON
		getStage().addActor(restart);
		//SHARE BUTTON
		getStage().addActor(share);
		//APPLY FADE ACTION IN ON WHOLE STAGE
		getStage().addAction(Actions.alpha(0F));
		// alpha(0) was queued first, so on the first act it zeroes the stage alpha before fadeIn
		// records its start value. The result is a 0-to-1 fade over half a second.
		getStage().addAction(Actions.fadeIn(0.5F));
		//UNLOCK ACHIEVEMENTS
		socialManager.unlockAllAchievements();
		//SHOW INTERSTITIAL AD
		if(LevelConfig.levelWon){
			showInterstitial();
		}
    }
    
    private void showInterstitial(){
		AdDialog dialog = new AdDialog(game.activity);
		dialog.setListener(new AdCloseListener(this, dialog));
		dialog.show();
    }
    
	@Override
	public void onDialogClosed(){
		this.shareDialog = null;
	}

	/**
	 * Releases the batch and stage and drops the references; afterwards getBatch would build a new
	 * batch, but getStage returns null.
	 */
	@Override
	public void dispose(){
		getBatch().dispose();
		this.setBatch(null);
		getStage().dispose();
		this.setStage(null);
	}
	
	@Override
	public void update(float delta) {

	}

	@Override
	public void drawShapes(float delta) {

	}
	
	@Override
	public void drawBackground(float delta) {
		getBatch().draw(Assets.getInstance().background, 
				0, 0, 
				Constants.screenWidth, 
				Constants.screenHeight);
	}

	/**
	 * With no share dialog open the back key does nothing here, because setCustomBackButton(true)
	 * captured it.
	 */
	@Override
	public void onBackPressed() {
		if(shareDialog != null){
			playSoundEffect(3);
			shareDialog.close();
		}
	}
}
