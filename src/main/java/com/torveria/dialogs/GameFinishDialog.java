package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.game.BaseScreen;
import com.torveria.social.RegionActor;
import com.torveria.social.buttons.ButtonFactory;
import com.torveria.social.buttons.ClickableImage;

/**
 * End-of-level dialog with main menu, next level and restart buttons. It has no close(), and each
 * button switches to another screen instead. The game field is package-private so the listeners
 * can reach it.
 */
public class GameFinishDialog {

    /** Reference to stage */
    private Stage stage = null;
    
    /** container for all widgets used in this screen */
    private RegionActor table = null;

    /** Reference to super class */
    final BaseScreen game;

    public GameFinishDialog(BaseScreen gameScreen, Stage mainStage) {
        game = gameScreen;
        stage = mainStage;

        buildUi();
    }

    /**
     * Create actual UI for this screen
     */
    public void buildUi() {

        // create a table layout for this screen
        table = new RegionActor();
        // The position is computed from l() and m() of the table before row is added to it.
        table.a(Constants.screenWidth/2 - table.l()/2,
                Constants.screenHeight/2 - table.m()/2);
        table.N().d_();

        // add this table to the stage
        stage.a(table);

        // create a row holding the buttons
        RegionActor row = new RegionActor(Assets.getInstance().dialogBackground);
        // scaleX is used for all four padding values, including the vertical ones.
        row.N().d_().d(game.scaleX(5), game.scaleX(5), game.scaleX(5), game.scaleX(5));
        table.e(row).j();

        // create a main menu button
        ClickableImage mainMenuButton = ButtonFactory.create(null,
                Assets.getInstance().menuButton,
                Assets.getInstance().menuButtonPressed,
                64.0F,
                64.0F, true);
        mainMenuButton.e(mainMenuButton.l()/2,
                mainMenuButton.m()/2);
        mainMenuButton.a(new MainMenuListener(this));
        // Buttons are added to row in the order main menu, next level, restart. Each passes
        // scaleX(64) for both arguments.
        row.e(mainMenuButton).a(game.scaleX(64), game.scaleX(64)).g();

        // create a next level button
        ClickableImage nextButton = ButtonFactory.create(null,
                Assets.getInstance().playButton,
                Assets.getInstance().playButtonPressed,
                64.0F,
                64.0F, true);
        nextButton.e(nextButton.l()/2,
                nextButton.m()/2);
        nextButton.a(new NextLevelListener(this));
        row.e(nextButton).a(game.scaleX(64), game.scaleX(64)).g();

        // create a restart menu button
        ClickableImage restartButton = ButtonFactory.create(null,
                Assets.getInstance().restartButton,
                Assets.getInstance().restartButtonPressed,
                64.0F,
                64.0F, true);
        restartButton.e(restartButton.l()/2,
                restartButton.m()/2);
        restartButton.a(new RestartListener(this));
        row.e(restartButton).a(game.scaleX(64), game.scaleX(64)).g();

        // These are added after all buttons are placed and the table is on the stage, with
        // resetAlpha first and fadeIn second.
        Action resetAlpha = Actions.a(0f);
        table.a(resetAlpha);

        Action fadeIn = Actions.b(1f);
        table.a(fadeIn);
    }
}
