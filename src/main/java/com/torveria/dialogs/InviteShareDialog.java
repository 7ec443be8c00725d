/*
 * Builds a centred panel of five tappable rows (Google, Facebook, friend invite, Twitter and
 * other) on a given stage, and removes it again on close. The constructor stores the screen, its
 * activity and the stage, creates a SocialManager, then builds the whole layout at once. Each
 * row's listener receives this dialog and reaches back through the package-visible parent and
 * helper fields to play a sound, start a share and log the click.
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

public class InviteShareDialog {
	private Stage stage = null;
	private StartActivity activity = null;
	/**
	 * Package-visible so the row listeners can call share methods on it; each dialog creates
	 * exactly one instance in its constructor.
	 */
	SocialManager helper = null;

	private RegionActor root = null;
	/**
	 * Read by the listeners for sounds and analytics, and by close to notify the screen.
	 */
	final BaseScreen parent;

	public InviteShareDialog(final BaseScreen parent, final Stage stage) {
		this.parent = parent;
		this.activity = parent.game.activity;
		this.stage = stage;
		helper = new SocialManager(activity);
		// Must come last: buildUi reads activity, parent and stage, so calling it before they are
		// assigned would hit null fields.
		buildUi();
	}

	public void buildUi() {
		root = new RegionActor();
		// The offset uses root's size before any child is added; with a zero size on an 800 by 480
		// screen the origin lands at (400, 240).
		root.setPosition(Constants.screenWidth / 2.0F - root.getWidth()
				/ 2,
				Constants.screenHeight / 2.0F
				- root.getHeight() / 2);
		root.defaults().center();
		stage.addActor(root);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = Assets.getInstance().labelFont;

		RegionActor sharePanelTable = new RegionActor(Assets.getInstance().panelBackground);

		// Cell pad order is top, left, bottom, right, so each row gets 5 above and below and 10 on
		// each side, all scaled with scaleX.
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
		gImage.addListener(new InviteGoogleListener(this));
		// Both sides use scaleX so the icon stays square whatever the screen's aspect ratio; this
		// cell size sets the drawn size.
		googleContainer.add(gImage)
		.size(parent.scaleX(60), parent.scaleX(60)).left()
		.padRight(parent.scaleX(15)).padLeft(parent.scaleX(10));
		googleContainer.add(new Label(activity.getString(R.string.share_google),
				style)).left();
		// fill and left make each row span the panel width with its content left-aligned, and
		// padBottom spaces it from the row below.
		sharePanelTable.add(googleContainer).fill().left().expand()
		.padBottom(parent.scaleY(5));
		sharePanelTable.row();

		// sharing on facebook
		RegionActor facebookContainer = new RegionActor();
		ClickableImage fImage = ButtonFactory.create(null,
				Assets.getInstance().facebookIcon, Assets.getInstance().facebookIcon, 60, 60, true);
		fImage.setOrigin(fImage.getWidth() / 2,
				fImage.getHeight() / 2);
		fImage.addListener(new InviteFacebookListener(this));
		facebookContainer.add(fImage)
		.size(parent.scaleX(60), parent.scaleX(60)).left()
		.padRight(parent.scaleX(15)).padLeft(parent.scaleX(10));
		facebookContainer.add(new Label(
				activity.getString(R.string.share_facebook), style)).left();
		sharePanelTable.add(facebookContainer).fill().left().expand()
		.padBottom(parent.scaleY(5));
		sharePanelTable.row();

		// friend invite
		RegionActor friendContainer = new RegionActor();
		ClickableImage fdImage = ButtonFactory.create(null,
				Assets.getInstance().friendInviteIcon, Assets.getInstance().friendInviteIcon, 60, 60, true);
		fdImage.setOrigin(fdImage.getWidth() / 2,
				fdImage.getHeight() / 2);
		fdImage.addListener(new InviteFriendListener(this));
		friendContainer.add(fdImage)
		.size(parent.scaleX(60), parent.scaleX(60)).left()
		.padRight(parent.scaleX(15)).padLeft(parent.scaleX(10));
		friendContainer.add(new Label(
				activity.getString(R.string.freind_invite), style)).left();
		sharePanelTable.add(friendContainer).fill().left().expand()
		.padBottom(parent.scaleY(5));
		sharePanelTable.row();

		// sharing on Twitter
		RegionActor twitterContainer = new RegionActor();
		ClickableImage tImage = ButtonFactory.create(null,
				Assets.getInstance().twitterIcon, Assets.getInstance().twitterIcon, 60, 60, true);
		tImage.setOrigin(tImage.getWidth() / 2,
				tImage.getHeight() / 2);
		tImage.addListener(new TwitterShareListener(this));
		twitterContainer.add(tImage)
		.size(parent.scaleX(60), parent.scaleX(60)).left()
		.padRight(parent.scaleX(15)).padLeft(parent.scaleX(10));
		twitterContainer.add(new Label(
				activity.getString(R.string.share_twitter), style)).left();
		sharePanelTable.add(twitterContainer).fill().left().expand()
		.padBottom(parent.scaleY(5));
		sharePanelTable.row();

		// other sharing options
		RegionActor otherContainer = new RegionActor();
		ClickableImage oImage = ButtonFactory.create(null,
				Assets.getInstance().shareOtherUp, Assets.getInstance().shareOtherDown, 80, 80, true);
		oImage.setOrigin(oImage.getWidth() / 2,
				oImage.getHeight() / 2);
		oImage.addListener(new OtherShareListener(this));
		otherContainer.add(oImage).size(parent.scaleX(80), parent.scaleX(80))
		.left().padRight(parent.scaleX(5));
		otherContainer.add(new Label(activity.getString(R.string.share_other),
				style)).left();
		// Last row, so no row() call and no bottom padding follow.
		sharePanelTable.add(otherContainer).fill().left().expand();

	}

	public void close() {
		// The screen is told before the panel leaves the stage; calling close again notifies it
		// again, while removing an actor that has no parent does nothing.
		parent.onDialogClosed();
		if (root != null) {
			root.remove();
		}

	}

}
