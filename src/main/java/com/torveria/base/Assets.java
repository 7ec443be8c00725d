/*
 * A lazily created singleton that turns files queued on the GameAssets loader into the public
 * regions, animations, fonts, sounds and music read directly by screens and entities. Every path
 * is a folder constant plus a name and an extension, and the same string must be used to queue a
 * file and to fetch it. So a name added to one of the lists must also be read in the matching
 * finish method. Many public fields are aliases for a region held by another field. dispose drops
 * the singleton, so the next getInstance builds an empty object that needs initialize again.
 */
package com.torveria.base;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.torveria.social.GameAssets;

/**
 * The game's art, fonts, sounds and music. MainGame calls initialize() and loadAssets(); the
 * loading screen then calls queueHiRes() or queueLowRes(), lets GameAssets load, and calls
 * finishHiRes() or finishLowRes() and finishLoading() to fill the fields.
 */
public class Assets
{
	/**
	 * Holds the loading image and every COMMON_IMAGES file; common() builds its paths from this
	 * folder.
	 */
	private static final String IMAGES = "images/";
	/** Menu, dialog and help art, once per screen size (the low-res files are half size). */
	private static final String HI_RES = "images/hi/";
	/**
	 * Read in place of HI_RES when queueLowRes and finishLowRes are used.
	 */
	private static final String LOW_RES = "images/lo/";
	/**
	 * Given without extension; ".png" is appended wherever it is used.
	 */
	private static final String LOADING_IMAGE = "loading";
	/**
	 * Music paths are the full key, passed unchanged to both load and get.
	 */
	private static final String INTRO_MUSIC = "music/intro.wav";
	private static final String MAIN_MUSIC = "music/main.wav";
	/** Sound ids used by playSound and BaseScreen.playSoundEffect; file sounds/sound_ID.wav. */
	private static final int[] SOUND_IDS = {0, 1, 3, 4, 5, 6, 7, 8, 10, 11, 12};

	/** Backgrounds and game world art, the same for both screen sizes. */
	private static final String[] COMMON_IMAGES = {
		"background", "background_day", "background_night", "particle",
		"health_bar_background", "health_bar_fill", "heart_0", "heart_1",
		"player_0", "player_1", "player_2", "player_3",
		"crate_1", "crate_2", "crate_3", "crate_4", "crate_5", "crate_6", "crate_7", "crate_slide",
		"spider_0", "spider_1", "scorpion_0", "scorpion_1", "frog", "frog_jump_0", "frog_jump_1",
		"crow_0", "crow_1", "lava_fly_0", "lava_fly_1", "evil", "evil_idle_0", "evil_idle_1",
		"evil_retreat_0", "evil_retreat_1", "action_0", "action_1", "action_2", "action_3",
		"death_0", "death_1", "death_2", "death_3", "bolt_0", "bolt_1", "boulder_0", "boulder_1",
		"missile", "cloud_a", "cloud_b", "cloud_c", "cloud_d", "arrow", "jumper", "hilt", "blade"};

	/**
	 * Queued under whichever size folder is chosen, and fetched back by the same names in
	 * finishUi.
	 */
	private static final String[] UI_IMAGES = {
		"play_up", "play_down", "settings_up", "settings_down", "shop_up", "shop_down",
		"help_up", "help_down", "about_up", "about_down", "controller_up", "controller_down",
		"back_up", "back_down", "close_up", "close_down", "dev_up", "dev_down", "buy_up", "buy_down",
		"ok_up", "ok_down", "menu_up", "menu_down", "restart_up", "restart_down", "next_up", "next_down",
		"share_up", "share_down", "review_up", "review_down", "mail_up", "mail_down",
		"share_other_up", "share_other_down", "leaderboard_up", "leaderboard_down",
		"achievement_up", "achievement_down", "backup_up", "backup_down", "restore_up", "restore_down",
		"arrow_up", "arrow_down", "music_on", "music_off", "sound_on", "sound_off", "pause",
		"google", "facebook", "twitter", "friend_invite",
		"spell_destroy", "spell_defend", "spell_absorb", "spell_gravity",
		"level_button", "locked_overlay", "page_dot_active", "page_dot_inactive",
		"panel_background", "dialog_background", "shop_panel", "menu_panel", "hud_panel", "bar_frame",
		"coin", "coin_30", "coin_40", "coin_50", "coin_75", "coin_100", "coin_150", "coin_200",
		"help_spider", "help_scorpion", "help_frog", "help_crow", "help_lava_fly", "help_evil",
		"help_friend_demon", "start_image1", "start_image2"};

	/**
	 * Made by the first getInstance and set back to null by dispose.
	 */
	private static Assets instance;

	/**
	 * Fields on the returned object stay null until initialize, the load methods and the finish
	 * methods have filled them.
	 */
	public static Assets getInstance() {
		if (instance == null)
			instance = new Assets();

		return instance;
	}

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private Assets() {
	}

	/**
	 * Set by initialize. Every load and get goes through it, so calling loadAssets before
	 * initialize throws NullPointerException.
	 */
	private GameAssets manager;
	/**
	 * Lists every font so finishHiRes can rescale them all and dispose can free them all.
	 */
	private BitmapFont[] fonts;
	/**
	 * Indexed directly by sound id, so the length 13 allows ids 0..12. Ids missing from SOUND_IDS
	 * stay null, and ids outside 0..12 throw ArrayIndexOutOfBoundsException in playSound.
	 */
	private final Sound[] sounds = new Sound[13];

	// fonts
	public BitmapFont font, titleFont, bodyFont, valueFont, descriptionFont, notificationFont,
			messageFont, labelFont, captionFont, timerLabelStyle, hudLabelStyle, spellCountStyle;

	// backgrounds and game world
	public TextureRegion loadingBackground, background, backgroundDay, backgroundNight, particleRegion;
	public TextureRegion healthBarBackground, healthBarFill;
	/**
	 * skinRegion1..7 come from crate_1..crate_7, and slideRegion comes from crate_slide.
	 */
	public TextureRegion skinRegion1, skinRegion2, skinRegion3, skinRegion4, skinRegion5, skinRegion6,
			skinRegion7, slideRegion;
	/**
	 * Names differ from the files: swooperRegion is frog and staticRegion is evil.
	 */
	public TextureRegion swooperRegion, staticRegion, missileRegion, jumperRegion, arrowRegion,
			hiltRegion, bladeRegion, cloudRegionA, cloudRegionB, cloudRegionC, cloudRegionD;
	/**
	 * dasherAnim is spider, rollerAnim is scorpion, critterAnimation is crow and wandererAnim is
	 * lava_fly. idleAnim and retreatAnim are evil_idle and evil_retreat.
	 */
	public Animation<TextureRegion> playerAnimation, healthIconAnimation, actionAnim, deathAnimation,
			dasherAnim, rollerAnim, jumpAnim, critterAnimation, wandererAnim, idleAnim, retreatAnim,
			boltAnimation, boulderAnimation;
	/** Set by WorldRenderer, which loads it from data/effects. */
	public ParticleEffect particleEffect;

	// menus, dialogs and help
	public TextureRegion playUp, playDown, settingsUp, settingsDown, inventoryUp, inventoryDown,
			helpUp, helpDown, aboutUp, aboutDown, controllerUp, controllerDown;
	/**
	 * Several of these are aliases set in finishUi, so they share one TextureRegion object with
	 * another field.
	 */
	public TextureRegion backUp, backDown, backIcon, closeUp, closeDown, closeButtonUp,
			closeButtonDown, closeButton, closeButtonPressed, devUp, devDown, buyUp, buyDown,
			okButton, okButtonPressed;
	public TextureRegion menuButton, menuButtonPressed, menuRegion, menuPressedRegion, playButton,
			playButtonPressed, restartButton, restartButtonPressed, restartRegion,
			restartPressedRegion, nextRegion, nextPressedRegion;
	public TextureRegion shareRegion, sharePressedRegion, shareUp, shareDown, reviewUp, reviewDown,
			mailUp, mailDown, shareOtherUp, shareOtherDown, googleIcon, facebookIcon, twitterIcon,
			friendInviteIcon;
	public TextureRegion leaderboardButton, leaderboardButtonPressed, achievementButton,
			achievementButtonPressed, backupButton, backupButtonPressed, restoreButton,
			restoreButtonPressed;
	public TextureRegion arrowButton, arrowButtonPressed, leftArrow, leftArrowDown, musicOn, musicOff,
			soundOn, soundOff, pauseButtonRegion;
	/**
	 * summonImage and absorbSpellRegion both come from spell_absorb.
	 */
	public TextureRegion destroyImage, defendImage, summonImage, gravityImage, destroySpellRegion,
			defendSpellRegion, absorbSpellRegion, gravitySpellRegion;
	public TextureRegion levelButtonTexture, lockedOverlay, pageDotActive, pageDotInactive;
	public TextureRegion panelBackground, dialogBackground, shopPanel, panelTexture, panelRegion,
			barFrameRegion;
	public TextureRegion coinRegion, coin30, coin40, coin50, coin75, coin100, coin150, coin200;
	public TextureRegion spiderImage, scorpionImage, frogImage, crowImage, lavaFlyImage, evilImage,
			friendDemonImage, startImage1, startImage2;

	// sounds and music
	public Sound soundEffect1, soundEffect3, soundEffect5, soundEffect6, soundEffect7, soundEffect8,
			soundEffect11;
	public Music introMusic, mainMusic;

	/**
	 * Final per instance, so after dispose the next getInstance comes with a new timer.
	 */
	public final BonusTimer bonusTimer = new BonusTimer();

	/**
	 * Takes the loader and makes the fonts (libGDX's built-in one, at a size per use).
	 */
	public void initialize() {
		// Must be fetched before loadAssets or any queue method runs.
		manager = GameAssets.getInstance();

		// These scales multiply the built-in font's size. finishHiRes multiplies them once more.
		font = newFont(1.2f);
		titleFont = newFont(1.4f);
		bodyFont = newFont(1f);
		valueFont = newFont(1.2f);
		descriptionFont = newFont(0.9f);
		notificationFont = newFont(1f);
		messageFont = newFont(1f);
		labelFont = newFont(1f);
		captionFont = newFont(1.1f);
		timerLabelStyle = newFont(1.2f);
		hudLabelStyle = newFont(1.1f);
		spellCountStyle = newFont(0.9f);
		// A font not listed here is neither rescaled by finishHiRes nor freed by dispose.
		fonts = new BitmapFont[] {font, titleFont, bodyFont, valueFont, descriptionFont,
				notificationFont, messageFont, labelFont, captionFont, timerLabelStyle, hudLabelStyle,
				spellCountStyle};
	}

	private BitmapFont newFont(float scale) {
		BitmapFont f = new BitmapFont();
		// setScale with one value sets the x and y scale alike.
		f.getData().setScale(scale);
		return f;
	}

	/**
	 * Loads the loading screen's background at once and queues the art, sounds and music both
	 * screen sizes share.
	 */
	public void loadAssets() {
		manager.load(IMAGES + LOADING_IMAGE + ".png", Texture.class);
		// This one file is finished on its own before common() reads it, ahead of the files queued
		// below.
		manager.finishLoadingAsset(IMAGES + LOADING_IMAGE + ".png");
		loadingBackground = common(LOADING_IMAGE);

		// Only queued here. finishLoading reads these once the loader has loaded them.
		for (String name : COMMON_IMAGES)
			manager.load(IMAGES + name + ".png", Texture.class);
		// For example, id 10 is queued as sounds/sound_10.wav.
		for (int id : SOUND_IDS)
			manager.load("sounds/sound_" + id + ".wav", Sound.class);
		manager.load(INTRO_MUSIC, Music.class);
		manager.load(MAIN_MUSIC, Music.class);
	}

	/**
	 * queueHiRes and queueLowRes queue the same names in different folders. Only the matching
	 * finish method reads them back, because finishUi fetches from one folder only.
	 */
	public void queueHiRes() {
		for (String name : UI_IMAGES)
			manager.load(HI_RES + name + ".png", Texture.class);
	}

	public void queueLowRes() {
		for (String name : UI_IMAGES)
			manager.load(LOW_RES + name + ".png", Texture.class);
	}

	/**
	 * Takes the hi-res menu art; fonts grow with the screen as the layout does (scaleX).
	 */
	public void finishHiRes() {
		finishUi(HI_RES);
		// Multiplies the current scale, so every call compounds it: 1.2 with widthScale 2 becomes
		// 2.4, and a second call makes it 4.8.
		for (BitmapFont f : fonts)
			f.getData().setScale(f.getData().scaleX * Constants.widthScale);
	}

	/**
	 * Low-res keeps the scales that initialize set.
	 */
	public void finishLowRes() {
		finishUi(LOW_RES);
	}

	private void finishUi(String folder) {
		// Each ui() call wraps the whole texture in a new TextureRegion.
		playUp = ui(folder, "play_up");
		playDown = ui(folder, "play_down");
		settingsUp = ui(folder, "settings_up");
		settingsDown = ui(folder, "settings_down");
		// The inventory buttons use the shop_up and shop_down files.
		inventoryUp = ui(folder, "shop_up");
		inventoryDown = ui(folder, "shop_down");
		helpUp = ui(folder, "help_up");
		helpDown = ui(folder, "help_down");
		aboutUp = ui(folder, "about_up");
		aboutDown = ui(folder, "about_down");
		controllerUp = ui(folder, "controller_up");
		controllerDown = ui(folder, "controller_down");

		backUp = ui(folder, "back_up");
		backDown = ui(folder, "back_down");
		// Aliases point at the same TextureRegion object, so changing one in place changes every
		// alias.
		backIcon = backUp;
		closeUp = ui(folder, "close_up");
		closeDown = ui(folder, "close_down");
		closeButtonUp = closeUp;
		closeButtonDown = closeDown;
		closeButton = closeUp;
		closeButtonPressed = closeDown;
		devUp = ui(folder, "dev_up");
		devDown = ui(folder, "dev_down");
		buyUp = ui(folder, "buy_up");
		buyDown = ui(folder, "buy_down");
		okButton = ui(folder, "ok_up");
		okButtonPressed = ui(folder, "ok_down");

		menuButton = ui(folder, "menu_up");
		menuButtonPressed = ui(folder, "menu_down");
		menuRegion = menuButton;
		menuPressedRegion = menuButtonPressed;
		playButton = playUp;
		playButtonPressed = playDown;
		restartButton = ui(folder, "restart_up");
		restartButtonPressed = ui(folder, "restart_down");
		restartRegion = restartButton;
		restartPressedRegion = restartButtonPressed;
		nextRegion = ui(folder, "next_up");
		nextPressedRegion = ui(folder, "next_down");

		shareRegion = ui(folder, "share_up");
		sharePressedRegion = ui(folder, "share_down");
		shareUp = shareRegion;
		shareDown = sharePressedRegion;
		reviewUp = ui(folder, "review_up");
		reviewDown = ui(folder, "review_down");
		mailUp = ui(folder, "mail_up");
		mailDown = ui(folder, "mail_down");
		shareOtherUp = ui(folder, "share_other_up");
		shareOtherDown = ui(folder, "share_other_down");
		googleIcon = ui(folder, "google");
		facebookIcon = ui(folder, "facebook");
		twitterIcon = ui(folder, "twitter");
		friendInviteIcon = ui(folder, "friend_invite");

		leaderboardButton = ui(folder, "leaderboard_up");
		leaderboardButtonPressed = ui(folder, "leaderboard_down");
		achievementButton = ui(folder, "achievement_up");
		achievementButtonPressed = ui(folder, "achievement_down");
		backupButton = ui(folder, "backup_up");
		backupButtonPressed = ui(folder, "backup_down");
		restoreButton = ui(folder, "restore_up");
		restoreButtonPressed = ui(folder, "restore_down");

		// Both arrows point left; the screens flip copies for the right-hand ones.
		arrowButton = ui(folder, "arrow_up");
		arrowButtonPressed = ui(folder, "arrow_down");
		leftArrow = arrowButton;
		leftArrowDown = arrowButtonPressed;
		musicOn = ui(folder, "music_on");
		musicOff = ui(folder, "music_off");
		soundOn = ui(folder, "sound_on");
		soundOff = ui(folder, "sound_off");
		pauseButtonRegion = ui(folder, "pause");

		destroyImage = ui(folder, "spell_destroy");
		defendImage = ui(folder, "spell_defend");
		summonImage = ui(folder, "spell_absorb");
		gravityImage = ui(folder, "spell_gravity");
		destroySpellRegion = destroyImage;
		defendSpellRegion = defendImage;
		absorbSpellRegion = summonImage;
		gravitySpellRegion = gravityImage;

		levelButtonTexture = ui(folder, "level_button");
		lockedOverlay = ui(folder, "locked_overlay");
		pageDotActive = ui(folder, "page_dot_active");
		pageDotInactive = ui(folder, "page_dot_inactive");

		panelBackground = ui(folder, "panel_background");
		dialogBackground = ui(folder, "dialog_background");
		shopPanel = ui(folder, "shop_panel");
		// panelTexture comes from menu_panel and panelRegion from hud_panel.
		panelTexture = ui(folder, "menu_panel");
		panelRegion = ui(folder, "hud_panel");
		barFrameRegion = ui(folder, "bar_frame");

		coinRegion = ui(folder, "coin");
		coin30 = ui(folder, "coin_30");
		coin40 = ui(folder, "coin_40");
		coin50 = ui(folder, "coin_50");
		coin75 = ui(folder, "coin_75");
		coin100 = ui(folder, "coin_100");
		coin150 = ui(folder, "coin_150");
		coin200 = ui(folder, "coin_200");

		spiderImage = ui(folder, "help_spider");
		scorpionImage = ui(folder, "help_scorpion");
		frogImage = ui(folder, "help_frog");
		crowImage = ui(folder, "help_crow");
		lavaFlyImage = ui(folder, "help_lava_fly");
		evilImage = ui(folder, "help_evil");
		friendDemonImage = ui(folder, "help_friend_demon");
		startImage1 = ui(folder, "start_image1");
		startImage2 = ui(folder, "start_image2");
	}

	/**
	 * Takes the shared art, animations, sounds and music once GameAssets has loaded them.
	 */
	public void finishLoading() {
		// Each common() name must have been queued through COMMON_IMAGES in loadAssets.
		background = common("background");
		backgroundDay = common("background_day");
		backgroundNight = common("background_night");
		particleRegion = common("particle");
		healthBarBackground = common("health_bar_background");
		healthBarFill = common("health_bar_fill");
		// Reads heart_0 and heart_1 at 0.3 s per frame.
		healthIconAnimation = animation(0.3f, "heart", 2);

		// Four frames at 0.15 s each make a 0.6 s cycle.
		playerAnimation = animation(0.15f, "player", 4);
		skinRegion1 = common("crate_1");
		skinRegion2 = common("crate_2");
		skinRegion3 = common("crate_3");
		skinRegion4 = common("crate_4");
		skinRegion5 = common("crate_5");
		skinRegion6 = common("crate_6");
		skinRegion7 = common("crate_7");
		slideRegion = common("crate_slide");

		dasherAnim = animation(0.2f, "spider", 2);
		rollerAnim = animation(0.2f, "scorpion", 2);
		swooperRegion = common("frog");
		jumpAnim = animation(0.2f, "frog_jump", 2);
		critterAnimation = animation(0.2f, "crow", 2);
		wandererAnim = animation(0.2f, "lava_fly", 2);
		idleAnim = animation(0.5f, "evil_idle", 2);
		retreatAnim = animation(0.15f, "evil_retreat", 2);
		staticRegion = common("evil");
		actionAnim = animation(0.25f, "action", 4);
		deathAnimation = animation(0.25f, "death", 4);
		boltAnimation = animation(0.1f, "bolt", 2);
		boulderAnimation = animation(0.2f, "boulder", 2);

		missileRegion = common("missile");
		cloudRegionA = common("cloud_a");
		cloudRegionB = common("cloud_b");
		cloudRegionC = common("cloud_c");
		cloudRegionD = common("cloud_d");
		arrowRegion = common("arrow");
		jumperRegion = common("jumper");
		hiltRegion = common("hilt");
		bladeRegion = common("blade");

		// Only the listed ids are filled; every other slot stays null.
		for (int id : SOUND_IDS)
			sounds[id] = manager.get("sounds/sound_" + id + ".wav", Sound.class);
		// Ids 0, 4, 10 and 12 are loaded but have no field, so only playSound reaches them.
		soundEffect1 = sounds[1];
		soundEffect3 = sounds[3];
		soundEffect5 = sounds[5];
		soundEffect6 = sounds[6];
		soundEffect7 = sounds[7];
		soundEffect8 = sounds[8];
		soundEffect11 = sounds[11];
		introMusic = manager.get(INTRO_MUSIC, Music.class);
		mainMusic = manager.get(MAIN_MUSIC, Music.class);
	}

	private TextureRegion common(String name) {
		// The texture stays with the loader, and dispose frees it through manager.dispose rather
		// than through the region.
		return new TextureRegion(manager.get(IMAGES + name + ".png", Texture.class));
	}

	private TextureRegion ui(String folder, String name) {
		return new TextureRegion(manager.get(folder + name + ".png", Texture.class));
	}

	/** Frames NAME_0 .. NAME_(count-1). */
	private Animation<TextureRegion> animation(float frameDuration, String name, int count) {
		// An ordered, typed Array keeps frames in 0..count-1 order and lets Animation hold real
		// TextureRegion arrays.
		Array<TextureRegion> frames = new Array<TextureRegion>(true, count, TextureRegion.class);
		for (int i = 0; i < count; i++)
			frames.add(common(name + "_" + i));
		return new Animation<TextureRegion>(frameDuration, frames);
	}

	/**
	 * Starts the menu music when music is on in the profile.
	 */
	public void startMusic() {
		// Only the intro track is started here; mainMusic is not touched.
		if (UserProfile.getInstance().music) {
			introMusic.setLooping(true);
			introMusic.play();
		}
	}

	/**
	 * Plays sound id when sound is on in the profile; ids without a sound do nothing.
	 */
	public void playSound(int id) {
		// The profile is read on every call, so changing the setting takes effect on the next
		// sound.
		if (UserProfile.getInstance().sound && sounds[id] != null)
			sounds[id].play(1.0f);
	}

	public BitmapFont getFont() {
		return font;
	}

	/**
	 * Frees everything loaded; the next getInstance() starts afresh. Safe when initialize() never
	 * ran (StartActivity skips its setup when only brought to the front).
	 */
	public void dispose() {
		// initialize sets manager and fonts together, so a non-null manager means fonts is filled
		// too.
		if (manager != null) {
			manager.dispose();
			for (BitmapFont f : fonts)
				f.dispose();
		}
		// Not loaded through manager, so it is freed on its own.
		if (particleEffect != null)
			particleEffect.dispose();
		// Only the static reference is cleared. Anyone still holding this object keeps references
		// to resources that have been freed.
		instance = null;
	}

	/**
	 * A countdown; GameWorld.castDefend restarts it.
	 */
	public static class BonusTimer
	{
		/**
		 * An absolute time in TimeUtils.millis() units, set back to 0 by reset.
		 */
		private long endTime;

		public void reset() {
			endTime = 0;
		}

		/** Runs for the given milliseconds. */
		public void start(int millis) {
			// For example, start(5000) at millis 1000 gives endTime 6000.
			endTime = TimeUtils.millis() + millis;
		}
	}
}
