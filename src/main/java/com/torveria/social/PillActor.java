/*
 * Moves an actor along a path between configured start and end positions and can run timed extras:
 * random moves, alternating fades, rotations and repositioning. configure() sets the bounds and
 * spawn timing and calls spawn(), which places the actor and starts its move. Each act() compares
 * getElapsedTime() with a per-behaviour deadline and, once it has passed, runs the behaviour and
 * sets the next deadline from the current elapsed time. The Random given to the constructor drives
 * every random choice.
 */
package com.torveria.social;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.torveria.social.actor.BaseActor;

import java.util.Random;

public class PillActor extends BaseActor {

	private Random random = null;

	private int xRange;
	private int moveRange;
	private int rotateTimeRange;
	private int rotateAngle;
	private int rotateRange;
	private int rotateRangeAlt;
	private int ySpawnRange;
	private int shotDirXRange;
	private int shotDirYRange;
	private int moveTime; // next move time
	private int nextYTime;
	private int nextXTime;
	private int nextRotateTime;
	private int nextShotTime;
	private int startXMax;
	private int endXMin;
	private int endXMax;
	private int startXMin;
	private float shotSpeed;
	private float rotateSpeed;
	private float spawnX;
	private float spawnY;
	private float speed;
	private float moveDuration;
	private int rangeMin;
	private int rangeMax;
	private boolean hasMoveY;
	private boolean hasYMove;
	private boolean hasShot;
	private boolean hasRotate;
	private boolean randomMoveTime;
	private boolean randomYTime;
	private boolean randomShotTime;
	private boolean isActive;
	private boolean randomStart;
	private boolean movingUp;
	private boolean fromTop;// top or bottom
	private boolean hasXMovement;
	private int delayBase;
	private int delayRange;
	private int shotTimeRange;
	private int shotStep;
	private int shotRange;

	public PillActor(float width, float height, Random random,
			boolean isAlphaTextureRegion) {
		super(width, height, isAlphaTextureRegion);
		initDefaults();
		this.random = random;
	}

	// each enabled behaviour runs once its scheduled time has passed
	@Override
	public void act(float delta) {
		super.act(delta);
		if (hasXMovement) {
			if (getElapsedTime() > nextXTime)
				scheduleXMove();
		} // end if hasXMovement

		if (hasRotate) {
			if (getElapsedTime() > nextRotateTime)
				scheduleRotate();
		} // end if rotate

		if (hasMoveY) {
			// movingUp flips on each call, so fades alternate: moveUp fades out and sets movingUp,
			// and the next deadline runs moveDown, which fades back in.
			if (getElapsedTime() > moveTime) {
				if (movingUp) {
					moveDown();
				} else {
					moveUp();
				}
			}
		}

		// spawn again while isInRange() holds
		if (isActive) {
			if (isInRange()) {
				spawn();
			}// end is in range
		} // end isActive Check

		if (hasShot) {
			if (getElapsedTime() > nextShotTime) {
				scheduleShot();
			}
		} // end check if shooting

		if (hasYMove) {
			if (getElapsedTime() > nextYTime) {
				scheduleYMove();
			}
		}
	}

	public void scheduleYMove() {
		if (randomYTime) {
			nextYTime = random.nextInt(ySpawnRange);
		} else {
			nextYTime = ySpawnRange;
		}
		nextYTime += (int) getElapsedTime();
		// Deadline example: a fixed ySpawnRange of 4, elapsed 10.7 and speed 2 give 4 + 10 = 14,
		// then 16 after the compound add converts back to int.
		nextYTime += speed;
		ActionUtils.moveAndScaleIn(this, spawnX, spawnY, speed, null, false);
	}

	public void scheduleShot() {
		if (randomShotTime) {
			nextShotTime = random.nextInt(shotTimeRange);
		} else {
			nextShotTime = shotTimeRange;
		}
		nextShotTime += (int) getElapsedTime();
		nextShotTime += shotStep;
		// Rotates by 0 to shotRange - 1 degrees over shotStep seconds; shotStep is also added to
		// the deadline, so the next shot cannot come before this rotation's duration has passed.
		addAction(Actions.rotateBy(random.nextInt(shotRange), shotStep));
	}

	public void configure(int[] x, int[] newY, int minY, int maxY,
			int delayRange, int delayBase, boolean isTop, boolean randStart) {
		// x gives the start x bounds and newY the end x bounds, each needing at least two
		// elements; minY and maxY are the two y ends of the path.
		isActive = true;
		this.startXMin = x[0];
		this.startXMax = x[1];
		this.endXMin = newY[0];
		this.endXMax = newY[1];
		this.rangeMin = minY;
		this.rangeMax = maxY;
		this.delayRange = delayRange;
		this.delayBase = delayBase;
		fromTop = isTop;
		randomStart = randStart;
		spawn();
	}

	// place the pill at its start and move it to its target over a random
	// duration
	private void spawn() {
		int startX = 0;
		int targetX = 0;
		if (randomStart) {
			startX = randomBetween(random, startXMin, startXMax);
			targetX = randomBetween(random, endXMin, endXMax);
		} else {
			startX = startXMin;
			targetX = endXMin;
		}
		// Random.nextInt needs a positive bound, so delayRange must be above zero; with range 3
		// and base 2 the duration is 2, 3 or 4.
		int duration = random.nextInt(delayRange);
		duration += delayBase;

		if (fromTop) {
			// From the top the actor starts at (startX, rangeMin) and heads to (targetX,
			// rangeMax); from the bottom the same two points are used in reverse.
			setPosition(startX, rangeMin);
			moveTo(targetX, rangeMax, duration);
		} else {// from bottom move up
			setPosition(targetX, rangeMax);
			moveTo(startX, rangeMin, duration);
		}
	}

	private int randomBetween(Random rand, int minX, int maxX) {
		int n = 1;
		// Both bounds negative: the magnitudes are drawn inclusively and negated, so -10 and -2
		// give n = 2, nextInt(9) + 2 in 2..10, returned as -10..-2.
		if (minX < 0 && maxX <= 0) {
			n = maxX * -1;
			n = rand.nextInt(minX * -1 - n + 1) + n;
			n = n * -1;// multiply by -1 to keep number negative
		} else if (minX < 0 && maxX >= 0) {
			n = minX * -1;
			n = n * -1 + rand.nextInt(n + maxX);
		} else if (minX > 0 && maxX <= 0) {
			n = maxX * -1;
			n = rand.nextInt(minX * -1 - n + 1) + n;
			n = n * -1;// multiply by -1 to keep number negative
		} else {
			n = rand.nextInt(maxX - minX + 1);
			n += minX;
		}
		return n;
	}

	/**
	 * From the top, the pill stays in range until getY() exceeds rangeMax. From the bottom, it stays
	 * in range until getY() falls below rangeMin.
	 */
	private boolean isInRange() {
		boolean inRange = true;
		if (fromTop) {
			if (getY() > rangeMax) {
				inRange = false;
			}
		} else {
			if (getY() < rangeMin) {
				inRange = false;
			}
		}
		return inRange;
	}

	public void moveUp() {
		if (randomMoveTime) {
			// moveUp waits moveRange, or a random part of it, plus moveDuration, the fade length,
			// so the fade-out ends before the next deadline; moveDown waits without that extra.
			moveTime = (int) (random.nextInt(moveRange) + moveDuration);
		} else {
			moveTime = (int) (moveRange + moveDuration);
		}
		moveTime += (int) getElapsedTime();
		addAction(Actions.fadeOut(moveDuration));
		movingUp = true;

	}

	public void moveDown() {
		if (randomMoveTime) {
			moveTime = random.nextInt(moveRange);
		} else {
			moveTime = moveRange;
		}
		moveTime += (int) getElapsedTime();
		addAction(Actions.fadeIn(moveDuration));
		movingUp = false;
	}

	// schedule the next move in x and y
	private void scheduleXMove() {
		nextXTime = random.nextInt(xRange);
		nextXTime += (int) getElapsedTime();
		// shotSpeed is both the move duration and an extra delay on the deadline; with both
		// direction ranges at zero or below, no move is queued but the deadline still advances.
		nextXTime += shotSpeed;

		if (shotDirXRange > 0 && shotDirYRange > 0) {
			addAction(Actions.moveTo(random.nextInt(shotDirXRange),
					random.nextInt(shotDirYRange), shotSpeed));
		} else if (shotDirXRange > 0 && shotDirYRange <= 0) {
			addAction(Actions.moveTo(random.nextInt(shotDirXRange), 0f, shotSpeed));
		} else if (shotDirXRange <= 0 && shotDirYRange > 0) {

			addAction(Actions.moveTo(0f, random.nextInt(shotDirYRange), shotSpeed));
		}
	}

	private void scheduleRotate() {
		nextRotateTime = random.nextInt(rotateTimeRange);
		nextRotateTime += (int) getElapsedTime();
		nextRotateTime += rotateSpeed;
		int val = 0;
		// nextInt(10) <= 5 takes this branch six times in ten; a negative rotateRange such as -5
		// gives a value from -4 to 0.
		if (random.nextInt(10) <= 5) {// values 0 to 5 out of 0 to 9
			if (rotateRange < 0) {
				val = random.nextInt(rotateRange * -1);
				val *= -1;
			} else {
				val = random.nextInt(rotateRange);
			}
		} else {
			val = random.nextInt(rotateRangeAlt);
		}

		// Queues a move, not a rotation, to x = val and y = rotateAngle over rotateSpeed seconds.
		addAction(Actions.moveTo(val, rotateAngle, rotateSpeed));
	}

	private void initDefaults() {
		clearActions();
		hasXMovement = false;
		isActive = false;
		hasMoveY = false;
		hasShot = false;
		hasYMove = false;
		hasRotate = false;
		shotSpeed = 10;
		moveDuration = 1f;
	}

}
