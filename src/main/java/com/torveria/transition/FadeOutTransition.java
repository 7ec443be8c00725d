/*
 * Fades in from black to the incoming screen. The incoming screen renders first, then a black
 * rectangle is drawn with alpha 1 minus progress. At progress 0.25 the overlay alpha is 0.75.
 */
package com.torveria.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

public class FadeOutTransition extends Transition{

	Color tint = new Color();
	
	/**we draw shapes on it*/		
	private ShapeFiller shape = null;
	
	public FadeOutTransition(float duration) 
	{
		super(duration);
		shape = new ShapeFiller();
	}
	
	@Override
	public void render(Screen from, Screen to) 
	{
		to.render(Gdx.graphics.getDeltaTime());
		
		// As progress reaches its cap of 1, alpha reaches 0 and the screen is fully visible.
		float alpha = 1 - getProgress();
		tint.set(0, 0, 0, alpha);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shape.fillRect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), tint);
				
		GL20 gl = Gdx.gl;
		gl.glDisable(GL20.GL_BLEND);
	}
}
