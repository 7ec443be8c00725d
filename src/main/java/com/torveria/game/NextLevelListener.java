package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.base.Constants;
import com.torveria.social.LevelConfig;

class NextLevelListener extends ClickListener {

	final FinishScreen screen;
	
	NextLevelListener(FinishScreen screen){
		super();
		this.screen = screen;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {
		// Ignored while a share dialog is open, or when levelWon is not set.
		if(screen.shareDialog == null && LevelConfig.levelWon){
			// Once the last level (Constants.levelCount) is won, level is past it and this returns to
			// the main menu instead of starting another level.
			if(LevelConfig.level > Constants.levelCount){
				screen.playSoundEffect(3);
				screen.playIntroMusic(true);
				screen.startTransition(screen.game.getScreen(), new MainMenuScreen(screen.game));
				screen.trackEvent(
						Analytics.CATAGORY.GAME_FINISH.name(), 
						Analytics.ACTIONS.BUTTON_PRESS.name(), 
						Analytics.LABEL.MAIN_MENU.name());
			}else{
				screen.playSoundEffect(3);
				LevelConfig config = new LevelConfig();
				config.setLevel(LevelConfig.level);
				screen.stopIntroMusic();
				// Switches straight to GameScreen with no fade transition, after stopping the
				// intro music.
				screen.game.setScreen(new GameScreen(screen.game));
				screen.trackEvent(
						Analytics.CATAGORY.GAME_FINISH.name(), 
						Analytics.ACTIONS.BUTTON_PRESS.name(), 
						Analytics.LABEL.NEXT_LEVEL.name());
			}
		}
    }
}
