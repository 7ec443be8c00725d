/*
 * Runs one level's simulation: each update call advances timers, spawns pooled entities, moves
 * them, resolves player and bullet contacts, and adjusts health, score and coins. Every entity
 * kind has a live list plus a libGDX Pool. Spawn code obtains an object from the pool and adds it
 * to the list, and the matching update loop frees it back once its state field reaches a finished
 * value. Spawning is driven by a per-frame crate timer and a once-per-second tick that feeds the
 * other timers, gated by LevelConfig flags. The cast methods set gameState and the global
 * Constants.gravity and restart the overlay, and updateState reverts them once the overlay goes
 * inactive.
 */
package com.torveria.social;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.entity.Arrow;
import com.torveria.entity.Barrier;
import com.torveria.entity.Boulder;
import com.torveria.entity.Crawler;
import com.torveria.entity.Critter;
import com.torveria.entity.Dasher;
import com.torveria.entity.Jumper;
import com.torveria.entity.Missile;
import com.torveria.entity.Cloud;
import com.torveria.entity.Player;
import com.torveria.entity.Crate;
import com.torveria.entity.Roller;
import com.torveria.entity.Swooper;
import com.torveria.entity.Wanderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameWorld {
	public static final Vector2 GRAVITY = new Vector2(0, -12);
	/**
	 * Request flag for one bullet: updateShooting clears it and launches a single Missile from the
	 * player's hand in the facing direction. Being static, it is shared by every GameWorld
	 * instance.
	 */
	public static boolean spawnPending = false;

	/**
	 * Counts whole seconds between spawn passes; updateShooting raises it to 1 and resets it to 0
	 * in the same tick, so each per-second spawner receives the value 1.
	 */
	private int tickCount;
	private float spawnDelay = 2.0f;

	/**
	 * Active spell: 0 for none, 1 after castGravity, 2 after castAbsorb, 3 after castDefend.
	 * updateState returns it to 0 once the overlay is no longer active. While it is 3, contact
	 * with hazards destroys them instead of hurting the player.
	 */
	public int gameState = 0;
	public LevelConfig settings = null;
	public Player player = null;
	public Barrier overlay = null;
	private float tickTimer = 0.0f;

	/**
	 * Each current* field is a scratch reference for the spawn or update code of one kind, and the
	 * update loops set it back to null after each step; each pool recycles the objects its update
	 * loop frees.
	 */
	private Boulder currentRocket = null;
	private Pool rocketPool = new RocketPool(this);

	private Missile currentBullet = null;
	private Pool bulletPool = new MissilePool(this);

	private Jumper currentExplosion = null;
	private Pool explosionPool = new JumperPool(this);

	private Arrow currentFireball = null;
	private Pool fireballPool = new ArrowPool(this);

	private Critter currentDrone = null;
	private Pool dronePool = new CritterPool(this);

	private Wanderer currentBeetle = null;
	private Pool beetlePool = new WandererPool(this);

	private Crawler currentSentry = null;
	private Pool sentryPool = new CrawlerPool(this);

	private Crate currentCrate = null;
	private Pool cratePool = new CratePool(this);

	private Dasher currentSpike = null;
	private Pool spikePool = new DasherPool(this);

	private Roller currentWalker = null;
	private Pool walkerPool = new WalkerPool(this);

	private Swooper currentBird = null;
	private Pool birdPool = new BirdPool(this);

	private Cloud currentCloud = null;
	private Pool cloudPool = new CloudPool(this);

	/**
	 * Spawn accumulators, each compared with its own threshold and reset to 0 when it spawns.
	 * crateTimer adds frame time, while the others add the per-second tick value of 1.
	 */
	float cloudTimer = 0;
	float crateTimer = 0;
	float rocketTimer = 0;
	float spikeTimer = 0;
	float beetleTimer = 0;

	public final List clouds;
	public final List crates;
	public final List rockets;
	public final List spikes;
	public final List walkers;
	public final List birds;
	public final List bullets;
	public final List drones;
	public final List beetles;
	public final List sentries;
	public final List explosions;
	public final List fireballs;

	/**
	 * Outcome flag: it starts at 0, update sets it to 2 when health falls to 0 or below, and to 3
	 * when timeLeft reaches 0.
	 */
	public int phase;
	public int timeLeft;
	/**
	 * Starts at LevelConfig.targetCount. Hazard hits raise it, capped at targetCount, and
	 * collected crates lower it, clamped at 0.
	 */
	public int health;
	public int score;
	public int coins;

	private final Random random;

	public GameWorld() {
		overlay = new Barrier();

		clouds = new ArrayList();
		crates = new ArrayList();
		rockets = new ArrayList();
		spikes = new ArrayList();
		walkers = new ArrayList();
		birds = new ArrayList();
		bullets = new ArrayList();
		drones = new ArrayList();
		beetles = new ArrayList();
		sentries = new ArrayList();
		explosions = new ArrayList();
		fireballs = new ArrayList();

		player = new Player(Constants.worldWidth / 2.0f, Player.HEIGHT / 2.0f);

		phase = 0;
		timeLeft = LevelConfig.timeSeconds;
		health = LevelConfig.targetCount;
		// Score and coins start from the saved profile values and are only ever added to in this
		// class.
		score = UserProfile.getInstance().highScore;
		coins = UserProfile.getInstance().coins;

		gameState = 0;
		// Same values that updateState() restores after a gravity or absorb spell, so a new world and a
		// resumed one behave alike.
		Constants.gravity = -8.0f;
		random = new Random();
		// Overrides the 2.0 field initializer with the normal crate interval, the same value
		// updateState restores after castAbsorb.
		spawnDelay = 1.5f;
	}

	/**
	 * Advances one frame. Bullets are moved before hit testing so contacts use this frame's
	 * positions, and overlay.update runs before updateState so a spell ends on the same frame its
	 * overlay turns inactive.
	 */
	public void update(float delta) {
		if (health <= 0) {
			health = 0;
			phase = 2;
		}
		// Runs after the health check, so when health is 0 and time has also run out in the same
		// frame, phase ends as 3. The test is an exact match because timeLeft drops by exactly 1
		// per second.
		if (timeLeft == 0) phase = 3;

		// Handles the bullet request and all timed spawning before anything moves, so new entities
		// get their first update in this same frame.
		updateShooting(delta);

		if (player != null) player.update(delta);

		updateClouds(delta);
		updateDrones(delta);
		updateBeetles(delta);
		updateSentries(delta);
		updateBullets(delta);

		// Check if any targets exist and if so, check for bullet collisions with targets
		if((drones.size() > 0 || beetles.size() > 0 || sentries.size() > 0) && bullets.size() > 0) {
			checkBulletHits();
		}

		updateRockets(delta);
		updateCrates(delta);
		updateExplosions(delta);
		updateFireballs(delta);
		updateSpikes(delta);
		updateWalkers(delta);
		updateBirds(delta);

		overlay.update(delta);

		updateState();
	}

	/**
	 * tickTimer accumulates frame time. Once it reaches 1 second, the per-second spawners run and
	 * the timer restarts at 0, dropping any excess, so even a frame longer than 2 seconds counts
	 * as a single tick.
	 */
	private void updateShooting(float delta) {
		tickTimer += delta;

		if (spawnPending) {
			spawnPending = false;
			currentBullet = (Missile) bulletPool.obtain();
			currentBullet.launch(player.getHandPosition().x, player.getHandPosition().y,
								 player.facing);
			bullets.add(currentBullet);
		}

		// Crates are timed by frame delta, not by the per-second tick.
		spawnCrate(delta);

		if (tickTimer >= 1.0f) {
			tickCount++;

			if (tickCount >= 1) {
				timeLeft--;

				// Ground enemies, rockets and the drone family spawn only on levels whose
				// LevelConfig flag enables them; clouds always spawn.
				if (LevelConfig.hasRain) spawnGroundEnemies(tickCount);

				if (LevelConfig.hasDecoys) spawnRocket(tickCount);

				if (LevelConfig.hasStreak) spawnDroneTimer(tickCount);

				spawnCloud(tickCount);

				tickCount = 0;
			}

			tickTimer = 0.0f;
		}
	}

	/**
	 * Receives tickCount, so a cloud appears every 2 seconds. For example, timer values of 1
	 * then 2 trigger a spawn on the second tick.
	 */
	private void spawnCloud(float delta) {
		cloudTimer += delta;

		if (cloudTimer >= 2.0f) {
			int variant = random.nextInt(4) + 1;
			currentCloud = (Cloud) cloudPool.obtain();

			// Height in whole units from 0 to worldHeight minus 1, before the clamp below.
			int yPos = random.nextInt((int) Constants.worldHeight);

			// Keeps the cloud above a standing player plus one cloud height.
			if (yPos < (Player.HEIGHT + Cloud.HEIGHT))
				yPos = (int) (Player.HEIGHT + Cloud.HEIGHT);

			// The random value 1..4 picks image variant 0..3.
			switch (variant) {
				case 1:
					currentCloud.launch(0, yPos);
					break;
				case 2:
					currentCloud.launch(1, yPos);
					break;
				case 3:
					currentCloud.launch(2, yPos);
					break;
				case 4:
					currentCloud.launch(3, yPos);
					break;
			}

			clouds.add(currentCloud);

			cloudTimer = 0.0f;
		}
	}

	/**
	 * Runs every frame with real delta. spawnDelay is 1.5 normally and 1.0 during the absorb spell.
	 */
	private void spawnCrate(float delta) {
		crateTimer += delta;

		if (crateTimer >= spawnDelay) {
			// nextInt yields 0 through worldWidth minus 5, and values under 4 are raised to 4. For
			// example, with worldWidth 20, nextInt(16) gives 0..15 and rolls 0..3 all land at 4.
			int xPos = random.nextInt((int) (Constants.worldWidth - 4.0f));
			if (xPos < 4) xPos = 4;

			// Each of the four rolls is equally likely and selects crate type 7, 3, 1 or 4 in that
			// order; crates start 2 units above the top edge.
			int type = random.nextInt(4) + 1;

			currentCrate = (Crate) cratePool.obtain();

			switch (type) {
				case 1:
					currentCrate.launch(xPos, Constants.worldHeight + 2.0f, 7);
					break;
				case 2:
					currentCrate.launch(xPos, Constants.worldHeight + 2.0f, 3);
					break;
				case 3:
					currentCrate.launch(xPos, Constants.worldHeight + 2.0f, 1);
					break;
				case 4:
					currentCrate.launch(xPos, Constants.worldHeight + 2.0f, 4);
					break;
			}

			crates.add(currentCrate);

			crateTimer = 0.0f;
		}
	}

	/**
	 * Counts seconds and launches one Boulder every third call. It starts just off the left edge
	 * when its height is in the lower half of the world, and just off the right edge otherwise.
	 */
	private void spawnRocket(float delta) {
		rocketTimer += delta;

		if (rocketTimer >= 3.0f) {
			// Height is then clamped up to at least Player.HEIGHT plus Boulder.SIZE, which keeps
			// the rocket clear of a standing player.
			int yPos = random.nextInt((int) (Constants.worldHeight -
											 (Boulder.SIZE / 2.0f)));

			if (yPos < (Player.HEIGHT + Boulder.SIZE)) yPos = (int) (Player.HEIGHT + Boulder.SIZE);
			currentRocket = (Boulder) rocketPool.obtain();

			if (yPos < (Constants.worldHeight / 2.0f)) {
				currentRocket.launch(-2.0f, yPos);
			} else {
				currentRocket.launch(Constants.worldWidth + 2.0f, yPos);
			}

			rockets.add(currentRocket);

			rocketTimer = 0.0f;
		}
	}

	/**
	 * Picks one ground enemy per spawnInterval seconds from a roll of 0..9. A roll of 8 or 9 (20%)
	 * gives a Swooper if hasMagnet, else a Roller if hasFreeze, else a Dasher. A roll of 5 to 7
	 * (30%) gives a Roller if hasFreeze, else a Dasher. A roll of 0 to 4 (50%) always gives a
	 * Dasher. A flag that is off passes its share down to the next kind.
	 */
	private void spawnGroundEnemies(float delta) {
		spikeTimer += delta;

		if (spikeTimer >= LevelConfig.spawnInterval) {
			int type = random.nextInt(10);

			if (type > 7) {
				if (LevelConfig.hasMagnet) {
					spawnBird();
				} else {
					if (LevelConfig.hasFreeze) {
						spawnWalker();
					} else {
						spawnSpike();
					}
				}
			} else if (type > 4) {
				if (LevelConfig.hasFreeze) {
					spawnWalker();
				} else {
					spawnSpike();
				}
			} else {
				spawnSpike();
			}

			spikeTimer = 0.0f;
		}
	}

	private void spawnBird() {
		// Rolls 6..9 (40%) enter from the right at worldWidth plus 1, and rolls 0..5 (60%) enter
		// from just left of 0; all start at height 1.25.
		int type = random.nextInt(10);

		currentBird = (Swooper) birdPool.obtain();

		if (type > 5) {
			currentBird.launch(Constants.worldWidth + 1.0f, 1.25f);
		} else {
			currentBird.launch(-0.01f, 1.25f);
		}

		birds.add(currentBird);
	}

	/**
	 * Same side choice as spawnBird, 40% from the right and 60% from the left, but starting 2
	 * units beyond either edge.
	 */
	private void spawnSpike() {
		int type = random.nextInt(10);

		currentSpike = (Dasher) spikePool.obtain();

		if (type > 5) {
			currentSpike.launch(Constants.worldWidth + 2.0f, 1.25f);
		} else {
			currentSpike.launch(-2.0f, 1.25f);
		}

		spikes.add(currentSpike);
	}

	/**
	 * Mirrors spawnSpike with a Roller taken from the walker pool.
	 */
	private void spawnWalker() {
		int type = random.nextInt(10);

		currentWalker = (Roller) walkerPool.obtain();

		if (type > 5) {
			currentWalker.launch(Constants.worldWidth + 2.0f, 1.25f);
		} else {
			currentWalker.launch(-2.0f, 1.25f);
		}

		walkers.add(currentWalker);
	}

	/**
	 * Airborne counterpart of spawnGroundEnemies, run every burstInterval seconds with the same
	 * 20/30/50 split of a 0..9 roll. The top share gives a Crawler if hasPowerUps, the middle
	 * share gives a Wanderer if hasShield, and any kind that is not enabled falls back to a
	 * Critter.
	 */
	private void spawnDroneTimer(float delta) {
		beetleTimer += delta;

		if (beetleTimer >= LevelConfig.burstInterval) {
			int type = random.nextInt(10);

			if (type > 7) {
				if (LevelConfig.hasPowerUps) {
					spawnSentry();
				} else {
					if (LevelConfig.hasShield) {
						spawnBeetle();
					} else {
						spawnDrone();
					}
				}
			} else if (type > 4) {
				if (LevelConfig.hasShield) {
					spawnBeetle();
				} else {
					spawnDrone();
				}
			} else {
				spawnDrone();
			}

			beetleTimer = 0.0f;
		}
	}

	/**
	 * Places a Crawler at a random point instead of launching it from an edge.
	 */
	private void spawnSentry() {
		int yPos = random.nextInt((int) (Constants.worldHeight -
										 (Crawler.FRAME_HEIGHT / 2.0f)));

		// The floor is Player.HEIGHT plus Crawler.FRAME_HEIGHT plus 5 scaled units: lower rolls
		// are raised to it and higher ones are kept. x uses the same 4 to worldWidth-minus-5 range
		// as crates.
		if (yPos < (Player.HEIGHT + Crawler.FRAME_HEIGHT + (Constants.unitScale * 5.0f)))
			yPos = (int) (Player.HEIGHT + Crawler.FRAME_HEIGHT + (Constants.unitScale * 5.0f));

		int xPos = random.nextInt((int) (Constants.worldWidth - 4.0f));
		if (xPos < 4) xPos = 4;

		currentSentry = (Crawler) sentryPool.obtain();
		currentSentry.place(xPos, yPos);

		sentries.add(currentSentry);
	}

	private void spawnBeetle() {
		int yPos = random.nextInt((int) (Constants.worldHeight - 2.0f));

		// Only heights below Player.HEIGHT are lifted, to Player.HEIGHT plus 4 scaled units; a
		// roll at or just above Player.HEIGHT is kept as it is.
		if (yPos < Player.HEIGHT)
			yPos = (int) (Player.HEIGHT + (4.0f * Constants.unitScale));

		currentBeetle = (Wanderer) beetlePool.obtain();

		// The lower half enters from the left at x -2, and the upper half from the right at
		// worldWidth plus 2.
		if (yPos < (Constants.worldHeight / 2.0f)) {
			currentBeetle.launch(-2.0f, yPos);
		} else {
			currentBeetle.launch(Constants.worldWidth + 2.0f, yPos);
		}

		beetles.add(currentBeetle);
	}

	/**
	 * Same height clamp and side choice as spawnBeetle, using a Critter from the drone pool.
	 */
	private void spawnDrone() {
		int yPos = random.nextInt((int) (Constants.worldHeight - 2.0f));

		if (yPos < Player.HEIGHT)
			yPos = (int) (Player.HEIGHT + (4.0f * Constants.unitScale));

		currentDrone = (Critter) dronePool.obtain();

		if (yPos < (Constants.worldHeight / 2.0f)) {
			currentDrone.launch(-2.0f, yPos);
		} else {
			currentDrone.launch(Constants.worldWidth + 2.0f, yPos);
		}

		drones.add(currentDrone);
	}

	/**
	 * Moves every cloud and returns those whose phase reaches 1 to the pool.
	 */
	private void updateClouds(float delta) {
		for (int i = 0; i < clouds.size(); i++) {
			currentCloud = (Cloud) clouds.get(i);

			currentCloud.update(delta);

			if (currentCloud.phase == 1) {
				clouds.remove(currentCloud);
				cloudPool.free(currentCloud);
			}

			currentCloud = null;
		}
	}

	private void updateRockets(float delta) {
		for (int i = 0; i < rockets.size(); i++) {
			currentRocket = (Boulder) rockets.get(i);

			currentRocket.update(delta);

			// Drops one crate, then moves armed to 2 so the same rocket never drops again. Rarer
			// crate types need hasBombs or hasGhost, otherwise they fall back to type 2.
			if (currentRocket.armed == 1) {
				currentCrate = (Crate) cratePool.obtain();

				// Example: with hasBombs set and hasGhost clear, rolls 2 and 3 both drop type 5,
				// and roll 1 drops type 2.
				int type = random.nextInt(3) + 1;

				switch (type) {
					case 1:
						currentCrate.launch(currentRocket.center.x, currentRocket.center.y, 2);
						break;
					case 2:
						if (LevelConfig.hasBombs)
							currentCrate.launch(currentRocket.center.x, currentRocket.center.y, 5);
						else
							currentCrate.launch(currentRocket.center.x, currentRocket.center.y, 2);
						break;
					case 3:
						if (LevelConfig.hasGhost)
							currentCrate.launch(currentRocket.center.x, currentRocket.center.y, 6);
						else if (LevelConfig.hasBombs)
							currentCrate.launch(currentRocket.center.x, currentRocket.center.y, 5);
						else
							currentCrate.launch(currentRocket.center.x, currentRocket.center.y, 2);
						break;
				}

				crates.add(currentCrate);

				currentRocket.armed = 2;
			}

			if (currentRocket.state == 1) {
				rockets.remove(currentRocket);
				rocketPool.free(currentRocket);
			}

			currentRocket = null;
		}
	}

	/**
	 * Updates each Critter. A landed value of 1 makes it drop one kind-1 Jumper at its center, and
	 * moving landed to 2 keeps it from dropping again. State 1 means finished, so the Critter is
	 * freed.
	 */
	private void updateDrones(float delta) {
		for (int i = 0; i < drones.size(); i++) {
			currentDrone = (Critter) drones.get(i);

			currentDrone.update(delta);

			if (currentDrone.landed == 1) {
				currentExplosion = (Jumper) explosionPool.obtain();

				currentExplosion.launch(currentDrone.center.x, currentDrone.center.y, 1);

				explosions.add(currentExplosion);

				currentDrone.landed = 2;
			}

			if (currentDrone.state == 1) {
				drones.remove(currentDrone);
				dronePool.free(currentDrone);
			}

			currentDrone = null;
		}
	}

	/**
	 * Same pattern as updateDrones for Wanderers: fired 1 drops one kind-2 Jumper and moves fired
	 * to 2, and phase 1 frees the beetle.
	 */
	private void updateBeetles(float delta) {
		for (int i = 0; i < beetles.size(); i++) {
			currentBeetle = (Wanderer) beetles.get(i);

			currentBeetle.update(delta);

			if (currentBeetle.fired == 1) {
				currentExplosion = (Jumper) explosionPool.obtain();

				currentExplosion.launch(currentBeetle.center.x, currentBeetle.center.y, 2);

				explosions.add(currentExplosion);

				currentBeetle.fired = 2;
			}

			if (currentBeetle.phase == 1) {
				beetles.remove(currentBeetle);
				beetlePool.free(currentBeetle);
			}

			currentBeetle = null;
		}
	}

	private void updateSentries(float delta) {
		for (int i = 0; i < sentries.size(); i++) {
			currentSentry = (Crawler) sentries.get(i);

			currentSentry.update(delta);

			// Spawns three kind-3 explosions with horizontal speeds 0, -4 and 4, then starts the retreat.
			if (currentSentry.state == 3) {
				currentExplosion = (Jumper) explosionPool.obtain();

				currentExplosion.launchWithSpeed(currentSentry.center.x, currentSentry.center.y,
										3, 0.0f);

				explosions.add(currentExplosion);
				currentExplosion = (Jumper) explosionPool.obtain();

				currentExplosion.launchWithSpeed(currentSentry.center.x, currentSentry.center.y,
										3, -4.0f);

				explosions.add(currentExplosion);
				currentExplosion = (Jumper) explosionPool.obtain();

				currentExplosion.launchWithSpeed(currentSentry.center.x, currentSentry.center.y,
										3, 4.0f);

				explosions.add(currentExplosion);

				currentSentry.startRetreat();
			}

			// State 2 marks a finished Crawler; checkBulletHits also skips sentries in state 2 or
			// 5.
			if (currentSentry.state == 2) {
				sentries.remove(currentSentry);
				sentryPool.free(currentSentry);
			}

			currentSentry = null;
		}
	}

	/**
	 * For each bullet, tests every drone, beetle and sentry still in play, in two steps. First a
	 * homing lock: a bullet in state 1 that has bounced, is not yet active and sits more than 2
	 * units below an unclaimed target gets that target's center and state 3. Both sides are
	 * marked, so each bullet locks once and each target draws one bullet. Then an actual hitbox
	 * overlap kills the target, bumps the profile kill counter, and puts the bullet in state 1
	 * with active set.
	 */
	private void checkBulletHits() {
		// The count is read once, and this method never adds or removes bullets.
		int bulletCount = bullets.size();

		for (int i = 0; i < bulletCount; i++) {
			currentBullet = (Missile) bullets.get(i);

			for (int j = 0; j < drones.size(); j++) {
				currentDrone = (Critter) drones.get(j);

				if (currentDrone.state == 0) {
					// Example: a bullet center y of 3 and a drone center y of 6 give 3 + 2 = 5 <
					// 6, so the lock is taken; with the drone at y 5 it is not.
					if (currentBullet.state == 1 &&
						!currentDrone.hit && !currentBullet.active &&
						(currentBullet.center.y + 2.0f) < currentDrone.center.y &&
						currentBullet.bounced) {
						currentBullet.setTarget(currentDrone.center);
						currentBullet.state = 3;
						currentDrone.hit = true;
						currentBullet.active = true;
					}

					if (CollisionUtils.overlaps(currentBullet.hitbox, currentDrone.hitbox)) {
						Assets.getInstance().playSound(4);
						UserProfile.getInstance().killCrowCount++;
						currentDrone.die();
						currentBullet.active = true;
						currentBullet.state = 1;
					}
				}

				currentDrone = null;
			}

			for (int j = 0; j < beetles.size(); j++) {
				currentBeetle = (Wanderer) beetles.get(j);

				if (currentBeetle.phase == 0) {
					if (currentBullet.state == 1 &&
						!currentBeetle.done && !currentBullet.active &&
						(currentBullet.center.y + 2.0f) < currentBeetle.center.y &&
						currentBullet.bounced) {
						currentBullet.setTarget(currentBeetle.center);
						currentBullet.state = 3;
						currentBeetle.done = true;
						currentBullet.active = true;
					}

					if (CollisionUtils.overlaps(currentBullet.hitbox, currentBeetle.hitbox)) {
						Assets.getInstance().playSound(4);
						UserProfile.getInstance().killLavaFlyCount++;
						currentBeetle.startDie();
						currentBullet.active = true;
						currentBullet.state = 1;
					}
				}

				currentBeetle = null;
			}

			for (int j = 0; j < sentries.size(); j++) {
				currentSentry = (Crawler) sentries.get(j);

				// Sentries in state 2 or 5 are ignored, whereas drones and beetles require state
				// or phase 0.
				if (currentSentry.state != 2 &&
					currentSentry.state != 5) {
					if (currentBullet.state == 1 &&
						!currentSentry.hit && !currentBullet.active &&
						(currentBullet.center.y + 2.0f) < currentSentry.center.y &&
						currentBullet.bounced) {
						currentBullet.setTarget(currentSentry.center);
						currentBullet.state = 3;
						currentSentry.hit = true;
						currentBullet.active = true;
					}

					if (CollisionUtils.overlaps(currentBullet.hitbox, currentSentry.hitbox)) {
						UserProfile.getInstance().killEvilCount++;
						Assets.getInstance().playSound(4);
						currentSentry.startDie();
						currentBullet.active = true;
						currentBullet.state = 1;
					}
				}

				currentSentry = null;
			}

			currentBullet = null;
		}
	}

	/**
	 * Ends spells once the overlay is inactive. States 1 and 2 restore the gravity of -8 and crate
	 * interval of 1.5 that the constructor sets. State 3 only shrinks the player hitbox back.
	 * State 0 is left alone.
	 */
	private void updateState() {
		if (gameState != 1 && gameState != 2) {
			if (gameState == 3 && !overlay.active) {
				player.resetHitbox();

				gameState = 0;
			}
		} else if (!overlay.active) {
			gameState = 0;
			Constants.gravity = -8.0f;
			spawnDelay = 1.5f;
		}
	}

	/**
	 * Walks the list from the end so that remove(i) does not shift the entries still to be
	 * visited. State 2 means the Missile is done, so it goes back to the pool.
	 */
	private void updateBullets(float delta) {
		for (int i = bullets.size() - 1; i >= 0; --i) {
			currentBullet = (Missile) bullets.get(i);

			currentBullet.update(delta);

			if (currentBullet.state == 2) {
				bullets.remove(i);
				bulletPool.free(currentBullet);
			}

			currentBullet = null;
		}
	}

	/**
	 * Explosions can touch the player only in state 0 and are freed in state 1.
	 */
	private void updateExplosions(float delta) {
		for (int i = 0; i < explosions.size(); i++) {
			currentExplosion = (Jumper) explosions.get(i);

			currentExplosion.update(delta);

			if (currentExplosion.state == 0 &&
				CollisionUtils.overlaps(player.hitbox, currentExplosion.hitbox)) {
				// During the defend spell, a touch destroys the explosion with no change to
				// health.
				if (gameState == 3) {
					currentExplosion.startDie();
					Assets.getInstance().playSound(4);
				} else {
					// The hit flag makes each explosion count once, however many frames it
					// overlaps. Kinds 1, 2 and 3 add 80, 160 and 250. Example: with targetCount
					// 1000 and health 900, a kind-3 hit gives 1150, which is capped to 1000.
					if (!currentExplosion.hit) {
						currentExplosion.hit = true;
						player.hurt();

						if (currentExplosion.kind == 1) {
							health += 80;
						} else if (currentExplosion.kind == 2) {
							health += 160;
						} else if (currentExplosion.kind == 3) {
							health += 250;
						}

						if (health >= LevelConfig.targetCount)
							health = LevelConfig.targetCount;

						Assets.getInstance().playSound(0);
					}
				}
			}

			if (currentExplosion.state == 1) {
				explosions.remove(currentExplosion);
				explosionPool.free(currentExplosion);
			}

			currentExplosion = null;
		}
	}

	/**
	 * Arrows can touch the player only in state 1 and are freed in state 2. The stuck flag limits
	 * each one to a single hit of 250, capped at targetCount, and the defend spell destroys them
	 * instead.
	 */
	private void updateFireballs(float delta) {
		for (int i = 0; i < fireballs.size(); i++) {
			currentFireball = (Arrow) fireballs.get(i);

			currentFireball.update(delta);

			if (currentFireball.state == 1 &&
				CollisionUtils.overlaps(player.hitbox, currentFireball.hitbox)) {
				if (gameState == 3) {
					currentFireball.die();
					Assets.getInstance().playSound(4);
				} else {
					if (!currentFireball.stuck) {
						currentFireball.stuck = true;
						player.hurt();

						health += 250;
						if (health >= LevelConfig.targetCount)
							health = LevelConfig.targetCount;

						Assets.getInstance().playSound(0);
					}
				}
			}

			if (currentFireball.state == 2) {
				fireballs.remove(currentFireball);
				fireballPool.free(currentFireball);
			}

			currentFireball = null;
		}
	}

	/**
	 * A crate in phase 0 is caught when the player's hand point lies inside its hitbox, and in
	 * phase 2 it follows the hand each frame. A crate in phase 1, 2 or 4 is removed once stateTime
	 * reaches 1.0, and only phases 2 and 4 apply its type's rewards.
	 */
	private void updateCrates(float delta) {
		for (int i = 0; i < crates.size(); i++) {
			currentCrate = (Crate) crates.get(i);

			currentCrate.update(delta);

			if (currentCrate.phase == 0) {
				if (CollisionUtils.contains(currentCrate.hitbox, player.getHandPosition().x,
											player.getHandPosition().y)) {
					Assets.getInstance().playSound(12);

					currentCrate.setPosition(player.getHandPosition());
					currentCrate.startSlide();
				}
			}

			if (currentCrate.phase == 2) {
				currentCrate.setPosition(player.getHandPosition());
			}

			if ((currentCrate.phase == 1 ||
				 currentCrate.phase == 2 ||
				 currentCrate.phase == 4) &&
				currentCrate.stateTime >= 1.0f) {
				if (currentCrate.phase == 2 ||
					currentCrate.phase == 4) {
					// Each type adds score and coins and subtracts health. Types 1 to 6 subtract
					// health equal to their score gain, while type 7 subtracts only 15. Example: a
					// type-2 crate gives score +100, coins +50 and health -100.
					switch (currentCrate.type) {
						case 1:
							score += 50;
							coins += 25;
							health -= 50;
							break;
						case 2:
							score += 100;
							coins += 50;
							health -= 100;
							break;
						case 3:
							score += 40;
							coins += 20;
							health -= 40;
							break;
						case 4:
							score += 75;
							coins += 37;
							health -= 75;
							break;
						case 5:
							score += 150;
							coins += 75;
							health -= 150;
							break;
						case 6:
							score += 200;
							coins += 100;
							health -= 200;
							break;
						case 7:
							score += 30;
							coins += 30;
							health -= 15;
							break;
						default:
							break;
					}
				}

				// Clamped here because crate rewards are the only place in this class where health
				// goes down.
				if (health <= 0) health = 0;

				crates.remove(currentCrate);
				cratePool.free(currentCrate);
			}

			currentCrate = null;
		}
	}

	/**
	 * Dashers hurt the player only in state 0 and are freed in state 2. During the defend spell a
	 * touch kills one and bumps the profile counter; otherwise the hit flag gives each a single
	 * hit of 50, capped at targetCount.
	 */
	private void updateSpikes(float delta) {
		for (int i = 0; i < spikes.size(); i++) {
			currentSpike = (Dasher) spikes.get(i);

			currentSpike.update(delta);

			if (currentSpike.state == 0 &&
				CollisionUtils.overlaps(player.hitbox, currentSpike.hitbox)) {
				if (gameState == 3) {
					UserProfile.getInstance().killSpiderCount++;
					currentSpike.startDie();
					Assets.getInstance().playSound(4);
				} else {
					if (!currentSpike.hit) {
						currentSpike.hit = true;
						player.hurt();
						health += 50;

						if (health >= LevelConfig.targetCount)
							health = LevelConfig.targetCount;

						Assets.getInstance().playSound(0);
					}
				}
			}

			if (currentSpike.state == 2) {
				spikes.remove(currentSpike);
				spikePool.free(currentSpike);
			}

			currentSpike = null;
		}
	}

	/**
	 * Same handling as updateSpikes for Rollers, with a hit worth 100 and its own profile counter.
	 */
	private void updateWalkers(float delta) {
		for (int i = 0; i < walkers.size(); i++) {
			currentWalker = (Roller) walkers.get(i);

			currentWalker.update(delta);

			if (currentWalker.state == 0 &&
				CollisionUtils.overlaps(player.hitbox, currentWalker.hitbox)) {
				if (gameState == 3) {
					UserProfile.getInstance().killScorpionCount++;
					currentWalker.startDie();
					Assets.getInstance().playSound(4);
				} else {
					if (!currentWalker.hit) {
						currentWalker.hit = true;
						player.hurt();
						health += 100;

						if (health >= LevelConfig.targetCount)
							health = LevelConfig.targetCount;

						Assets.getInstance().playSound(0);
					}
				}
			}

			if (currentWalker.state == 2) {
				walkers.remove(currentWalker);
				walkerPool.free(currentWalker);
			}

			currentWalker = null;
		}
	}

	private void updateBirds(float delta) {
		for (int i = 0; i < birds.size(); i++) {
			currentBird = (Swooper) birds.get(i);

			currentBird.update(delta);

			// A triggered Swooper fires one Arrow, and the flag is cleared so the next shot needs
			// a new trigger. The Arrow starts half a scaled unit above the bird's center when
			// direction is positive and below it otherwise, and it travels in the bird's
			// direction.
			if (currentBird.triggered) {
				currentBird.triggered = false;

				currentFireball = (Arrow) fireballPool.obtain();

				if (currentBird.direction > 0) {
					currentFireball.launch(currentBird.center.x,
										   (float) (currentBird.center.y +
													(Constants.unitScale * 0.5)),
										   currentBird.direction);
				} else {
					currentFireball.launch(currentBird.center.x,
										   (float) (currentBird.center.y -
													(Constants.unitScale * 0.5)),
										   currentBird.direction);
				}

				fireballs.add(currentFireball);
			}

			// Contact counts only outside phases 1 and 2. A touch during the defend spell kills
			// the bird; otherwise the launched flag gives a single hit of 150, capped at
			// targetCount.
			if (currentBird.phase != 2 &&
				currentBird.phase != 1 &&
				CollisionUtils.overlaps(player.hitbox, currentBird.hitbox)) {
				if (gameState == 3 &&
					currentBird.phase != 1 &&
					currentBird.phase != 2) {
					UserProfile.getInstance().killFrogCount++;
					currentBird.startDie();
					Assets.getInstance().playSound(4);
				} else {
					if (!currentBird.launched) {
						currentBird.launched = true;
						player.hurt();
						health += 150;

						if (health >= LevelConfig.targetCount)
							health = LevelConfig.targetCount;

						Assets.getInstance().playSound(0);
					}
				}
			}

			if (currentBird.phase == 2) {
				birds.remove(currentBird);
				birdPool.free(currentBird);
			}

			currentBird = null;
		}
	}

	/**
	 * Each spell sets gameState and restarts the overlay, and the overlay's end makes updateState
	 * undo the change. This spell sets Constants.gravity to -4.
	 */
	public void castGravity() {
		gameState = 1;
		Constants.gravity = -4.0f;
		showOverlay();
	}

	/**
	 * Sets gravity to -12 and shortens the crate interval to 1.0, so a crate appears every second.
	 */
	public void castAbsorb() {
		gameState = 2;
		Constants.gravity = -12.0f;
		spawnDelay = 1.0f;
		showOverlay();
	}

	/**
	 * Enlarges the player hitbox and restarts the asset bonus timer with 10000 before showing the
	 * overlay.
	 */
	public void castDefend() {
		gameState = 3;
		player.expandHitbox();
		Assets.getInstance().bonusTimer.reset();
		Assets.getInstance().bonusTimer.start(10000);
		showOverlay();
	}

	/**
	 * deactivate runs before active is set to true, so the overlay always ends up active; nothing
	 * happens when overlay is null.
	 */
	public void showOverlay() {
		if (overlay != null) {
			overlay.deactivate();
			overlay.active = true;
		}
	}

	/**
	 * Empties every live list, discards the spare objects held by the pools, then drops the player
	 * reference.
	 */
	public void reset() {
		clouds.clear();
		cloudPool.clear();
		crates.clear();
		cratePool.clear();
		rockets.clear();
		rocketPool.clear();
		spikes.clear();
		spikePool.clear();
		walkers.clear();
		walkerPool.clear();
		birds.clear();
		birdPool.clear();
		explosions.clear();
		explosionPool.clear();
		drones.clear();
		dronePool.clear();
		beetles.clear();
		beetlePool.clear();
		sentries.clear();
		sentryPool.clear();
		bullets.clear();
		bulletPool.clear();
		fireballs.clear();
		fireballPool.clear();

		player = null;
	}
}
