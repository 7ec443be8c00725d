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
import com.torveria.social.button.ButtonFactory;
import com.torveria.social.button.ClickableImage;

/**
 * Screen that shows the help pages and has a button to go to the main menu.
 */
public class HelpScreen extends BaseScreen {

    // Current page to display.
    RegionActor currentPage;

    /**
     * 1-based page number. The listeners keep it within 1..pageCount, and showPage builds nothing
     * for any other value.
     */
    int page = 1;
    // Number of pages.
    int pageCount = 4;
    /**
     * When true, the developer options page takes number 1 and every other page moves up by one.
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
        extraPage = game.activity.isDevOptionsPageNeeded();
        // pageCount must equal the number of cases in the matching branch of showPage: 5 with the
        // dev page, 4 without.
        if (extraPage) {
            pageCount = 5;
        } else {
            pageCount = 4;
        }

        // Page 1 is the dev page when extraPage is true, otherwise the start page.
        page = 1;

        // This calls showPage, so extraPage and page must already be set. If it ran any earlier,
        // extraPage would still be false and the start page would be shown even when the dev page
        // is needed.
        addBackKeyListener();
        setCustomBackButton(true);

        // Tracked once per HelpScreen instance. Every back press builds a fresh screen.
        trackScreen(Analytics.CATAGORY.HELP.name());
    }

    /**
     * Sets up the current page and the navigation and back buttons.
     */
    private void addBackKeyListener() {

        // Add current page actor.
        showPage();

        TextureRegion leftArrow = Assets.getInstance().leftArrow;
        TextureRegion leftArrowDown = Assets.getInstance().leftArrowDown;

        // The right arrow is a copy of the left arrow region, flipped horizontally. Flipping a
        // copy leaves the shared Assets region unflipped, so the left arrow stays correct.
        TextureRegion rightArrow = new TextureRegion(Assets.getInstance().leftArrow);
        rightArrow.flip(true, false);
        // The pressed state is copied and flipped the same way, for the same reason.
        TextureRegion rightArrowDown = new TextureRegion(leftArrowDown);
        rightArrowDown.flip(true, false);

        ClickableImage prevButton = ButtonFactory.createButton(null, leftArrow, leftArrowDown, 64, 64, true);
        prevButton.e(prevButton.l() / 2,
                prevButton.m() / 2);
        prevButton.a(scaleX(10), scaleY(10));
        prevButton.a(new PrevPageListener(this));
        getStage().a(prevButton);

        ClickableImage nextButton = ButtonFactory.createButton(null, rightArrow, rightArrowDown, 64, 64, true);
        nextButton.e(nextButton.l() / 2,
                nextButton.m() / 2);
        // 74 is the 64-wide button plus the same 10 margin the previous button has on the left.
        nextButton.a(Constants.screenWidth - scaleX(74), scaleY(10));
        nextButton.a(new NextPageListener(this));
        getStage().a(nextButton);

        // Add the back button
        ClickableImage backButton = ButtonFactory.createButton(null, Assets.getInstance().closeUp, Assets.getInstance().closeDown, 64, 64, true);
        backButton.e(backButton.l() / 2,
                backButton.m() / 2);
        // Top-right corner, using the same 64 + 10 = 74 offset from both edges.
        backButton.a(Constants.screenWidth - scaleX(74), Constants.screenHeight - scaleX(74));
        backButton.a(new HelpBackListener(this));
        getStage().a(backButton);
    }

    /**
     * Delegate screen builds.
     */
    final void showPage() {
        // Adds a new page only and never removes the old one. Callers must remove currentPage
        // first, as both arrow listeners do. A page outside the switch leaves currentPage as it
        // was.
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
        currentPage.N().d_().d(scaleX(74), scaleX(10),
                scaleX(74), scaleX(10));
        currentPage.d(true);
        getStage().a(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.a(true, false);
        currentPage.e(scrollTable).j().b();

        // Dev Options text.
        Label.LabelStyle headerLabel = new Label.LabelStyle();
        headerLabel.font = Assets.getInstance().bodyFont;
        Label helpTitle = new Label(game.activity.getString(R.string.activity_finish), headerLabel);
        helpTitle.b(true);
        ht.e(helpTitle).a(scaleX(300)).g();
        ht.J();

        Table devRow = new Table();
        ClickableImage devButton = ButtonFactory.createButton(null, Assets.getInstance().devUp, Assets.getInstance().devDown, 64, 64, true);
        devButton.e(devButton.l() / 2,
                devButton.m() / 2);
        // Opens the system developer settings. See DevOptionsListener.
        devButton.a(new DevOptionsListener(this));
        devRow.e(devButton).a(scaleX(64), scaleX(64)).g().f(scaleX(10));
        Label desc = new Label(game.activity.getString(R.string.dev_option), headerLabel);
        desc.b(true);
        devRow.e(desc).g().e().a(scaleX(220));
        ht.e(devRow).j().g().f().e(scaleY(10)).d(scaleY(10));
    }

    /**
     * Builds the start game help page.
     */
    private void buildStartPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        currentPage.N().d_().h(scaleX(74)).j(scaleX(74));
        currentPage.d(true);
        getStage().a(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.a(true, false);
        currentPage.e(scrollTable).j().b();

        // Start game help
        ActorPanel helpImage = new ActorPanel(320, 145, true);
        helpImage.setImage(Assets.getInstance().startImage1, true);
        ht.e(helpImage).a(scaleX(320), scaleX(145)).g();
        ht.J();

        helpImage = new ActorPanel(320, 294, true);
        helpImage.setImage(Assets.getInstance().startImage2, true);
        ht.e(helpImage).a(scaleX(320), scaleX(294)).g();
    }

    /**
     * Builds the coin help page.
     */
    private void buildCoinPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        currentPage.N().d_().d(scaleX(74), scaleX(10),
                scaleX(74), scaleX(10));
        currentPage.d(true);
        getStage().a(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.a(true, false);
        currentPage.e(scrollTable).j().b();

        // Coin info
        Table r = createEntry(Assets.getInstance().coin30, 64, 64, game.activity.getString(R.string.help_coin_value, 30));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().coin40, 64, 64, game.activity.getString(R.string.help_coin_value, 40));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().coin50, 64, 64, game.activity.getString(R.string.help_coin_value, 50));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().coin75, 64, 64, game.activity.getString(R.string.help_coin_value, 75));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().coin100, 64, 64, game.activity.getString(R.string.help_coin_value, 100));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().coin150, 64, 64, game.activity.getString(R.string.help_coin_value, 150));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().coin200, 64, 64, game.activity.getString(R.string.help_coin_value, 200));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();
    }

    /**
     * Builds one row with the image on the left and the text on the right. width and height are
     * unscaled, and both go through scaleX, so an 80x46 image keeps its 80:46 ratio on every
     * screen size.
     */
    private Table createEntry(TextureRegion image, float width, float height, String text) {
        Table r = new Table();

        ActorPanel coin = new ActorPanel(width, height, true);
        coin.setImage(image, true);
        r.e(coin).a(scaleX(width), scaleX(height)).g().f(scaleX(10));

        Label.LabelStyle headerLabel = new Label.LabelStyle();
        headerLabel.font = Assets.getInstance().bodyFont;
        Label desc = new Label(text, headerLabel);
        desc.b(true);
        r.e(desc).g().e().a(scaleX(220));

        return r;
    }

    /**
     * Builds the enemy help page.
     */
    private void buildEnemyPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        currentPage.N().d_().d(scaleX(74), scaleX(10),
                scaleX(74), scaleX(10));
        currentPage.d(true);
        getStage().a(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.a(true, false);
        currentPage.e(scrollTable).j().b();

        // Spider Info
        Table r = createEntry(Assets.getInstance().spiderImage, 80, 46, game.activity.getString(R.string.spider_txt));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().scorpionImage, 80, 50, game.activity.getString(R.string.scorpion_txt));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().frogImage, 80, 72, game.activity.getString(R.string.frog_txt));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().crowImage, 80, 70, game.activity.getString(R.string.crow_txt));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().lavaFlyImage, 80, 80, game.activity.getString(R.string.lavafly_txt));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().evilImage, 80, 56, game.activity.getString(R.string.evil_txt));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().friendDemonImage, 80, 128, game.activity.getString(R.string.freind_demon_txt));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();
    }

    /**
     * Builds the spell help page.
     */
    private void buildSpellPage() {
        // Build the background pannel.
        currentPage = new RegionActor();
        currentPage.N().d_().d(scaleX(74), scaleX(10),
                scaleX(74), scaleX(10));
        currentPage.d(true);
        getStage().a(currentPage);

        // Build the help table.
        Table ht = new Table();
        ScrollPane scrollTable = new ScrollPane(ht);
        scrollTable.a(true, false);
        currentPage.e(scrollTable).j().b();

        // Spell data
        Table r = createEntry(Assets.getInstance().defendImage, 80, 80, game.activity.getString(R.string.defend_help));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().destroyImage, 80, 80, game.activity.getString(R.string.destroyer_help));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().gravityImage, 80, 80, game.activity.getString(R.string.gravity_help));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

        r = createEntry(Assets.getInstance().summonImage, 80, 80, game.activity.getString(R.string.summon_help));
        ht.e(r).j().g().f().e(scaleY(10));
        ht.J();

    }

    /**
     * The page only changes through the arrow listeners, so there is nothing to update per frame.
     */
    @Override
    public void update(float delta) {
    }

    @Override
    public void drawShapes(float delta) {
    }

    @Override
    public void drawBackground(float delta) {
        // Draw background first.
        getBatch().a(Assets.getInstance().background, 0, 0, Constants.screenWidth, Constants.screenHeight);
    }

    @Override
    public void onBackPressed() {
        // Same result as the close button (HelpBackListener): a new MainMenuScreen and sound 3.
        game.setScreen(new MainMenuScreen(game));
        playSoundEffect(3);
    }
}
