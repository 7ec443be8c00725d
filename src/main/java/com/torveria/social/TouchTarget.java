/*
 * BaseSprite built from a position and a size, with extra position and velocity vectors that both
 * start at zero.
 */
package com.torveria.social;

import com.badlogic.gdx.math.Vector2;

public class TouchTarget extends BaseSprite {
    public final Vector2 position = new Vector2();
    public final Vector2 velocity = new Vector2();

    public TouchTarget(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
