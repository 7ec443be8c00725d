package com.torveria.social;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

class RemoveActorAction extends Action {
    private final boolean removeOnFinish;
    private final Stage stage;

    RemoveActorAction(boolean removeOnFinish, Stage stage) {
        this.removeOnFinish = removeOnFinish;
        this.stage = stage;
    }

    /**
     * With removeOnFinish set, passes the inherited actor to removeActor and returns false. Otherwise
     * it returns true without removing anything.
     */
    @Override
    public boolean act(float delta) {
        if (removeOnFinish)
            ActionUtils.removeActor(stage, actor);
        else {
            return true;
        }
        return false;
    }
}
