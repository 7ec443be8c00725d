/*
 * Resume button handler for PauseDialog: plays sound effect 3, resumes the game and tracks a PLAY
 * press under PAUSE_DIALOG.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class ResumeListener extends ClickListener {

    final PauseDialog owner;

    ResumeListener(PauseDialog screen) {

        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        owner.game.playSoundEffect (3);
        // resume calls onDialogClosed, sets game state to 1 and world phase to 0, and removes the
        // table before tracking is sent.
        owner.resume();
        owner.game.trackEvent(
                Analytics.CATAGORY.PAUSE_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.PLAY.name());
    }
}
