package com.torveria.social;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ActionUtils {
    public static boolean enabled = true;

    /**
     * Does nothing for a null actor. RemoveActorAction is the last of the three actions passed to
     * Actions.sequence.
     */
    public static void moveAndScaleIn(Actor actor, float dst_x, float dst_y, float duration, Stage stage, boolean removeActor) {

        if (actor != null)
            actor.addAction(Actions.sequence(Actions.moveTo(dst_x, dst_y, duration),
                    Actions.scaleTo(1.0F, 1.0F, duration),
                    new RemoveActorAction(removeActor, stage)));
    }

    /**
     * Acts only when both stage and actor are non-null; the stage is checked but not otherwise
     * used.
     */
    static void removeActor(Stage stage, Actor actor) {
        if (stage != null && actor != null) {
            actor.clearActions();
        }
    }
}
