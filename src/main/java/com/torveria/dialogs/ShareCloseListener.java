/*
 * A click listener for the share dialog's close control; it keeps the dialog so the click can
 * reach the parent screen's sound and the dialog's close.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShareCloseListener extends ClickListener {
	final ShareDialog dialog;

	ShareCloseListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Plays the same sound index as the share buttons, then removes the dialog. No analytics event
	 * is sent for closing.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.parent.playSoundEffect(3);
		dialog.close();
	}
}
