package com.torveria.social;

import com.torveria.social.actor.BaseActor;

/**
 * Adds nothing; x, y and isAcademy go straight to BaseActor.
 */
public class ActorPanel extends BaseActor {

    public ActorPanel(float x, float y, boolean isAcademy) {
        super(x, y, isAcademy);
    }

}
