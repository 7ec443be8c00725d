/*
 * One Robolectric test checks that SensorController passes sign-in results from its sensor to the
 * GameListener it is given. Results are fed straight to sensor.onActivityResult with the
 * RC_SIGN_IN code. A cancel must be heard at once, and a success once the main looper has run what
 * was posted to it.
 */
package com.torveria.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torveria.aisha.basic.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sign-in results of the helper's screens reach the game listener. */
@RunWith(RobolectricTestRunner.class)
public class SensorControllerTest {

	@Test
	public void signInResultsReachTheGameListener() {
		// get() returns the activity without running its lifecycle.
		SensorController controller = new SensorController(Robolectric.buildActivity(StartActivity.class).get());
		List<String> heard = new ArrayList<>();
		controller.setListener(new SensorController.GameListener() {
			@Override
			public void onSignInSucceeded() {
				heard.add("signed in");
			}

			@Override
			public void onSignInFailed() {
				heard.add("failed");
			}
		});
		// The intent data is null; a cancel on its own must reach onSignInFailed.
		controller.sensor.onActivityResult(SensorHelper.RC_SIGN_IN, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("failed"), heard);
		controller.sensor.onActivityResult(SensorHelper.RC_SIGN_IN, Activity.RESULT_OK, null);
		// Runs what was posted to the main looper before the check, so a success delivered through
		// a post is heard.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("failed", "signed in"), heard);
	}
}
