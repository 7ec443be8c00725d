/*
 * Handles the finish screen's restart button. Unless a share dialog is open, it stops the intro
 * music and stores the level to replay in the game's levelData. It then switches straight to a new
 * GameScreen without any fade and logs the press under the restart label.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.social.LevelConfig;

class RestartListener extends ClickListener {
	
	final FinishScreen screen;
	
	RestartListener(FinishScreen screen){
		super();
		this.screen = screen;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {
		if(screen.shareDialog == null){
			screen.playSoundEffect(3);
			screen.stopIntroMusic();
			// When levelWon, the level is decremented before being stored. Restart therefore uses
			// one less than NextLevelListener does.
			if(LevelConfig.levelWon){
				LevelConfig.level--;
			}
			screen.game.levelData.setLevel(LevelConfig.level);
			screen.game.setScreen(new GameScreen(screen.game));
			screen.trackEvent(
					Analytics.CATAGORY.GAME_FINISH.name(), 
					Analytics.ACTIONS.BUTTON_PRESS.name(), 
					Analytics.LABEL.RESTART.name());
		}
    }
}
