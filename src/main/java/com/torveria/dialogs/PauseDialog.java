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
        // The position is computed from l() and m() before either row is added.
        table.a(Constants.screenWidth/2 - table.l()/2,
                Constants.screenHeight/2 - table.m()/2);
        table.N().d_();

        // add this table to the stage
        stage.a(table);

        // create upper part of the table
        RegionActor topRow = new RegionActor();
        // The padding here is 10 on all four sides, double the 5 used by the other dialogs.
        topRow.N().d_().d(game.scaleX(10), game.scaleX(10), game.scaleX(10), game.scaleX(10));
        table.e(topRow).j().b().g();

        // resume button part
        {
            // The resume button sits alone in the top part. Buttons in this dialog use 96 where
            // the other dialogs use 64.
            RegionActor resumeCell = new RegionActor();
            ClickableImage resumeButton = ButtonFactory.create(null,
                    Assets.getInstance().playButton,
                    Assets.getInstance().playButtonPressed,
                    96.0F,
                    96.0F,
                    true);
            resumeButton.e(resumeButton.l()/2,
                    resumeButton.m()/2);
            resumeButton.a(new ResumeListener(this));
            resumeCell.e(resumeButton)
                    .a(game.scaleX(96), game.scaleX(96))
                    .e();
            topRow.e(resumeCell).f().j().c();
            topRow.J();
        }

        // create lower part of the table
        RegionActor bottomRow = new RegionActor();

        // create a main menu button
        ClickableImage mainMenuButton = ButtonFactory.create(null,
                Assets.getInstance().menuButton,
                Assets.getInstance().menuButtonPressed,
                96.0F,
                96.0F, true);
        mainMenuButton.e(mainMenuButton.l()/2,
                mainMenuButton.m()/2);
        mainMenuButton.a(new PauseMainMenuListener(this));
        // Main menu and restart go into bottomRow, which is then nested inside topRow rather than
        // added to table.
        bottomRow.e(mainMenuButton).a(game.scaleX(96), game.scaleX(96)).j().g().h();

        // create a restart menu button
        ClickableImage restartButton = ButtonFactory.create(null,
                Assets.getInstance().restartButton,
                Assets.getInstance().restartButtonPressed,
                96.0F,
                96.0F, true);
        restartButton.e(restartButton.l()/2,
                restartButton.m()/2);
        restartButton.a(new PauseRestartListener(this));
        bottomRow.e(restartButton).a(game.scaleX(96), game.scaleX(96)).i().h();

        // place lower-row into upper-row
        topRow.e(bottomRow).f().g().b().j();
        topRow.J();

        // These are added after both rows are placed, with resetAlpha before fadeIn.
        Action resetAlpha = Actions.a(0f);
        table.a(resetAlpha);

        Action fadeIn = Actions.b(1f);
        table.a(fadeIn);
    }

    /**
     * This method is called by ResumeListener to close and resume game
     */
    public void resume() {
    	// reset the screen state and remove the dialog
    	game.onDialogClosed();
    	// This is set after onDialogClosed, so it replaces any state value that call sets.
    	game.state = 1;
    	// Resuming resets the score points to 0.
    	game.scores.points = 0;

        // remove this screen from the stage
        if(table != null)
            table.a();
    }
}
