// Stand-in for the Play Services pending result: hands its result to the callback given to a(g)
// on the main thread, as the real client does.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult {

	private final f result;

	public PendingResult(f result) {
		this.result = result;
	}

	public void a(final g callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(result);
			}
		});
	}
}
