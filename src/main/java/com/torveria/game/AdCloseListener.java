/*
 * Dismisses the interstitial ad dialog it was given as soon as that ad closes; an ad finishing
 * loading needs no action.
 */
package com.torveria.game;

import com.torveria.social.AdDialog;

class AdCloseListener implements AdDialog.AdDialogListener{
	
	final FinishScreen screen;
	private final AdDialog dialog;
	
	AdCloseListener(FinishScreen screen, AdDialog dialog){
		this.screen = screen;
		this.dialog = dialog;
	}
	@Override
	public void onAdLoaded() {
		
	}

	@Override
	public void onAdClosed() {
		dialog.dismiss();
	}

}
