package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class InviteFacebookListener extends ClickListener {
	final InviteShareDialog dialog;

	InviteFacebookListener(final InviteShareDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Calls showAchievementDialog with no level-won flag. Logging under SHARE_DIALOG2 separates these
	 * from ShareDialog's Facebook clicks, which share the same label.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.parent.playSoundEffect(3);
		dialog.helper.showAchievementDialog();
		dialog.parent.trackEvent(Analytics.CATAGORY.SHARE_DIALOG2.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SHARE_ON_FACEBOOK.name());
	}
}
