/*
 * Wraps a ShapeRenderer that fills one coloured rectangle per call. Each call opens and closes its
 * own filled batch, so callers need no begin or end of their own.
 */
package com.torveria.transition;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;

public class ShapeFiller 
{
	/**draw shapes*/
	private ShapeRenderer renderer = null;
				
	/**matrix*/
	private Matrix4 matrix = null;
		
	public ShapeFiller()
	{
		// One renderer is created per filler and reused by every fill.
		renderer = new ShapeRenderer();
	}
	
	/** filled the rectangle with the specified color*/
	public void fillRect(float x, float y, float width, float height,Color color)
	{
		renderer.begin(ShapeRenderer.ShapeType.Filled);		
		renderer.setColor(color);
		renderer.rect(x, y, width, height);
		renderer.end();
	}
}
