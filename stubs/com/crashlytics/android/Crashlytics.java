// Stand-in for the Crashlytics crash reporter: nothing is sent; the start, the reported exceptions
// and the user's name (d), e-mail (e) and id (c) are written to the log.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

	private static final String TAG = "Crashlytics";

	public static void start(Context context) {
		Log.i(TAG, "started for " + context.getPackageName());
	}

	public static void logException(Throwable throwable) {
		Log.e(TAG, "exception reported", throwable);
	}

	/** Sets the user name. */
	public static void d(String userName) {
		Log.i(TAG, "user name: " + userName);
	}

	/** Sets the user e-mail. */
	public static void e(String userEmail) {
		Log.i(TAG, "user e-mail: " + userEmail);
	}

	/** Sets the user id. */
	public static void c(String userId) {
		Log.i(TAG, "user id: " + userId);
	}
}
