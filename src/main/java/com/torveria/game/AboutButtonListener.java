/*
 * Routes presses on the About screen's buttons to an action chosen by the pressed actor's name,
 * compared without regard to case. Each recognised name plays sound effect 3 and runs one action:
 * a socialManager call, or for SHARE, an InviteShareDialog. It then reports a BUTTON_PRESS event
 * under ABOUT_US with its own label. The screen's inviteDialog field is state shared with
 * BackButtonListener: the SHARE branch sets it, and while it is set neither listener acts. A name
 * that matches no branch is ignored.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.torveria.base.Analytics;
import com.torveria.dialogs.InviteShareDialog;

class AboutButtonListener extends ChangeListener {
    /**
     * Screen that supplies sound, socialManager, analytics, the stage and the inviteDialog field;
     * set once in the constructor.
     */
    final AboutScreen aboutScreen;

    AboutButtonListener(AboutScreen aboutScreen) {
        this.aboutScreen = aboutScreen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {

        // Every button sharing this listener needs a name, since id is used without a null check;
        // because of equalsIgnoreCase, a name such as "share" still selects the SHARE branch.
        String id = actor.getName();

        // Every branch is skipped while inviteDialog holds a dialog, so the buttons underneath do
        // nothing until it is cleared.
        if (id.equalsIgnoreCase("REVIEW")) {

            if (aboutScreen.inviteDialog == null) {
                // Each branch keeps the same order: sound effect 3, then the branch's action, then
                // the analytics event with that branch's own LABEL.
                aboutScreen.playSoundEffect(3);
                aboutScreen.socialManager.openPlayStore();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.REVIEW.name());

            }

        } else if (id.equalsIgnoreCase("GOOGLE")) {

            if (aboutScreen.inviteDialog == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.socialManager.openGooglePlus();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.GOOGLE_FOLLOW.name());

            }

        } else if (id.equalsIgnoreCase("Twitter")) {

            if (aboutScreen.inviteDialog == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.socialManager.openTwitter();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.TWITTER_FOLLOW.name());

            }

        } else if (id.equalsIgnoreCase("MAIL")) {

            if (aboutScreen.inviteDialog == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.socialManager.sendFeedbackEmail();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SEND_MAIL.name());

            }

        } else if (id.equalsIgnoreCase("FACEBOOK")) {

            if (aboutScreen.inviteDialog == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.socialManager.openFacebook();
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.VISIT_FACEBOOK.name());

            }
        } else if (id.equalsIgnoreCase("SHARE")) {

            if (aboutScreen.inviteDialog == null) {
                aboutScreen.playSoundEffect(3);
                aboutScreen.disableTouch();
                // A non-null inviteDialog now blocks every About button and BackButtonListener until
                // it is cleared.
                aboutScreen.inviteDialog = new InviteShareDialog(aboutScreen, aboutScreen.getStage());
                // SHARE calls no socialManager method; its action is opening the dialog, and touch
                // is disabled before the dialog is created.
                aboutScreen.trackEvent(Analytics.CATAGORY.ABOUT_US.name(), Analytics.ACTIONS.BUTTON_PRESS.name(), Analytics.LABEL.SHARE_US.name());

            }
        }
    }
}
