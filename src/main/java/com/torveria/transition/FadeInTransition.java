/*
 * Fades the outgoing screen to black. The outgoing screen renders each frame, then a black
 * full-screen rectangle is laid over it with alpha equal to the transition's progress. At progress
 * 0.5 the overlay is half opaque.
 */
package com.torveria.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

public class FadeInTransition extends Transition{

	/**
	 * The colour is reused each frame instead of being allocated anew.
	 */
	Color tint = new Color();	

	/**we draw shapes on it*/
	private ShapeFiller shape = null;
	
	public FadeInTransition(float duration) 
	{
		super(duration);	
		shape = new ShapeFiller();
	}
	
	@Override
	public void render(Screen from, Screen to) 
	{
		from.render(Gdx.graphics.getDeltaTime());
		
		float alpha = getProgress();
		tint.set(0, 0, 0, alpha);
		
		GL20 gl = Gdx.gl;
		// Blending is on only around the fill, so the tint's alpha lets the screen below show
		// through.
		gl.glEnable(GL20.GL_BLEND);
		shape.fillRect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), tint);
		gl.glDisable(GL20.GL_BLEND);
	}
}
