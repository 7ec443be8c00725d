package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.game.BaseScreen;
import com.torveria.social.LabelActor;
import com.torveria.social.RegionActor;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;

/**
 * Dialog with a single message and an OK button whose DismissListener calls close(). It is built
 * and added to the stage as soon as it is constructed. The game field is package-private so
 * DismissListener can play its sound.
 */
public class MessageDialog {

    /** A reference to game screen */
    BaseScreen game = null;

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
    public MessageDialog(String message, BaseScreen gameScreen, Stage mainStage) {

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
        table = new RegionActor(Assets.getInstance().dialogBackground, 256.0F, 128.0F, true);
        table.setPosition(Constants.screenWidth/2 - table.getWidth()/2,
                Constants.screenHeight/2 - table.getHeight()/2);
        // scaleX is used for all four padding values, including the vertical ones.
        table.defaults().center().pad(game.scaleX(5), game.scaleX(5), game.scaleX(5), game.scaleX(5));

        // add this table to the stage
        stage.addActor(table);

        // title of dialog
        LabelActor titleLabel = new LabelActor(Assets.getInstance().messageFont, game.scaleX(236), true);
        titleLabel.setText(title);
        table.add(titleLabel).height(game.scaleX(0)).left().top().padBottom(game.scaleX(10));
        table.row();

        // create a close button
        ClickableImage closeButton = ButtonFactory.create(null,
                Assets.getInstance().okButton,
                Assets.getInstance().okButtonPressed,
                64.0F,
                64.0F, true);
        closeButton.setOrigin(closeButton.getWidth()/2,
                closeButton.getHeight()/2);
        closeButton.addListener(new DismissListener(this));
        table.add(closeButton).size(game.scaleX(64), game.scaleX(64)).bottom().right().expand();
    }
    
    /**
     * Nothing guards against a second call, so each call notifies the screen again and repeats the
     * removal call on table.
     */
    public void close() {
        // let the game screen know the dialog is closing
    	game.onDialogClosed();

        // remove this screen from the stage
        if(table != null)
            table.remove();
    }
}
