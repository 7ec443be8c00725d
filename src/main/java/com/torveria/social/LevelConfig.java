/*
 * Holds the current level's settings in static fields, so any code can read them without a
 * LevelConfig reference; setLevel() rewrites them for levels 1 to 32. setLevel() stores the
 * number, clears the has* flags, then dispatches to one applyLevelN method that sets the time
 * limit, target count, feature flags and intervals and builds the goal message. Features only
 * accumulate as levels rise: once a level turns a flag on, every higher level sets it too. Because
 * the fields are static, all LevelConfig instances share one state and the last setLevel() call
 * wins.
 */
package com.torveria.social;

public class LevelConfig {

	/**
	 * Number of pills the goal message asks for; each applyLevelN sets it together with
	 * timeSeconds.
	 */
	public static int targetCount = 0;
	/**
	 * Time limit in seconds; it goes into the goal message beside targetCount.
	 */
	public static int timeSeconds = 0;
	public static String goalMessage = null;
	/**
	 * Keeps the argument of setLevel() even when it is outside 1 to 32.
	 */
	public static int level = 0;
	public static boolean levelWon = false;

	// used to generate various levels
	public static boolean hasMovingTargets = false;
	public static boolean hasSpeedBoost = false;
	public static boolean hasDecoys = false;
	public static boolean hasBombs = false;
	public static boolean hasPowerUps = false;
	public static boolean hasShield = false;
	public static boolean hasStreak = false;
	public static boolean hasFreeze = false;
	public static boolean hasMagnet = false;
	public static boolean hasRain = false;
	public static boolean hasGhost = false;

	/**
	 * spawnInterval is written by levels 3 and up, burstInterval by levels 6 and up; any other
	 * level leaves the last written value, so choosing level 1 after level 20 keeps 7 and 7.
	 */
	public static int spawnInterval = 12;
	public static int burstInterval = 12;

	/**
	 * resetFlags() has to run before the switch, otherwise a flag set by an earlier, higher level
	 * would leak into a lower one, for example hasGhost from level 26 into level 5.
	 */
	public void setLevel(int l) {
		level = l;
		resetFlags();
		switch (level) {
		case 1:
			applyLevel1();
			break;
		case 2:
			applyLevel2();
			break;
		case 3:
			applyLevel3();
			break;
		case 4:
			applyLevel4();
			break;
		case 5:
			applyLevel5();
			break;
		case 6:
			applyLevel6();
			break;
		case 7:
			applyLevel7();
			break;
		case 8:
			applyLevel8();
			break;
		case 9:
			applyLevel9();
			break;
		case 10:
			applyLevel10();
			break;
		case 11:
			applyLevel11();
			break;
		case 12:
			applyLevel12();
			break;
		case 13:
			applyLevel13();
			break;
		case 14:
			applyLevel14();
			break;
		case 15:
			applyLevel15();
			break;
		case 16:
			applyLevel16();
			break;
		case 17:
			applyLevel17();
			break;
		case 18:
			applyLevel18();
			break;
		case 19:
			applyLevel19();
			break;
		case 20:
			applyLevel20();
			break;
		case 21:
			applyLevel21();
			break;
		case 22:
			applyLevel22();
			break;
		case 23:
			applyLevel23();
			break;
		case 24:
			applyLevel24();
			break;
		case 25:
			applyLevel25();
			break;
		case 26:
			applyLevel26();
			break;
		case 27:
			applyLevel27();
			break;
		case 28:
			applyLevel28();
			break;
		case 29:
			applyLevel29();
			break;
		case 30:
			applyLevel30();
			break;
		case 31:
			applyLevel31();
			break;
		case 32:
			applyLevel32();
			break;

		// Numbers outside 1 to 32, including 0 and negatives, leave every has* flag false but keep
		// the previous time, target, message and intervals.
		default:
			break;

		}
	}

	/**
	 * Every has* flag must be cleared here, or it carries over into the next level. levelWon is
	 * not touched.
	 */
	private void resetFlags() {
		// targetCount, timeSeconds, goalMessage and the two intervals are not cleared here; each
		// applyLevelN overwrites the first three itself.
		hasMovingTargets = false;
		hasSpeedBoost = false;
		hasDecoys = false;
		hasBombs = false;
		hasPowerUps = false;
		hasShield = false;
		hasStreak = false;
		hasGhost = false;
		hasRain = false;
		hasMagnet = false;
		hasFreeze = false;
	}

	/**
	 * Levels 1 and 2 set only time, target and message, with no feature flags. The message is
	 * built after both numbers, so level 1 reads "Catch 1200 pills in 120 seconds"; building it
	 * first would show the previous level's numbers.
	 */
	private void applyLevel1() {
		timeSeconds = 120;
		targetCount = 1200;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel2() {
		timeSeconds = 120;
		targetCount = 1500;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";

	}

	/**
	 * Level 3 adds rain and raises the limit to 150 seconds; level 4 sets exactly the same values.
	 */
	private void applyLevel3() {
		timeSeconds = 150;
		targetCount = 2500;

		hasRain = true;
		spawnInterval = 12;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel4() {
		timeSeconds = 150;
		targetCount = 2500;
		hasRain = true;
		spawnInterval = 12;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 5 adds moving targets and shortens spawnInterval to 10.
	 */
	private void applyLevel5() {
		timeSeconds = 150;
		targetCount = 2700;
		hasMovingTargets = true;
		hasRain = true;
		spawnInterval = 10;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 6 adds speed boost and streak and is the first level to set burstInterval, to 15.
	 */
	private void applyLevel6() {
		timeSeconds = 150;
		targetCount = 2700;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasRain = true;
		spawnInterval = 10;
		hasStreak = true;
		burstInterval = 15;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Levels 7 and 8 keep level 6's features at 180 seconds and differ only in target count, 3300
	 * against 3600.
	 */
	private void applyLevel7() {
		timeSeconds = 180;
		targetCount = 3300;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasRain = true;
		spawnInterval = 10;
		hasStreak = true;
		burstInterval = 15;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel8() {
		timeSeconds = 180;
		targetCount = 3600;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasRain = true;
		spawnInterval = 10;
		hasStreak = true;
		burstInterval = 15;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 9 adds decoys and drops spawnInterval to 8, where it stays through level 16.
	 */
	private void applyLevel9() {
		timeSeconds = 180;
		targetCount = 4000;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasRain = true;
		spawnInterval = 8;
		hasStreak = true;
		burstInterval = 15;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 10 changes only the target, to 4500, and burstInterval, to 13.
	 */
	private void applyLevel10() {
		timeSeconds = 180;
		targetCount = 4500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasRain = true;
		spawnInterval = 8;
		hasStreak = true;
		burstInterval = 13;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 11 adds magnet and extends the limit to 210 seconds, keeping level 10's target of 4500
	 * with 30 more seconds.
	 */
	private void applyLevel11() {
		timeSeconds = 210;
		targetCount = 4500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 8;
		hasStreak = true;
		burstInterval = 13;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Levels 12 and 13 raise only the target, to 5000 and 5100.
	 */
	private void applyLevel12() {
		timeSeconds = 210;
		targetCount = 5000;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 8;
		hasStreak = true;
		burstInterval = 13;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel13() {
		timeSeconds = 210;
		targetCount = 5100;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 8;
		hasStreak = true;
		burstInterval = 13;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 14 sets burstInterval to 12 and target 5300; level 15 differs only in its 5500 target.
	 */
	private void applyLevel14() {
		timeSeconds = 210;
		targetCount = 5300;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 8;
		hasStreak = true;
		burstInterval = 12;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel15() {
		timeSeconds = 210;
		targetCount = 5500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 8;
		hasStreak = true;
		burstInterval = 12;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 16 adds bombs and shield at the same 5500 target as level 15.
	 */
	private void applyLevel16() {
		timeSeconds = 210;
		targetCount = 5500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 8;
		hasStreak = true;
		hasShield = true;
		burstInterval = 12;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 17 moves to 240 seconds, the limit every later level also uses, with spawnInterval 7
	 * and burstInterval 8.
	 */
	private void applyLevel17() {
		timeSeconds = 240;
		targetCount = 6800;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 8;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 18 changes only the target, to 7000.
	 */
	private void applyLevel18() {
		timeSeconds = 240;
		targetCount = 7000;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 8;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 19 lowers burstInterval to 7; level 20 differs only in its 7500 target.
	 */
	private void applyLevel19() {
		timeSeconds = 240;
		targetCount = 7200;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 7;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel20() {
		timeSeconds = 240;
		targetCount = 7500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasRain = true;
		hasMagnet = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 7;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 21 adds freeze and lowers the target to 7200, below level 20's 7500.
	 */
	private void applyLevel21() {
		timeSeconds = 240;
		targetCount = 7200;

		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 7;

		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Levels 22 and 23 set identical values: target 7500 with level 21's features.
	 */
	private void applyLevel22() {
		timeSeconds = 240;
		targetCount = 7500;

		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 7;

		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel23() {
		timeSeconds = 240;
		targetCount = 7500;

		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 7;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 24 adds power-ups with target 8000; level 25 raises it to 8200.
	 */
	private void applyLevel24() {
		timeSeconds = 240;
		targetCount = 8000;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 7;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel25() {
		timeSeconds = 240;
		targetCount = 8200;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		burstInterval = 7;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 26 adds ghost, the last new flag, and drops the target back to 7500, so from here on
	 * all eleven has* flags are true.
	 */
	private void applyLevel26() {
		timeSeconds = 240;
		targetCount = 7500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 7;
		hasStreak = true;
		hasShield = true;
		hasGhost = true;
		burstInterval = 7;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 27 cuts spawnInterval to 5; level 28 sets exactly the same values.
	 */
	private void applyLevel27() {
		timeSeconds = 240;
		targetCount = 7500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 5;
		hasStreak = true;
		hasShield = true;
		hasGhost = true;
		burstInterval = 7;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel28() {
		timeSeconds = 240;
		targetCount = 7500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 5;
		hasStreak = true;
		hasShield = true;
		hasGhost = true;
		burstInterval = 7;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 29 cuts burstInterval to 5, so both intervals are 5 from here on.
	 */
	private void applyLevel29() {
		timeSeconds = 240;
		targetCount = 7500;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 5;
		hasStreak = true;
		hasShield = true;
		hasGhost = true;
		burstInterval = 5;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Level 30 differs from level 29 only in its 7600 target.
	 */
	private void applyLevel30() {
		timeSeconds = 240;
		targetCount = 7600;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 5;
		hasStreak = true;
		hasShield = true;
		hasGhost = true;
		burstInterval = 5;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	/**
	 * Levels 31 and 32 set identical values: target 8000 in 240 seconds with every flag on and
	 * both intervals at 5.
	 */
	private void applyLevel31() {
		timeSeconds = 240;
		targetCount = 8000;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 5;
		hasStreak = true;
		hasShield = true;
		hasGhost = true;
		burstInterval = 5;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

	private void applyLevel32() {
		timeSeconds = 240;
		targetCount = 8000;
		hasMovingTargets = true;
		hasSpeedBoost = true;
		hasDecoys = true;
		hasBombs = true;
		hasPowerUps = true;
		hasRain = true;
		hasMagnet = true;
		hasFreeze = true;
		spawnInterval = 5;
		hasStreak = true;
		hasShield = true;
		hasGhost = true;
		burstInterval = 5;
		goalMessage = "Catch " + targetCount + " pills in " + timeSeconds
				+ " seconds";
	}

}
