/*
 * Handles the finish screen's share button. On a tap with no dialog open, it plays sound 3, opens
 * a ShareDialog over the screen's stage, keeps it in the screen's shareDialog field and logs the
 * press.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.dialogs.ShareDialog;

class ShareListener extends ClickListener {
	
	final FinishScreen screen;
	
	ShareListener(FinishScreen screen){
		super();
		this.screen = screen;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {
		// Setting shareDialog blocks all the other buttons and repeat taps until onDialogClosed
		// resets it.
		if(screen.shareDialog == null){
			screen.playSoundEffect(3);
			screen.shareDialog = new ShareDialog(screen, screen.getStage());
			screen.trackEvent(
					Analytics.CATAGORY.GAME_FINISH.name(), 
					Analytics.ACTIONS.BUTTON_PRESS.name(), 
					Analytics.LABEL.SHARE_GAME.name());
		}
    }
}
