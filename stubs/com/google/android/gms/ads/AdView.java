// Stand-in for the Google Mobile Ads SDK's AdView: a banner ViewGroup. A load succeeds at once
// with no network, filling the view with a plain banner of the set size; destroy empties it for
// good, as the SDK's view loads nothing after it. pause and resume have no refresh to stop.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private static final String TAG = "AdView";

	private String adUnitId;
	private AdSize adSize;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		if (destroyed) {
			Log.w(TAG, "loadAd on a destroyed banner");
			return;
		}
		removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		int width = adSize == null || adSize.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
				: (int) (adSize.width * density);
		// With no size set, this stub falls back to 50dp, unlike the SDK's AdView, which throws
		// when the size or ad unit id is unset.
		int height = (int) ((adSize == null ? 50 : adSize.height) * density);
		addView(new View(getContext()), new FrameLayout.LayoutParams(width, height));
		Log.i(TAG, "banner loaded for " + adUnitId);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		destroyed = true;
		removeAllViews();
	}
}
