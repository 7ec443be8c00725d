/*
 * Round-trips every public instance field of UserProfile through save and a fresh init, and checks
 * that a saved JSON cut off halfway leaves default and preset values alone. fields() finds the
 * fields by reflection, so a new public field joins the round trip without any change here.
 */
package com.torveria.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** The profile kept as one JSON string in the "DATA" preferences. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences data = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);

	@Test
	public void everyFieldSurvivesSaveAndLoad() throws Exception {
		UserProfile saved = new UserProfile();
		saved.init(context);
		// Every field gets its own value: booleans flip, and the rest count up from 2, so no int
		// equals the defaults 0 and 1 seen in the second test; floats get n plus 0.5, such as 2.5.
		int n = 2;
		for (Field f : fields()) {
			if (f.getType() == boolean.class) {
				f.setBoolean(saved, !f.getBoolean(saved));
			} else if (f.getType() == float.class) {
				f.setFloat(saved, n++ + 0.5f);
			} else {
				// Any type other than boolean and float is treated as int; setInt throws for a
				// long or a String field, which fails the test.
				f.setInt(saved, n++);
			}
		}
		saved.save();
		assertTrue(data.getString("profileAsCode", "").startsWith("{"));

		UserProfile loaded = new UserProfile();
		loaded.init(context);
		for (Field f : fields()) {
			assertEquals(f.getName(), f.get(saved), f.get(loaded));
		}
	}

	@Test
	public void malformedSavedJsonLeavesFieldsAsTheyWere() {
		data.edit().putString("profileAsCode", "{\"coins\":500,\"level\":").commit();
		UserProfile profile = new UserProfile();
		profile.highScore = 77;
		profile.init(context);
		// The JSON breaks off after "level": and does not parse, so coins keep 0, level keeps 1
		// and the preset highScore keeps 77.
		assertEquals(0, profile.coins);
		assertEquals(1, profile.level);
		assertEquals(77, profile.highScore);
	}

	private static List<Field> fields() {
		List<Field> all = new ArrayList<>();
		for (Field f : UserProfile.class.getFields()) {
			if (!Modifier.isStatic(f.getModifiers())) {
				all.add(f);
			}
		}
		return all;
	}
}
