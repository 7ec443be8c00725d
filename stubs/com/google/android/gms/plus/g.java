// Stand-in for the Google+ share API (obfuscated name g) with its share builder (a): a() builds
// the ACTION_SEND Intent for the Google+ app from the type, text, content URL and deep link id set
// (the text extra carries the text followed by the URL).
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class g {

	public static final String PLUS_PACKAGE = "com.google.android.apps.plus";
	public static final String EXTRA_CONTENT_URL = "com.google.android.apps.plus.CONTENT_URL";
	public static final String EXTRA_CALLING_PACKAGE = "com.google.android.apps.plus.CALLING_PACKAGE";
	public static final String EXTRA_CONTENT_DEEP_LINK_ID = "com.google.android.apps.plus.CONTENT_DEEP_LINK_ID";

	private g() {
	}

	public static class a {

		private final Activity activity;
		private String type;
		private CharSequence text;
		private String deepLinkId;
		private Uri contentUrl;

		public a(Activity activity) {
			this.activity = activity;
		}

		/** Sets the MIME type. */
		public a a(String type) {
			this.type = type;
			return this;
		}

		/** Sets the text to share. */
		public a a(CharSequence text) {
			this.text = text;
			return this;
		}

		/** Sets the content deep link id. */
		public a b(String deepLinkId) {
			this.deepLinkId = deepLinkId;
			return this;
		}

		/** Sets the content URL. */
		public a a(Uri contentUrl) {
			this.contentUrl = contentUrl;
			return this;
		}

		/** Builds the share Intent. */
		public Intent a() {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(PLUS_PACKAGE);
			intent.setType(type);
			String shared = text == null ? null : text.toString();
			if (contentUrl != null) {
				intent.putExtra(EXTRA_CONTENT_URL, contentUrl.toString());
				shared = shared == null ? contentUrl.toString() : shared + " " + contentUrl;
			}
			if (shared != null) {
				intent.putExtra(Intent.EXTRA_TEXT, shared);
			}
			if (deepLinkId != null) {
				intent.putExtra(EXTRA_CONTENT_DEEP_LINK_ID, deepLinkId);
			}
			intent.putExtra(EXTRA_CALLING_PACKAGE, activity.getPackageName());
			return intent;
		}
	}
}
