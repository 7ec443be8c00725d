package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.game.BaseScreen;
import com.torveria.social.RegionActor;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;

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
        // The position is computed from getWidth() and getHeight() of the table before row is added to it.
        table.setPosition(Constants.screenWidth/2 - table.getWidth()/2,
                Constants.screenHeight/2 - table.getHeight()/2);
        table.defaults().center();

        // add this table to the stage
        stage.addActor(table);

        // create a row holding the buttons
        RegionActor row = new RegionActor(Assets.getInstance().dialogBackground);
        // scaleX is used for all four padding values, including the vertical ones.
        row.defaults().center().pad(game.scaleX(5), game.scaleX(5), game.scaleX(5), game.scaleX(5));
        table.add(row).expand();

        // create a main menu button
        ClickableImage mainMenuButton = ButtonFactory.create(null,
                Assets.getInstance().menuButton,
                Assets.getInstance().menuButtonPressed,
                64.0F,
                64.0F, true);
        mainMenuButton.setOrigin(mainMenuButton.getWidth()/2,
                mainMenuButton.getHeight()/2);
        mainMenuButton.addListener(new MainMenuListener(this));
        // Buttons are added to row in the order main menu, next level, restart. Each passes
        // scaleX(64) for both arguments.
        row.add(mainMenuButton).size(game.scaleX(64), game.scaleX(64)).left();

        // create a next level button
        ClickableImage nextButton = ButtonFactory.create(null,
                Assets.getInstance().playButton,
                Assets.getInstance().playButtonPressed,
                64.0F,
                64.0F, true);
        nextButton.setOrigin(nextButton.getWidth()/2,
                nextButton.getHeight()/2);
        nextButton.addListener(new NextLevelListener(this));
        row.add(nextButton).size(game.scaleX(64), game.scaleX(64)).left();

        // create a restart menu button
        ClickableImage restartButton = ButtonFactory.create(null,
                Assets.getInstance().restartButton,
                Assets.getInstance().restartButtonPressed,
                64.0F,
                64.0F, true);
        restartButton.setOrigin(restartButton.getWidth()/2,
                restartButton.getHeight()/2);
        restartButton.addListener(new RestartListener(this));
        row.add(restartButton).size(game.scaleX(64), game.scaleX(64)).left();

        // These are added after all buttons are placed and the table is on the stage, with
        // resetAlpha first and fadeIn second.
        Action resetAlpha = Actions.fadeOut(0f);
        table.addAction(resetAlpha);

        Action fadeIn = Actions.fadeIn(1f);
        table.addAction(fadeIn);
    }
}
