/*
 * Builds a centred panel on the given stage offering Google, Facebook and Twitter score shares
 * plus a close button, and takes it off the stage again on close. Construction stores the screen,
 * its activity and the stage, creates a SocialManager, then lays out the rows in one pass. The
 * share listeners read LevelConfig.levelWon at click time and pass it to the helper, so the shared
 * result is whatever that flag holds when tapped.
 */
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

public class ShareDialog {
	private Stage stage = null;
	private StartActivity activity = null;
	/**
	 * Package-visible so ShareGoogleListener, ShareFacebookListener and ShareTwitterListener can
	 * call the score-share methods.
	 */
	SocialManager helper = null;

	private RegionActor root = null;
	final BaseScreen parent;

	public ShareDialog(final BaseScreen parent, final Stage stage) {
		this.parent = parent;
		this.activity = parent.game.activity;
		this.stage = stage;
		helper = new SocialManager(activity);
		// Runs after every field is set because buildUi uses activity for strings, parent for
		// scaling and stage as the host.
		buildUi();
	}

	public void buildUi() {
		root = new RegionActor();
		// Centring uses root's size at creation; with a zero size on a 1280 by 720 screen the
		// origin lands at (640, 360).
		root.setPosition(Constants.screenWidth / 2.0F - root.getWidth()
				/ 2,
				Constants.screenHeight / 2.0F
						- root.getHeight() / 2);
		root.defaults().center();
		stage.addActor(root);
		
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = Assets.getInstance().labelFont;
		
		
		RegionActor sharePanelTable = new RegionActor(Assets.getInstance().panelBackground);

		sharePanelTable.defaults().center()
				.pad(parent.scaleX(5), parent.scaleX(10),
						parent.scaleX(5), parent.scaleX(10));
		root.add(sharePanelTable).expand();

		// sharing on google
		RegionActor googleContainer = new RegionActor();
		ClickableImage gImage = ButtonFactory.create(null,
				Assets.getInstance().googleIcon, Assets.getInstance().googleIcon, 60, 60, true);
		gImage.setOrigin(gImage.getWidth() / 2,
				gImage.getHeight() / 2);
		gImage.addListener(new ShareGoogleListener(this));
		googleContainer.add(gImage)
				.size(parent.scaleX(60), parent.scaleX(60)).left()
				.padRight(parent.scaleX(15)).padLeft(parent.scaleX(10));
		googleContainer.add(new Label(activity.getString(R.string.share_google),
				style)).left();
		// Each share row fills the panel width, is left-aligned and ends with row() so the next
		// option starts below it.
		sharePanelTable.add(googleContainer).fill().left().expand()
				.padBottom(parent.scaleY(5));
		sharePanelTable.row();

		// sharing on facebook
		RegionActor facebookContainer = new RegionActor();
		ClickableImage fImage = ButtonFactory.create(null,
				Assets.getInstance().facebookIcon, Assets.getInstance().facebookIcon, 60, 60, true);
		fImage.setOrigin(fImage.getWidth() / 2,
				fImage.getHeight() / 2);
		fImage.addListener(new ShareFacebookListener(this));
		facebookContainer.add(fImage)
				.size(parent.scaleX(60), parent.scaleX(60)).left()
				.padRight(parent.scaleX(15)).padLeft(parent.scaleX(10));
		facebookContainer.add(new Label(
				activity.getString(R.string.share_facebook), style)).left();
		sharePanelTable.add(facebookContainer).fill().left().expand()
				.padBottom(parent.scaleY(5));
		sharePanelTable.row();

		// sharing on Twitter
		RegionActor twitterContainer = new RegionActor();
		ClickableImage tImage = ButtonFactory.create(null,
				Assets.getInstance().twitterIcon, Assets.getInstance().twitterIcon, 60, 60, true);
		tImage.setOrigin(tImage.getWidth() / 2,
				tImage.getHeight() / 2);
		tImage.addListener(new ShareTwitterListener(this));
		twitterContainer.add(tImage)
				.size(parent.scaleX(60), parent.scaleX(60)).left()
				.padRight(parent.scaleX(15)).padLeft(parent.scaleX(10));
		twitterContainer.add(new Label(
				activity.getString(R.string.share_twitter), style)).left();
		sharePanelTable.add(twitterContainer).fill().left().expand()
				.padBottom(parent.scaleY(5));
		sharePanelTable.row();

		// Close dialog
		RegionActor closeContainer = new RegionActor();
		ClickableImage cImage = ButtonFactory.create(null,
				Assets.getInstance().closeButtonUp, Assets.getInstance().closeButtonDown, 80, 80, true);
		cImage.setOrigin(cImage.getWidth() / 2,
				cImage.getHeight() / 2);
		cImage.addListener(new ShareCloseListener(this));
		closeContainer.add(cImage).size(parent.scaleX(80), parent.scaleX(80))
				.left().padRight(parent.scaleX(5));
		closeContainer.add(new Label(activity.getString(R.string.close),
				style)).left();
		// Final row: no row() call and no bottom padding follow.
		sharePanelTable.add(closeContainer).fill().left().expand();

	}

	public void close() {
		// The screen is notified first, then the panel is detached; repeat calls notify again, and
		// a second remove has no effect.
		parent.onDialogClosed();
		if (root != null) {
			root.remove();
		}

	}

}
