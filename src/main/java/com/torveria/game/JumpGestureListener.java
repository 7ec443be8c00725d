/*
 * Turns an upward fling on the stage into a player jump. The vertical velocity must be positive
 * and larger in magnitude than the horizontal one, and no pause dialog may be open.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.torveria.base.Analytics;

class JumpGestureListener extends ActorGestureListener {
    final GameScreen screen;

    JumpGestureListener(final GameScreen s) {
        screen = s;
    }

    @Override
    public void fling(final InputEvent event, final float velocityX, final float velocityY, final int button) {
        super.fling(event, velocityX, velocityY, button);
        // A fling of (200, 500) jumps; one of (600, 500) does not.
        if (velocityY > 0 && Math.abs(velocityY) > Math.abs(velocityX)) {
            if (screen.pauseDialog == null) {
                screen.world.player.jump();
                screen.trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.JUMP.name(), null);
            }
        }
    }
}
