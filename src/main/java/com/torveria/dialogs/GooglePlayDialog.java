package com.torveria.dialogs;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.torveria.aisha.basic.R;
import com.torveria.aisha.basic.StartActivity;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.game.BaseScreen;
import com.torveria.social.RegionActor;
import com.torveria.social.SocialManager;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;

/**
 * Dialog with leaderboard, achievement, backup and restore rows plus a close row. playServices and
 * game are package-private so the listeners can reach them.
 */
public class GooglePlayDialog {

    /** Reference to stage */
    private Stage stage = null;

    /** Reference to activity to get resource string */
    private StartActivity activity = null;

    /** Reference to google play service object */
    SocialManager playServices = null;

    /** container for all widgets used in this screen */
    private RegionActor table = null;

    /** Reference to super class */
    final BaseScreen game;

    public GooglePlayDialog(BaseScreen gameScreen, Stage mainStage) {
        game = gameScreen;
        // activity must be set before SocialManager and buildUi, which reads every caption through
        // activity.getString.
        activity = gameScreen.game.activity;
        stage = mainStage;

        // A new SocialManager is created for each dialog instance.
        playServices = new SocialManager(activity);

        buildUi();
    }

    /**
     * Create actual UI for this screen
     */
    public void buildUi() {

        // create a table layout for this screen
        table = new RegionActor(Assets.getInstance().dialogBackground);
        // The position is computed from getWidth() and getHeight() before any row is added.
        table.setPosition(Constants.screenWidth/2 - table.getWidth()/2,
                Constants.screenHeight/2 - table.getHeight()/2);
        table.defaults().center();

        // add this table to the stage
        stage.addActor(table);

        // create label style for the button captions
        Label.LabelStyle style = new Label.LabelStyle();
        // All five caption labels share this one style object, so changing it changes every
        // caption.
        style.font = Assets.getInstance().captionFont;


        // create a container for the rows
        RegionActor row = new RegionActor(Assets.getInstance().dialogBackground);
        // As in the two share dialogs, the second and fourth padding values here are 10 rather than
        // 5.
        row.defaults().center().pad(game.scaleX(5), game.scaleX(10), game.scaleX(5), game.scaleX(10));
        table.add(row).expand();

        // first row - view leader board
        {
            // Each row is its own RegionActor holding a button and its caption, added to row as a
            // single cell.
            RegionActor leaderboardCell = new RegionActor();
            ClickableImage leaderboardButton = ButtonFactory.create(null,
                Assets.getInstance().leaderboardButton,
                Assets.getInstance().leaderboardButtonPressed,
                64.0F,
                64.0F, true);
            leaderboardButton.setOrigin(leaderboardButton.getWidth()/2,
                    leaderboardButton.getHeight()/2);
            leaderboardButton.addListener(new ViewLeaderboardListener(this));
            // Buttons pass scaleX(64) for both arguments. Row spacing uses scaleY(5).
            leaderboardCell.add(leaderboardButton).size(game.scaleX(64), game.scaleX(64)).left().padLeft(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.leaderboard), style);
            leaderboardCell.add(title).left();

            // Each of the first four rows ends with padBottom(scaleY(5)) and row(), and the close row has
            // neither.
            row.add(leaderboardCell).top().left().expand().padBottom(game.scaleY(5));
            row.row();
        }

        // second row - view achievement
        {
            RegionActor achievementCell = new RegionActor();
            ClickableImage achievementButton = ButtonFactory.create(null,
                Assets.getInstance().achievementButton,
                Assets.getInstance().achievementButtonPressed,
                64.0F,
                64.0F, true);
            achievementButton.setOrigin(achievementButton.getWidth()/2,
                    achievementButton.getHeight()/2);
            achievementButton.addListener(new ViewAchievementListener(this));
            achievementCell.add(achievementButton).size(game.scaleX(64), game.scaleX(64)).left().padLeft(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.achievement), style);
            achievementCell.add(title).left();

            row.add(achievementCell).top().left().expand().padBottom(game.scaleY(5));
            row.row();
        }

        // third row - backup
        {
            RegionActor backupCell = new RegionActor();
            ClickableImage backupButton = ButtonFactory.create(null,
                Assets.getInstance().backupButton,
                Assets.getInstance().backupButtonPressed,
                64.0F,
                64.0F, true);
            backupButton.setOrigin(backupButton.getWidth()/2,
                    backupButton.getHeight()/2);
            backupButton.addListener(new MakeBackupListener(this));
            backupCell.add(backupButton).size(game.scaleX(64), game.scaleX(64)).left().padLeft(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.backup), style);
            backupCell.add(title).left();

            row.add(backupCell).top().left().expand().padBottom(game.scaleY(5));
            row.row();
        }

        // fourth row - restore
        {
            RegionActor restoreCell = new RegionActor();
            ClickableImage restoreButton = ButtonFactory.create(null,
                Assets.getInstance().restoreButton,
                Assets.getInstance().restoreButtonPressed,
                64.0F,
                64.0F, true);
            restoreButton.setOrigin(restoreButton.getWidth()/2,
                    restoreButton.getHeight()/2);
            restoreButton.addListener(new MakeRestoreListener(this));
            restoreCell.add(restoreButton).size(game.scaleX(64), game.scaleX(64)).left().padLeft(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.restore), style);
            restoreCell.add(title).left();

            row.add(restoreCell).top().left().expand().padBottom(game.scaleY(5));
            row.row();
        }

        // fifth row - close
        {
            RegionActor closeCell = new RegionActor();
            ClickableImage closeButton = ButtonFactory.create(null,
                Assets.getInstance().closeButton,
                Assets.getInstance().closeButtonPressed,
                64.0F,
                64.0F, true);
            closeButton.setOrigin(closeButton.getWidth()/2,
                    closeButton.getHeight()/2);
            closeButton.addListener(new CloseListener(this));
            closeCell.add(closeButton).size(game.scaleX(64), game.scaleX(64)).left().padLeft(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.close), style);
            closeCell.add(title).left();

            // This is the last row, so no padBottom(scaleY(5)) or row() call follows it.
            row.add(closeCell).top().left().expand();
        }
    }

    /**
     * This method is called by CloseListener to close this dialog
     */
    public void close() {
        // let the game screen know the dialog is closing
    	game.onDialogClosed();

        // remove this screen from the stage
        if (table != null)
            table.remove();
    }
}
