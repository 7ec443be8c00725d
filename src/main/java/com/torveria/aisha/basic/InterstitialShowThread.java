/*
 * Runnable posted to the UI thread that shows the activity's interstitial if one exists, reporting
 * any exception instead of throwing it.
 */
package com.torveria.aisha.basic;

class InterstitialShowThread extends Thread {
	final StartActivity activity;

	InterstitialShowThread(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.interstitial != null) {
				activity.interstitial.show();
			}
		} catch (Exception e) {
			StartActivity.reportException(e);
		}
	}
}
