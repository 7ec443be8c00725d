/*
 * Shows a paged help screen built from scene2d tables. The constructor decides whether an extra
 * developer-options page leads the sequence, then buildUi adds the first page along with previous,
 * next and close buttons. The page and pageCount fields are shared with the navigation listeners,
 * which remove currentPage, change page and call showPage. showPage maps the 1-based page number
 * to one page builder. Each builder creates a new full-screen RegionActor holding a vertically
 * scrolling table, adds it to the stage and stores it in currentPage.
 */
package com.torveria.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.core.MainGame;
import com.torveria.social.ActorPanel;
import com.torveria.social.RegionActor;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;

/**
 * Screen that shows the help pages and has a button to go to the main menu.
 */
public class HelpScreen extends BaseScreen {

    // Current page to display.
    RegionActor currentPage;

    /**
     * 1-based index of the page being shown; valid values run from 1 to pageCount.
     */
    int page = 1;
    // Number of pages.
    int pageCount = 4;
    /**
     * True when the developer options page is page 1, which moves the other four pages up by one.
     */
    private boolean extraPage = false;

    /**
     * Constructor to build the screen.
     *
     * @param game Main game.
     */
    public HelpScreen(MainGame game) {
        this.game = game;
        initScreen();

        // The developer options page is shown first when needed.
        extraPage = game.activity.isAlwaysFinishActivities();
        // extraPage must be set before buildUi runs, because buildUi calls showPage, which reads
        // it to choose the page mapping; the result is five pages with the developer page and four
        // without it.
        if (extraPage) {
            pageCount = 5;
        } else {
            pageCount = 4;
        }

        // Every new help screen opens on the first page, which is the developer page when
        // extraPage is set.
        page = 1;

        buildUi();
        setCustomBackButton(true);

        trackScreen(Analytics.CATAGORY.HELP.name());
    }

    /**
     * Sets up the current page and the navigation and back buttons.
     */
    private void buildUi() {

        // Add current page actor.
        showPage();

        TextureRegion leftArrow = Assets.getInstance().leftArrow;
        TextureRegion leftArrowDown = Assets.getInstance().leftArrowDown;

        // The right arrows are new TextureRegion copies flipped horizontally, so flipping never
        // alters the left arrow regions held by Assets.
        TextureRegion rightArrow = new TextureRegion(Assets.getInstance().leftArrow);
        rightArrow.flip(true, false);
        TextureRegion rightArrowDown = new TextureRegion(leftArrowDown);
        rightArrowDown.flip(true, false);

        ClickableImage prevButton = ButtonFactory.createButton(null, leftArrow, leftArrowDown, 64, 64, true);
        prevButton.setOrigin(prevButton.getWidth() / 2,
                prevButton.getHeight() / 2);
        // The previous arrow sits in the bottom-left corner, 10 scaled units from each edge.
        prevButton.setPosition(scaleX(10), scaleY(10));
        prevButton.addListener(new PrevPageListener(this));
        getStage().addActor(prevButton);

        ClickableImage nextButton = ButtonFactory.createButton(null, rightArrow, rightArrowDown, 64, 64, true);
        nextButton.setOrigin(nextButton.getWidth() / 2,
                nextButton.getHeight() / 2);
        // scaleX(74) is a 64-unit button width plus a 10-unit margin, which places the next arrow
        // in the bottom-right corner.
        nextButton.setPosition(Constants.screenWidth - scaleX(74), scaleY(10));
        nextButton.addListener(new NextPageListener(this));
        getStage().addActor(nextButton);

        // Add the back button
        ClickableImage backButton = ButtonFactory.createButton(null, Assets.getInstance().closeUp, Assets.getInstance().closeDown, 64, 64, true);
        backButton.setOrigin(backButton.getWidth() / 2,
                backButton.getHeight() / 2);
        // The close button uses the same 74-unit offset from the top-right corner, and both of its
        // offsets go through scaleX.
        backButton.setPosition(Constants.screenWidth - scaleX(74), Constants.screenHeight - scaleX(74));
        backButton.addListener(new HelpBackListener(this));
        getStage().addActor(backButton);
    }

    /**
     * Delegate screen builds.
     */
    final void showPage() {
        // Maps page to a builder. With the developer page present every other page moves up one,
        // so page 3 builds the coin page here but the enemy page in the four-page mapping. A page
        // outside the mapped range builds nothing and leaves currentPage as it was.
        if (extraPage) {
            switch (page) {
                case 1:
                    buildDevPage();
                    break;
                case 2:
                    buildStartPage();
                    break;
                case 3:
                    buildCoinPage();
                    break;
                case 4:
                    buildEnemyPage();
                    break;
                case 5:
                    buildSpellPage();
                    break;
            }
        } else {
            switch (page) {
                case 1:
                    buildStartPage();
                    break;
                case 2:
                    buildCoinPage();
                    break;
                case 3:
                    buildEnemyPage();
                    break;
                case 4:
                    buildSpellPage();
                    break;
            }
        }
    }

    /**
     * Builds the developer options help page.
     */
    private void buildDevPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        // Top and bottom padding of 74 scaled units matches the 10 + 64 offsets of the corner
        // buttons, with 10 units at each side.
        currentPage.defaults().center().pad(scaleX(74), scaleX(10),
                scaleX(74), scaleX(10));
        currentPage.setFillParent(true);
        getStage().addActor(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        // Only vertical scrolling is allowed, so long wrapped text makes the table grow downward
        // instead of sideways.
        scrollTable.setScrollingDisabled(true, false);
        currentPage.add(scrollTable).expand().fill();

        // Dev Options text.
        Label.LabelStyle headerLabel = new Label.LabelStyle();
        headerLabel.font = Assets.getInstance().bodyFont;
        // The title text comes from the activity's string resources and wraps within its 300-unit
        // column.
        Label helpTitle = new Label(game.activity.getString(R.string.activity_finish), headerLabel);
        helpTitle.setWrap(true);
        ht.add(helpTitle).width(scaleX(300)).left();
        ht.row();

        Table devRow = new Table();
        ClickableImage devButton = ButtonFactory.createButton(null, Assets.getInstance().devUp, Assets.getInstance().devDown, 64, 64, true);
        devButton.setOrigin(devButton.getWidth() / 2,
                devButton.getHeight() / 2);
        // The listener gets this screen so it can reach game.activity to launch settings, and can
        // use the screen's sound and analytics helpers.
        devButton.addListener(new DevOptionsListener(this));
        devRow.add(devButton).size(scaleX(64), scaleX(64)).left().padLeft(scaleX(10));
        Label desc = new Label(game.activity.getString(R.string.dev_option), headerLabel);
        desc.setWrap(true);
        devRow.add(desc).left().center().width(scaleX(220));
        ht.add(devRow).expand().left().top().padBottom(scaleY(10)).padTop(scaleY(10));
    }

    /**
     * Builds the start game help page.
     */
    private void buildStartPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        // Unlike the other pages, only top and bottom padding is set, so the 320-unit images get
        // no side padding.
        currentPage.defaults().center().padTop(scaleX(74)).padBottom(scaleX(74));
        currentPage.setFillParent(true);
        getStage().addActor(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.setScrollingDisabled(true, false);
        currentPage.add(scrollTable).expand().fill();

        // Start game help
        ActorPanel helpImage = new ActorPanel(320, 145, true);
        // Both images are sized with scaleX on each axis, which keeps the 320x145 and 320x294
        // proportions at any screen width.
        helpImage.setRegion(Assets.getInstance().startImage1, true);
        ht.add(helpImage).size(scaleX(320), scaleX(145)).left();
        ht.row();

        helpImage = new ActorPanel(320, 294, true);
        helpImage.setRegion(Assets.getInstance().startImage2, true);
        ht.add(helpImage).size(scaleX(320), scaleX(294)).left();
    }

    /**
     * Builds the coin help page.
     */
    private void buildCoinPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        currentPage.defaults().center().pad(scaleX(74), scaleX(10),
                scaleX(74), scaleX(10));
        currentPage.setFillParent(true);
        getStage().addActor(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.setScrollingDisabled(true, false);
        currentPage.add(scrollTable).expand().fill();

        // Coin info
        Table r = createEntry(Assets.getInstance().coin30, 64, 64, game.activity.getString(R.string.help_coin_value, 30));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().coin40, 64, 64, game.activity.getString(R.string.help_coin_value, 40));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().coin50, 64, 64, game.activity.getString(R.string.help_coin_value, 50));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().coin75, 64, 64, game.activity.getString(R.string.help_coin_value, 75));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().coin100, 64, 64, game.activity.getString(R.string.help_coin_value, 100));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().coin150, 64, 64, game.activity.getString(R.string.help_coin_value, 150));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().coin200, 64, 64, game.activity.getString(R.string.help_coin_value, 200));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();
    }

    /**
     * Builds one row: the image goes in a cell scaled by scaleX on both axes so its aspect ratio
     * holds, then a wrapping label limited to 220 scaled units. For example, width 80 and height
     * 46 give a cell of scaleX(80) by scaleX(46).
     */
    private Table createEntry(TextureRegion image, float width, float height, String text) {
        Table r = new Table();

        ActorPanel coin = new ActorPanel(width, height, true);
        coin.setRegion(image, true);
        r.add(coin).size(scaleX(width), scaleX(height)).left().padLeft(scaleX(10));

        // A fresh LabelStyle is made for each row, and only its font is set.
        Label.LabelStyle headerLabel = new Label.LabelStyle();
        headerLabel.font = Assets.getInstance().bodyFont;
        Label desc = new Label(text, headerLabel);
        desc.setWrap(true);
        r.add(desc).left().center().width(scaleX(220));

        return r;
    }

    /**
     * Builds the enemy help page.
     */
    private void buildEnemyPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        currentPage.defaults().center().pad(scaleX(74), scaleX(10),
                scaleX(74), scaleX(10));
        currentPage.setFillParent(true);
        getStage().addActor(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.setScrollingDisabled(true, false);
        currentPage.add(scrollTable).expand().fill();

        // Spider Info
        Table r = createEntry(Assets.getInstance().spiderImage, 80, 46, game.activity.getString(R.string.spider_txt));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().scorpionImage, 80, 50, game.activity.getString(R.string.scorpion_txt));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().frogImage, 80, 72, game.activity.getString(R.string.frog_txt));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().crowImage, 80, 70, game.activity.getString(R.string.crow_txt));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().lavaFlyImage, 80, 80, game.activity.getString(R.string.lavafly_txt));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().evilImage, 80, 56, game.activity.getString(R.string.evil_txt));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().friendDemonImage, 80, 128, game.activity.getString(R.string.freind_demon_txt));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();
    }

    /**
     * Builds the spell help page.
     */
    private void buildSpellPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        currentPage.defaults().center().pad(scaleX(74), scaleX(10),
                scaleX(74), scaleX(10));
        currentPage.setFillParent(true);
        getStage().addActor(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.setScrollingDisabled(true, false);
        currentPage.add(scrollTable).expand().fill();

        // Spell data
        Table r = createEntry(Assets.getInstance().defendImage, 80, 80, game.activity.getString(R.string.defend_help));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().destroyImage, 80, 80, game.activity.getString(R.string.destroyer_help));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().gravityImage, 80, 80, game.activity.getString(R.string.gravity_help));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

        r = createEntry(Assets.getInstance().summonImage, 80, 80, game.activity.getString(R.string.summon_help));
        ht.add(r).expand().left().top().padBottom(scaleY(10));
        ht.row();

    }

    /**
     * Nothing is updated per frame; page changes happen in the button listeners.
     */
    @Override
    public void update(float delta) {
    }

    @Override
    public void drawShapes(float delta) {
    }

    /**
     * Stretches the shared background region to the full screen size.
     */
    @Override
    public void drawBackground(float delta) {
        // Draw background first.
        getBatch().draw(Assets.getInstance().background, 0, 0, Constants.screenWidth, Constants.screenHeight);
    }

    /**
     * System back does the same as the close button: it opens a new main menu screen, then plays
     * the sound effect.
     */
    @Override
    public void onBackPressed() {
        game.setScreen(new MainMenuScreen(game));
        playSoundEffect(3);
    }
}
