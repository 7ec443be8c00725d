// Stand-in for the Play Services result callback (obfuscated name g): receives a call's result.
package com.google.android.gms.common.api;

public interface g {

	void a(f result);
}
