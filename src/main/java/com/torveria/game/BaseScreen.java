/*
 * Abstract base for the game's screens. initScreen builds the camera once, and a fresh sprite
 * batch and scene2d stage on every call. It also makes the stage the input processor with a
 * BackKeyListener attached and fetches the analytics tracker. Each frame, render runs the
 * subclass's update, then draws drawShapes, drawBackground inside the batch, and the stage's
 * actors. It also offers shared helpers for transitions, analytics, sound, music and particles.
 */
package com.torveria.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.render.WorldRenderer;
import com.torveria.social.GameWorld;
import com.torveria.social.PillActor;
import com.torveria.transition.FadeInTransition;
import com.torveria.transition.FadeOutTransition;
import com.torveria.transition.TransitionScreen;

import java.util.ArrayList;
import java.util.Random;

/**
 * BaseScreen implements the libgdx Screen interface. It contains all fields/methods that can be
 * used by all extending classes.
 *
 */
@SuppressWarnings("deprecation")
public abstract class BaseScreen implements Screen {
	// GAME WORLD DATA
	public GameWorld world = null;
	// RENDERER
	public WorldRenderer renderer;
	// BATCH OBJECT
	private SpriteBatch batch = null;
	// CAMERA OBJECT
	private OrthographicCamera camera = null;
	// MAINGAME OBJECT
	public MainGame game = null;
	// TOUCH POINT
	public Vector3 touchPoint = null;
	public int state;
	/**
	 * Set through setCustomBackButton and read by BackKeyListener to decide whether the back key
	 * reaches onBackPressed.
	 */
	boolean backButtonEnabled = false;
	//STAGE OBJECT
	private Stage stage;
	//ANALYTICS
	private EasyTracker tracker = null;
	
	/**
	 * Needs game and game.activity set first, for the tracker. The camera is built only if it is
	 * absent, but any old batch and stage are disposed and replaced. Calling this again therefore
	 * drops all actors and resets the input processor.
	 */
	public void initScreen(){
		if(camera == null){
			camera = new OrthographicCamera(
					Constants.screenWidth, Constants.screenHeight);
			camera.position.set(
					Constants.screenWidth / 2F, Constants.screenHeight / 2F, 0);
		}
		if(batch != null){
			batch.dispose();
			batch = null;
		}
		batch = new SpriteBatch();
		touchPoint = new Vector3();
		// SET STAGE
		if(stage != null){
			stage.dispose();
			stage = null;
		}
		stage = new Stage(
				new StretchViewport(Constants.screenWidth, Constants.screenHeight));
		stage.getCamera().position.set(Constants.screenWidth / 2F, Constants.screenHeight / 2F, 0F);
		Gdx.input.setInputProcessor(stage);
		addBackKeyListener();
		//Get an Analytics tracker to report app usage -------
		tracker = EasyTracker.getInstance(game.activity);
	}
	
	private void addBackKeyListener(){
		stage.addListener(new BackKeyListener(this));
	}

	public OrthographicCamera getCamera(){
		if(this.camera == null){
			this.camera = new OrthographicCamera(
					Constants.screenWidth, Constants.screenHeight);
			this.camera.position.set(
					Constants.screenWidth/2F, Constants.screenHeight/2F, 0);
		}
		return this.camera;
	}
	
	/**
	 * Recreates a batch after setBatch(null), for example when a disposed screen is drawn again.
	 */
	public SpriteBatch getBatch(){
		if(this.batch == null){
			this.batch = new SpriteBatch();
		}
		return this.batch;
	}
	
	public void setBatch(SpriteBatch batch){
		this.batch = batch;
	}
	
	public Stage getStage(){
		return this.stage;
	}
	
	public void setStage(Stage stage){
		this.stage = stage;
	}

	@Override
	public void render(float delta) {
		update(delta);
		renderFrame(delta);
	}

	/**
	 * Layers are drawn in call order, each over the one before: shapes, then the background
	 * through the batch, then the stage. Blending uses standard alpha mixing throughout.
	 */
	public void renderFrame(float delta){
		Gdx.gl.glClearColor(0.1F, 0.1F, 0.1F, 1F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		//DRAW SHAPES
		drawShapes(delta);
		// draw user interface
		getCamera().update();
		// The projection is reset every frame after camera.update, so the batch draws in the
		// camera's current virtual coordinates.
		getBatch().setProjectionMatrix(getCamera().combined);
		getBatch().begin();
		getBatch().enableBlending();
		//DRAW BACKGROUND IMAGE
		drawBackground(delta);
		getBatch().end();
		//UPDATE STAGE ACTORS
		getStage().act(delta);
		//STAGE DRAW BUTTON, LABEL ETC.
		getStage().draw();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	@Override
	public void dispose() {
		
	}
	
	@Override
	public void resume() {

	}
	
	@Override
	public void pause() {

	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {
	}
	
	public void onDialogClosed(){
		
	}
	
	/**
	 * Multiplies by Constants.widthScale. For example, with a factor of 2, scaleX(50) gives 100.
	 */
	public float scaleX(final float number){
		return Constants.widthScale*number;
	}
	
	public float scaleY(final float number){
		return Constants.heightScale*number;
	}
	
	public abstract void update(float delta);

	public abstract void drawShapes(float delta);
	
	/**
	 * Called between the batch's begin and end, so implementations draw with getBatch() and must
	 * not begin or end it themselves.
	 */
	public abstract void drawBackground(float delta);
	/**
	 * Called when the "back" button of the android device is pressed while the custom
	 * back button is enabled.
	 */
	public abstract void onBackPressed();
	
	/**
	 * Wraps current and next in a TransitionScreen with a 0.5-second fade-in and fade-out, in that
	 * list order, then makes it the game's screen; game must be set.
	 */
	public void startTransition(Screen current, Screen next){
		ArrayList transitions = new ArrayList();
		transitions.add(new FadeInTransition(0.5F));
		transitions.add(new FadeOutTransition(0.5F));
		TransitionScreen trans = new TransitionScreen(game, current, next, transitions);
		game.setScreen(trans);
	}
	
	/**
	 * The back key is captured in either case; isEnabled only decides whether BackKeyListener
	 * passes it on to onBackPressed.
	 */
	public void setCustomBackButton(boolean isEnabled){
		Gdx.input.setCatchBackKey(true);
		backButtonEnabled = isEnabled;
		Gdx.app.log("ScreenLog", "CUSTOM BACK BUTTON SETTED");
	}
	
	public void setBannerVisible(boolean visible) {
		if(game != null 
				&& game.activity != null){
			game.activity.setBannerVisible(visible);
		}
	}
	
	/**
	 * Uses the tracker from initScreen, so initScreen must run first; the event is sent with no
	 * value.
	 */
	public void trackEvent(String catagory, String action, String label){
		tracker.send(MapBuilder.createEvent(
			catagory,
			action,
			label,
			null).build());
	}
	
	public void trackScreen(String screenName){
		// &cd is the Google Analytics screen-name field for this app view hit.
		tracker.send(MapBuilder.createAppView().set("&cd", screenName).build());
	}
	
	/**
	 * Only ids 1, 3, 5, 6, 7, 8 and 11 play anything, at full volume; any other id, or sound
	 * switched off, plays nothing.
	 */
	public void playSoundEffect(int whichSound){
		if(UserProfile.getInstance().sound){
			switch(whichSound){
			case 1:
				Assets.getInstance().soundEffect1.play(1.0f);
				break;
			case 3:
				Assets.getInstance().soundEffect3.play(1.0f);
				break;
			case 5:
				Assets.getInstance().soundEffect5.play(1.0f);
				break;
			case 6:
				Assets.getInstance().soundEffect6.play(1.0f);
				break;
			case 7:
				Assets.getInstance().soundEffect7.play(1.0f);
				break;
			case 8:
				Assets.getInstance().soundEffect8.play(1.0f);
				break;
			case 11:
				Assets.getInstance().soundEffect11.play(1.0f);
				break;
			}
		}
	}
	
	/**
	 * With playNew the track is stopped first, even with music off, so it restarts from the
	 * beginning. Without playNew it resumes where stopIntroMusic paused it. Either way it loops at
	 * full volume.
	 */
	public void playIntroMusic(boolean playNew){
		if(playNew && Assets.getInstance().introMusic != null){
			Assets.getInstance().introMusic.stop();
			Assets.getInstance().introMusic.setLooping(true);
			Assets.getInstance().introMusic.setVolume(1.0F);
			if(UserProfile.getInstance().music){
				Assets.getInstance().introMusic.play();
			}
		}else{
			if(Assets.getInstance().introMusic != null
					&& UserProfile.getInstance().music){
				Assets.getInstance().introMusic.setLooping(true);
				Assets.getInstance().introMusic.setVolume(1.0F);
				Assets.getInstance().introMusic.play();
			}
		}
	}
	
	/**
	 * Pauses rather than stops, keeping the position for playIntroMusic(false).
	 */
	public void stopIntroMusic(){
		if(Assets.getInstance().introMusic != null
				&& Assets.getInstance().introMusic.isPlaying()){
			Assets.getInstance().introMusic.pause();
		}
	}
	
	public void playMainMusic(boolean playNew){
		if(playNew && Assets.getInstance().mainMusic != null){
			Assets.getInstance().mainMusic.stop();
			Assets.getInstance().mainMusic.setLooping(true);
			Assets.getInstance().mainMusic.setVolume(1.0F);
			if(UserProfile.getInstance().music){
				Assets.getInstance().mainMusic.play();
			}
		}else{
			if(Assets.getInstance().mainMusic != null
					&& UserProfile.getInstance().music){
				Assets.getInstance().mainMusic.setLooping(true);
				Assets.getInstance().mainMusic.setVolume(1.0F);
				Assets.getInstance().mainMusic.play();
			}
		}
	}
	
	public void stopMainMusic(){
		if(Assets.getInstance().mainMusic != null
				&& Assets.getInstance().mainMusic.isPlaying()){
			Assets.getInstance().mainMusic.pause();
		}
	}
	
	/**
	 * Adds 80 particle actors, all sharing one Random, to both the caller's list and the stage.
	 * Touch is disabled so they never block taps on the buttons beneath.
	 */
	public void spawnParticles(final ArrayList<PillActor> particles, final Stage stage){
		Random random = new Random();
		for(int i = 0; i < 80; i++){
			//PILL ACTOR FOR PARTICLE
			PillActor particle = new PillActor(15, 15, random, true);
			particle.setRegion(Assets.getInstance().particleRegion, true);
			particle.setOrigin(particle.getWidth() / 2F, particle.getHeight() / 2F);
			// Both x ranges run from 50 scaled units left of the screen to 50 right of it, for
			// example -50 to 530 on a 480-wide screen with widthScale 1. The y values lie 100
			// units above the top and 10 below.
			particle.configure(
					new int[]{
							(int)scaleX(-50), 
							(int)Constants.screenWidth + (int)scaleX(50)},
					new int[]{
							(int)scaleX(-50), 
							(int)Constants.screenWidth + (int)scaleX(50)}, 
					(int)scaleY(100F) + (int)Constants.screenHeight, 
					(int)scaleY(-10),
					15, 5, true, true);
			particles.add(particle);
			//PUT PARTICLE INTO STAGE
			stage.addActor(particle);
			particle.setTouchable(Touchable.disabled);
		}
	}
}
