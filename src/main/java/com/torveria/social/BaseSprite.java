/*
 * Holds a world object's position and a box of the given size centred on it. For example, x 10, y
 * 20, width 4 and height 6 give a hitbox at (8, 17) that is 4 by 6. The two fields are separate
 * objects, so changing center does not move hitbox.
 */
package com.torveria.social;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A world object: center is its location, hitbox a width x height box centred on it.
 */
public class BaseSprite {

	public Vector2 center;
	public Rectangle hitbox;

	public BaseSprite(float x, float y, float width, float height) {
		center = new Vector2(x, y);
		hitbox = new Rectangle(x - width / 2, y - height / 2, width, height);
	}

}
