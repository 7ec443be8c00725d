package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.social.LevelConfig;

class ShareGoogleListener extends ClickListener {
	final ShareDialog dialog;

	ShareGoogleListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * LevelConfig.levelWon is read at click time, not when the dialog was built. The SHARE_DIALOG
	 * category keeps these clicks apart from the invite dialog's.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.parent.playSoundEffect(3);
		dialog.helper.shareScore(LevelConfig.levelWon);
		dialog.parent.trackEvent(Analytics.CATAGORY.SHARE_DIALOG.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SHARE_ON_GOOGLE.name());
	}
}
