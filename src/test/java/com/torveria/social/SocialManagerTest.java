/*
 * Robolectric tests of SocialManager's backup, restore, achievement and leaderboard calls, made on
 * the activity that Host starts. Their effects are read from the latest Robolectric toast and from
 * two static collections in b_2.g and b_2.h, which are found by reflection and emptied before each
 * test. Backup and restore are checked over every public int field of UserProfile except locale,
 * also found by reflection, so a new int field on the profile is covered without changing the
 * test. Host is finished and the profile singleton cleared after each test.
 */
package com.torveria.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.games.b_2;
import com.torveria.Host;
import com.torveria.aisha.basic.R;
import com.torveria.base.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Play Games calls of SocialManager with the client the game signed in at start. */
@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {

	private Host host;
	private SocialManager social;
	/**
	 * JUnit builds a new test instance for each test, so this reads whatever getInstance gives at
	 * that point. finish() clears the singleton so the next test gets a fresh profile.
	 */
	private final UserProfile profile = UserProfile.getInstance();
	private Set<String> unlocked;
	private Map<String, Long> best;

	@Before
	public void start() throws Exception {
		host = Host.start();
		social = new SocialManager(host.activity);
		// These static collections record the unlocked ids and the submitted scores. They are
		// emptied so a test sees only its own calls.
		unlocked = store(b_2.g.class, "unlocked");
		best = store(b_2.h.class, "best");
		unlocked.clear();
		best.clear();
	}

	@After
	public void finish() {
		host.finish();
		UserProfile.instance = null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T store(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		// get(null) works only because the field is static; setAccessible allows a non-public
		// field to be read.
		return (T) f.get(null);
	}

	/** The profile's int fields that a backup carries (all but the locale). */
	private static List<Field> progress() {
		List<Field> all = new ArrayList<>();
		for (Field f : UserProfile.class.getFields()) {
			// getFields lists only public fields, so only public int fields other than locale
			// count.
			if (f.getType() == int.class && !f.getName().equals("locale")) {
				all.add(f);
			}
		}
		return all;
	}

	private static String values(UserProfile p) throws Exception {
		List<Object> v = new ArrayList<>();
		for (Field f : progress()) {
			v.add(f.get(p));
		}
		return v.toString();
	}

	private void restore() {
		social.restoreProgress();
		// Idling the main looper runs what restoreProgress posted before the toast and the profile
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void restoreBringsBackTheBackupAndSavesIt() throws Exception {
		int n = 3;
		for (Field f : progress()) {
			// Each field gets a distinct value (3, 4, 5 and so on), so a value restored into the
			// wrong field would change the string.
			f.setInt(profile, n++);
		}
		String backedUp = values(profile);
		social.backupProgress();
		assertEquals(host.activity.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
		for (Field f : progress()) {
			// Every field is zeroed, so every value seen after the restore must come from the
			// backup.
			f.setInt(profile, 0);
		}
		restore();
		assertEquals(host.activity.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast());
		assertEquals(backedUp, values(profile));
		// A new profile initialised from the activity reads what was stored, which shows that the
		// restore also saved.
		UserProfile saved = new UserProfile();
		saved.init(host.activity);
		assertEquals(backedUp, values(saved));
	}

	@Test
	public void unparsableRestoreDataChangesNothing() throws Exception {
		// Puts the bytes of an incomplete JSON object into the client under 3, so the restore gets
		// data it cannot parse.
		com.google.android.gms.a.c.a(social.getApiClient(), 3, "{\"coins\":".getBytes("utf-8"));
		// Set after the data is stored, so a restore that changed the profile would show in the
		// comparison.
		profile.coins = 40;
		String before = values(profile);
		restore();
		assertEquals(host.activity.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast());
		assertEquals(before, values(profile));
	}

	@Test
	public void onlyTheHighestTierReachedIsUnlocked() {
		profile.highScore = 50000;
		profile.useAbsorbSpellCount = 100;
		profile.useGravitySpellCount = 10;
		profile.useDestroySpellCount = 200;
		profile.useDefendSpellCount = 25;
		profile.killSpiderCount = 5;
		profile.killScorpionCount = 50;
		profile.killFrogCount = 24;
		profile.killCrowCount = 9;
		profile.killLavaFlyCount = 25;
		profile.killEvilCount = 100;
		// Only one tier per stat is expected. killFrogCount 24 gives the 10-frogs id and nothing
		// higher, killCrowCount 9 gives no crow id, and useAbsorbSpellCount 100 matches the
		// 100-summon-spells id.
		social.unlockAllAchievements();
		Set<String> expected = new HashSet<>();
		for (int id : new int[] {R.string.achievement_score_50k_points, R.string.achievement_use_100_summon_spells,
				R.string.achievement_use_10_gravity_spells, R.string.achievement_use_200_destroy_spells,
				R.string.achievement_use_25_defend_spells, R.string.achievement_kill_5_spiders, R.string.achievement_kill_50_scorpions,
				R.string.achievement_kill_10_frogs, R.string.achievement_kill_25_lava_flies, R.string.achievement_kill_100_evils}) {
			expected.add(host.activity.getString(id));
		}
		assertEquals(expected, unlocked);
		// The high score goes to the top scorers leaderboard as a Long.
		assertEquals(Long.valueOf(50000), best.get(host.activity.getString(R.string.leaderboard_top_scorers)));
	}

	@Test
	public void nothingIsSubmittedWhenNotConnected() {
		// After activityHelper.pause(), this test treats the client as not connected.
		host.activity.activityHelper.pause();
		profile.highScore = 200000;
		profile.killEvilCount = 100;
		// The Crashlytics log count is taken before the call, so the assert below shows that no
		// new report appeared.
		int reports = ShadowLog.getLogsForTag("Crashlytics").size();
		social.unlockAllAchievements();
		assertEquals(0, unlocked.size() + best.size());
		assertEquals("no call reached the client", reports, ShadowLog.getLogsForTag("Crashlytics").size());
	}
}
