package com.torveria.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;

public class FadeInTransition extends Transition{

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
		from.a(Gdx.b.g());
		
		// Alpha rises from 0 to 1, darkening the outgoing screen to black.
		float alpha = getProgress();
		tint.a(0, 0, 0, alpha);
		
		GLCommon gl = Gdx.g;
		// Blending is enabled only around the fill, so later drawing is unaffected.
		gl.glEnable(GL10.GL_BLEND);
		shape.fillRect(0, 0, Gdx.b.e(), Gdx.b.f(), tint);
		gl.glDisable(GL10.GL_BLEND);
	}
}
