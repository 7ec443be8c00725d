/*
 * Raises UserProfile.sensitivity by 0.5 per click, up to 10.0, and shows the new value centred in
 * the sensitivity panel. It plays sound 3 and reports an ACCELOMETER button press only when the
 * value actually changes.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.base.UserProfile;
import com.torveria.social.LabelActor;

class SensitivityIncreaseClickListener extends ClickListener {
    final SettingsScreen settingsScreen;
    private final LabelActor valueLabel;

    SensitivityIncreaseClickListener(SettingsScreen settingsScreen, LabelActor valueLabel) {
        this.settingsScreen = settingsScreen;
        this.valueLabel = valueLabel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // From 9.5 a click reaches 10.0, and the next one does nothing. The cap holds only for
        // multiples of 0.5; e.g. 9.8 would pass this check and become 10.3.
        if (UserProfile.getInstance().sensitivity < 10.0f) {

            settingsScreen.playSoundEffect(3);

            UserProfile.getInstance().sensitivity += 0.5f;
            valueLabel.setText(Float.toString(UserProfile.getInstance().sensitivity));
            // Recentred on scaleX(160) because the text width can change, e.g. from 9.5 to 10.0.
            valueLabel.setX(settingsScreen.scaleX(160) - valueLabel.getWidth() / 2);
            settingsScreen.trackEvent(Analytics.CATAGORY.SETTINGS.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.ACCELOMETER.name());

        }
    }
}
