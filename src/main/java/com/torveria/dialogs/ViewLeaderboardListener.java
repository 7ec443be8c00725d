/*
 * Leaderboard button handler for GooglePlayDialog: plays sound effect 3, calls showTopScorers on
 * the dialog's SocialManager and tracks a VIEW_LEADERBOARD press under GOOGLE_PLAY_DIALOG.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.base.Analytics;

class ViewLeaderboardListener extends ClickListener {

    final GooglePlayDialog owner;

    ViewLeaderboardListener(GooglePlayDialog screen) {

        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Reads the dialog's package-private game and playServices fields, both set in its
        // constructor before buildUi attaches this listener.
        owner.game.playSoundEffect (3);
        // show the leaderboard
        owner.playServices.showTopScorers();

        // send tracking event
        owner.game.trackEvent(
                Analytics.CATAGORY.GOOGLE_PLAY_DIALOG.name(),
                Analytics.ACTIONS.BUTTON_PRESS.name(),
                Analytics.LABEL.VIEW_LEADERBOARD.name());
    }
}
