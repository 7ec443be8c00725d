package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.game.GameScreen;
import com.torveria.social.LevelConfig;

/**
 * A click listener for the restart level button of pause
 */
class PauseRestartListener extends ClickListener {

    final PauseDialog owner;

    PauseRestartListener(PauseDialog pauseDialog) {

        owner = pauseDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        owner.game.playSoundEffect (3);
        // Main music is stopped first. Unlike RestartListener, the level is saved as it stands,
        // because levelWon is not checked and nothing is decremented.
        owner.game.stopMainMusic();

        // update preference to store current level
        owner.game.game.levelData.setLevel(LevelConfig.level);
        // restart this level again
        owner.game.game.setScreen(new GameScreen(owner.game.game));
        
    	// send tracking event
        owner.game.trackEvent(
                Analytics.CATAGORY.PAUSE_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.RESTART.name());
    }
}
