/*
 * Dialog listener that dismisses the manager's current dialog when confirmed; onStart does
 * nothing.
 */
package com.torveria.social;

class DismissDialogListener implements AdDialog.AdDialogListener {
    final SocialManager manager;

    DismissDialogListener(SocialManager social) {
        this.manager = social;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onConfirm() {
        manager.dialog.dismiss();
    }
}
