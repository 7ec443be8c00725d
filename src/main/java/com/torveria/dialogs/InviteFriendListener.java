/*
 * Invite button handler for InviteShareDialog: plays sound effect 3 through the dialog's parent
 * screen, calls the helper's showCancelDialog, then records a SHARE_DIALOG2 button press.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class InviteFriendListener extends ClickListener {
    final InviteShareDialog owner;

    InviteFriendListener (InviteShareDialog screen) {
        owner = screen;
    }

	@Override
    public void clicked(InputEvent event, float x, float y) {
    	owner.parent.playSoundEffect (3);
    	// Tracking runs after this call returns, so it is not sent if showCancelDialog throws.
    	owner.helper.showCancelDialog();
    	// send tracking event
        owner.parent.trackEvent(
                Analytics.CATAGORY.SHARE_DIALOG2.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.INVITE_FRIEND.name());
    }
}
