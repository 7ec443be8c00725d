package com.torveria.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;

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
		to.a(Gdx.b.g());
		
		// Overlay alpha falls from 1 to 0, so the next screen emerges from black.
		float alpha = 1 - getProgress();
		tint.a(0, 0, 0, alpha);
		// Blending must be on, or the alpha is ignored and the rectangle stays fully black.
		Gdx.g.glEnable(GL10.GL_BLEND);
		shape.fillRect(0, 0, Gdx.b.e(), Gdx.b.f(), tint);
				
		GLCommon gl = Gdx.g;
		gl.glDisable(GL10.GL_BLEND);
	}
}
