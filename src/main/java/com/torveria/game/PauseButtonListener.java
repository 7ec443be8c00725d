/*
 * Opens the pause dialog when the pause button fires a change event, unless the level has ended
 * (state 3 or 4) or a pause dialog is already open.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.torveria.base.Analytics;
import com.torveria.dialogs.PauseDialog;

class PauseButtonListener extends ChangeListener {
    final GameScreen screen;

    PauseButtonListener(final GameScreen s) {
        screen = s;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (screen.state != 3 && screen.state != 4 && screen.pauseDialog == null) {
            // Play stops by setting state 2 and world.phase 1, the same pair GameScreen.pause and
            // onBackPressed set. Touch focus is dropped before the dialog appears.
            screen.state = 2;
            screen.resetTouch();
            screen.playSoundEffect(3);
            screen.world.phase = 1;
            screen.pauseDialog = new PauseDialog(screen, screen.getStage());
            screen.setBannerVisible(true);
            screen.trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.PAUSE.name());
        }
    }
}
