package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.social.LevelConfig;

class ShareFacebookListener extends ClickListener {
	final ShareDialog dialog;

	ShareFacebookListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * LevelConfig.levelWon is read at click time, not at build time. The SHARE_DIALOG category
	 * separates this from the same label in SHARE_DIALOG2.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.parent.playSoundEffect(3);
		dialog.helper.showScoreDialog(LevelConfig.levelWon);
		dialog.parent.trackEvent(Analytics.CATAGORY.SHARE_DIALOG.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SHARE_ON_FACEBOOK.name());
	}
}
