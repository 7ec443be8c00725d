/*
 * Handles the finish screen's main menu button. Unless a share dialog is open, it plays sound 3,
 * restarts the intro music from the beginning, fades to a new MainMenuScreen and logs the press.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class MainMenuListener extends ClickListener {
	
	final FinishScreen screen;
	
	MainMenuListener(FinishScreen screen){
		super();
		this.screen = screen;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {
		if(screen.shareDialog == null){
			screen.playSoundEffect(3);
			screen.playIntroMusic(true);
			screen.startTransition(screen.game.getScreen(), new MainMenuScreen(screen.game));
			screen.trackEvent(
					Analytics.CATAGORY.GAME_FINISH.name(), 
					Analytics.ACTIONS.BUTTON_PRESS.name(), 
					Analytics.LABEL.MAIN_MENU.name());
		}
    }
}
