/*
 * Builds the about screen: a vertically scrolling column of image-and-label entries for review,
 * share, mail and three social follow links, plus a back button. Every entry's image is named with
 * its key string and gets its own AboutButtonListener bound to this screen. While an invite or
 * share dialog is open, inviteDialog holds it, and disableTouch and onDialogClosed switch touch
 * off and back on for the content actor. The device back key closes that dialog first and
 * otherwise returns to a new MainMenuScreen.
 */
package com.torveria.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.core.MainGame;
import com.torveria.dialogs.InviteShareDialog;
import com.torveria.social.RegionActor;
import com.torveria.social.SocialManager;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;

public class AboutScreen extends BaseScreen 
{
	/**
	 * Each key becomes the name of its entry's image in createMenuButton, and the three social
	 * keys also pick the smaller icon layout there; the Twitter key is mixed case, which works
	 * because that check ignores case.
	 */
	private final String reviewKey="REVIEW";
	private final String mailKey="MAIL";
	private final String googleKey="GOOGLE";
	private final String facebookKey="FACEBOOK";
	private final String twitterKey="Twitter";
	private final String shareKey="SHARE";

	/**
	 * Fills the stage and holds the scroll pane; its touchable flag is the one disableTouch and
	 * onDialogClosed switch.
	 */
	private RegionActor content;
	/**
	 * Set while an invite or share dialog is open. onBackPressed closes that dialog instead of
	 * leaving, and onDialogClosed sets this back to null.
	 */
	InviteShareDialog inviteDialog=null;
	final SocialManager socialManager;
	
	public AboutScreen(MainGame parent) 
	{
		this.game=parent;
		// buildUi runs before socialManager is assigned, so nothing it builds may use
		// socialManager.
		initScreen();
		buildUi();
		
		socialManager=new SocialManager(game.activity);
		setCustomBackButton(true);
		
		trackScreen(Analytics.CATAGORY.ABOUT_US.name());
	}
	
	private void buildUi() 
	{
		content=new RegionActor();
		// The large bottom pad, scaleY(90), leaves space under the scroll area; the back button is
		// placed separately at scaleY(10) from the bottom.
		content.defaults().center().pad(scaleY(10), scaleX(10), scaleY(90), scaleX(10));
		content.setFillParent(true);
		this.getStage().addActor(content);
		
		Table levelTableScroll = new Table();
	    ScrollPane scrollFrame = new ScrollPane(levelTableScroll);
	    // Horizontal scrolling is off and vertical is on, so the entries only move up and down.
	    scrollFrame.setScrollingDisabled(true, false);
		
		content.add(scrollFrame).expand().fill();

	    Table tableCols = new Table();
	    // tableCols holds only the title; the entry rows go straight into levelTableScroll beneath
	    // it.
	    levelTableScroll.add(tableCols).expand().left().top().padBottom(scaleY(10));

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.getInstance().labelFont;
		Label title = new Label(game.activity.getString(R.string.about_us),labelStyle);
		// Wrapping with a fixed width of scaleX(300) lets a long translated title break over
		// several lines instead of widening the column.
		title.setWrap(true);
		tableCols.add(title).width(scaleX(300)).left();
		
		// Each row() closes the previous row, so the entries stack one per line in the order
		// review, share, mail, Google, Facebook, Twitter.
		levelTableScroll.row();
		levelTableScroll.add(createMenuButton(Assets.getInstance().reviewUp,Assets.getInstance().reviewDown,game.activity.getString(R.string.review),reviewKey)).expand().left().top().padBottom(scaleY(10));
	    levelTableScroll.row();
		levelTableScroll.add(createMenuButton(Assets.getInstance().shareUp,Assets.getInstance().shareDown,game.activity.getString(R.string.share_us),shareKey)).expand().left().top().padBottom(scaleY(10));
	    levelTableScroll.row();
		levelTableScroll.add(createMenuButton(Assets.getInstance().mailUp,Assets.getInstance().mailDown,game.activity.getString(R.string.mail),mailKey)).expand().left().top().padBottom(scaleY(10));
	    levelTableScroll.row();
		// The three social entries pass one region for both images, so they have no separate
		// pressed image.
		levelTableScroll.add(createMenuButton(Assets.getInstance().googleIcon,Assets.getInstance().googleIcon,game.activity.getString(R.string.google_follow),googleKey)).expand().left().top().padBottom(scaleY(10));
	    levelTableScroll.row();
		levelTableScroll.add(createMenuButton(Assets.getInstance().facebookIcon,Assets.getInstance().facebookIcon,game.activity.getString(R.string.facebook_like),facebookKey)).expand().left().top().padBottom(scaleY(10));
	    levelTableScroll.row();
		levelTableScroll.add(createMenuButton(Assets.getInstance().twitterIcon,Assets.getInstance().twitterIcon,game.activity.getString(R.string.twitter_follow),twitterKey)).expand().left().top().padBottom(scaleY(10));
	    levelTableScroll.row();
	    
		// The back button is added to the stage directly, outside the scroll pane, so it stays in
		// place while the list scrolls and is not affected by disableTouch.
		ClickableImage back_button=ButtonFactory.createImageButton(null,Assets.getInstance().backUp, Assets.getInstance().backDown,64,64,true);
		back_button.setOrigin(back_button.getWidth()/2, back_button.getHeight()/2);
		back_button.setPosition(scaleX(10),scaleY(10));
		back_button.addListener(new BackButtonListener(this));	
		this.getStage().addActor(back_button);
		
	}
	
	/**
	 * Returns a one-row table of a square image button and its label. Example: for the mail key
	 * the image is 80 units with pad left 10 and right 0; for the Facebook key it is 60 with pad
	 * left 20 and right 10, all scaled with scaleX.
	 */
	private Table createMenuButton(TextureRegion enabledImage,TextureRegion disabledImage,String name,String tag)
	{
		Table root=new Table();
		
		float imgSize=80;
		float padRight=0;
		float padLeft=10;
		// Social network icons are smaller and padded more
		if(tag.equalsIgnoreCase(facebookKey)||tag.equalsIgnoreCase(googleKey)||tag.equalsIgnoreCase(twitterKey))
		{
			imgSize=60;
			padLeft=20;
			padRight=10;
		}
		
		ClickableImage button=ButtonFactory.createImageButton(null,enabledImage, disabledImage,imgSize,imgSize,true);
		button.setOrigin(button.getWidth()/2, button.getHeight()/2);
		button.setName(tag);
		// Width and height both use scaleX so the icon stays square on any screen shape.
		root.add(button).size(scaleX(imgSize),scaleX(imgSize)).left().padLeft(scaleX(padLeft)).padRight(scaleX(padRight));
		
		
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.getInstance().labelFont;
		Label title = new Label(name,labelStyle);
		root.add(title).left().center();
		
		// Each entry gets its own AboutButtonListener bound to this screen.
		button.addListener(new AboutButtonListener(this));
		
		return root;
	}

	/**
	 * Paired with onDialogClosed, which sets the same actor back to Touchable.enabled.
	 */
	final void disableTouch()
	{
		// Disabling content blocks the scroll pane and every entry inside it, while the back
		// button, a separate stage actor, stays usable.
		content.setTouchable(Touchable.disabled);	
	}

	@Override
	public void onDialogClosed()
	{
		// Cleared so the next back press leaves the screen instead of trying to close a dialog.
		inviteDialog=null;
		content.setTouchable(Touchable.enabled);
	}

	@Override
	public void update(float delta) 
	{
		
	}


	@Override
	public void drawShapes(float delta) 
	{
		
		
	}


	@Override
	public void drawBackground(float delta) 
	{
		this.getBatch().draw(Assets.getInstance().background,0,0,Constants.screenWidth,Constants.screenHeight);
	}
	

	@Override
	public void onBackPressed()
	{
		if(inviteDialog!=null)
		{
			inviteDialog.close();
			playSoundEffect(3);
			
		}else
		{
			game.setScreen(new MainMenuScreen(game));
			playSoundEffect(3);
		}
	}

}
