package com.torveria.social;

import com.torveria.social.base.BaseActor2;

/**
 * Adds nothing; x, y and isAcademy go straight to BaseActor2.
 */
public class ActorPanel extends BaseActor2 {

    public ActorPanel(float x, float y, boolean isAcademy) {
        super(x, y, isAcademy);
    }

}
