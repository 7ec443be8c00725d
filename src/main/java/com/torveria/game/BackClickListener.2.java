package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * On-screen back button, doing the same as SettingsScreen.onBackPressed.
 */
class BackClickListener extends ClickListener {
    final SettingsScreen settingsScreen;

    BackClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        settingsScreen.game.setScreen(new MainMenuScreen(settingsScreen.game));
        settingsScreen.playSoundEffect(3);
    }
}
