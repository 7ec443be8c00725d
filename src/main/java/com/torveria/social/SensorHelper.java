/*
 * Wraps the client `c` for sign-in, reports the outcome to a single SensorListener and counts
 * failed sign-ins. The constructor registers a callback that runs on every connection. That
 * callback resets the failure count and notifies the listener, so success is reported the same way
 * however the connection began. pause disconnects and resume connects silently under the enabled
 * and failure limits. The activity must forward onActivityResult here, because that is the only
 * place a failure is counted.
 */
package com.torveria.social;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.c;
import com.torveria.aisha.basic.StartActivity;

/**
 * Play Games sign-in over the API client. The listener hears onSignInSucceeded when signed in
 * and onSignInFailed when a sign-in failed. After maxFails failures resume() stops signing in on its
 * own; a sign-in the player starts still connects.
 */
public class SensorHelper {

	/**
	 * Request code of the sign-in screens; their results come back through onActivityResult.
	 */
	public static final int RC_SIGN_IN = 9001;

	private final c client;
	private final int maxFails;
	/**
	 * Raised only by onActivityResult, and reset to 0 only by the connection callback.
	 */
	private int fails = 0;
	/**
	 * Starts false, so resume does nothing until setEnabled(true) is called.
	 */
	private boolean enabled = false;
	private Activity activity = null;
	private SensorListener listener = null;

	public SensorHelper(StartActivity activity, int maxFails) {
		this.activity = activity;
		this.maxFails = maxFails;
		client = new c(activity);
		client.registerConnectionCallbacks(new Runnable() {
			@Override
			public void run() {
				// Clearing the count on success means silent sign-in works again even after
				// maxFails failures.
				fails = 0;
				if (listener != null)
					listener.onSignInSucceeded();
			}
		});
	}

	public void setListener(SensorListener listener) {
		this.listener = listener;
	}

	/**
	 * The activity the sign-in screens are started from.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void pause() {
		client.disconnect();
	}

	/**
	 * Signs in silently, if enabled and fewer than maxFails sign-ins have failed.
	 */
	public void resume() {
		// With maxFails 3, three failed results make fails 3, so this test stays false until some
		// connection resets the count. When client.c() is true, no connect is made.
		if (enabled && fails < maxFails && !client.c())
			client.connect();
	}

	/**
	 * Sign-in started by the player. When already connected the listener hears of it at once.
	 */
	public void beginUserInitiatedSignIn() {
		if (client.c()) {
			if (listener != null)
				listener.onSignInSucceeded();
			// No connect call is made here, so the listener hears of this success only once, from
			// this branch.
			return;
		}
		client.connect();
	}

	/**
	 * Handles the result of a sign-in screen: RESULT_OK connects, anything else is a failed
	 * sign-in. Results for other request codes are not the helper's and are left alone.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN)
			return;
		if (resultCode == Activity.RESULT_OK) {
			// RESULT_OK does not notify the listener directly; the listener hears through the
			// connection callback registered in the constructor.
			client.connect();
		} else {
			// The failure is counted even when no listener has been set.
			fails++;
			if (listener != null)
				listener.onSignInFailed();
		}
	}

	public c getClient() {
		return client;
	}

	public boolean isConnected() {
		return client.c();
	}

	public interface SensorListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

}
