/*
 * Twitter button handler for InviteShareDialog: plays sound effect 3 through the parent screen,
 * calls the helper's shareTwitterAchievement, then tracks a SHARE_ON_TWITTER press under
 * SHARE_DIALOG2.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class TwitterShareListener extends ClickListener {
    final InviteShareDialog owner;

    TwitterShareListener (InviteShareDialog screen) {
        owner = screen;
    }
    
	@Override
    public void clicked(InputEvent event, float x, float y) {
    	owner.parent.playSoundEffect (3);
    	// Like the other share listeners, it leaves the dialog open after the helper call.
    	owner.helper.shareTwitterAchievement();
    	// send tracking event
        owner.parent.trackEvent(
                Analytics.CATAGORY.SHARE_DIALOG2.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.SHARE_ON_TWITTER.name());
    }
}
