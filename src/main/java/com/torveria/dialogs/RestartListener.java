package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.game.GameScreen;
import com.torveria.social.LevelConfig;

/**
 * A click listener for the restart level button
 */
class RestartListener extends ClickListener {

    final GameFinishDialog owner;

    RestartListener(GameFinishDialog finishDialog) {

        owner = finishDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // undo the level advance made when the level was won
        if(LevelConfig.levelWon) {
            // This must run before setLevel and the new GameScreen so both see the reduced level.
            // There is no floor, so a level of 0 becomes -1. levelWon is read here but not
            // cleared.
            LevelConfig.level--;
        }

        // Unlike PauseRestartListener, this path stops no music.
        owner.game.playSoundEffect (3);

        // update preference to store current level
        owner.game.game.levelData.setLevel(LevelConfig.level);
        // restart this level again
        owner.game.game.setScreen(new GameScreen(owner.game.game));

        // send tracking event
        owner.game.trackEvent(
                Analytics.CATAGORY.GAME_FINISH_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.RESTART.name());
    }
}
