/*
 * Dismisses a MessageDialog when its OK button is clicked, playing sound effect 3 first.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Dismiss listener for Message dialog
 */
class DismissListener extends ClickListener {
    final MessageDialog owner;

    DismissListener (MessageDialog screen) {
        owner = screen;
    }

	@Override
    public void clicked(InputEvent event, float x, float y) {
    	// The close call that follows runs onDialogClosed and then removes the table, if one was
    	// built.
    	owner.game.playSoundEffect (3);
        // remove dialog screen
    	owner.close();
    }
}
