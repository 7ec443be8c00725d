/*
 * Sends the player from the shop to a new main menu screen on click, and does nothing while
 * ShopScreen.pendingPurchase holds an open purchase dialog.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ShopBackListener extends ChangeListener {
    final ShopScreen screen;

    ShopBackListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (screen.pendingPurchase == null) {
            // Go back to main page.
            screen.game.setScreen(new MainMenuScreen(screen.game));
            screen.playSoundEffect(3);
        }
    }
}
