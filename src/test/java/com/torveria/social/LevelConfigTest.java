/*
 * Checks the static fields that LevelConfig.setLevel fills, for every level from 32 down to 1,
 * against the tables and banded formulas kept here, then checks a level past the table. TARGET
 * holds each level's pill target at index level - 1. FROM holds the first level at which each flag
 * in flags() turns on, so a flag is expected set exactly when the level is at least its FROM
 * entry. The instance is only used to call setLevel; every value is read back through the class.
 */
package com.torveria.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelConfigTest {

	/**
	 * TARGET[l - 1] is level l's target. Level 1's 1200 is also the starting health that
	 * GameWorldTest expects.
	 */
	private static final int[] TARGET = {1200, 1500, 2500, 2500, 2700, 2700, 3300, 3600, 4000, 4500, 4500,
			5000, 5100, 5300, 5500, 5500, 6800, 7000, 7200, 7500, 7200, 7500, 7500, 8000, 8200, 7500, 7500,
			7500, 7500, 7600, 8000, 8000};
	/** First level of rain, moving targets (defend), speed boost (destroy), streak, decoys, magnet,
	 * bombs, shield, freeze, power-ups, ghost. */
	private static final int[] FROM = {3, 5, 6, 6, 9, 11, 16, 16, 21, 24, 26};

	/**
	 * Same order as FROM, so expected[i] and flags()[i] describe the same feature.
	 */
	private static boolean[] flags() {
		return new boolean[] {LevelConfig.hasRain, LevelConfig.hasMovingTargets, LevelConfig.hasSpeedBoost,
				LevelConfig.hasStreak, LevelConfig.hasDecoys, LevelConfig.hasMagnet, LevelConfig.hasBombs,
				LevelConfig.hasShield, LevelConfig.hasFreeze, LevelConfig.hasPowerUps, LevelConfig.hasGhost};
	}

	@Test
	public void eachLevelSetsItsTimeTargetFlagsAndIntervals() {
		LevelConfig config = new LevelConfig();
		// From the last level down, so a flag left over from a harder level would show.
		for (int l = 32; l >= 1; l--) {
			config.setLevel(l);
			// For example, level 7 is past 6 and within 10, so it gets 180 seconds.
			int time = l <= 2 ? 120 : l <= 6 ? 150 : l <= 10 ? 180 : l <= 16 ? 210 : 240;
			boolean[] expected = new boolean[FROM.length];
			for (int i = 0; i < FROM.length; i++) {
				// At level 6, rain, moving targets, speed boost and streak are expected on (FROM
				// 3, 5, 6, 6) and the rest off.
				expected[i] = l >= FROM[i];
			}
			String at = "level " + l;
			assertEquals(at, l, LevelConfig.level);
			assertEquals(at, time, LevelConfig.timeSeconds);
			assertEquals(at, TARGET[l - 1], LevelConfig.targetCount);
			assertEquals(at, "Catch " + TARGET[l - 1] + " pills in " + time + " seconds", LevelConfig.goalMessage);
			assertArrayEquals(at, expected, flags());
			// The intervals are read only while rain (spawn) or streak (burst) is on.
			if (LevelConfig.hasRain) {
				// Level 9, for example, expects 8 because it is past 8 and within 16.
				assertEquals(at, l <= 4 ? 12 : l <= 8 ? 10 : l <= 16 ? 8 : l <= 26 ? 7 : 5, LevelConfig.spawnInterval);
			}
			if (LevelConfig.hasStreak) {
				// Level 17 expects 8 because it is past 16 and within 18.
				assertEquals(at, l <= 9 ? 15 : l <= 13 ? 13 : l <= 16 ? 12 : l <= 18 ? 8 : l <= 28 ? 7 : 5, LevelConfig.burstInterval);
			}
		}
	}

	@Test
	public void levelOutsideTheTableClearsFlagsAndKeepsTheRest() {
		LevelConfig config = new LevelConfig();
		// Level 32 is set first, so the values level 33 keeps are level 32's: 240 seconds, target
		// 8000 and intervals of 5 and 5, while its flags are cleared.
		config.setLevel(32);
		config.setLevel(33);
		assertEquals(33, LevelConfig.level);
		assertArrayEquals(new boolean[FROM.length], flags());
		assertEquals(240, LevelConfig.timeSeconds);
		assertEquals(8000, LevelConfig.targetCount);
		assertEquals("Catch 8000 pills in 240 seconds", LevelConfig.goalMessage);
		assertEquals(5, LevelConfig.spawnInterval);
		assertEquals(5, LevelConfig.burstInterval);
	}
}
