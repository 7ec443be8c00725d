package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Back button of the About screen.
 */
class BackButtonListener extends ChangeListener {
    final AboutScreen aboutScreen;

    BackButtonListener(AboutScreen aboutScreen) {
        this.aboutScreen = aboutScreen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {

        // Ignored while inviteDialog is set, that is, while the share dialog opened by
        // AboutButtonListener is up.
        if (aboutScreen.inviteDialog == null) {
            aboutScreen.playSoundEffect(3);
            aboutScreen.game.setScreen(new MainMenuScreen(aboutScreen.game));
        }
    }
}
