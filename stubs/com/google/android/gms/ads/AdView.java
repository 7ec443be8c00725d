// Stand-in for the Google Mobile Ads SDK's AdView: a banner ViewGroup. A load succeeds at once
// with no network, filling the view with a plain banner of the set size; destroy empties it.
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
		removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		int width = adSize == null || adSize.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
				: (int) (adSize.width * density);
		int height = (int) ((adSize == null ? 50 : adSize.height) * density);
		addView(new View(getContext()), new FrameLayout.LayoutParams(width, height));
		Log.i(TAG, "banner loaded for " + adUnitId);
	}

	public void destroy() {
		removeAllViews();
	}
}
