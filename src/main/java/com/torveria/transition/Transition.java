package com.torveria.transition;

import com.badlogic.gdx.Screen;

/**
 * Counts elapsed time against duration. render draws nothing in this base class.
 */
public class Transition 
{	
	private float duration = 0;
	
	private float elapsed = 0;
	
	private float progress = 0;
	


	/**
	 * Create a new transition with a duration
	 * 
	 * @param duration The duration to wait for the transition to end
	 */
	public Transition(float duration) 
	{
		this.duration = duration;
		
		elapsed = 0;
		progress = 0;
	}


	/**
	 * Returns the current progress value
	 */
	protected float getProgress() 
	{
		// Clamped at 1. With duration 2, elapsed 0.5 gives 0.25 and elapsed 3 gives 1.
		progress = elapsed/duration;
		if(progress > 1)
		{
			progress = 1;
		}
		return progress;
	}

	/**
	 * Update the transition time
	 * 
	 * @param delta The amount of time that has elapsed since last frame
	 */
	public void advance(float delta) 
	{
		elapsed += delta;
	}

	/**
	 * Render any effects required for this transition.
	 * 
	 * @param current The content for the screen we're transitioning from
	 * @param next The content for the screen we're transitioning to
	 */
	public void render(Screen current, Screen next) 
	{}

	/**
	 * Check if the animation has completed
	 * 
	 * @return True if the animation has completed
	 */
	public boolean isFinished() 
	{
		// The test is strictly greater, so elapsed equal to duration still counts as running.
		return elapsed > duration ? true : false;
	}
}
