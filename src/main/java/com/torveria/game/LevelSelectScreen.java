/*
 * Shows a two-page horizontal pager of 4x4 level buttons, 32 in all, numbered in reading order,
 * with a lock overlay on levels above the profile's saved level. One LevelClickListener serves
 * every button and acts only once ready turns true, which drawShapes does after about 0.6 s.
 * drawBackground paints the background and two page dots that follow the pager's current page. The
 * device back key returns to a new MainMenuScreen.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.social.RegionActor;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;
import com.torveria.social.widgets.LevelButton;
import com.torveria.social.widgets.LevelPager;

public class LevelSelectScreen extends BaseScreen 
{

	public LevelSelectScreen(MainGame parent) 
	{
		this.game=parent;
		initScreen();
		setBannerVisible(true);
		// Read before buildUi, which compares each level number against it to place lock overlays.
		unlockedLevel=UserProfile.getInstance().level;
		ready=false;
		buildUi();
		
		setCustomBackButton(true);
		trackScreen(Analytics.CATAGORY.LEVEL_SCREEN.name());
	}

	public RegionActor firstGroup=null;
	public RegionActor secondGroup=null;
	public RegionActor thirdGroup=null;
	
	boolean ready=false;
	
	private LevelPager levelPager=null;
	
	private int unlockedLevel;
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * buildUi adds it to each button.
	 */
	public ClickListener levelClickListener=new LevelClickListener(this);


	float timer=0;
	private void buildUi() 
	{
		RegionActor levelRoot=new RegionActor();
		this.getStage().addActor(levelRoot);
		levelRoot.setFillParent(true);
		
		levelPager=new LevelPager();
		levelPager.setFlingTime(0.1f);
		levelPager.setPageSpacing(scaleX(20));
		// Vertical scrolling is off, so pages only move sideways.
		levelPager.setScrollingDisabled(false, true);
		
		// level keeps counting across pages: page 0 holds levels 1 to 16, page 1 holds 17 to 32.
		int level=1;
		for(int page=0;page<2;page++)
		{
			Table levelTable = new Table();
			// The margins pad the page, not each cell: per cell they made the grid taller than the screen.
			levelTable.pad(scaleY(20), scaleX(10), scaleY(140), scaleX(10)).defaults().center();
			
			for(int row=0;row<4;row++)
			{
				levelTable.row();
				for(int col=0;col<4;col++)
				{
					LevelButton levelButton=ButtonFactory.createLevelButton(Assets.getInstance().levelButtonTexture,Assets.getInstance().levelButtonTexture);
					levelButton.setLevelNumber(level);
					// The name carries the level number that LevelClickListener parses back.
					levelButton.setName(Integer.toString(level));
					// Example: with unlockedLevel 5, buttons 6 to 32 get the lock overlay.
					if(level>unlockedLevel)levelButton.setOverlay(Assets.getInstance().lockedOverlay,true);
					
					levelButton.addListener(levelClickListener);

					level+=1;
					levelTable.add(levelButton).size(scaleX(64),scaleX(64)).expand();
				}
			
			}
			
			/* Add table to levelPager */
			levelPager.addPage(levelTable);	
		}
		
		
		/* Add levelPager to the screen */
		levelRoot.add(levelPager).expand().fill();

		ClickableImage back_button=ButtonFactory.createImageButton(null,Assets.getInstance().backUp, Assets.getInstance().backDown,64,64,true);
		back_button.setOrigin(back_button.getWidth()/2, back_button.getHeight()/2);
		back_button.setPosition(scaleX(15),scaleY(70));
		back_button.addListener(new BackClickListener(this));	
		this.getStage().addActor(back_button);
		
	}


	@Override
	public void update(float delta) 
	{
		
	}
	

	/**
	 * drawBackground compares the result with page+1, so the fallback of 1 lights the first dot
	 * before the pager exists.
	 */
	private int currentPage()
	{
		if(levelPager!=null)
		{
			return levelPager.getCurrentPage();
		}else
		{
			return 1;
		}
		
	}

	@Override
	public void drawShapes(float delta) 
	{
		if(!ready)
		{
			timer+=delta;
			// The timer only runs until ready is set; after that drawShapes does nothing.
			if(timer>0.6)
			{
				timer=0;
				ready=true;
			}	
		}	
	}


	@Override
	public void drawBackground(float delta) 
	{
		this.getBatch().draw(Assets.getInstance().background,0,0,Constants.screenWidth,Constants.screenHeight);
		for(int page=0;page<2;page++)
		{
			int currentPage=currentPage();
			// Example: dot 0 is drawn at x scaleX(116) and dot 1 at scaleX(156), both at y
			// scaleY(70)+scaleX(20) and scaleX(24) square.
			this.getBatch().draw((page+1)==currentPage?Assets.getInstance().pageDotActive : Assets.getInstance().pageDotInactive, scaleX(116+(page*40)), scaleY(70) + scaleX(20), scaleX(24), scaleX(24));
		}
	}

	@Override
	public void dispose()
	{
	    // Frees and nulls both batch and stage, so nothing may draw with this screen afterwards.
	    this.getBatch().dispose();
        this.setBatch(null);
        this.getStage().dispose();
        this.setStage(null);
	}

	@Override
	public void onBackPressed() 
	{
		playSoundEffect(3);
		game.setScreen(new MainMenuScreen(this.game));
	}

}
