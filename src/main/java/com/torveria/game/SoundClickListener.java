/*
 * Flips the sound toggle on each click and stores its checked state in UserProfile.sound. It then
 * plays sound 3 and reports a SOUND button press.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.base.UserProfile;
import com.torveria.social.widgets.ToggleButton;

class SoundClickListener extends ClickListener {
    final SettingsScreen settingsScreen;
    private final ToggleButton soundToggle;

    SoundClickListener(SettingsScreen settingsScreen, ToggleButton soundToggle) {
        this.settingsScreen = settingsScreen;
        this.soundToggle = soundToggle;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        soundToggle.toggle();
        UserProfile.getInstance().sound = soundToggle.isChecked();
        // Runs after the flag is updated, so playSoundEffect sees the new setting.
        settingsScreen.playSoundEffect(3);
        settingsScreen.trackEvent(Analytics.CATAGORY.SETTINGS.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SOUND.name());

    }
}
