/*
 * Moves the help screen back one page by removing the current page actor and rebuilding through
 * showPage, but only while page is above 1 and a page actor exists.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PrevPageListener extends ChangeListener {
    final HelpScreen screen;

    PrevPageListener(HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (screen.page > 1) {
            if (screen.currentPage != null) {

                // Play sound effect.
                screen.playSoundEffect(3);

                // Remove current panel.
                screen.currentPage.remove();
                // Clearing the reference right after removal leaves currentPage null until
                // showPage assigns the new page's actor.
                screen.currentPage = null;

                // Go to previous page
                screen.page--;

                // Reset menu.
                screen.showPage();
            }
        }
    }
}
