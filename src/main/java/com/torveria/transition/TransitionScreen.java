/*
 * Plays a list of Transition objects in order, one at a time, between two screens. Each frame the
 * current transition advances by the frame delta and draws, and the index moves on once that
 * transition reports finished. After the last one, the outgoing screen is disposed and the
 * incoming screen becomes the game's screen.
 */
package com.torveria.transition;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import java.util.ArrayList;

public class TransitionScreen implements Screen{
	
	Screen from;
	
	Screen to;
	
	ArrayList transitions;
	
	int index;
	
	Game game;
	
    public TransitionScreen(Game game, Screen from, Screen to, ArrayList transitions) {
    	
        this.from = from;
        
        this.to = to;
        
		this.transitions = transitions;
		
		this.index = 0;
		
		this.game = game;
	}

	@Override
	public void dispose() {		
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}
	
	@Override
	public void render (float delta) {
		
		// An empty list switches to the incoming screen on the first frame.
		if(index >= transitions.size())
		{
			from.dispose();
			from = null;
			game.setScreen(to);
		}
		else
		{
			// Once the outgoing screen has been cleared, no transition is drawn.
			if(from == null)return;
			(((Transition)transitions.get(index))).advance(delta);
			(((Transition)transitions.get(index))).render(from, to);
			
			// Finishing needs elapsed time to exceed the duration, so a transition is still drawn
			// on the frame where it ends.
			if ((((Transition)transitions.get(index))).isFinished()) {
			
				index++;
			}
		}
    }

	@Override
	public void resize(int width, int height) 
	{
		
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
	}
}
