/*
 * Moves the help screen forward one page. If the last page isn't showing and a page actor exists,
 * it plays a sound, removes that actor, increments page and has showPage build the next page.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class NextPageListener extends ChangeListener {
    final HelpScreen screen;

    NextPageListener(HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // With pageCount 4 and page 4 the click is ignored, so page never goes above pageCount.
        if (screen.page < screen.pageCount) {
            if (screen.currentPage != null) {

                // Play sound effect.
                screen.playSoundEffect(3);

                // Remove current panel.
                screen.currentPage.remove();
                screen.currentPage = null;

                // Go to the next page.
                screen.page++;

                // Redraw page.
                screen.showPage();
            }
        }
    }
}
