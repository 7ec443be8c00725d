/*
 * Runs one shop purchase when a shop button changes, choosing the item from the actor's name,
 * matched case-insensitively. Four names each pair a coin price with a counter on the UserProfile
 * singleton: absorb 3000, destroyer 500, gravity 1500, protector 10000. With enough coins the
 * price is deducted, the counter rises, and the message label, the coin label and an analytics
 * event are updated. Without enough coins the shop is hidden and a MessageDialog is stored in
 * shop.pendingPurchase. Any other name does nothing.
 */
package com.torveria.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics.ACTIONS;
import com.torveria.base.Analytics.CATAGORY;
import com.torveria.base.Analytics.LABEL;
import com.torveria.base.UserProfile;
import com.torveria.dialogs.MessageDialog;
import com.torveria.social.LabelActor;

class ShopPurchaseListener extends ChangeListener
{
	/**
	 * Gives access to the shop's game, stage, coin label, sound and tracking, and to the
	 * pendingPurchase field that this listener reads and sets.
	 */
	final ShopScreen shop;
	private final LabelActor messages;
	
	ShopPurchaseListener(final ShopScreen shop, final LabelActor messages)
	{
		this.shop = shop;
		this.messages = messages;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		
		// Every button routed here needs a name, since equalsIgnoreCase is called on it directly.
		String id = actor.getName();
		
		if (id.equalsIgnoreCase("shop_absorb"))
		{
			// The check uses >=, so an exact balance buys: with 3000 coins the balance drops to 0,
			// while with 2999 the dialog branch runs instead.
			if (UserProfile.getInstance().coins >= 3000)
			{
				shop.playSoundEffect(3);
				// The deduction happens only after the check, so this path never takes coins below
				// zero.
				UserProfile.getInstance().coins -= 3000;
				++UserProfile.getInstance().absorbCount;
				// The new count is passed as the format argument, so the message shows how many
				// the player now holds.
				messages.setText(shop.game.activity.getString(R.string.buy_substring, UserProfile.getInstance().absorbCount));
				// The coin label is rewritten from the profile so it matches the deducted balance.
				shop.coinLabel.setText(Integer.toString(UserProfile.getInstance().coins));
				
				shop.trackEvent(CATAGORY.BUY.name(), ACTIONS.BUY_SPELL.name(), LABEL.ABSORB_SPELL.name());
			}
			else
			{
				// A dialog is built only while none is pending, so repeated taps without coins do
				// not stack dialogs. Another dialog appears only after shop.pendingPurchase is
				// null again.
				if (shop.pendingPurchase == null)
				{
					shop.hideShop();
					shop.playSoundEffect(5);
					// The dialog is given the shop and its stage, and the reference is kept so the
					// null check above can see it.
					shop.pendingPurchase = new MessageDialog(shop.game.activity.getString(R.string.buy_text), shop, shop.getStage());
					
					// The COIN_FINISH action records a failed purchase under the same item label
					// as a successful one.
					shop.trackEvent(CATAGORY.BUY.name(), ACTIONS.COIN_FINISH.name(), LABEL.ABSORB_SPELL.name());
				}
			}
		}
		else if (id.equalsIgnoreCase("shop_destroyer"))
		{
			if (UserProfile.getInstance().coins >= 500)
			{
				shop.playSoundEffect(3);
				UserProfile.getInstance().coins -= 500;
				++UserProfile.getInstance().destroyCount;
				messages.setText(shop.game.activity.getString(R.string.buy_substring, UserProfile.getInstance().destroyCount));
				shop.coinLabel.setText(Integer.toString(UserProfile.getInstance().coins));
				
				shop.trackEvent(CATAGORY.BUY.name(), ACTIONS.BUY_SPELL.name(), LABEL.DESTROY_SPELL.name());
			}
			else
			{
				if (shop.pendingPurchase == null)
				{
					shop.hideShop();
					shop.playSoundEffect(5);
					shop.pendingPurchase = new MessageDialog(shop.game.activity.getString(R.string.buy_text), shop, shop.getStage());
					
					shop.trackEvent(CATAGORY.BUY.name(), ACTIONS.COIN_FINISH.name(), LABEL.DESTROY_SPELL.name());
				}
			}
		}
		else if (id.equalsIgnoreCase("shop_gravity"))
		{
			if (UserProfile.getInstance().coins >= 1500)
			{
				shop.playSoundEffect(3);
				UserProfile.getInstance().coins -= 1500;
				++UserProfile.getInstance().gravityCount;
				messages.setText(shop.game.activity.getString(R.string.buy_substring, UserProfile.getInstance().gravityCount));
				shop.coinLabel.setText(Integer.toString(UserProfile.getInstance().coins));
				
				shop.trackEvent(CATAGORY.BUY.name(), ACTIONS.BUY_SPELL.name(), LABEL.GRAVITY_SPELL.name());
			}
			else
			{
				if (shop.pendingPurchase == null)
				{
					shop.hideShop();
					shop.playSoundEffect(5);
					shop.pendingPurchase = new MessageDialog(shop.game.activity.getString(R.string.buy_text), shop, shop.getStage());
					
					shop.trackEvent(CATAGORY.BUY.name(), ACTIONS.COIN_FINISH.name(), LABEL.GRAVITY_SPELL.name());
				}
			}
		}
		else if (id.equalsIgnoreCase("shop_protector"))
		{
			if (UserProfile.getInstance().coins >= 10000)
			{
				shop.playSoundEffect(3);
				UserProfile.getInstance().coins -= 10000;
				++UserProfile.getInstance().defendCount;
				messages.setText(shop.game.activity.getString(R.string.buy_substring, UserProfile.getInstance().defendCount));
				shop.coinLabel.setText(Integer.toString(UserProfile.getInstance().coins));
				
				shop.trackEvent(CATAGORY.BUY.name(), ACTIONS.BUY_SPELL.name(), LABEL.DEFEND_SPELL.name());
			}
			else
			{
				if (shop.pendingPurchase == null)
				{
					shop.hideShop();
					shop.playSoundEffect(5);
					shop.pendingPurchase = new MessageDialog(shop.game.activity.getString(R.string.buy_text), shop, shop.getStage());
					
					shop.trackEvent(CATAGORY.BUY.name(), ACTIONS.COIN_FINISH.name(), LABEL.DEFEND_SPELL.name());
				}
			}
		}
	}
}
