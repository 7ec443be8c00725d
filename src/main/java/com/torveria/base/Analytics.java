/*
 * Groups three enumerations of constant names for analytics events: CATAGORY for screens, dialogs
 * and stored settings, ACTIONS for what the user or game does, and LABEL for the control or item
 * involved. The final class has no fields or methods, so it serves only as a namespace.
 */
package com.torveria.base;

public final class Analytics
{
    public enum CATAGORY
    {
        LOADING,
        BASE,
        MAINMENU,
        BUY,
        SETTINGS,
        HELP,
        ABOUT_US,
        LEVEL_SCREEN,
        LEVEL_DESC,
                
        GAME_SCREEN,                
        GAME_FINISH,
        PAUSE_DIALOG,
        GAME_FINISH_DIALOG,
        GOOGLE_PLAY_DIALOG,
        SHARE_DIALOG,
        SHARE_DIALOG2,
                
        SAVED_SETTINGS,        
    }

    /**
     * Each group is a separate enum type, so the same constant name, such as LANGUAGE or PAUSE,
     * can appear in more than one group without clashing.
     */
    public enum ACTIONS
    {
        PAUSE,
        RESUME,
        
        //Common actions
        BUTTON_PRESS,
        BACK_BUTTON_PRESS,
        
        //Game actions
        ACTIVATE_SPELL,
        CANT_ACTIVATE_SPELL,
        JUMP,
        BUY_SPELL,
        COIN_FINISH,
        
        
        //Levels and dialogs
        LEVEL_START,
        LEVEL_FAILED,
        LEVEL_SUCCESS,
        
        //settings
        LANGUAGE,
        ACCELOMETER,
        SOUND,
        MUSIC,
    }

    /**
     * Inserting a constant anywhere but the end shifts the ordinal() of every later constant.
     */
    public enum LABEL
    {
        SETTINGS,
        INVENTORY,
        HELP,
        ABOUT_US,

        GOOGLE_CONTROLLER,
        DESTROY_SPELL,
        ABSORB_SPELL,
        GRAVITY_SPELL,
        DEFEND_SPELL,

        REVIEW,
        SHARE_US,
        SEND_MAIL,
        GOOGLE_FOLLOW,
        VISIT_FACEBOOK,
        TWITTER_FOLLOW,

        LANGUAGE,
        ACCELOMETER,
        SOUND,
        MUSIC,
        PAUSE,
        RESUME,
        MAIN_MENU,
        PLAY,
        RESTART,
        NEXT_LEVEL,
        SHARE_GAME,
       
        VIEW_LEADERBOARD,
        VIEW_ACHIEVEMENT,
                
        MAKE_BACKUP,
        MAKE_RESTORE,
        
        SHARE_ON_GOOGLE,
        SHARE_ON_FACEBOOK,
        SHARE_ON_TWITTER,
        INVITE_FRIEND,
        SHARE_ON_OTHER,

        DEVELOPERS_OPTIONS,
    }        
}
