/*
 * Leaves the help screen for a newly created main menu screen when the close button is clicked,
 * and plays the same sound as onBackPressed.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class HelpBackListener extends ChangeListener {
    final HelpScreen screen;

    HelpBackListener(HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Go back to main page.
        screen.game.setScreen(new MainMenuScreen(screen.game));

        screen.playSoundEffect(3);
    }
}
