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
 * Pause menu with resume, main menu and restart buttons. Only resume() removes the dialog, and the
 * other two buttons switch screens. The game field is package-private so the listeners can reach
 * it.
 */
public class PauseDialog {

    /** Reference to stage */
    private Stage stage = null;

    /** container for all widgets used in this screen */
    private RegionActor table = null;

    /** Reference to super class */
    final BaseScreen game;

    public PauseDialog(BaseScreen gameScreen, Stage mainStage) {
        game = gameScreen;
        stage = mainStage;

        buildUi();

    }

    /**
     * Create actual UI for this screen
     */
    public void buildUi() {

        // create a table layout for this screen
        table = new RegionActor(Assets.getInstance().dialogBackground, 256.0F, 256.0F, true);
        // The position is computed from getWidth() and getHeight() before either row is added.
        table.setPosition(Constants.screenWidth/2 - table.getWidth()/2,
                Constants.screenHeight/2 - table.getHeight()/2);
        table.defaults().center();

        // add this table to the stage
        stage.addActor(table);

        // create upper part of the table
        RegionActor topRow = new RegionActor();
        // The padding here is 10 on all four sides, double the 5 of AutoHide, Message and GameFinish.
        topRow.defaults().center().pad(game.scaleX(10), game.scaleX(10), game.scaleX(10), game.scaleX(10));
        table.add(topRow).expand().fill().left();

        // resume button part
        {
            // The resume button sits alone in the top part. Buttons in this dialog use 96 where
            // GameFinish, GooglePlay and Message use 64.
            RegionActor resumeCell = new RegionActor();
            ClickableImage resumeButton = ButtonFactory.create(null,
                    Assets.getInstance().playButton,
                    Assets.getInstance().playButtonPressed,
                    96.0F,
                    96.0F,
                    true);
            resumeButton.setOrigin(resumeButton.getWidth()/2,
                    resumeButton.getHeight()/2);
            resumeButton.addListener(new ResumeListener(this));
            resumeCell.add(resumeButton)
                    .size(game.scaleX(96), game.scaleX(96))
                    .center();
            topRow.add(resumeCell).top().expand().fillX();
            topRow.row();
        }

        // create lower part of the table
        RegionActor bottomRow = new RegionActor();

        // create a main menu button
        ClickableImage mainMenuButton = ButtonFactory.create(null,
                Assets.getInstance().menuButton,
                Assets.getInstance().menuButtonPressed,
                96.0F,
                96.0F, true);
        mainMenuButton.setOrigin(mainMenuButton.getWidth()/2,
                mainMenuButton.getHeight()/2);
        mainMenuButton.addListener(new PauseMainMenuListener(this));
        // Main menu and restart go into bottomRow, which is then nested inside topRow rather than
        // added to table.
        bottomRow.add(mainMenuButton).size(game.scaleX(96), game.scaleX(96)).expand().left().bottom();

        // create a restart menu button
        ClickableImage restartButton = ButtonFactory.create(null,
                Assets.getInstance().restartButton,
                Assets.getInstance().restartButtonPressed,
                96.0F,
                96.0F, true);
        restartButton.setOrigin(restartButton.getWidth()/2,
                restartButton.getHeight()/2);
        restartButton.addListener(new PauseRestartListener(this));
        bottomRow.add(restartButton).size(game.scaleX(96), game.scaleX(96)).right().bottom();

        // place lower-row into upper-row
        topRow.add(bottomRow).top().left().fill().expand();
        topRow.row();

        // These are added after both rows are placed, with resetAlpha before fadeIn.
        Action resetAlpha = Actions.fadeOut(0f);
        table.addAction(resetAlpha);

        Action fadeIn = Actions.fadeIn(1f);
        table.addAction(fadeIn);
    }

    /**
     * This method is called by ResumeListener to close and resume game
     */
    public void resume() {
    	// reset the screen state and remove the dialog
    	game.onDialogClosed();
    	// This is set after onDialogClosed, so it replaces any state value that call sets.
    	game.state = 1;
    	// Resuming sets the world phase back to 0 (running).
    	game.world.phase = 0;

        // remove this screen from the stage
        if(table != null)
            table.remove();
    }
}
