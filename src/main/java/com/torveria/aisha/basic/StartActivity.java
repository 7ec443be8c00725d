/*
 * Hosts the libGDX game in a full-screen layout with a banner ad pinned bottom right, and wires in
 * crash reporting, analytics with campaign tracking, an interstitial helper and a sensor
 * controller. onCreate sets up in order: the profile is initialized and its locale applied before
 * the game is created, and the banner is added after the game view. Banner, interstitial and
 * progress dialog requests can come from other threads; each is posted to the UI thread as a small
 * runnable that reads this activity's package-visible fields. onDestroy saves the profile, resets
 * shared screen constants and disposes shared assets.
 */
package com.torveria.aisha.basic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.crashlytics.android.Crashlytics;
import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.torveria.ads.InterstitialHelper;
import com.torveria.base.Assets;
import com.torveria.base.Constants;
import com.torveria.base.UserProfile;
import com.torveria.core.MainGame;
import com.torveria.social.SensorController;

import java.util.Locale;
import java.util.Map;

public class StartActivity extends AndroidApplication {
	
	protected AdView bannerAd = null;
	InterstitialHelper interstitial = null;
	private RelativeLayout rootLayout = null;
	public SensorController activityHelper = null;
	/**
	 * Set by ProgressDialogThread when it shows a dialog and cleared by dismissProgressDialog;
	 * while it is non-null, no second dialog is created.
	 */
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the intent only brings an existing task to the front, this instance finishes and
		// all setup is skipped, so every field stays null. onDestroy and onActivityResult must
		// tolerate that.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		Crashlytics.start(this);
		EasyTracker analyticsInstance = EasyTracker.getInstance(this);
		analyticsInstance.activityStart(this);
		Uri campaignData = getIntent().getData();
		Map campaignParams = getCampaignParams(campaignData);
		analyticsInstance.send(MapBuilder.createAppView().setAll(campaignParams).build());

		rootLayout = new RelativeLayout(this);

		// A window feature must be requested before any content is set, and setContentView comes
		// further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Keeps the screen on while the game view is active.
		cfg.useWakelock = true;
		
		// The profile must be initialized before applyLocale reads its locale fields.
		UserProfile.getInstance().init(StartActivity.this);
		applyLocale();

		com.badlogic.gdx.ApplicationListener game = new MainGame(this);
		View gameView = initializeForView(game, cfg);
		
		bannerAd = new AdView(StartActivity.this);
		bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		// The banner starts loading here even though it is hidden right after setContentView;
		// showing it later resumes it and loads again.
		bannerAd.loadAd(new AdRequest.Builder().build());

		rootLayout.addView(gameView);
		RelativeLayout.LayoutParams adParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Added after the game view, so the banner draws above it in the bottom-right corner.
		rootLayout.addView(bannerAd, adParams);

		setContentView(rootLayout);
		interstitial = new InterstitialHelper(this);
		// Start with banner hidden
		setBannerVisible(false);
		activityHelper = new SensorController(StartActivity.this);
	}
	
	/**
	 * Used by the UI-thread runnables and onActivityResult, so failures are printed and logged to
	 * Crashlytics rather than propagated.
	 */
	public static void reportException(Exception ex) {
		ex.printStackTrace();		
		Crashlytics.logException(ex);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The null check covers an instance whose onCreate ended early.
		if (activityHelper != null) {
			activityHelper.resume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (activityHelper != null) {
			activityHelper.pause();
		}
	}

	public void setBannerVisible(boolean vis) {
		// Can be called from the game thread; the visibility change runs later on the UI thread,
		// not before this returns.
		runOnUiThread(new BannerUpdateThread(this, vis));		
	}

	public void showInterstitial() {
		runOnUiThread(new InterstitialShowThread(this));
	}

	/**
	 * Called from the game thread when a level is won or lost: the banner shows while the finish
	 * dialog is up, as it does for the pause dialog.
	 */
	public void onLevelEnd() {
		setBannerVisible(true);
	}

	private void applyLocale() {
		// Without a user-chosen locale, the device language is matched against Constants.LOCALES
		// and the matching index is stored; if nothing matches, the stored index is left
		// unchanged. With a user-chosen locale, the app's resource configuration is switched to
		// the stored locale instead.
		if (!UserProfile.getInstance().localeChanged) {
			Locale locale = getResources().getConfiguration().locale;
			String language = locale.getLanguage();
			
			for (int i = 0; i < Constants.LOCALES.length; i++) {
				// Uses contains, not equals: an entry matches when it is a substring of the
				// language code, and the first match wins.
				if (language.contains(Constants.LOCALES[i])) {
					UserProfile.getInstance().locale = i;
					break;
				}
			}
			
		} else {			
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			// The stored index must lie within LOCALES, or this lookup throws.
			conf.locale = new Locale(Constants.LOCALES[UserProfile.getInstance().locale]);
			res.updateConfiguration(conf, dm);
		}
	}
	
	/**
	 * Always returns a map, empty when there is no URI, so the app-view hit in onCreate is sent
	 * either way.
	 */
	private Map getCampaignParams(Uri uri) {
		MapBuilder campaignTrackingHelper = new MapBuilder();
		                                  
		// No campaign data sent with this intent
		if (uri == null) {
		    return campaignTrackingHelper.build();
		}

		// Use the utm_* parameters when present, else report the URI's host as a referral
		if (uri.getQueryParameter("utm_source") != null) {
		    // All campaign fields are parsed from the full URI string.
		    campaignTrackingHelper.setCampaignParamsFromUrl(uri.toString());
		} else if (uri.getAuthority() != null) {
		    // For example, a URI with authority H and no utm_source reports medium referral and
		    // source H; a URI with neither gives an empty map.
		    campaignTrackingHelper.set("&cm", "referral");
		    campaignTrackingHelper.set("&cs", uri.getAuthority());
		}
		                                  
		return campaignTrackingHelper.build();
	}

	@Override
	protected void onDestroy() {
		// A skipped onCreate releases nothing here: the game, its assets and the profile belong to
		// the instance already running.
		if (rootLayout == null) {
			super.onDestroy();
			return;
		}
		if (rootLayout != null) {
			// Views are detached from the layout before the banner is destroyed.
			rootLayout.removeAllViews();
			if (bannerAd != null) {
				bannerAd.removeAllViews();
				bannerAd.destroy();
			}
		}
		
		if (activityHelper != null) {
			activityHelper.pause();
		}
		
		EasyTracker.getInstance(this).activityStop(this);
		// Profile changes are written out here on destroy.
		UserProfile.getInstance().save();
		// These statics outlive the activity, so they are reset to scale 1.0 and a 320 by 480
		// screen for the next launch in the same process.
		Constants.widthScale = Constants.heightScale = Constants.unitScale = 1.0f;
		Constants.screenWidth = 320f;
		Constants.screenHeight = 480f;
		Assets.getInstance().dispose();
		System.gc();
		super.onDestroy();
	}
	
	public void showProgressDialog(String title, String message) {
				runOnUiThread(new ProgressDialogThread(StartActivity.this, title, message));
	}
	
	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field lets the next showProgressDialog create and show a new dialog.
			progressDialog = null;
		}
	}

	/**
	 * Reads the developer option that finishes each activity once the user leaves it; it returns
	 * true only when the stored value is 1, with 0 used when the setting is absent.
	 */
	public boolean isAlwaysFinishActivities() {
		int alwaysFinish;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			alwaysFinish = Settings.System.getInt(
					getApplicationContext().getContentResolver(),
					Settings.Global.ALWAYS_FINISH_ACTIVITIES , 0);
		} else {
			alwaysFinish = Settings.System.getInt(
					getApplicationContext().getContentResolver(),
					Settings.Global.ALWAYS_FINISH_ACTIVITIES , 0);
		}
		if (alwaysFinish == 1) {
			return true;
		} else {
			return false; 
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests with code 30015 or 64206 go to the active Facebook session, and every other
		// code goes to the sensor controller's sensor. Exceptions from either path are reported,
		// not rethrown.
		switch (requestCode) {
			case 30015:
			case 64206: {
				try {
					Session.getActiveSession().onActivityResult(StartActivity.this, requestCode, resultCode, data);
				} catch (Exception e) {
					reportException(e);
				}
				break;
			}
			default: {
				try {
					activityHelper.sensor.onActivityResult(requestCode, resultCode, data);
				} catch (Exception e) {
					reportException(e);
				}
				break;
			}			
		}
	}
}
