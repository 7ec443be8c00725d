/*
 * Next-level button handler for GameFinishDialog: replaces the current screen with a new
 * FinishScreen and records a GAME_FINISH_DIALOG button press. Unlike RestartListener, it leaves
 * LevelConfig.level untouched.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.game.FinishScreen;

/**
 * A click listener for next level button
 */
class NextLevelListener extends ClickListener {

    final GameFinishDialog owner;

    NextLevelListener(GameFinishDialog finishDialog) {

        owner = finishDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // The trackEvent call below goes through owner.game, which still refers to the screen the
        // dialog was built on, not the new FinishScreen.
        owner.game.playSoundEffect (3);
        // start next level (i.e. finish screen)
        owner.game.game.setScreen(new FinishScreen(owner.game.game));

        // send tracking event
        owner.game.trackEvent(
                Analytics.CATAGORY.GAME_FINISH_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.NEXT_LEVEL.name());
    }
}
