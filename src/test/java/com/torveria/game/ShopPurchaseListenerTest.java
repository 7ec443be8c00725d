/*
 * Opens the shop from a fresh profile, then for each of four spells sets the coins to the price,
 * or one less, and fires the buy button's change event. SPELLS, PRICES and the order of counts()
 * match by index; for example, index 1 is shop_absorb, 3000 coins and absorbCount. With enough
 * coins the whole amount is spent and one spell is added. With too few, one pendingPurchase prompt
 * opens, a second buy does not replace it, and Back clears it.
 */
package com.torveria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.torveria.Host;
import com.torveria.base.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The shop's buy buttons, each spell at its own price: exactly enough coins buys, one coin less does not. */
@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseListenerTest {

	private static final String[] SPELLS = {"shop_destroyer", "shop_absorb", "shop_gravity", "shop_protector"};
	private static final int[] PRICES = {500, 3000, 1500, 10000};

	private Host host;
	private ShopScreen shop;

	@Before
	public void openShop() {
		UserProfile.instance = null;
		host = Host.start();
		host.tap("shop_up");
		host.waitFor(() -> host.screen() instanceof ShopScreen, 5);
		shop = (ShopScreen) host.screen();
	}

	@After
	public void finish() {
		host.finish();
		UserProfile.instance = null;
	}

	/** Taps the spell's buy button (the lower rows lie below the view, so the button is fired as a tap fires it). */
	private void buy(String spell) {
		// Firing a ChangeEvent on the actor found by name runs its listeners with no touch
		// position, which the rows below the view could not get from a tap.
		host.onGame(() -> shop.getStage().getRoot().findActor(spell).fire(new ChangeEvent()));
	}

	private static int[] counts() {
		UserProfile p = UserProfile.getInstance();
		return new int[] {p.destroyCount, p.absorbCount, p.gravityCount, p.defendCount};
	}

	/**
	 * Reads the private "text" field declared on the label's own runtime class; a failed read
	 * becomes an AssertionError.
	 */
	private static Object text(Object label) {
		try {
			java.lang.reflect.Field f = label.getClass().getDeclaredField("text");
			f.setAccessible(true);
			return f.get(label);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void exactPriceBuysOneSpell() {
		for (int i = 0; i < SPELLS.length; i++) {
			// Exact price, for example 500 for the destroyer, must leave 0 coins after buying.
			UserProfile.getInstance().coins = PRICES[i];
			int[] expected = counts();
			expected[i]++;
			buy(SPELLS[i]);
			assertEquals(SPELLS[i], 0, UserProfile.getInstance().coins);
			assertEquals(SPELLS[i], Arrays.toString(expected), Arrays.toString(counts()));
			// The coin label must show the new balance straight away.
			assertEquals("0", text(shop.coinLabel));
			assertNull(shop.pendingPurchase);
		}
	}

	@Test
	public void tooFewCoinsOpensOnePromptAndBuysNothing() {
		for (int i = 0; i < SPELLS.length; i++) {
			// One coin short, for example 9999 for the protector, must buy nothing.
			UserProfile.getInstance().coins = PRICES[i] - 1;
			int[] before = counts();
			buy(SPELLS[i]);
			Object prompt = shop.pendingPurchase;
			assertNotNull(SPELLS[i], prompt);
			buy(SPELLS[i]);
			// A second buy while the prompt is open keeps the same prompt rather than opening
			// another.
			assertSame(prompt, shop.pendingPurchase);
			assertEquals(PRICES[i] - 1, UserProfile.getInstance().coins);
			assertEquals(Arrays.toString(before), Arrays.toString(counts()));
			host.key("BACK");
			assertNull(shop.pendingPurchase);
		}
		// Back closes each prompt without leaving the shop.
		assertSame(shop, host.screen());
	}
}
