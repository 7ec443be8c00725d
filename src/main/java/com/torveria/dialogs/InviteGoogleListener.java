package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class InviteGoogleListener extends ClickListener {
	final InviteShareDialog dialog;

	InviteGoogleListener(final InviteShareDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Calls shareAchievement, which takes no level-won flag, unlike the score shares. The
	 * SHARE_DIALOG2 category keeps these clicks apart from ShareDialog's.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.parent.playSoundEffect(3);
		dialog.helper.shareAchievement();
		dialog.parent.trackEvent(Analytics.CATAGORY.SHARE_DIALOG2.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SHARE_ON_GOOGLE.name());
	}
}
