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
import com.torveria.social.buttons.ButtonFactory;
import com.torveria.social.buttons.ClickableImage;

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
        // The position is computed from l() and m() before any row is added.
        table.a(Constants.screenWidth/2 - table.l()/2,
                Constants.screenHeight/2 - table.m()/2);
        table.N().d_();

        // add this table to the stage
        stage.a(table);

        // create label style for the button captions
        Label.LabelStyle style = new Label.LabelStyle();
        // All five caption labels share this one style object, so changing it changes every
        // caption.
        style.a = Assets.getInstance().captionFont;


        // create a container for the rows
        RegionActor row = new RegionActor(Assets.getInstance().dialogBackground);
        // Unlike the other dialogs, the second and fourth padding values here are 10 rather than
        // 5.
        row.N().d_().d(game.scaleX(5), game.scaleX(10), game.scaleX(5), game.scaleX(10));
        table.e(row).j();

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
            leaderboardButton.e(leaderboardButton.l()/2,
                    leaderboardButton.m()/2);
            leaderboardButton.a(new ViewLeaderboardListener(this));
            // Buttons pass scaleX(64) for both arguments. Row spacing uses scaleY(5), the only
            // scaleY call in these dialogs.
            leaderboardCell.e(leaderboardButton).a(game.scaleX(64), game.scaleX(64)).g().f(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.leaderboard), style);
            leaderboardCell.e(title).g();

            // Each of the first four rows ends with e(scaleY(5)) and J(), and the close row has
            // neither.
            row.e(leaderboardCell).f().g().j().e(game.scaleY(5));
            row.J();
        }

        // second row - view achievement
        {
            RegionActor achievementCell = new RegionActor();
            ClickableImage achievementButton = ButtonFactory.create(null,
                Assets.getInstance().achievementButton,
                Assets.getInstance().achievementButtonPressed,
                64.0F,
                64.0F, true);
            achievementButton.e(achievementButton.l()/2,
                    achievementButton.m()/2);
            achievementButton.a(new ViewAchievementListener(this));
            achievementCell.e(achievementButton).a(game.scaleX(64), game.scaleX(64)).g().f(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.achievement), style);
            achievementCell.e(title).g();

            row.e(achievementCell).f().g().j().e(game.scaleY(5));
            row.J();
        }

        // third row - backup
        {
            RegionActor backupCell = new RegionActor();
            ClickableImage backupButton = ButtonFactory.create(null,
                Assets.getInstance().backupButton,
                Assets.getInstance().backupButtonPressed,
                64.0F,
                64.0F, true);
            backupButton.e(backupButton.l()/2,
                    backupButton.m()/2);
            backupButton.a(new MakeBackupListener(this));
            backupCell.e(backupButton).a(game.scaleX(64), game.scaleX(64)).g().f(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.backup), style);
            backupCell.e(title).g();

            row.e(backupCell).f().g().j().e(game.scaleY(5));
            row.J();
        }

        // fourth row - restore
        {
            RegionActor restoreCell = new RegionActor();
            ClickableImage restoreButton = ButtonFactory.create(null,
                Assets.getInstance().restoreButton,
                Assets.getInstance().restoreButtonPressed,
                64.0F,
                64.0F, true);
            restoreButton.e(restoreButton.l()/2,
                    restoreButton.m()/2);
            restoreButton.a(new MakeRestoreListener(this));
            restoreCell.e(restoreButton).a(game.scaleX(64), game.scaleX(64)).g().f(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.restore), style);
            restoreCell.e(title).g();

            row.e(restoreCell).f().g().j().e(game.scaleY(5));
            row.J();
        }

        // fifth row - close
        {
            RegionActor closeCell = new RegionActor();
            ClickableImage closeButton = ButtonFactory.create(null,
                Assets.getInstance().closeButton,
                Assets.getInstance().closeButtonPressed,
                64.0F,
                64.0F, true);
            closeButton.e(closeButton.l()/2,
                    closeButton.m()/2);
            closeButton.a(new CloseListener(this));
            closeCell.e(closeButton).a(game.scaleX(64), game.scaleX(64)).g().f(game.scaleX(5));

            Label title = new Label(activity.getString(R.string.close), style);
            closeCell.e(title).g();

            // This is the last row, so no e(scaleY(5)) or J() call follows it.
            row.e(closeCell).f().g().j();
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
            table.a();
    }
}
