/*
 * Plain JUnit tests of GameWorld with no Android runner. Each test builds a level-1 world after
 * setting LevelConfig's static level, advances it with update(delta) and checks score, coins,
 * health and phase. Here health is what is still needed toward the level's target: it starts at
 * 1200 for level 1, drops as crates are caught, and enemies and shots push it back up, to the
 * target at most. world(), catchCrate and hurts all share the world field, so world() must run
 * first in each case. The UserProfile singleton is dropped after each test.
 */
package com.torveria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.math.Vector2;
import com.torveria.base.UserProfile;
import com.torveria.entity.Arrow;
import com.torveria.entity.Critter;
import com.torveria.entity.Dasher;
import com.torveria.entity.Jumper;
import com.torveria.entity.Cloud;
import com.torveria.entity.Crate;
import com.torveria.entity.Roller;
import com.torveria.entity.Swooper;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.function.Supplier;

/** The world needs neither Gdx nor loaded Assets (sounds not loaded stay silent). */
public class GameWorldTest {

	/**
	 * Shared by the helpers. world() replaces it, so each helper acts on the most recently built
	 * world.
	 */
	private GameWorld world;

	/** A level-1 world (no enemies of its own) whose player has landed. */
	private GameWorld world() {
		// LevelConfig's values are static, so calling setLevel on a throwaway instance configures
		// level 1 for the world built next.
		new LevelConfig().setLevel(1);
		world = new GameWorld();
		world.update(0.01f);
		return world;
	}

	@After
	public void clear() {
		// Tests change highScore, coins and kill counts on the singleton; clearing it keeps one
		// test's values out of the next.
		UserProfile.instance = null;
	}

	private void catchCrate(int type) {
		Vector2 hand = world.player.getHandPosition();
		Crate crate = new Crate();
		// The crate is launched at the player's hand so that it is caught. The short update and
		// then the one-second update let the world pay for it and remove it.
		crate.launch(hand.x, hand.y, type);
		world.crates.add(crate);
		world.update(0.01f);
		world.update(1f);
	}

	@Test
	public void aCaughtCratePaysByItsTypeAndALandedOneNothing() {
		UserProfile.getInstance().highScore = 1000;
		UserProfile.getInstance().coins = 500;
		// Each row holds the score added, the coins added and the amount taken off health for that
		// crate type. Type 1 gives score 1050, coins 525 and health 1150; type 7 gives 1030, 530
		// and 1185.
		int[][] pay = {{50, 25, 50}, {100, 50, 100}, {40, 20, 40}, {75, 37, 75}, {150, 75, 150}, {200, 100, 200}, {30, 30, 15}};
		for (int type = 1; type <= 7; type++) {
			world();
			catchCrate(type);
			int[] p = pay[type - 1];
			// The 1000 and 500 baselines are the highScore and coins set on the profile above,
			// which each new world starts from.
			assertEquals("score, type " + type, 1000 + p[0], world.score);
			assertEquals("coins, type " + type, 500 + p[1], world.coins);
			assertEquals("target left, type " + type, 1200 - p[2], world.health);
			assertEquals(0, world.crates.size());
		}
		world();
		Crate crate = new Crate();
		// Launched at (2, 0.1) rather than at the hand, so the crate lands. After 1.52 seconds of
		// updates it is gone and nothing has changed.
		crate.launch(2, 0.1f, 2);
		world.crates.add(crate);
		world.update(0.02f);
		world.update(0.5f);
		world.update(1f);
		assertFalse(world.crates.contains(crate));
		assertEquals(1000, world.score);
		assertEquals(500, world.coins);
		assertEquals(1200, world.health);
	}

	@Test
	public void catchingTheTargetWinsAndRunningOutOfTimeLoses() {
		// Health 30 minus type 1's 50 stops at 0 instead of going to -20.
		world().health = 30;
		catchCrate(1);
		assertEquals(0, world.health);
		// The phase turns to 2 on the update after health reaches 0.
		world.update(0.01f);
		assertEquals(2, world.phase);

		world();
		// Level 1 allows 120 seconds. The phase stays 0 through all 120 one-second steps and turns
		// to 3 just past the limit.
		for (int s = 0; s < LevelConfig.timeSeconds; s++) {
			assertEquals(0, world.phase);
			world.update(1f);
		}
		world.update(0.01f);
		assertEquals(3, world.phase);
	}

	/**
	 * The list is a raw List because the world's enemy lists hold different types. First it checks
	 * that one enemy adds amount exactly once over two updates. Then it checks that an enemy added
	 * at targetCount - 1 leaves health at targetCount, not above it.
	 */
	private void hurts(List list, Supplier<Object> enemy, int amount) {
		world.health = 100;
		list.add(enemy.get());
		world.update(0.01f);
		world.update(0.01f);
		assertEquals(100 + amount, world.health);
		// One below the cap, any amount of 1 or more would overshoot, so the result must show the
		// cap.
		world.health = LevelConfig.targetCount - 1;
		list.add(enemy.get());
		world.update(0.01f);
		assertEquals(LevelConfig.targetCount, world.health);
		list.clear();
	}

	@Test
	public void enemiesAndShotsAddToTheTargetOnceEachUpToItsCap() {
		// Enemies and shots are launched at the player's center so they touch the player at once.
		Vector2 at = world().player.center;
		hurts(world.spikes, () -> { Dasher d = new Dasher(); d.launch(at.x, at.y); return d; }, 50);
		hurts(world.walkers, () -> { Roller r = new Roller(); r.launch(at.x, at.y); return r; }, 100);
		hurts(world.birds, () -> { Swooper s = new Swooper(); s.launch(at.x, 1.25f); return s; }, 150);
		for (int kind = 1; kind <= 3; kind++) {
			// Copied into k because the lambda needs an effectively final value. Kinds 1 to 3 add
			// 80, 160 and 250.
			int k = kind;
			hurts(world.explosions, () -> { Jumper j = new Jumper(); j.launch(at.x, at.y, k); return j; }, new int[] {80, 160, 250}[kind - 1]);
		}
		hurts(world.fireballs, () -> { Arrow a = new Arrow(); a.launch(at.x, at.y, 1); return a; }, 250);
	}

	@Test
	public void underDefendEnemiesDieAndShotsClearWithoutHurting() {
		Vector2 at = world().player.center;
		// Defend is cast before the enemies and the shot are added, so all of them meet it on the
		// first update.
		world.castDefend();
		Dasher spike = new Dasher();
		spike.launch(at.x, at.y);
		world.spikes.add(spike);
		Roller walker = new Roller();
		walker.launch(at.x, at.y);
		world.walkers.add(walker);
		Swooper bird = new Swooper();
		bird.launch(at.x, 1.25f);
		world.birds.add(bird);
		Jumper drop = new Jumper();
		drop.launch(at.x, at.y, 3);
		world.explosions.add(drop);
		Arrow shot = new Arrow();
		shot.launch(at.x, at.y, 1);
		world.fireballs.add(shot);
		int health = world.health;
		world.update(0.01f);
		// Health is unchanged, so nothing hurt the player under defend.
		assertEquals(health, world.health);
		UserProfile p = UserProfile.getInstance();
		assertEquals("spider, scorpion, frog killed", "1 1 1", p.killSpiderCount + " " + p.killScorpionCount + " " + p.killFrogCount);
		// The dying states expected are 1 for the spike, walker and bird, 2 for the drop and 3 for
		// the shot.
		assertEquals("dying spike, walker, bird, drop, shot", "1 1 1 2 3", spike.state + " " + walker.state + " " + bird.phase + " " + drop.state + " " + shot.state);
	}

	/** A cloud is dismissed once off screen; a dead critter launched again moves its full delay. */
	@Test
	public void pooledEntitiesLeaveOffScreenAndStartAfreshWhenLaunchedAgain() {
		Cloud cloud = new Cloud();
		cloud.launch(0, 10);
		// 23 one-second steps from (0, 10) leave the cloud with phase 1.
		for (int s = 0; s < 23; s++)
			cloud.update(1f);
		assertEquals(1, cloud.phase);

		Critter critter = new Critter();
		critter.launch(-2, 5);
		// The critter is killed, updated, then launched again at the same spot. landed is still 0
		// after two seconds, so the second launch did not carry over state from the first life.
		critter.die();
		critter.update(1f);
		critter.launch(-2, 5);
		critter.update(2f);
		assertEquals(0, critter.landed);
	}
}
