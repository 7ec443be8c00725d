// Stand-in for Google Analytics v3's EasyTracker: one tracker per process; nothing goes over the
// network: sent hits are kept in order and written to the log.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

	private static final String TAG = "EasyTracker";
	private static EasyTracker instance;

	private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activity start: " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activity stop: " + activity.getClass().getName());
	}

	public void send(Map<String, String> hit) {
		Map<String, String> copy = new HashMap<String, String>(hit);
		synchronized (sentHits) {
			sentHits.add(copy);
		}
		Log.i(TAG, "hit: " + copy);
	}

	/** The hits sent so far, oldest first. */
	public List<Map<String, String>> getSentHits() {
		synchronized (sentHits) {
			return new ArrayList<Map<String, String>>(sentHits);
		}
	}
}
