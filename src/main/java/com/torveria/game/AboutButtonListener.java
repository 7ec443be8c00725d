package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.torveria.base.Analytics;
import com.torveria.dialogs.InviteShareDialog;

/**
 * Handles About screen buttons by actor name, compared ignoring case. Names other than the six
 * listed do nothing.
 */
class AboutButtonListener extends ChangeListener {
    final AboutScreen aboutScreen;

    AboutButtonListener(AboutScreen aboutScreen) {
        this.aboutScreen = aboutScreen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {

        String id = actor.getName();

        // Every branch is skipped while backTarget holds a dialog, so the buttons underneath do
        // nothing until it is cleared.
        if (id.equalsIgnoreCase("REVIEW")) {

            if (aboutScreen.backTarget == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.audioHelper.openPlayStore();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.REVIEW.name());

            }

        } else if (id.equalsIgnoreCase("GOOGLE")) {

            if (aboutScreen.backTarget == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.audioHelper.openGooglePlus();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.GOOGLE_FOLLOW.name());

            }

        } else if (id.equalsIgnoreCase("Twitter")) {

            if (aboutScreen.backTarget == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.audioHelper.openTwitter();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.TWITTER_FOLLOW.name());

            }

        } else if (id.equalsIgnoreCase("MAIL")) {

            if (aboutScreen.backTarget == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.audioHelper.sendFeedbackEmail();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SEND_MAIL.name());

            }

        } else if (id.equalsIgnoreCase("FACEBOOK")) {

            if (aboutScreen.backTarget == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.audioHelper.openFacebook();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.VISIT_FACEBOOK.name());

            }
        } else if (id.equalsIgnoreCase("SHARE")) {

            if (aboutScreen.backTarget == null) {
                aboutScreen.playSoundEffect(3);
                // Touch is disabled before the dialog opens.
                aboutScreen.disableTouch();
                // A non-null backTarget now blocks every About button and BackButtonListener until
                // it is cleared.
                aboutScreen.backTarget = new InviteShareDialog(aboutScreen, aboutScreen.getStage());
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SHARE_US.name());

            }
        }
    }
}
