/*
 * Dialog listener that cancels the manager's current dialog when confirmed; onStart does nothing.
 */
package com.torveria.social;

class CancelDialogListener implements AdDialog.AdDialogListener {
    final SocialManager manager;

    CancelDialogListener(SocialManager social) {
        this.manager = social;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onConfirm() {
        manager.dialog.cancel();
    }
}
