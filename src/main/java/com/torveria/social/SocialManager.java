/*
 * Connects the game to sharing, social pages, feedback mail, cloud backup, and game-service
 * leaderboards and achievements, all launched through the StartActivity it holds. Most public
 * methods build an Intent, start it from that activity and report any exception instead of
 * throwing, and some add a fallback path. The dialog methods store a new AdDialog in the shared
 * dialog field, which the listener classes read back on confirm. Backup and restore move the
 * UserProfile singleton to and from JSON, and the service calls check isSignedIn and the client
 * from getApiClient before acting.
 */
package com.torveria.social;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.games.b_2;
import com.torveria.aisha.basic.R;
import com.torveria.aisha.basic.StartActivity;
import com.torveria.base.UserProfile;

import org.json.JSONObject;

public class SocialManager {

    /**
     * Package-visible so that the listener classes, RestoreResultCallback and SyncThread can reach
     * the activity through this manager.
     */
    StartActivity activity;
    /**
     * Null until a show dialog method runs, and each such call replaces it. Listeners read this
     * field only when confirmed, so they always act on the most recently created dialog.
     */
    AdDialog dialog = null;

    public SocialManager(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Tries the Facebook app's profile URI first. If starting it throws, the exception is reported
     * and the web profile is opened instead. That fallback call sits outside the try, so its own
     * failure propagates to the caller.
     */
    public void openFacebook() {
        try {
            Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000"));
            activity.startActivity(facebook);
        } catch (Exception e) {
            StartActivity.reportException(e);
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.facebook.com/000000000000000")));
        }
    }

    /**
     * Same app-then-web pattern as openFacebook: the app URI first, then the web profile after a
     * reported failure, with the fallback outside the try.
     */
    public void openTwitter() {

        try {
            Intent twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=0000000000"));
            activity.startActivity(twitter);
        } catch (Exception e) {
            StartActivity.reportException(e);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_studio")));
        }
    }

    /**
     * Has no fallback: a failure to start the view is only reported.
     */
    public void openGooglePlus() {
        try {
            Intent gplus = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/000000000000000000000/posts"));
            activity.startActivity(gplus);
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Sends the share_app text and the store link, separated by a newline, as plain text. The
     * chooser lets the user pick the target app. Any failure is reported and nothing is shown.
     */
    public void shareApp() {
        try {
            String storeLink = activity.getString(R.string.share_app) + "\n" + "http://link.example/app";
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, storeLink);
            share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_subject));
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_aisha)));
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    public void openPlayStore() {
        try {
            Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.aisha.basic"));
            activity.startActivity(playStore);
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * The mail subject carries the installed version name, read from the package manager; for
     * example, version name 1.2 gives the subject "Aisha Version 1.2". If the package lookup
     * fails, the exception is reported and no chooser opens.
     */
    public void sendFeedbackEmail() {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String versionName = pInfo.versionName;
            String aishaVersion = "Aisha Version " + versionName;
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("plain/text");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, aishaVersion);
            activity.startActivity(Intent.createChooser(email, activity.getString(R.string.mail)));
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Builds the share Intent with a caption chosen by isCompleted, followed by share_description
     * after a single space, and starts it for a result with request code 0.
     */
    public void shareScore(boolean isCompleted) {

        //if the share intent fails, fall back to the +1 confirm page
        try {
            com.google.android.gms.plus.g.a intent = new com.google.android.gms.plus.g.a(activity);
            intent.a("text/plain");
            intent.b(activity.getString(R.string.app_id));
            // The completed caption takes two format arguments in order, level and then high
            // score. For example, LevelConfig.level 4 and a high score of 1200 fill those two
            // slots before the description is appended.
            if(isCompleted) {
                intent.a((CharSequence) (activity.getString(R.string.level_complete_caption, LevelConfig.level, UserProfile.getInstance().highScore) + " " +
                        activity.getString(R.string.share_description)));
            }
            else {
                intent.a((CharSequence) (activity.getString(R.string.level_cant_complete_caption) + " " +
                        activity.getString(R.string.share_description)));
            }
            intent.a(Uri.parse("http://link.example/plus"));
            // The no-argument a() returns the Intent that is actually launched, so every setter
            // call must come before it.
            Intent shareIntent = intent.a();
            activity.startActivityForResult(shareIntent, 0);
        } catch (Exception e) {
            openPlusOneScore(isCompleted);
            StartActivity.reportException(e);
        }
    }

    /**
     * Follows the same flow as shareScore, but uses the fixed share_caption text, which needs no
     * format arguments.
     */
    public void shareAchievement() {
        //if the share intent fails, fall back to the +1 confirm page
        try {
            com.google.android.gms.plus.g.a intent = new com.google.android.gms.plus.g.a(activity);
            intent.a("text/plain");
            intent.b(activity.getString(R.string.app_id));
            intent.a((CharSequence) (activity.getString(R.string.share_caption) + " " +
                    activity.getString(R.string.share_description)));
            intent.a(Uri.parse("http://link.example/plus"));
            Intent shareIntent = intent.a();
            activity.startActivityForResult(shareIntent, 0);
        } catch (Exception e) {
            openPlusOneAchievement();
            StartActivity.reportException(e);
        }
    }

    /**
     * Puts the caption into the title query parameter of the confirm page and opens it in a
     * browser view. The caption is appended as is and uses the same level and high score arguments
     * as shareScore, so both share paths show the same wording.
     */
    public void openPlusOneScore(boolean isCompleted) {
        try {
            new Intent(Intent.ACTION_VIEW);
            Intent plusOne = new Intent(Intent.ACTION_VIEW);
            if(isCompleted)
                plusOne.setData(Uri.parse("https://plusone.google.com/_/+1/confirm?hl=en&url=" +
                        "http://link.example/plus&title=" + activity.getString(R.string.level_complete_caption, LevelConfig.level, UserProfile.getInstance().highScore) + " " +
                        activity.getString(R.string.share_description)));
            else
                plusOne.setData(Uri.parse("https://plusone.google.com/_/+1/confirm?hl=en&url=" +
                        "http://link.example/plus&title=" + activity.getString(R.string.level_cant_complete_caption) + " " +
                        activity.getString(R.string.share_description)));
            activity.startActivity(plusOne);
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Achievement version of openPlusOneScore, with share_caption as the title; failures are only
     * reported.
     */
    public void openPlusOneAchievement() {
        try {
            new Intent(Intent.ACTION_VIEW);
            Intent plusOne = new Intent(Intent.ACTION_VIEW);
            plusOne.setData(Uri.parse("https://plusone.google.com/_/+1/confirm?hl=en&url=http://link.example/plus&title=" + activity.getString(R.string.share_caption) + " " +
                    activity.getString(R.string.share_description)));
            activity.startActivity(plusOne);
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Each show method creates a new dialog, attaches its listener and shows it. A listener holds
     * this manager, not the dialog, so it reaches the dialog through the field at confirm time.
     */
    public void showScoreDialog(boolean isCompleted) {
        dialog = new AdDialog(activity);
        // isCompleted is fixed into the listener here, so a later confirm picks completeShare or
        // cantCompleteShare based on the value passed when the dialog was shown.
        dialog.setListener(new ShowDialogListener(this, isCompleted));
        dialog.show(true);
    }

    public void showAchievementDialog() {
        dialog = new AdDialog(activity);
        dialog.setListener(new DismissDialogListener(this));
        dialog.show(true);
    }

    public void showCancelDialog() {
        dialog = new AdDialog(activity);
        dialog.setListener(new CancelDialogListener(this));
        dialog.show(true);
    }

    /**
     * Opens the tweet web intent, with the caption, description and link joined by spaces in its
     * text parameter. The completed caption uses the same level and high score arguments as
     * shareScore. There is no fallback: failures are only reported.
     */
    public void shareTwitterScore(boolean isCompleted)
    {
        Intent twitter;
        try
        {
            if(isCompleted)
                twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + activity.getString(R.string.level_complete_caption_twitter,
                        LevelConfig.level, UserProfile.getInstance().highScore) + " " + activity.getString(R.string.share_description_twitter) + " http://link.example/tweet"));
            else
                twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + activity.getString(R.string.level_cant_complete_caption_twitter) + " " +
                        activity.getString(R.string.share_description_twitter) + " http://link.example/tweet"));

            activity.startActivity(twitter);
        }
        catch(Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Achievement version of shareTwitterScore, with the fixed share_caption_twitter text and the
     * same description and link.
     */
    public void shareTwitterAchievement()
    {
        Intent twitter;
        try
        {
            twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + activity.getString(R.string.share_caption_twitter) + " " +
                    activity.getString(R.string.share_description_twitter) + " http://link.example/tweet"));
            activity.startActivity(twitter);
        }
        catch(Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * runOnUiThread treats SyncThread as a plain Runnable, so the sign-in starts on the UI thread and
     * no new thread is started.
     */
    public void startSyncThread()
    {
        try {
            activity.runOnUiThread(new SyncThread(this));
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Returns null when reading the activityHelper or sensor chain throws. Callers must check
     * for null before use.
     */
    public com.google.android.gms.common.api.c getApiClient() {
        com.google.android.gms.common.api.c apiClient = null;
        try {
            apiClient = activity.activityHelper.sensor.getClient();
        } catch (Exception e) {
            StartActivity.reportException(e);
        }

        return apiClient;
    }

    /**
     * Any exception in the activityHelper.sensor chain counts as not signed in, so callers get
     * false instead of an error.
     */
    public boolean isSignedIn() {
        boolean isConn = false;
        try {
            isConn = activity.activityHelper.sensor.isConnected();
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
        return isConn;
    }

    /**
     * Writes all seventeen profile counters as JSON under exactly the keys RestoreResultCallback
     * reads. Adding a counter here without reading it there, or the reverse, means that counter
     * never survives a backup and restore.
     */
    public void backupProgress() {
        try {
            JSONObject serialized = new JSONObject();
            serialized.put("highScore", UserProfile.getInstance().highScore);
            serialized.put("level", UserProfile.getInstance().level);
            serialized.put("coins", UserProfile.getInstance().coins);
            serialized.put("gravityCount", UserProfile.getInstance().gravityCount);
            serialized.put("absorbCount", UserProfile.getInstance().absorbCount);
            serialized.put("destroyCount", UserProfile.getInstance().destroyCount);
            serialized.put("defendCount", UserProfile.getInstance().defendCount);
            serialized.put("killSpiderCount", UserProfile.getInstance().killSpiderCount);
            serialized.put("killScorpionCount", UserProfile.getInstance().killScorpionCount);
            serialized.put("killFrogCount", UserProfile.getInstance().killFrogCount);
            serialized.put("killCrowCount", UserProfile.getInstance().killCrowCount);
            serialized.put("killLavaFlyCount", UserProfile.getInstance().killLavaFlyCount);
            serialized.put("killEvilCount", UserProfile.getInstance().killEvilCount);
            serialized.put("useAbsorbSpellCount", UserProfile.getInstance().useAbsorbSpellCount);
            serialized.put("useGravitySpellCount", UserProfile.getInstance().useGravitySpellCount);
            serialized.put("useDestroySpellCount", UserProfile.getInstance().useDestroySpellCount);
            serialized.put("useDefendSpellCount", UserProfile.getInstance().useDefendSpellCount);
            byte[] data = serialized.toString().getBytes("utf-8");
            // The upload and the success toast happen only when the client is non-null and its c()
            // returns true; otherwise the method returns with no toast at all. Any exception, from
            // building the JSON, encoding or the upload call, shows the error toast and is
            // reported.
            if (getApiClient() != null && getApiClient().c())
            {
                // restoreProgress passes the same 3 argument; both calls must keep matching
                // values.
                com.google.android.gms.a.c.a(getApiClient(), 3, data);
                showToast(R.string.backup_success);
            }
        } catch (Exception e) {
            showToast(R.string.error_msg);
            StartActivity.reportException(e);

        }
    }

    /**
     * Registers RestoreResultCallback on the load call's result, so profile changes and their
     * toasts come from that callback, not from here. Without a usable client nothing happens and
     * no toast is shown.
     */
    public void restoreProgress() {
        try {
            if (getApiClient() != null && getApiClient().c()) {
                com.google.android.gms.a.c.a(getApiClient(), 3).a
                        (new RestoreResultCallback(this));
            }
        } catch (Exception e) {
            showToast(R.string.error_msg);
            StartActivity.reportException(e);
        }
    }

    // Called from the game thread, which has no Looper: the toast is shown on the UI thread.
    private void showToast(final int resId) {
        // resId is final so that the anonymous Runnable can capture it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the top-scorers leaderboard screen with request code 20005, which comes back to the
     * activity's result handling. Any exception is only reported.
     */
    public void showTopScorers() {
        try {
            activity.startActivityForResult(b_2.h.a(getApiClient(), activity.getString(R.string.leaderboard_top_scorers)), 20005);
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    public void showAchievements() {
        try {
            // Request code 20004 keeps this screen's result apart from the leaderboard's 20005.
            activity.startActivityForResult(b_2.g.a(getApiClient()), 20004);
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Submits the score first, then checks each achievement group in turn. Every step has its own
     * try and sign-in check, so a failure in one group does not stop the rest.
     */
    public void unlockAllAchievements() {
        submitScore();

        unlockScoreAchievements();

        unlockSummonAchievements();

        unlockGravityAchievements();

        unlockDestroyAchievements();

        unlockDefendAchievements();

        unlockSpiderAchievements();

        unlockScorpionAchievements();

        unlockFrogAchievements();

        unlockCrowAchievements();

        unlockLavaFlyAchievements();

        unlockEvilAchievements();
    }

    /**
     * Submits the stored high score to the top-scorers leaderboard, and only when signed in and
     * the client's c() returns true. Any exception is reported and the submission is skipped.
     */
    private void submitScore() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                b_2.h.a(getApiClient(), activity.getString(R.string.leaderboard_top_scorers), UserProfile.getInstance().highScore);
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Checks thresholds from the top down and unlocks only the highest tier reached. For example,
     * a high score of 60000 fails the 100000 test and unlocks only the 50k achievement, and a
     * score below 5000 unlocks nothing. Lower tiers are not unlocked by this call.
     */
    private void unlockScoreAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {

                if (UserProfile.getInstance().highScore >= 100000)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_score_100k_points));
                else if (UserProfile.getInstance().highScore >= 50000)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_score_50k_points));
                else if (UserProfile.getInstance().highScore >= 10000)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_score_10000_points));
                else if (UserProfile.getInstance().highScore >= 5000)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_score_5000_points));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Reads useAbsorbSpellCount against tiers of 100, 50, 25 and 10. For example, 30 uses unlock
     * only the 25 tier.
     */
    private void unlockSummonAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().useAbsorbSpellCount >= 100)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_100_summon_spells));
                else if(UserProfile.getInstance().useAbsorbSpellCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_50_summon_spells));
                else if(UserProfile.getInstance().useAbsorbSpellCount >= 25)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_25_summon_spells));
                else if(UserProfile.getInstance().useAbsorbSpellCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_10_summon_spells));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Gravity tiers are 200, 100, 50 and 10; for example, a count of 120 unlocks the 100 tier
     * alone.
     */
    private void unlockGravityAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().useGravitySpellCount >= 200)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_200_gravity_spells));
                else if(UserProfile.getInstance().useGravitySpellCount >= 100)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_100_gravity_spells));
                else if(UserProfile.getInstance().useGravitySpellCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_50_gravity_spells));
                else if(UserProfile.getInstance().useGravitySpellCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_10_gravity_spells));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Destroy tiers are 500, 200, 100 and 50; for example, a count of 49 unlocks nothing.
     */
    private void unlockDestroyAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().useDestroySpellCount >= 500)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_500_destroy_spells));
                else if(UserProfile.getInstance().useDestroySpellCount >= 200)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_200_destroy_spells));
                else if(UserProfile.getInstance().useDestroySpellCount >= 100)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_100_destroy_spells));
                else if(UserProfile.getInstance().useDestroySpellCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_50_destroy_spells));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Defend tiers are 50, 25, 10 and 5. The comparisons use >=, so a count of exactly 5 already
     * unlocks the lowest tier.
     */
    private void unlockDefendAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().useDefendSpellCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_50_defend_spells));
                else if(UserProfile.getInstance().useDefendSpellCount >= 25)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_25_defend_spells));
                else if(UserProfile.getInstance().useDefendSpellCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_10_defend_spells));
                else if(UserProfile.getInstance().useDefendSpellCount >= 5)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_use_5_defend_spells));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Spider tiers are 50, 25, 10 and 5; for example, exactly 25 kills unlock the 25 tier because
     * the test is >=.
     */
    private void unlockSpiderAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().killSpiderCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_50_spiders));
                else if(UserProfile.getInstance().killSpiderCount >= 25)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_25_spiders));
                else if(UserProfile.getInstance().killSpiderCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_10_spiders));
                else if(UserProfile.getInstance().killSpiderCount >= 5)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_5_spiders));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Scorpion kills use the same 50, 25, 10 and 5 tiers as spiders, unlocking only the highest
     * tier reached.
     */
    private void unlockScorpionAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().killScorpionCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_50_scorpions));
                else if(UserProfile.getInstance().killScorpionCount >= 25)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_25_scorpions));
                else if(UserProfile.getInstance().killScorpionCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_10_scorpions));
                else if(UserProfile.getInstance().killScorpionCount >= 5)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_5_scorpions));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Frog kills use the same 50, 25, 10 and 5 tiers; for example, 12 kills unlock only the 10
     * tier.
     */
    private void unlockFrogAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().killFrogCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_50_frogs));
                else if(UserProfile.getInstance().killFrogCount >= 25)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_25_frogs));
                else if(UserProfile.getInstance().killFrogCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_10_frogs));
                else if(UserProfile.getInstance().killFrogCount >= 5)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_5_frogs));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Crow tiers are 100, 50, 25 and 10; for example, 9 kills unlock nothing.
     */
    private void unlockCrowAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().killCrowCount >= 100)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_100_crows));
                else if(UserProfile.getInstance().killCrowCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_50_crows));
                else if(UserProfile.getInstance().killCrowCount >= 25)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_25_crows));
                else if(UserProfile.getInstance().killCrowCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_10_crows));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Lava fly tiers are 100, 50, 25 and 10, unlocking only the highest tier reached.
     */
    private void unlockLavaFlyAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().killLavaFlyCount >= 100)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_100_lava_flies));
                else if(UserProfile.getInstance().killLavaFlyCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_50_lava_flies));
                else if(UserProfile.getInstance().killLavaFlyCount >= 25)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_25_lava_flies));
                else if(UserProfile.getInstance().killLavaFlyCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_10_lava_flies));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }

    /**
     * Evil kill tiers are 100, 50, 25 and 10; for example, 150 kills unlock only the 100 tier.
     */
    private void unlockEvilAchievements() {
        try {
            if (isSignedIn() && getApiClient().c()) {
                if (UserProfile.getInstance().killEvilCount >= 100)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_100_evils));
                else if(UserProfile.getInstance().killEvilCount >= 50)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_50_evils));
                else if(UserProfile.getInstance().killEvilCount >= 25)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_25_evils));
                else if(UserProfile.getInstance().killEvilCount >= 10)
                    b_2.g.a(getApiClient(), activity.getString(R.string.achievement_kill_10_evils));
            }
        } catch (Exception e) {
            StartActivity.reportException(e);
        }
    }
}
