// Stand-in for the Facebook SDK's Session: one active session per process that takes the
// activity results routed to it and keeps the last request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Session {

	private static final String TAG = "Session";
	private static Session activeSession;

	private int lastRequestCode;

	public static synchronized Session getActiveSession() {
		// This stub never returns null, unlike the Facebook SDK, which returns null until a
		// session has been set active.
		if (activeSession == null) {
			activeSession = new Session();
		}
		return activeSession;
	}

	public synchronized boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		lastRequestCode = requestCode;
		Log.i(TAG, "activity result " + requestCode + "/" + resultCode + " in " + activity.getClass().getSimpleName());
		return true;
	}

	public synchronized int getLastRequestCode() {
		return lastRequestCode;
	}
}
