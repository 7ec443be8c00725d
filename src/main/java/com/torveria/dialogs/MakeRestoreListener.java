/*
 * Restore button handler for GooglePlayDialog: plays sound effect 3, asks the dialog's
 * SocialManager to restore progress and records a MAKE_RESTORE press, without closing the dialog.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class MakeRestoreListener extends ClickListener {

    final GooglePlayDialog owner;

    MakeRestoreListener(GooglePlayDialog screen) {

        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Both game and playServices are package-private fields of the dialog, filled in its
        // constructor before this listener exists.
        owner.game.playSoundEffect (3);
        // restore the progress
        owner.playServices.restoreProgress();

        // send tracking event
        owner.game.trackEvent(
                Analytics.CATAGORY.GOOGLE_PLAY_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.MAKE_RESTORE.name());
    }
}
