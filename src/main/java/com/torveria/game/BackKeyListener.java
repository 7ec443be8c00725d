/*
 * Turns the device back key into a call to the screen's onBackPressed, but only while that screen
 * has backButtonEnabled set. Every event, back key or not, still goes on to the inherited gesture
 * handling.
 */
package com.torveria.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class BackKeyListener extends ActorGestureListener{

	final BaseScreen screen;
	
	BackKeyListener(BaseScreen screen){
		super();
		this.screen = screen;
	}
	
    @Override
	public boolean handle(Event e) {
		if (screen.backButtonEnabled) {	
			if (e instanceof InputEvent && ((InputEvent) e).getType() == InputEvent.Type.keyDown
					&& ((InputEvent) e).getKeyCode() == Keys.BACK) {
				this.screen.onBackPressed();
			}
		}
    	return super.handle(e);
    }
}
