/*
 * Dialog listener that calls completeShare or cantCompleteShare on the manager's current dialog
 * when confirmed, chosen by the flag fixed at construction; onStart does nothing.
 */
package com.torveria.social;

class ShowDialogListener implements AdDialog.AdDialogListener {
    final SocialManager manager;
    private final boolean showComplete;

    ShowDialogListener(SocialManager social, boolean isCompleted) {
        this.manager = social;
        showComplete = isCompleted;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onConfirm() {
        if(showComplete) {
            manager.dialog.completeShare();
        }
        else {
            manager.dialog.cantCompleteShare();
        }
    }
}
