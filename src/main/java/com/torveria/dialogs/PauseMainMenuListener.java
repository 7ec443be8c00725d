package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.base.Constants;
import com.torveria.game.MainMenuScreen;

/**
 * A click listener for the main menu button of pause
 */
class PauseMainMenuListener extends ClickListener {

    final PauseDialog owner;

    PauseMainMenuListener(PauseDialog pauseDialog) {

        owner = pauseDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        owner.game.playSoundEffect (3);
        // Main music is stopped before intro music starts.
        owner.game.stopMainMusic();
        owner.game.playIntroMusic(true);
        Constants.showMenuInterstitial = true;

        // load main menu screen
        owner.game.game.setScreen(new MainMenuScreen(owner.game.game));
        owner.game.trackEvent(
                Analytics.CATAGORY.PAUSE_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.MAIN_MENU.name());
    }
}
