// Stand-in for the Play Services API client (obfuscated name c) as the game's sign-in helper uses
// it: connect() signs in with no network, completing on the main thread, where the registered
// connection callbacks then run; c() tells whether it is connected.
package com.google.android.gms.common.api;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class c {

	private static final String TAG = "ApiClient";

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> connectionCallbacks = new ArrayList<Runnable>();
	private boolean connected;
	private boolean connecting;

	public c(Context context) {
		this.context = context;
	}

	/** Runs onConnected on the main thread after each connection (at once if already connected). */
	public synchronized void registerConnectionCallbacks(final Runnable onConnected) {
		connectionCallbacks.add(onConnected);
		if (connected) {
			mainHandler.post(onConnected);
		}
	}

	public synchronized void connect() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		// Connection here always succeeds, with no network and no sign-in prompt. The Play
		// Services client can fail and report it to connection-failed listeners.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ArrayList<Runnable> callbacks;
				synchronized (c.this) {
					if (!connecting) {
						return;
					}
					connecting = false;
					connected = true;
					callbacks = new ArrayList<Runnable>(connectionCallbacks);
				}
				Log.i(TAG, "connected for " + context.getPackageName());
				for (Runnable callback : callbacks) {
					callback.run();
				}
			}
		});
	}

	public synchronized void disconnect() {
		connecting = false;
		connected = false;
	}

	/** Whether the client is connected. */
	public synchronized boolean c() {
		return connected;
	}
}
