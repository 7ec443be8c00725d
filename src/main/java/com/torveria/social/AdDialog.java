/*
 * Drives two Android pieces for the game: a one-off interstitial ad and a share confirmation
 * AlertDialog, both reporting through an optional AdDialogListener. The fields dialog,
 * interstitial and confirmed are shared between calls, and the posted Runnables and the Android
 * callbacks read and change them. confirmed links the two halves of the share flow: the OK button
 * sets it, and close reads and clears it to decide whether to start a share chooser.
 */
package com.torveria.social;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torveria.aisha.basic.R;
import com.torveria.aisha.basic.StartActivity;
import com.torveria.base.UserProfile;

/**
 * show() plays an interstitial ad; show(boolean) opens the Facebook share dialog, whose confirm
 * button hands over to the listener's onConfirm. The listener then ends the dialog with one of
 * completeShare, cantCompleteShare, dismiss or cancel; after a confirm each starts its share.
 * Callable from any thread: the Android work runs on the UI thread.
 */
public class AdDialog {

	private final StartActivity activity;
	/**
	 * May stay null, since every callback checks it first.
	 */
	private AdDialogListener listener = null;
	private AlertDialog dialog = null;
	private InterstitialAd interstitial = null;
	/**
	 * Stays true until some close runs, so whichever close comes next after a confirm starts the
	 * share.
	 */
	private boolean confirmed = false;

	public AdDialog(StartActivity activity) {
		this.activity = activity;
	}

	public void setListener(AdDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads an interstitial and shows it. The listener hears onAdLoaded, then onAdClosed when the
	 * ad closes, or at once if none loads.
	 */
	public void show() {
		// Posted to the UI thread, so show returns before anything loads.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					interstitial = new InterstitialAd(activity);
					interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
					interstitial.setAdListener(new InterstitialListener());
					interstitial.loadAd(new AdRequest.Builder().build());
				} catch (Exception e) {
					StartActivity.reportException(e);
					// A setup failure counts as a closed ad, so the listener still hears
					// onAdClosed.
					adClosed();
				}
			}
		});
	}

	/**
	 * The cancel button has no listener, so it only closes the dialog and leaves confirmed false.
	 */
	public void show(final boolean cancelable) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					dialog = new AlertDialog.Builder(activity)
							.setTitle(R.string.share_facebook)
							.setMessage(R.string.share_description)
							.setCancelable(cancelable)
							.setPositiveButton(android.R.string.ok, new ConfirmListener())
							.setNegativeButton(android.R.string.cancel, null)
							.create();
					dialog.show();
					// Called after the dialog is on screen.
					if (listener != null)
						listener.onStart();
				} catch (Exception e) {
					StartActivity.reportException(e);
				}
			}
		});
	}

	/**
	 * Closes; after a confirm, shares the level complete caption with level and high score.
	 */
	public void completeShare() {
		// The caption is formatted with the current level and the profile's high score.
		close(false, activity.getString(R.string.level_complete_caption, LevelConfig.level,
				UserProfile.getInstance().highScore), R.string.share_facebook);
	}

	/**
	 * Closes; after a confirm, shares the level not completed caption.
	 */
	public void cantCompleteShare() {
		close(false, activity.getString(R.string.level_cant_complete_caption), R.string.share_facebook);
	}

	/**
	 * Closes; after a confirm, shares the game's share caption.
	 */
	public void dismiss() {
		close(false, activity.getString(R.string.share_caption), R.string.share_facebook);
	}

	/**
	 * Cancels; after a confirm, sends the friend invite.
	 */
	public void cancel() {
		// Unlike the other three, this cancels the dialog and titles the chooser with
		// freind_invite.
		close(true, activity.getString(R.string.share_app), R.string.freind_invite);
	}

	private void close(final boolean cancel, final String caption, final int chooserTitle) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The dialog may already be null after an earlier close, and then only the
					// share step runs.
					if (dialog != null) {
						if (cancel)
							dialog.cancel();
						else
							dialog.dismiss();
						dialog = null;
					}
					if (confirmed) {
						// Cleared before sending, so one confirm yields one share.
						confirmed = false;
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						// The shared text is the caption, a space, then share_description.
						share.putExtra(Intent.EXTRA_TEXT, caption + " " + activity.getString(R.string.share_description));
						// A chooser with this title lets the user pick the app that receives the
						// text.
						activity.startActivity(Intent.createChooser(share, activity.getString(chooserTitle)));
					}
				} catch (Exception e) {
					StartActivity.reportException(e);
				}
			}
		});
	}

	private void adClosed() {
		// Cleared before the listener is told, so a late onAdLoaded does not show a finished ad.
		interstitial = null;
		if (listener != null)
			listener.onAdClosed();
	}

	private class ConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface d, int which) {
			// Set before onConfirm, so a close called from inside onConfirm already sees the
			// confirm.
			confirmed = true;
			if (listener != null)
				listener.onConfirm();
		}
	}

	private class InterstitialListener extends AdListener {
		@Override
		public void onAdLoaded() {
			if (listener != null)
				listener.onAdLoaded();
			// adClosed may have cleared the ad before it loaded.
			if (interstitial != null)
				interstitial.show();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			adClosed();
		}

		@Override
		public void onAdClosed() {
			adClosed();
		}
	}

	/**
	 * The share dialog's listeners use onStart and onConfirm, the interstitial's onAdLoaded and
	 * onAdClosed.
	 */
	public interface AdDialogListener {
		/**
		 * Empty defaults let a listener implement only the callbacks it needs.
		 */
		default void onStart() {
		}

		default void onConfirm() {
		}

		default void onAdLoaded() {
		}

		default void onAdClosed() {
		}
	}

}
