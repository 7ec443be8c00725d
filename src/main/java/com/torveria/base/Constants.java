package com.torveria.base;

public class Constants
{
	/*
	 * The screen and view sizes below give 16 pixels per world unit on both axes: 320 / 20 = 16
	 * and 480 / 30 = 16.
	 */
	public static int levelCount = 32;
        public static float worldWidth = 20f;           //Max width of the game map
        public static float worldHeight = 30f;          //Max height of the game map
	
        public static float viewWidth = 20f;            //Width of the viewable area
        public static float viewHeight = 30f;           //Height of the viewable area
        public static float screenWidth = 320f;         //Width of the screen
        public static float screenHeight = 480f;        //Height of the screen
	public static float speedScale = 1.0f;          //Scale for horizontal speed
	public static float widthScale = 1.0f;
	public static float heightScale = 1.0f;
	/**
	 * Other classes copy this into static final sizes when they are loaded, so changing it later
	 * does not resize them.
	 */
	public static float unitScale = 1.0f;			//Scale for object sizes
	
	public static float gravity = -8.0f;
        public static boolean showMenuInterstitial = false;
	
	public static final String[] LOCALES = {"en", "es", "it"};
}
