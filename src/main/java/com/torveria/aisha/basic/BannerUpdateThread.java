package com.torveria.aisha.basic;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Used as a plain Runnable through runOnUiThread, so the banner's view changes happen on the UI
 * thread.
 */
class BannerUpdateThread extends Thread {
	final StartActivity activity;
	private final boolean showBanner;

	BannerUpdateThread(StartActivity activity, boolean showBanner) {
		this.activity = activity;
		this.showBanner = showBanner;
	}

	@Override
	public void run() {
		try {
			if (activity.bannerAd != null) {
				if (showBanner) {
					activity.bannerAd.resume();
					activity.bannerAd.loadAd(new AdRequest.Builder().build());
					activity.bannerAd.setVisibility(View.VISIBLE);
				} else {
					// Hiding pauses the banner, and showing it again resumes it and issues a new
					// load on the same view. It is destroyed only with the activity.
					activity.bannerAd.pause();
					activity.bannerAd.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			StartActivity.reportException(e);
		}
	}
}
