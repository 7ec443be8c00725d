// Stand-in for the Google Mobile Ads SDK's AdSize: the smart banner, as wide as the screen and
// 50dp high.
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * Always 50dp high here, while the SDK's smart banner is 32, 50 or 90dp high depending on the
	 * screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	/** Width in dp, -1 for the full width. */
	final int width;
	/** Height in dp. */
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
