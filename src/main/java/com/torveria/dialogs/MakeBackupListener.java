/*
 * Backup button handler for GooglePlayDialog: plays sound effect 3, asks the dialog's
 * SocialManager to back up progress and records a GOOGLE_PLAY_DIALOG button press, leaving the
 * dialog open.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class MakeBackupListener extends ClickListener {

    final GooglePlayDialog owner;

    MakeBackupListener(GooglePlayDialog screen) {

        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // playServices is created in the dialog constructor before buildUi attaches this listener,
        // so it is set by the time of any click.
        owner.game.playSoundEffect (3);
        // back up the progress
        owner.playServices.backupProgress();

        // send tracking event
        owner.game.trackEvent(
                Analytics.CATAGORY.GOOGLE_PLAY_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.MAKE_BACKUP.name());
    }
}
