package com.torveria.aisha.basic;

import android.app.ProgressDialog;

class ProgressDialogThread extends Thread {
	final StartActivity activity;
	private final String title;
	private final String message;

	ProgressDialogThread(StartActivity activity, String title, String message) {
		this.activity = activity;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			// The dialog is created and shown only while the field is null. Until
			// dismissProgressDialog clears it, later calls show nothing.
			if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setTitle(title);
				activity.progressDialog.setMessage(message);
				activity.progressDialog.show();
			}
		} catch (Exception e) {
			StartActivity.reportException(e);
		}
	}
}
