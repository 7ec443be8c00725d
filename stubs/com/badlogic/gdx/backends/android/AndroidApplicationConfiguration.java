// Stand-in for the configuration of libGDX's Android backend: it carries the two flags StartActivity
// sets (in the old class, the wake lock and GL2 switches). The headless loop needs neither.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {

	public boolean l;
	public boolean a;
}
