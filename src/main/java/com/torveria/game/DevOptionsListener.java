/*
 * Handles clicks on the help screen's developer button: it plays a sound, opens Android's
 * developer options settings through the game's activity, then records a help-category
 * button-press analytics event.
 */
package com.torveria.game;

import android.content.Intent;
import android.provider.Settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.torveria.base.Analytics;

class DevOptionsListener extends ChangeListener {
    final HelpScreen screen;

    DevOptionsListener(HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Play sound effect.
        screen.playSoundEffect(3);

        // Go to developer options.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        // setFlags replaces any other flags on the intent, and NO_HISTORY keeps the settings
        // screen out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        screen.game.activity.startActivity(intent);

        // Track button press.
        screen.trackEvent(Analytics.CATAGORY.HELP.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.DEVELOPERS_OPTIONS.name());
    }
}
