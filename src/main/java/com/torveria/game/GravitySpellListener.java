/*
 * Handles taps on the top spell button. With a charge left, it plays sound 11, takes one from the
 * profile's gravityCount, counts the use and calls castGravity on the world, then redraws the
 * count label and logs the activation. With no charge, it shows the no-gravity message and logs a
 * failed activation.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.dialogs.AutoHideDialog;
import com.torveria.social.LabelActor;
import com.torveria.social.widgets.ClickableImage;

/**
 * Spends one gravity spell charge and calls castGravity on the world. It acts only before the level
 * ends, while world.gameState is 0 and no pause dialog is open.
 */
class GravitySpellListener extends ClickListener {
    final GameScreen screen;
    private final LabelActor countLabel;
    private final ClickableImage buttonBelow;

    GravitySpellListener(final GameScreen s, final LabelActor c, final ClickableImage b) {
        screen = s;
        countLabel = c;
        buttonBelow = b;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Nothing happens after a win (state 3) or loss (state 4), or while a pause dialog is
        // open, as in the other spell listeners.
        if (screen.state != 3 && screen.state != 4 && screen.world.gameState == 0 && screen.pauseDialog == null) {
            if (UserProfile.getInstance().gravityCount > 0) {
                screen.playSoundEffect(11);
                UserProfile.getInstance().gravityCount--;
                UserProfile.getInstance().useGravitySpellCount += 1;
                screen.world.castGravity();
                countLabel.setText(Integer.toString(UserProfile.getInstance().gravityCount));
                // buttonBelow is the absorb button; the label's y is one slot above it, and its x
                // is re-centred after the text changes width.
                countLabel.setPosition(Constants.screenWidth - screen.scaleX(34) - countLabel.getWidth() / 2, buttonBelow.getY() + screen.scaleY(30) + screen.scaleX(48));
                screen.trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.ACTIVATE_SPELL.name(), Analytics.LABEL.GRAVITY_SPELL.name());
            } else {
                // Only one message dialog exists at a time, since the field is set here and
                // cleared in GameScreen.onDialogClosed.
                if (screen.messageDialog == null)
                    screen.messageDialog = new AutoHideDialog(screen.game.activity.getString(R.string.no_gravity_spell), screen, screen.getStage());
                screen.playSoundEffect(5);
                screen.trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.CANT_ACTIVATE_SPELL.name(), Analytics.LABEL.GRAVITY_SPELL.name());
            }
        }
    }
}
