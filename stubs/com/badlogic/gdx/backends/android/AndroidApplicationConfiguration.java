// Stand-in for the configuration of libGDX's Android backend: it carries the one flag StartActivity
// sets, useWakelock. The headless loop does not need it.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {

	/**
	 * Only useWakelock exists here; libGDX's class has many more settings.
	 */
	public boolean useWakelock;
}
