package com.torveria.aisha.basic;

import android.app.ProgressDialog;

class ProgressDialogThread extends Thread {
	final StartActivity activity;

	ProgressDialogThread(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The dialog is created and shown only while the field is null. Once it is set, later
			// calls show nothing.
			if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setTitle("Loading");
				activity.progressDialog.setMessage("Wait while loading...");
				activity.progressDialog.show();
			}
		} catch (Exception e) {
			StartActivity.reportException(e);
		}
	}
}
