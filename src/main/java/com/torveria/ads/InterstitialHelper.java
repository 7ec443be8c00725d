/*
 * Keeps one interstitial ad ready for its activity. The constructor starts the first load, and
 * show displays the ad only once it has finished loading. While an activity is held, closing the
 * ad or failing to load builds a new ad object and sends a new request.
 */
package com.torveria.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torveria.aisha.basic.StartActivity;

public class InterstitialHelper extends AdListener {

	private InterstitialAd interstitialAd = null;
	private StartActivity activity = null;
	
	public InterstitialHelper(StartActivity activity) {
		this.activity = activity;
		loadAd();
	}

	private void loadAd() {		
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd(new AdRequest.Builder().build());		
	}

	public void show() {
		// Calls made before the load completes do nothing and are not queued for later.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	
	@Override
	public void onAdClosed() {
		if (activity != null) {
			loadAd();
		}
		super.onAdClosed();
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (activity != null) {
			loadAd();
		}
		super.onAdFailedToLoad(errorCode);
	}
}
