/*
 * Achievements button handler for GooglePlayDialog: plays sound effect 3, calls showAchievements
 * on the dialog's SocialManager and tracks a VIEW_ACHIEVEMENT press under GOOGLE_PLAY_DIALOG.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class ViewAchievementListener extends ClickListener {

    final GooglePlayDialog owner;

    ViewAchievementListener(GooglePlayDialog screen) {

        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // The dialog stays on the stage; only the close row's CloseListener removes it.
        owner.game.playSoundEffect (3);
        // show the achievements
        owner.playServices.showAchievements();

        // send tracking event
        owner.game.trackEvent(
                Analytics.CATAGORY.GOOGLE_PLAY_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.VIEW_ACHIEVEMENT.name());
    }
}
