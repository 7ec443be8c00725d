/*
 * Moves the saved language one step forward and refreshes the settings screen to match. At the
 * last entry of languageNames a click does nothing. Otherwise it increments UserProfile.locale,
 * plays sound 3, flags localeChanged and reconfigures the app's resources through applyLocale with
 * the matching locales entry. It then rewrites and recentres the labels it was given.
 * LanguagePreviousClickListener does the same in the other direction.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.social.LabelActor;

class LanguageNextClickListener extends ClickListener {
    final SettingsScreen settingsScreen;
    private final LabelActor valueLabel;
    private final LabelActor titleLabel;
    private final LabelActor sensitivityTitle;
    /**
     * Y of the language row; the sensitivity title is kept vertically centred on it, as buildUi
     * first placed it.
     */
    private final float rowY;

    LanguageNextClickListener(SettingsScreen settingsScreen, LabelActor valueLabel, LabelActor titleLabel, LabelActor sensitivityTitle, float rowY) {
        this.settingsScreen = settingsScreen;
        this.valueLabel = valueLabel;
        this.titleLabel = titleLabel;
        this.sensitivityTitle = sensitivityTitle;
        this.rowY = rowY;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Upper bound: with three names the index stops at 2, and a click there does nothing. The
        // same index reads locales, which needs at least as many entries as languageNames.
        if (UserProfile.getInstance().locale < settingsScreen.languageNames.length-1) {

            UserProfile.getInstance().locale++;

            settingsScreen.playSoundEffect(3);

            UserProfile.getInstance().localeChanged = true;
            // Must run before the getString calls below, which read the resources this
            // reconfigures; otherwise the titles would stay in the old language.
            settingsScreen.applyLocale(settingsScreen.locales[UserProfile.getInstance().locale]);

            valueLabel.setText(settingsScreen.languageNames[UserProfile.getInstance().locale]);
            // Recentred because the width changes with the text; e.g. a name 100 units wide gets x
            // = scaleX(160) - 50.
            valueLabel.setX(settingsScreen.scaleX(160) - valueLabel.getWidth() / 2);

            //Refresh title text and position after language changes
            titleLabel.setText(settingsScreen.game.activity.getString(R.string.select_language));
            // Same placement as buildUi: centred horizontally and scaleY(20) below the top edge,
            // recomputed since the new text has a new width.
            titleLabel.setPosition(Constants.screenWidth / 2 - titleLabel.getWidth() / 2, Constants.screenHeight - settingsScreen.scaleY(20));

            sensitivityTitle.setText(settingsScreen.game.activity.getString(R.string.select_sensivity));
            sensitivityTitle.setPosition(Constants.screenWidth / 2 - sensitivityTitle.getWidth() / 2, rowY - sensitivityTitle.getHeight() / 2);

            settingsScreen.trackEvent(Analytics.CATAGORY.SETTINGS.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.LANGUAGE.name());


        }
    }
}
