/*
 * Moves the saved language one step back and refreshes the settings screen to match. At index 0 a
 * click does nothing. Otherwise it decrements UserProfile.locale, plays sound 3, reconfigures the
 * resources through applyLocale and flags localeChanged. It then rewrites and recentres the value
 * label and both titles. Apart from its bound and direction, it mirrors LanguageNextClickListener.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.social.LabelActor;

class LanguagePreviousClickListener extends ClickListener {
    final SettingsScreen settingsScreen;
    private final LabelActor valueLabel;
    private final LabelActor titleLabel;
    private final LabelActor sensitivityTitle;
    /**
     * Y of the language row, used to keep the sensitivity title vertically centred on it.
     */
    private final float rowY;

    LanguagePreviousClickListener(SettingsScreen settingsScreen, LabelActor valueLabel, LabelActor titleLabel, LabelActor sensitivityTitle, float rowY) {
        this.settingsScreen = settingsScreen;
        this.valueLabel = valueLabel;
        this.titleLabel = titleLabel;
        this.sensitivityTitle = sensitivityTitle;
        this.rowY = rowY;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Lower bound: index 0 is the first language, so locale never goes negative and the array
        // reads below stay in range.
        if (UserProfile.getInstance().locale > 0) {

            UserProfile.getInstance().locale--;

            settingsScreen.playSoundEffect(3);

            // Runs before the getString calls below, so they return text in the newly chosen
            // language.
            settingsScreen.applyLocale(settingsScreen.locales[UserProfile.getInstance().locale]);
            UserProfile.getInstance().localeChanged = true;

            valueLabel.setText(settingsScreen.languageNames[UserProfile.getInstance().locale]);
            // Recentred on scaleX(160) because the new name's width differs; e.g. 80 units wide
            // gives x = scaleX(160) - 40.
            valueLabel.setX(settingsScreen.scaleX(160) - valueLabel.getWidth() / 2);

            //Refresh title text and position after language changes
            titleLabel.setText(settingsScreen.game.activity.getString(R.string.select_language));
            titleLabel.setPosition(Constants.screenWidth / 2 - titleLabel.getWidth() / 2, Constants.screenHeight - settingsScreen.scaleY(20));

            sensitivityTitle.setText(settingsScreen.game.activity.getString(R.string.select_sensivity));
            // Width and height are read after setText, so the centre stays at rowY whatever the
            // new text's size.
            sensitivityTitle.setPosition(Constants.screenWidth / 2 - sensitivityTitle.getWidth() / 2,  rowY- sensitivityTitle.getHeight()/2);


            settingsScreen.trackEvent(Analytics.CATAGORY.SETTINGS.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.LANGUAGE.name());


        }
    }
}
