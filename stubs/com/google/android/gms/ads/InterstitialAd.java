// Stand-in for the Google Mobile Ads SDK's InterstitialAd: a load succeeds with no network and is
// reported on the main thread; show() opens the ad and then closes it, reporting both on the main
// thread, after which the ad is used up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// This stub loads even with no ad unit id set, unlike the SDK, which throws in that case.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				Log.i(TAG, "interstitial loaded for " + adUnitId);
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			Log.w(TAG, "the interstitial has not loaded");
			return;
		}
		loaded = false;
		Log.i(TAG, "interstitial shown in " + context.getClass().getSimpleName());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdOpened();
				}
			}
		});
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "interstitial closed");
				if (listener != null) {
					listener.onAdClosed();
				}
			}
		});
	}
}
