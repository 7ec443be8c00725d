/*
 * Shows a scrolling list of four spells the player can buy, with the current coin total at the top
 * and a back button. buildUi builds one row per spell through createItemRow. Each row has an
 * image, the owned count read from UserProfile, a cost text and a buy button; the button's name is
 * the item's key, and its ShopPurchaseListener holds that row's owned-count label. hideShop and
 * onDialogClosed switch the list's touch handling off and on, and onDialogClosed also clears
 * pendingPurchase. Pausing or hiding the screen saves the user profile and disposes the batch.
 */
package com.torveria.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.dialogs.MessageDialog;
import com.torveria.social.ActorPanel;
import com.torveria.social.LabelActor;
import com.torveria.social.RegionActor;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;

/**
 * Allows users to purchase items with coins.
 */
public class ShopScreen extends BaseScreen {

    /**
     * Item keys are set as the buy buttons' names, and each row gets a different one.
     */
    private final String absorbKey = "shop_absorb";
    private final String gravityKey = "shop_gravity";
    private final String protectorKey = "shop_protector";
    private final String destroyerKey = "shop_destroyer";
    /**
     * Non-null means a purchase dialog is open. While it is, onBackPressed closes the dialog
     * instead of leaving, and ShopBackListener ignores clicks. onDialogClosed sets it back to
     * null.
     */
    MessageDialog pendingPurchase = null;
    /**
     * Set from UserProfile's coin count when the screen is built; unlike the row fields, it is
     * package-visible.
     */
    LabelActor coinLabel = null;
    private RegionActor shopPage = null;
    private ClickableImage closeButton = null;
    /**
     * Every createItemRow call overwrites these row fields, so after buildUi they refer to the
     * last row built, the defend spell row.
     */
    private RegionActor rowGroup = null;
    private Table rowTable = null;
    private Table infoTable = null;
    private LabelActor itemNameLabel = null;
    private Table priceTable = null;
    private LabelActor priceLabel = null;
    private ClickableImage buyButton = null;
    private ActorPanel itemImage = null;

    public ShopScreen(MainGame game) {
        this.game = game;
        initScreen();

        setBannerVisible(true);
        buildUi();
        setCustomBackButton(true);

        trackScreen(Analytics.CATAGORY.BUY.name());
    }

    /**
     * Sets up the shop items and the back button.
     */
    private void buildUi() {
        // Stack all shop actors.
        Stack activeStack = new Stack();
        // The stack spans the whole screen. The shop page is added to it last, after the coin
        // label and back button have been placed directly on the stage.
        activeStack.setSize(Constants.screenWidth, Constants.screenHeight);
        getStage().addActor(activeStack);

        // Collect all buy options.
        shopPage = new RegionActor();
        // The padding leaves a 120-unit band at the bottom, where the back button sits at
        // scaleY(50), and 50 units at the top below the coin label.
        shopPage.defaults().center().pad(scaleY(50), scaleX(10), scaleY(120), scaleX(10));
        shopPage.setFillParent(true);

        Table st = new Table();
        ScrollPane scrollTable = new ScrollPane(st);
        scrollTable.setScrollingDisabled(true, false);
        shopPage.add(scrollTable).expand().fill();

        // Add coin amount.
        coinLabel = new LabelActor(Assets.getInstance().titleFont);
        coinLabel.setText(Integer.toString(UserProfile.getInstance().coins));
        // The label is centered horizontally using the width measured right after its text is set,
        // and placed 20 scaled units below the top edge.
        coinLabel.setPosition((Constants.screenWidth / 2.0F) - (coinLabel.getWidth() / 2.0F), Constants.screenHeight - scaleY(20));
        getStage().addActor(coinLabel);

        // Show Destroyer Spell
        Table sr = createItemRow(Assets.getInstance().destroyImage,
                game.activity.getString(R.string.destroy_spell),
                UserProfile.getInstance().destroyCount,
                game.activity.getString(R.string.buy_destroyer, 500),
                destroyerKey);
        // expand(true, false) lets each row take the full width without stretching vertically.
        st.add(sr).expand(true, false).fill().padBottom(scaleY(10));
        st.row();

        // Show summon spell.
        sr = createItemRow(Assets.getInstance().summonImage,
                game.activity.getString(R.string.summon_spell),
                UserProfile.getInstance().absorbCount,
                game.activity.getString(R.string.buy_absorb, 3000),
                absorbKey);
        st.add(sr).expand(true, false).fill().padBottom(scaleY(10));
        st.row();

        // Show gravity spell
        sr = createItemRow(Assets.getInstance().gravityImage,
                game.activity.getString(R.string.gravity_spell),
                UserProfile.getInstance().gravityCount,
                game.activity.getString(R.string.buy_gravity, 1500),
                gravityKey);
        st.add(sr).expand(true, false).fill().padBottom(scaleY(10));
        st.row();

        // Show defend spell
        sr = createItemRow(Assets.getInstance().defendImage,
                game.activity.getString(R.string.defend_spell),
                UserProfile.getInstance().defendCount,
                game.activity.getString(R.string.buy_protector, 10000),
                protectorKey);
        // Prices reach the rows only as format arguments of the cost strings: 500, 3000, 1500 and
        // 10000 coins.
        st.add(sr).expand(true, false).fill().padBottom(scaleY(10));
        st.row();

        // Add the back button
        closeButton = ButtonFactory.createButton(null, Assets.getInstance().backUp, Assets.getInstance().backDown, 64, 64, true);
        closeButton.setOrigin(closeButton.getWidth() / 2,
                closeButton.getHeight() / 2);
        // The back button sits at the bottom left, 10 scaled units in from the side and 50 up.
        closeButton.setPosition(scaleX(10), scaleY(50));
        closeButton.addListener(new ShopBackListener(this));
        getStage().addActor(closeButton);

        // Add on top of all active actors
        activeStack.add(shopPage);
    }

    /**
     * Builds one shop row on the shop panel image. The top line holds the spell image and a column
     * with the name and owned count; the bottom line holds the wrapped cost text and the buy
     * button. amount is formatted once into the owned label, and that label object is also passed
     * to the buy listener.
     */
    private Table createItemRow(TextureRegion image, String name, int amount, String costText, String key) {
        // Create background page.
        rowGroup = new RegionActor(Assets.getInstance().shopPanel);
        rowGroup.defaults().center().pad(scaleX(5), scaleX(5), scaleX(5), scaleX(5));

        rowTable = new Table();
        rowGroup.add(rowTable).expand(true, false).fill();

        // Spell image.
        itemImage = new ActorPanel(64, 64, true);
        itemImage.setRegion(image, true);
        rowTable.add(itemImage).size(scaleX(64), scaleX(64)).left();

        // Spell name and amount owned.
        infoTable = new Table();
        rowTable.add(infoTable).padRight(scaleX(10)).expand(true, true).top().left();

        itemNameLabel = new LabelActor(Assets.getInstance().titleFont);
        itemNameLabel.setText(name);
        infoTable.add(itemNameLabel).height(scaleX(0)).left().top();
        infoTable.row();

        LabelActor ownedLabel = new LabelActor(Assets.getInstance().bodyFont);
        ownedLabel.setText(game.activity.getResources().getString(R.string.buy_substring, amount));
        infoTable.add(ownedLabel).height(scaleX(32)).left().top();

        rowGroup.row();

        // Cost information.
        priceTable = new Table();
        rowGroup.add(priceTable).fillX();

        priceLabel = new LabelActor(Assets.getInstance().descriptionFont, scaleX(210), true);
        priceLabel.setText(costText);
        priceTable.add(priceLabel).height(scaleX(0)).expand().left().top().padTop(scaleX(10));

        // Buy button
        buyButton = ButtonFactory.createButton(null, Assets.getInstance().buyUp, Assets.getInstance().buyDown, 64, 64, true);
        // The key becomes the button's name, so the item can be identified from the button actor
        // alone.
        buyButton.setName(key);
        buyButton.setOrigin(buyButton.getWidth() / 2,
                buyButton.getHeight() / 2);
        // Each row's listener receives that row's own ownedLabel, not a shared one.
        buyButton.addListener(new ShopPurchaseListener(this, ownedLabel));
        priceTable.add(buyButton).width(scaleX(64)).height(scaleX(64));

        return rowGroup;
    }

    /**
     * Disable shop actors.
     */
    final void hideShop() {
        // Disabling touch on shopPage blocks every row and buy button inside it. The back button
        // and coin label were added straight to the stage, so they are not affected.
        shopPage.setTouchable(Touchable.disabled);
    }

    @Override
    public void onDialogClosed() {
        // Clearing pendingPurchase first lets the back button and system back leave the shop
        // again.
        pendingPurchase = null;
        shopPage.setTouchable(Touchable.enabled);
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void drawShapes(float delta) {
    }

    @Override
    public void drawBackground(float delta) {
        // Draw background first.
        getBatch().draw(Assets.getInstance().background, 0, 0, Constants.screenWidth, Constants.screenHeight);
    }

    @Override
    public void pause() {
        // pause and hide run the same steps: the profile is saved before the batch is disposed and
        // its reference cleared.
        UserProfile.getInstance().save();

        getBatch().dispose();
        setBatch(null);
    }

    @Override
    public void hide() {
        UserProfile.getInstance().save();
        getBatch().dispose();
        setBatch(null);
    }

    @Override
    public void onBackPressed() {
        // While a purchase dialog is open, back only closes it and the player stays in the shop.
        if (pendingPurchase != null) {
            pendingPurchase.close();

            playSoundEffect(3);
        } else {
            game.setScreen(new MainMenuScreen(game));
            playSoundEffect(3);
        }
    }
}
