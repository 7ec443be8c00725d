package com.torveria.social;

import com.torveria.aisha.basic.StartActivity;

/*
 * Forwards events of the sensor helper to a game listener.
 */

public class SensorController implements SensorHelper.SensorListener {

	/**
	 * This is read once in the constructor. A subclass's own field initializer runs too late to
	 * change what the helper receives.
	 */
	protected int maxFails = 5;

	private StartActivity activity = null;
	private GameListener listener = null;
	public SensorHelper sensor;

	/**
	 * The helper is enabled right away, before any listener has been set.
	 */
	public SensorController(StartActivity activity) {
		this.activity = activity;
		// create and set up the sensor helper

		sensor = new SensorHelper(this.activity, maxFails);
		sensor.setListener(this);
		sensor.setActivity(this.activity);
		sensor.setEnabled(true);

	}

	// pause the sensor helper
	public void pause() {
		// sensor is public and can be replaced or cleared from outside, which is why pause and
		// resume check it for null.
		if (sensor != null)
			sensor.pause();
	}

	// resume the sensor helper
	public void resume() {
		if (sensor != null)
			sensor.resume();
	}

	// start a sign-in the user asked for
	public void beginUserInitiatedSignIn() {
		if (sensor != null)
			sensor.beginUserInitiatedSignIn();
	}

	@Override
	public void onSignInFailed() {
		if (listener != null)
			listener.onSignInFailed();
	}

	@Override
	public void onSignInSucceeded() {
		if (listener != null) {
			listener.onSignInSucceeded();
		}
	}


	/**
	 * Until a listener is set, sign-in events are dropped. Passing null stops forwarding.
	 */
	public void setListener(GameListener l) {
		listener = l;
	}

	public interface GameListener {
		public void onSignInSucceeded();

		public void onSignInFailed();
	}

}
