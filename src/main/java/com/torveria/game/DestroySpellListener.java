/*
 * Handles taps on the bottom spell button: a charge from the profile's destroyCount makes the
 * player fire, after which the count label is refreshed, sound 1 plays and the activation is
 * logged. The guard and the no-charge branch match the other spell listeners, which share
 * screen.messageDialog.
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

/**
 * Spends one destroy spell charge. It acts only before the level ends, while world.gameState is 0
 * and no pause dialog is open.
 */
class DestroySpellListener extends ClickListener {
    final GameScreen screen;
    private final LabelActor countLabel;

    DestroySpellListener(final GameScreen s, final LabelActor c) {
        screen = s;
        countLabel = c;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Ignored once GameScreen.update has set state 3 or 4 at the level's end.
        if (screen.state != 3 && screen.state != 4 && screen.world.gameState == 0 && screen.pauseDialog == null) {
            if (UserProfile.getInstance().destroyCount > 0) {
                UserProfile.getInstance().destroyCount--;
                UserProfile.getInstance().useDestroySpellCount += 1;
                // Unlike the other spells, this one acts through the player rather than through a
                // world cast method.
                screen.world.player.fire();
                countLabel.setText(Integer.toString(UserProfile.getInstance().destroyCount));
                // No button sits below this one, so the label goes back to the fixed bottom slot
                // at scaleY(50), re-centred on screenWidth - scaleX(34) because its width follows
                // the digit count.
                countLabel.setPosition(Constants.screenWidth - screen.scaleX(34) - countLabel.getWidth() / 2, screen.scaleY(50));
                screen.playSoundEffect(1);
                screen.trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.ACTIVATE_SPELL.name(), Analytics.LABEL.DESTROY_SPELL.name());
            } else {
                // With no charges left, the message dialog opens only if none is showing;
                // onDialogClosed resets it.
                if (screen.messageDialog == null)
                    screen.messageDialog = new AutoHideDialog(screen.game.activity.getString(R.string.no_destroyer_spell), screen, screen.getStage());

                screen.playSoundEffect(5);
                screen.trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.CANT_ACTIVATE_SPELL.name(), Analytics.LABEL.DESTROY_SPELL.name());
            }
        }
    }
}
