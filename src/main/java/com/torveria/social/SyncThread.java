/*
 * Starts the user-initiated sign-in on the activity's helper whenever its run method is invoked.
 */
package com.torveria.social;

class SyncThread extends Thread {
    final SocialManager manager;

    SyncThread(SocialManager social) {
        this.manager = social;
    }

    @Override
    public void run() {
        manager.activity.activityHelper.beginUserInitiatedSignIn();
    }
}
