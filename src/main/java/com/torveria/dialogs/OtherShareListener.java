/*
 * Share button handler for InviteShareDialog: plays sound effect 3 via the parent screen, calls
 * the helper's shareApp and then tracks a SHARE_ON_OTHER press under SHARE_DIALOG2.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class OtherShareListener extends ClickListener {
    final InviteShareDialog owner;

    OtherShareListener (InviteShareDialog screen) {
        owner = screen;
    }
    
	@Override
    public void clicked(InputEvent event, float x, float y) {
    	owner.parent.playSoundEffect (3);
    	// The dialog is not closed here; the tracking call runs after shareApp returns.
    	owner.helper.shareApp();
    	// send tracking event
        owner.parent.trackEvent(
                Analytics.CATAGORY.SHARE_DIALOG2.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.SHARE_ON_OTHER.name());
    }
}
