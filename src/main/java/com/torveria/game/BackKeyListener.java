package com.torveria.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class BackKeyListener extends ActorGestureListener{

	final BaseScreen screen;
	
	BackKeyListener(BaseScreen screen){
		super();
		this.screen = screen;
	}
	
    @Override
	public boolean handle(Event e) {
		BaseScreen screen = (BaseScreen)this.screen;
		if (screen.backButtonEnabled) {	
			if (Gdx.input.isKeyPressed(Keys.BACK)) {
				this.screen.onBackPressed();
			}
		}
    	return super.handle(e);
    }
}
