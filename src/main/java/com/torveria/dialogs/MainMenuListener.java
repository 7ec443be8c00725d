package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.game.MainMenuScreen;

/**
 * A click listener for the main menu button
 */
class MainMenuListener extends ClickListener {

    final GameFinishDialog owner;

    MainMenuListener(GameFinishDialog finishDialog) {

        owner = finishDialog;
    }

    /**
     * Main music is stopped before intro music starts, as in PauseMainMenuListener. The event is
     * tracked after setScreen, through the old screen held in owner.game.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {

        owner.game.playSoundEffect (3);

        // load main menu screen
        owner.game.stopMainMusic();
        owner.game.playIntroMusic(true);
        owner.game.game.setScreen(new MainMenuScreen(owner.game.game));

        // send tracking event
        owner.game.trackEvent(
                Analytics.CATAGORY.GAME_FINISH_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.MAIN_MENU.name());
    }
}
