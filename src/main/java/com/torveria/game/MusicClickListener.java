/*
 * Flips the music toggle on each click and stores its new checked state in UserProfile.music. It
 * then starts or stops the intro music to match and reports a MUSIC button press.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.base.UserProfile;
import com.torveria.social.widgets.ToggleButton;

class MusicClickListener extends ClickListener {
    final SettingsScreen settingsScreen;
    private final ToggleButton musicToggle;

    MusicClickListener(SettingsScreen settingsScreen, ToggleButton musicToggle) {
        this.settingsScreen = settingsScreen;
        this.musicToggle = musicToggle;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // The toggle is flipped first and the profile reads isChecked afterwards, so the stored
        // flag matches what the button shows. Unlike the other settings listeners, no click sound
        // is played.
        musicToggle.toggle();
        UserProfile.getInstance().music = musicToggle.isChecked();

        if (UserProfile.getInstance().music) {
            settingsScreen.playIntroMusic(false);
        } else {
            settingsScreen.stopIntroMusic();
        }
        settingsScreen.trackEvent(Analytics.CATAGORY.SETTINGS.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.MUSIC.name());
    }
}
