/*
 * Two plain JUnit checks. A PillActor built with a seeded Random and randomness off reaches the
 * configured point after one second and fades back in on moveDown. ActionUtils.moveAndScaleIn
 * moves an actor first and then restores its scale.
 */
package com.torveria.social;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.Random;

/** The menu's falling pills and the move-and-scale action they use. */
public class PillActorTest {

	@Test
	public void withoutRandomnessPillsMoveToTheConfiguredEndAndFadeOnTheFixedTime() {
		PillActor pill = new PillActor(15, 15, new Random(1), false);
		// With randomness off the pill follows these values and is at (55, 250) after one second.
		pill.configure(new int[] {10, 20}, new int[] {100, 200}, 500, 0, 1, 2, true, false);
		pill.act(1f);
		assertEquals(55f, pill.getX(), 0.01f);
		assertEquals(250f, pill.getY(), 0.01f);

		// Alpha is forced to 0 so that reading 1 after moveDown and one second shows the fade ran.
		pill.getColor().a = 0f;
		pill.moveDown();
		pill.act(1f);
		assertEquals(1f, pill.getColor().a, 0.01f);
	}

	@Test
	public void moveAndScaleInMovesThenScales() {
		Actor actor = new Actor();
		actor.setScale(0.5f);
		// Scale starts at 0.5. The first second ends at (30, 40) and the second at full scale 1.
		ActionUtils.moveAndScaleIn(actor, 30, 40, 1, null, false);
		actor.act(1f);
		assertEquals(30f, actor.getX(), 0.01f);
		assertEquals(40f, actor.getY(), 0.01f);
		actor.act(1f);
		assertEquals(1f, actor.getScaleX(), 0.01f);
	}
}
