/*
 * Receives DialogFactory's ready notification for a RealNameDialog and checks that dialog's
 * submitting flag.
 */
package com.lanvelor.common.realname.ui.dialog;

class DialogStateCallback
        implements DialogFactory.Callback {
    final RealNameDialog dialog;

    DialogStateCallback(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReady() {
        if (this.dialog.submitting) {
        }
    }
}
