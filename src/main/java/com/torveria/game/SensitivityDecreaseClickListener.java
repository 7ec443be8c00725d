/*
 * Lowers UserProfile.sensitivity by 0.5 per click, down to 0.0, and shows the new value centred in
 * the sensitivity panel. It plays sound 3 and reports an ACCELOMETER button press only when the
 * value actually changes.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;
import com.torveria.base.UserProfile;
import com.torveria.social.LabelActor;

class SensitivityDecreaseClickListener extends ClickListener {
    final SettingsScreen settingsScreen;
    private final LabelActor valueLabel;

    SensitivityDecreaseClickListener(SettingsScreen settingsScreen, LabelActor valueLabel) {
        this.settingsScreen = settingsScreen;
        this.valueLabel = valueLabel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // From 0.5 a click reaches 0.0, and the next one does nothing. The 0..10 range holds only
        // while the stored value is a multiple of 0.5; e.g. 0.3 would pass this check and drop to
        // -0.2.
        if (UserProfile.getInstance().sensitivity > 0.0f) {

            settingsScreen.playSoundEffect(3);

            UserProfile.getInstance().sensitivity -= 0.5f;
            // Float.toString always gives at least one decimal, e.g. 2.5 or 3.0, so the label
            // width changes and is recentred next.
            valueLabel.setText(Float.toString(UserProfile.getInstance().sensitivity));
            valueLabel.setX(settingsScreen.scaleX(160) - valueLabel.getWidth() / 2);
            settingsScreen.trackEvent(Analytics.CATAGORY.SETTINGS.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.ACCELOMETER.name());


        }
    }
}
