/*
 * Builds a settings page whose controls each get a listener object. The listeners read and write
 * UserProfile and call back into this screen for sound, analytics, scaling and applyLocale. The
 * constructor sets game, runs initScreen, sets locales and only then builds the UI, so locales
 * exists before any listener can fire. buildUi stacks rows from the top down, deriving each row's
 * y from the row above it, down to the back button, whose height decides the banner. pause saves
 * the profile, reports the final values under SAVED_SETTINGS and releases the batch.
 */
package com.torveria.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.torveria.aisha.basic.R;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.social.ActorPanel;
import com.torveria.social.LabelActor;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;
import com.torveria.social.widgets.ToggleButton;

import java.util.Locale;

/**
 * Settings screen for language, sensitivity, music and sound, plus a back button. Every change
 * goes into the shared UserProfile, which is saved in pause.
 */
public class SettingsScreen extends BaseScreen {



	/**
	 * Display names indexed by UserProfile.locale; the language listeners clamp that index to this
	 * array's length, and the same index selects the code in locales.
	 */
	String[] languageNames = {"English","Español","Italiano"};
	/**
	 * Locale codes from Constants.LOCALES, passed to applyLocale by the language listeners.
	 */
	String[] locales;


	public SettingsScreen(MainGame game) {
		this.game = game;
		// Must run before buildUi, which uses getStage, the scaling helpers and game.activity.
		initScreen();
		locales = Constants.LOCALES;
		buildUi();

		setCustomBackButton(true);
	}



	/**
	 * Adds every widget to the stage in one column. Labels shared by several listeners are created
	 * before the buttons that take them, so both language listeners receive them before their text
	 * is set.
	 */
	private void buildUi() {

		TextureRegion playUpTexture = Assets.getInstance().arrowButton;
		TextureRegion playDownTexture = Assets.getInstance().arrowButtonPressed;

		// A copy is flipped so the shared asset stays unflipped; the mirrored copies become the
		// right-hand arrows of both rows.
		TextureRegion playUpFlippedTexture = new TextureRegion(playUpTexture);
		playUpFlippedTexture.flip(true, false);

		TextureRegion downUpFlippedTexture = new TextureRegion(playDownTexture);
		downUpFlippedTexture.flip(true, false);

		//Select language title
		final LabelActor titleLabel = new LabelActor(Assets.getInstance().titleFont);
		titleLabel.setText(game.activity.getString(R.string.select_language));
		titleLabel.setPosition(Constants.screenWidth / 2 - titleLabel.getWidth() / 2, Constants.screenHeight - scaleY(20));
		getStage().addActor(titleLabel);

		//Select language row
		float selectLanguageRowY = titleLabel.getY()-scaleX(80)-(titleLabel.getHeight()*2);

		// selectLanguageRowY lies scaleX(80) plus twice the title height below the title; e.g. a
		// title at y 700, 40 high, with scaleX(80) = 80, gives 540.
		final LabelActor languageLabel = new LabelActor(Assets.getInstance().valueFont);

		// Created here, before its text is set, because both language listeners take it to rewrite
		// and recentre after a change.
		final LabelActor sensibilityTitle = new LabelActor(Assets.getInstance().titleFont);


		//Down button
		ClickableImage selectDownLanguageButton = ButtonFactory.createButton(null, playUpTexture, playDownTexture, 80f, 80f, true);
		selectDownLanguageButton.setOrigin(selectDownLanguageButton.getWidth() / 2, selectDownLanguageButton.getHeight() / 2);
		// Each row puts the left arrow at scaleX(10), the panel at scaleX(98), the value centred
		// on scaleX(160) and the right arrow at scaleX(230).
		selectDownLanguageButton.setPosition(scaleX(10),selectLanguageRowY);
		selectDownLanguageButton.addListener(new LanguagePreviousClickListener(this,languageLabel,titleLabel,sensibilityTitle, selectLanguageRowY));
		getStage().addActor(selectDownLanguageButton);

		//Select language panel
		ActorPanel selectLanguagePanel = new ActorPanel(124, 80, true);
		selectLanguagePanel.setRegion(Assets.getInstance().panelBackground, true);
		selectLanguagePanel.setPosition(scaleX(98), selectLanguageRowY);

		getStage().addActor(selectLanguagePanel);


		//Language label

		languageLabel.setText(languageNames[UserProfile.getInstance().locale]);
		// The value's y is the row's y plus scaleX(40) plus half its own height, so it sits inside
		// the panel.
		languageLabel.setPosition(scaleX(160) - languageLabel.getWidth() / 2, scaleX(40)+selectLanguageRowY+languageLabel.getHeight()/2);
		getStage().addActor(languageLabel);

		//Up button

		ClickableImage selectUpLanguageButton = ButtonFactory.createButton(null, playUpFlippedTexture, downUpFlippedTexture, 80f, 80f, true);
		selectUpLanguageButton.setOrigin(selectUpLanguageButton.getWidth() / 2, selectUpLanguageButton.getHeight() / 2);
		selectUpLanguageButton.setPosition(scaleX(230), selectLanguageRowY);
		selectUpLanguageButton.addListener(new LanguageNextClickListener(this,languageLabel,titleLabel,sensibilityTitle, selectLanguageRowY));
		getStage().addActor(selectUpLanguageButton);

		//sensibility rows
		final LabelActor sensibilityLabel = new LabelActor(Assets.getInstance().valueFont);

		//Select sensibility title
		sensibilityTitle.setText(game.activity.getString(R.string.select_sensivity));
		// Centred on selectLanguageRowY itself; the language listeners reapply this rule after
		// changing the text.
		sensibilityTitle.setPosition(Constants.screenWidth / 2 - sensibilityTitle.getWidth() / 2, selectLanguageRowY- sensibilityTitle.getHeight()/2);
		getStage().addActor(sensibilityTitle);

		// The same derivation as the language row: scaleX(80) plus twice the title height below
		// the sensitivity title.
		float senRowY = sensibilityTitle.getY()-scaleX(80)-(sensibilityTitle.getHeight()*2);

		//SenDown button
		ClickableImage sensibilityDownButton = ButtonFactory.createButton(null, playUpTexture, playDownTexture, 80f, 80f, true);
		sensibilityDownButton.setOrigin(sensibilityDownButton.getWidth() / 2, sensibilityDownButton.getHeight() / 2);
		sensibilityDownButton.setPosition(scaleX(10), senRowY);
		sensibilityDownButton.addListener(new SensitivityDecreaseClickListener(this,sensibilityLabel));
		getStage().addActor(sensibilityDownButton);

		//SenPanel
		ActorPanel sensibilityPanel = new ActorPanel(124, 80, true);
		sensibilityPanel.setRegion(Assets.getInstance().panelBackground, true);
		sensibilityPanel.setPosition(scaleX(98), senRowY);
		getStage().addActor(sensibilityPanel);



		// Shows the stored value through Float.toString, e.g. 5.0; the sensitivity listeners
		// replace and recentre this text.
		sensibilityLabel.setText(Float.toString(UserProfile.getInstance().sensitivity));
		sensibilityLabel.setPosition(scaleX(160) - sensibilityLabel.getWidth() / 2, scaleX(40)+senRowY+sensibilityLabel.getHeight()/2);
		getStage().addActor(sensibilityLabel);

		//Up button
		ClickableImage sensibilityUpButton = ButtonFactory.createButton(null, playUpFlippedTexture, downUpFlippedTexture, 80f, 80f, true);
		sensibilityUpButton.setOrigin(sensibilityUpButton.getWidth() / 2, sensibilityUpButton.getHeight() / 2);
		sensibilityUpButton.setPosition(scaleX(230), senRowY);
		sensibilityUpButton.addListener(new SensitivityIncreaseClickListener(this,sensibilityLabel));
		getStage().addActor(sensibilityUpButton);

		// music / sound buttons
		float soundIconTop = senRowY - scaleX(96);

		// The music icon starts scaleX(128) left of centre and the sound icon scaleX(32) right of
		// it. Both toggles start from the saved music and sound flags.
		float musicX = Constants.screenWidth / 2 - scaleX(128);
		final ToggleButton btnMusic = ButtonFactory.createToggleButton(null, Assets
				.getInstance().musicOn, Assets.getInstance().musicOff,
				UserProfile.getInstance().music, 96, 96, true);
		btnMusic.setOrigin(btnMusic.getWidth() / 2, btnMusic.getHeight() / 2);
		btnMusic.setPosition(musicX, soundIconTop);
		btnMusic.addListener(new MusicClickListener(this, btnMusic));

		getStage().addActor(btnMusic);
		// Sound toggle

		float soundFxX = Constants.screenWidth / 2 + scaleX(32);
		final ToggleButton btnSound = ButtonFactory.createToggleButton(null, Assets
				.getInstance().soundOn, Assets.getInstance().soundOff,
				UserProfile.getInstance().sound, 96, 96, true);
		btnSound.setOrigin(btnSound.getWidth() / 2, btnSound.getHeight() / 2);
		btnSound.setPosition(soundFxX, soundIconTop);
		btnSound.addListener(new SoundClickListener(this, btnSound));
		getStage().addActor(btnSound);


		//Back button
		float backY = (soundIconTop - scaleX(64));

		// backY is scaleX(64) below the sound icons' y, making it the lowest widget on the page.
		ClickableImage backButton = ButtonFactory.createButton(null, Assets.getInstance().backIcon , Assets.getInstance().backIcon, 64f, 64f, true);
		backButton.setOrigin(backButton.getWidth() / 2, backButton.getHeight() / 2);
		backButton.setPosition(scaleX(10),backY);
		backButton.addListener(new BackClickListener(this));
		getStage().addActor(backButton);


		// The banner shows only when the back button ends at least 50 scaled units above the
		// bottom.
		if(backY>=scaleY(50)){
			setBannerVisible(true);
		}else{
			setBannerVisible(false);
		}


	}



	/**
	 * No per-frame work; every change happens inside the click listeners.
	 */
	@Override
	public void update(float delta) {

	}
	@Override
	public void drawShapes(float delta) {

	}

	@Override
	public void drawBackground(float delta) {
		// DRAW BACKGROUND
		getBatch().draw(Assets.getInstance().background, 0, 0, Constants.screenWidth,
				Constants.screenHeight);

	}

	/**
	 * The profile is not saved here; in this class only pause saves it.
	 */
	@Override
	public void onBackPressed() {

		game.setScreen(new MainMenuScreen(game));
		playSoundEffect(3);
	}
	/**
	 * Builds a Locale from the code and writes it into the activity's resource configuration, so
	 * later getString calls return that language's strings.
	 */
	void applyLocale(String languageCode){

		Locale locale;
		locale = new Locale(languageCode);
		android.content.res.Resources res = this.game.activity.getResources();
		android.util.DisplayMetrics dm = res.getDisplayMetrics();
		android.content.res.Configuration conf = res.getConfiguration();

		conf.locale = locale;
		res.updateConfiguration(conf, dm);

	}


	@Override
	public void pause() {
		// Saved before the analytics calls, so the settings are stored even if reporting throws.
		UserProfile.getInstance().save();

		// The language is reported by display name, e.g. "Español" for locale 1.
		trackEvent(Analytics.CATAGORY.SAVED_SETTINGS.name(),Analytics.ACTIONS.LANGUAGE.name(),languageNames[UserProfile.getInstance().locale]);
		trackEvent(Analytics.CATAGORY.SAVED_SETTINGS.name(), Analytics.ACTIONS.ACCELOMETER.name(), Float.toString(UserProfile.getInstance().sensitivity));
		// The booleans are reported as "ON" or "OFF".
		trackEvent(Analytics.CATAGORY.SAVED_SETTINGS.name(),Analytics.ACTIONS.MUSIC.name(),(UserProfile.getInstance().music)?"ON":"OFF");
		trackEvent(Analytics.CATAGORY.SAVED_SETTINGS.name(),Analytics.ACTIONS.SOUND.name(),(UserProfile.getInstance().sound)?"ON":"OFF");

		// Afterwards getBatch() returns null, and drawBackground uses it, so a new batch must be
		// set before the screen draws again.
		getBatch().dispose();
		setBatch(null);
	}
	

}
