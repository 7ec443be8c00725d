/*
 * Runs one level: the constructor builds a GameWorld and its WorldRenderer, lays out the HUD and
 * spell buttons, and sets state to 1. While state is 1, each update feeds tilt or arrow-key input
 * into the player and advances the world. When world.phase turns 2 (won) or 3 (lost), update saves
 * the profile and opens the finish dialog, and drawBackground refreshes the HUD labels and draws
 * the health bar. The int state is shared with the listener classes (1 running, 2 paused, 3 won, 4
 * lost), and a non-null pauseDialog or messageDialog blocks further pauses or messages until
 * onDialogClosed clears them.
 */
package com.torveria.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.torveria.base.Analytics;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.dialogs.AutoHideDialog;
import com.torveria.dialogs.GameFinishDialog;
import com.torveria.dialogs.PauseDialog;
import com.torveria.render.WorldRenderer;
import com.torveria.social.ActorPanel;
import com.torveria.social.GameWorld;
import com.torveria.social.LabelActor;
import com.torveria.social.LevelConfig;
import com.torveria.social.widgets.ButtonFactory;
import com.torveria.social.widgets.ClickableImage;

public class GameScreen extends BaseScreen {
    /**
     * Non-null while the pause dialog is up; the spell, jump and pause listeners check it, and
     * onDialogClosed resets it.
     */
    PauseDialog pauseDialog = null;
    GameFinishDialog finishDialog = null;
    BitmapFont font = null;
    /**
     * Lower-left corner of the health bar in screen pixels, set once in buildHud and used by
     * drawBackground every frame.
     */
    private float barX, barY;
    private float scale = 0f;
    /**
     * Unscaled width of the full health bar; drawBackground passes it through scaleX for the
     * background and shadows it with a local for the fill.
     */
    private float barWidth = 90;
    /**
     * Holds the no-charges message from the spell listeners, which create it only while this is
     * null, so at most one exists at a time.
     */
    AutoHideDialog messageDialog = null;


    private ClickableImage pauseButton = null;
    private LabelActor timerLabel = null, scoreLabel = null, coinLabel = null;
    private ActorPanel timerPanel = null, scoreBackground = null, coinIcon = null, coinBackground = null;

    public GameScreen(final MainGame game) {
        this.game = game;
        initScreen();
        setBannerVisible(false);
        playMainMusic(true);
        world = new GameWorld();
        // The renderer takes the world, so the world must be built first.
        renderer = new WorldRenderer(world, getBatch());
        font = Assets.getInstance().getFont();
        // Unscaled bar units per health point, so LevelConfig.targetCount must be nonzero. With the
        // 90-wide bar and a target count of 30, each health point fills 3 units.
        scale = barWidth / LevelConfig.targetCount;

        // buildHud reads world.timeLeft, score and coins, so it must run after the world is
        // created.
        buildHud();
        addJumpListener();
        setCustomBackButton(true);

        this.trackScreen(Analytics.CATAGORY.GAME_SCREEN.name());
        this.trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.LEVEL_START.name(), Integer.toString(LevelConfig.level));

        // State 1 lets update advance the world, and it passes the listeners' check against states
        // 3 and 4.
        state = 1;
        LevelConfig.levelWon = false;

    }

    /**
     * Lays out the health bar, score and coins down the top-left, the timer at top centre, the
     * pause button at top right, and a column of spell buttons up the right edge. Most offsets go
     * through scaleX or scaleY, so positions follow the screen size.
     */
    private void buildHud() {

        // The bar starts scaleX(24) right of the scaleX(10) margin, leaving room for the health
        // icon that drawBackground draws at scaleX(10).
        barX = scaleX(10) + scaleX(24);
        barY = Constants.screenHeight - scaleY(10) - scaleX(32);

        ActorPanel panel = new ActorPanel(barWidth, 24, true);
        panel.setRegion(Assets.getInstance().panelRegion, true);
        panel.setPosition(scaleX(10), Constants.screenHeight - scaleY(10) - scaleX(24));

        timerPanel = new ActorPanel(barWidth, 24, true);
        timerPanel.setRegion(Assets.getInstance().barFrameRegion, true);
        timerPanel.setPosition(panel.getX(), panel.getY());

        timerLabel = new LabelActor(Assets.getInstance().timerLabelStyle);
        // Shows minutes, then seconds padded to two digits: timeLeft 125 gives "2 : 05", and 130
        // gives "2 : 10".
        timerLabel.setText((world.timeLeft / 60) + " : " + (world.timeLeft % 60 > 9 ? world.timeLeft % 60 : ("0" + world.timeLeft % 60)));
        timerLabel.setPosition(Constants.screenWidth / 2f - timerLabel.getWidth() / 2, Constants.screenHeight - scaleY(10));

        getStage().addActor(timerLabel);

        pauseButton = ButtonFactory.createButton(null, Assets.getInstance().pauseButtonRegion, Assets.getInstance().pauseButtonRegion, 64, 64, true);
        pauseButton.setOrigin(pauseButton.getWidth() / 2, pauseButton.getHeight() / 2);
        pauseButton.setPosition(Constants.screenWidth - scaleX(74), Constants.screenHeight - scaleY(10) - scaleX(64));
        pauseButton.addListener(new PauseButtonListener(this));

        getStage().addActor(pauseButton);

        scoreLabel = new LabelActor(Assets.getInstance().hudLabelStyle);
        scoreLabel.setText(Integer.toString(world.score));
        scoreLabel.setPosition(scaleX(18), barY - scaleY(10) - scaleX(16) + scoreLabel.getHeight() / 2);

        scoreBackground = new ActorPanel(scoreLabel.getWidth() + scaleX(16), scaleX(32), false);
        scoreBackground.setRegion(Assets.getInstance().panelRegion, true);
        scoreBackground.setPosition(scaleX(10), barY - scaleY(10) - scaleX(32));
        scoreBackground.setColor(1, 1, 1, 0.4f);

        // Backgrounds are added before their labels because the stage draws actors in the order
        // they were added, which keeps the text on top.
        getStage().addActor(scoreBackground);
        getStage().addActor(scoreLabel);

        coinIcon = new ActorPanel(24, 24, true);
        coinIcon.setRegion(Assets.getInstance().coinRegion, true);
        coinIcon.setPosition(scaleX(18), scoreBackground.getY() - scaleY(10) - scaleX(28));

        coinLabel = new LabelActor(Assets.getInstance().hudLabelStyle);
        coinLabel.setText(Integer.toString(world.coins));
        coinLabel.setPosition(scaleX(50), scoreBackground.getY() - scaleY(10) - scaleX(16) + scoreLabel.getHeight() / 3 * 2);

        // The coin label starts at scaleX(50) against scaleX(18) for the score, so the background
        // is 48 rather than 16 scaled units wider than its label. Both backgrounds start at
        // scaleX(10) and end 8 scaled units past their label.
        coinBackground = new ActorPanel(coinLabel.getWidth() + scaleX(48), scaleX(32), false);
        coinBackground.setRegion(Assets.getInstance().panelRegion, true);
        coinBackground.setPosition(scaleX(10), scoreBackground.getY() - scaleY(10) - scaleX(32));
        coinBackground.setColor(1, 1, 1, 0.4f);

        getStage().addActor(coinBackground);
        getStage().addActor(coinIcon);
        getStage().addActor(coinLabel);

        final LabelActor destroyCountLabel = new LabelActor(Assets.getInstance().spellCountStyle);
        destroyCountLabel.setText(Integer.toString(UserProfile.getInstance().destroyCount));
        // Spell slots stack upward from scaleY(50): each button and its count label sit scaleY(30)
        // + scaleX(48) above the one below, and the listeners reuse this formula when counts
        // change.
        destroyCountLabel.setPosition(Constants.screenWidth - scaleX(34) - destroyCountLabel.getWidth() / 2, scaleY(50));

        final ClickableImage destroyButton = ButtonFactory.createButton(null, Assets.getInstance().destroySpellRegion, Assets.getInstance().destroySpellRegion, 48, 48, true);
        destroyButton.setOrigin(destroyButton.getWidth() / 2, destroyButton.getHeight() / 2);
        destroyButton.setPosition(Constants.screenWidth - scaleX(58), scaleY(50));
        destroyButton.setColor(1, 1, 1, 0.6f);
        destroyButton.addListener(new DestroySpellListener(this, destroyCountLabel));
        // Destroy and defend are added only when the level flags allow, but their positions are
        // still computed and used as anchors. The absorb and gravity slots therefore keep the same
        // height whether or not the lower buttons show.
        if(LevelConfig.hasSpeedBoost) {
	        getStage().addActor(destroyButton);
	        getStage().addActor(destroyCountLabel);
        }

        final LabelActor defendCountLabel = new LabelActor(Assets.getInstance().spellCountStyle);
        defendCountLabel.setText(Integer.toString(UserProfile.getInstance().defendCount));
        defendCountLabel.setPosition(Constants.screenWidth - scaleX(34) - defendCountLabel.getWidth() / 2, destroyButton.getY() + scaleY(30) + scaleX(48));

        final ClickableImage defendButton = ButtonFactory.createButton(null, Assets.getInstance().defendSpellRegion, Assets.getInstance().defendSpellRegion, 48, 48, true);
        defendButton.setOrigin(defendButton.getWidth() / 2, defendButton.getHeight() / 2);
        defendButton.setPosition(Constants.screenWidth - scaleX(58), destroyButton.getY() + scaleY(30) + scaleX(48));
        defendButton.setColor(1, 1, 1, 0.6f);
        defendButton.addListener(new DefendSpellListener(this, defendCountLabel, destroyButton));
        if(LevelConfig.hasMovingTargets) {
	        getStage().addActor(defendButton);
	        getStage().addActor(defendCountLabel);
        }

        final LabelActor absorbCountLabel = new LabelActor(Assets.getInstance().spellCountStyle);
        absorbCountLabel.setText(Integer.toString(UserProfile.getInstance().absorbCount));
        absorbCountLabel.setPosition(Constants.screenWidth - scaleX(34) - absorbCountLabel.getWidth() / 2, defendButton.getY() + scaleY(30) + scaleX(48));

        final ClickableImage absorbButton = ButtonFactory.createButton(null, Assets.getInstance().absorbSpellRegion, Assets.getInstance().absorbSpellRegion, 48, 48, true);
        absorbButton.setOrigin(absorbButton.getWidth() / 2, absorbButton.getHeight() / 2);
        absorbButton.setPosition(Constants.screenWidth - scaleX(58), defendButton.getY() + scaleY(30) + scaleX(48));
        absorbButton.setColor(1, 1, 1, 0.6f);
        absorbButton.addListener(new AbsorbSpellListener(this, absorbCountLabel, defendButton));
        // Absorb and gravity buttons are added on every level.
        getStage().addActor(absorbButton);
        getStage().addActor(absorbCountLabel);


        final LabelActor gravityCountLabel = new LabelActor(Assets.getInstance().spellCountStyle);
        gravityCountLabel.setText(Integer.toString(UserProfile.getInstance().gravityCount));
        gravityCountLabel.setPosition(Constants.screenWidth - scaleX(34) - gravityCountLabel.getWidth() / 2, absorbButton.getY() + scaleY(30) + scaleX(48));

        final ClickableImage gravityButton = ButtonFactory.createButton(null, Assets.getInstance().gravitySpellRegion, Assets.getInstance().gravitySpellRegion, 48, 48, true);
        gravityButton.setOrigin(gravityButton.getWidth() / 2, gravityButton.getHeight() / 2);
        gravityButton.setPosition(Constants.screenWidth - scaleX(58), absorbButton.getY() + scaleY(30) + scaleX(48));
        gravityButton.setColor(1, 1, 1, 0.6f);
        gravityButton.addListener(new GravitySpellListener(this, gravityCountLabel, absorbButton));
        getStage().addActor(gravityButton);
        getStage().addActor(gravityCountLabel);
    }

    @Override
	public void onDialogClosed(){
    	setBannerVisible(false);
		if(pauseDialog != null) {
			playMainMusic(false);
		}
    	pauseDialog = null;
    	messageDialog = null;
    }

    private void addJumpListener() {
        getStage().addListener(new JumpGestureListener(this));
    }

    /**
     * Drops any touch in progress, so it does not carry into a dialog or past the level end.
     */
    void resetTouch() {
        getStage().cancelTouchFocus();
    }

    /**
     * update game states
     */
    @Override
    public void update(float delta) {
        // In the paused, won and lost states the world is not advanced, which freezes play.
        if (state == 2 || state == 3 || state == 4) {

        } else if (state == 1) {
            if (Gdx.app.getType() == Application.ApplicationType.Android ||
                    Gdx.app.getType() == Application.ApplicationType.iOS
                    ) {
                // On phones and tablets the accelerometer X reading is multiplied by 1.5 plus the
                // profile sensitivity; with sensitivity 0.5, a reading of 2 gives a tilt of 4.
                world.player.tilt((0 + Gdx.input.getAccelerometerX()) * (1.5f + UserProfile.getInstance().sensitivity));
                world.update(delta);
            } else {
                // Elsewhere the arrow keys stand in for tilt: with sensitivity 0.5, LEFT gives 10
                // and RIGHT gives -10. Holding both gives RIGHT's value because it is checked
                // last, and no key gives 0.
                float accelX = 0;
                if (Gdx.input.isKeyPressed(Keys.LEFT))
                    accelX = 5 * (UserProfile.getInstance().sensitivity + 1.5f);

                if (Gdx.input.isKeyPressed(Keys.RIGHT))
                    accelX = -5 * (UserProfile.getInstance().sensitivity + 1.5f);
                world.player.tilt(accelX);
                world.update(delta);
            }

            // Setting state to 3 keeps later frames out of this block, so the save, dialog and
            // event happen once per win.
            if(world.phase == 2) {
            	resetTouch();
            	state = 3;
            	// The level advances before the event is tracked, so LEVEL_SUCCESS reports the
            	// next level number. The profile level only rises, and never past
            	// Constants.levelCount.
            	LevelConfig.level++;
            	LevelConfig.levelWon = true;
            	if(LevelConfig.level <= Constants.levelCount && UserProfile.getInstance().level < LevelConfig.level)
            		UserProfile.getInstance().level = LevelConfig.level;
            	// Score and coins are copied into the profile and saved before the finish dialog
            	// opens.
            	UserProfile.getInstance().highScore = world.score;
            	UserProfile.getInstance().coins = world.coins;
            	UserProfile.getInstance().save();
            	finishDialog = new GameFinishDialog(this, getStage());
            	game.activity.onLevelEnd();
            	playSoundEffect(8);
            	trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.LEVEL_SUCCESS.name(), Integer.toString(LevelConfig.level));
            }

            // The loss path mirrors the win path, but it leaves LevelConfig.level and the profile
            // level unchanged and sets state 4.
            if(world.phase == 3) {
            	resetTouch();
            	state = 4;
            	LevelConfig.levelWon = false;
            	UserProfile.getInstance().highScore = world.score;
            	UserProfile.getInstance().coins = world.coins;
            	UserProfile.getInstance().save();
            	finishDialog = new GameFinishDialog(this, getStage());
            	game.activity.onLevelEnd();
            	playSoundEffect(7);
            	trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.LEVEL_FAILED.name(), Integer.toString(LevelConfig.level));
            }
        }
    }

    /**
     * draw game shapes
     */
    @Override
    public void drawShapes(float delta) {
        renderer.render(delta);
    }

    @Override
    public void dispose() {
    	// Both dispose and hide reset the world and release the batch and stage, nulling the
    	// references after disposal.
    	UserProfile.getInstance().highScore = world.score;
        world.reset();
        getBatch().dispose();
        setBatch(null);
        getStage().dispose();
        setStage(null);
    }

    @Override
    public void hide() {
    	world.reset();
        getBatch().dispose();
        setBatch(null);
        if (getStage() != null) getStage().dispose();
        setStage(null);
    }

    @Override
    public void pause() {
    	// Touches are cancelled on every system pause, but a pause dialog opens only while play is
    	// running and none is open. Pausing twice or after the level ends therefore adds no
    	// dialog, and super.pause runs in every case.
    	resetTouch();
    	if (state == 1 && pauseDialog == null) {
            pauseDialog = new PauseDialog(this, getStage());
            state = 2;
            world.phase = 1;
            setBannerVisible(true);
            trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.PAUSE.name(), Analytics.LABEL.PAUSE.name());
        }
        super.pause();
    }
    
    @Override
    public void onBackPressed() {
        // Back toggles pause: while running it opens the pause dialog as the pause button does,
        // and with the dialog open it calls resume on it. After the level ends with no pause
        // dialog, it does nothing.
        if (state == 1 && pauseDialog == null) {
        	resetTouch();
        	playSoundEffect(3);
            pauseDialog = new PauseDialog(this, getStage());
            state = 2;
            world.phase = 1;
            setBannerVisible(true);
            trackEvent(Analytics.CATAGORY.GAME_SCREEN.name(), Analytics.ACTIONS.BACK_BUTTON_PRESS.name(), Analytics.LABEL.PAUSE.name());
        } else if(pauseDialog != null) {
        	playSoundEffect(3);
        	pauseDialog.resume();
        }
    }
    
    /**
     * Seconds accumulated while running; these drive the looping health icon animation, which
     * therefore stops while paused or finished.
     */
    float elapsed=0;

    /**
     * Updates the HUD labels and draws the health bar.
     */
    @Override
    public void drawBackground(float delta) {
        // HUD text refreshes only while running, and backgrounds are resized to each new label
        // width; for example, a score label 40 wide gets a background of 40 + scaleX(16).
        if (state == 1 && timerLabel != null) {
        	timerLabel.setText( (world.timeLeft / 60) + " : " + (world.timeLeft % 60 > 9 ? world.timeLeft % 60 : ("0" + world.timeLeft % 60)));
        	timerLabel.setPosition(Constants.screenWidth / 2f - timerLabel.getWidth() / 2, Constants.screenHeight - scaleY(10));
        	
        	scoreLabel.setText(Integer.toString(world.score));
        	scoreBackground.setWidth(scoreLabel.getWidth() + scaleX(16)); 
        	
        	coinLabel.setText(Integer.toString(world.coins));
        	coinBackground.setWidth(coinLabel.getWidth() + scaleX(48)); 
        	
        	elapsed += delta;
        }
        
        // The local barWidth shadows the field and holds the fill length in unscaled units, scale
        // times health. For example, health 20 with a target count of 30 gives 60 of the 90-unit
        // background.
        float barWidth = scale * world.health;
    	// The background is drawn first so the fill covers it; both share the same origin and
    	// height.
    	getBatch().draw(Assets.getInstance().healthBarBackground, barX, barY, scaleX(this.barWidth), scaleX(24));
    	getBatch().draw(Assets.getInstance().healthBarFill, barX, barY, scaleX(barWidth), scaleX(24));
        
    	getBatch().draw(Assets.getInstance().healthIconAnimation.getKeyFrame(elapsed, true), scaleX(10), barY-scaleX(4), scaleX(32), scaleX(32));
    }


}
