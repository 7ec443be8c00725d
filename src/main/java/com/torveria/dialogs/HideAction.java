package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * An Action which will call close on dialog i.e. AutoHideDialog
 */
class HideAction extends Action {

    final AutoHideDialog owner;

    HideAction (AutoHideDialog ownerDialog) {
        owner = ownerDialog;
    }

    /**
     * This calls close() on the owner whatever delta it receives, and the value is not used.
     */
    @Override
    public boolean act(float delta) {
        owner.close();
        return false;
    }
}
