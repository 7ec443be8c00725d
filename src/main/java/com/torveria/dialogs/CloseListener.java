/*
 * Click handler that plays sound effect 3 and then closes the owning GooglePlayDialog.
 */
package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseListener extends ClickListener {

    final GooglePlayDialog owner;

    CloseListener(GooglePlayDialog screen) {

        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        owner.game.playSoundEffect (3);
        // close notifies game.onDialogClosed, then removes the table from the stage.
        owner.close();
    }
}
