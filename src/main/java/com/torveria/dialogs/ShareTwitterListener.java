package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.social.LevelConfig;

class ShareTwitterListener extends ClickListener {
	final ShareDialog dialog;

	ShareTwitterListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * LevelConfig.levelWon is read on each click. Clicks are logged under SHARE_DIALOG with the
	 * Twitter label, using the same sound index as the other buttons.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.parent.playSoundEffect(3);
		dialog.helper.shareTwitterScore(LevelConfig.levelWon);
		dialog.parent.trackEvent(Analytics.CATAGORY.SHARE_DIALOG.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SHARE_ON_TWITTER.name());

	}
}
