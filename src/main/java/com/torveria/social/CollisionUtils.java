/*
 * Static rectangle tests: overlap uses strict comparisons, so rectangles that only touch don't
 * count, while point containment includes the edges.
 */
package com.torveria.social;

import com.badlogic.gdx.math.Rectangle;

public class CollisionUtils {

	public static boolean overlaps(Rectangle r1, Rectangle r2) {
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x
				&& r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}

	public static boolean contains(Rectangle t, float x, float y) {
		if (t.x <= x && t.x + t.width >= x && t.y <= y && t.y + t.height >= y)
			return true;
		return false;

	}

}
