package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.game.BaseScreen;
import com.torveria.social.LabelActor;
import com.torveria.social.RegionActor;

/**
 * Dialog with a message which disappears by itself after a short animation
 */
public class AutoHideDialog {

    /** A reference to game screen */
    private BaseScreen game = null;

    /** A title of message */
    private String title = null;

    /** Reference to stage */
    private Stage stage = null;
    
    /** container for all widgets used in this screen */
    private RegionActor table = null;

    /**
     * Constructor with some initialization
     * 
     * @param message Message to be displayed in dialog
     */
    public AutoHideDialog(String message, BaseScreen gameScreen, Stage mainStage) {

        // All three fields must be set before buildUi(), which reads title, game and stage.
        this.title = message;
        game = gameScreen;
        stage = mainStage;

        buildUi();
    }

    /**
     * Create actual UI for this screen
     */
    public void buildUi() {

        // create a table layout for this screen
        table = new RegionActor(null, 256.0F, 64.0F, true);
        table.setPosition(Constants.screenWidth/2 - table.getWidth()/2,
                Constants.screenHeight/2 - table.getHeight()/2);
        // scaleX is used for all four padding values, including the vertical ones.
        table.defaults().center().pad(game.scaleX(5), game.scaleX(5), game.scaleX(5), game.scaleX(5));

        // add this table to the stage
        stage.addActor(table);

        // title of dialog
        LabelActor titleLabel = new LabelActor(Assets.getInstance().notificationFont, game.scaleX(236), true);
        titleLabel.setText(title);
        table.add(titleLabel).height(game.scaleX(0)).left().top().padBottom(game.scaleX(10));
        // This action is added to the table before the actions queued by hideAfter.
        Action resetAlpha = Actions.fadeOut(0f);
        table.addAction(resetAlpha);

        // No button is added, so the HideAction queued by hideAfter is what calls close(). With 1,
        // both timed actions receive 1.
        hideAfter(1);
    }

    /**
     * Hide dialog with a timed sequence of actions and close it afterwards
     * 
     * @param seconds Duration in seconds used by the timed actions
     */
    private void hideAfter(float seconds) {

        // hideAfter is private and is only called from buildUi after table is set, so this check
        // passes there.
        if (table != null) {

            // The same seconds value goes to both timed actions. HideAction is the last argument.
            table.addAction(
                    Actions.sequence(
                        Actions.fadeIn(seconds),
                        Actions.fadeOut(seconds),
                        new HideAction(this)
                    )
            );
        } // end if
    }

    /**
     * Remove this dialog from stage
     */
    public void close() {
        // let the game screen know the dialog is closing
    	game.onDialogClosed();

        // remove this screen from the stage
        if (table != null)
            table.remove();
    }
}
