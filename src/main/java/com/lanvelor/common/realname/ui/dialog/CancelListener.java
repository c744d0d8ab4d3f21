/*
 * Forwards the Android dialog's cancel event to the owning RealNameDialog's callback, and does
 * nothing once that callback is null, as after release().
 */
package com.lanvelor.common.realname.ui.dialog;

import android.content.DialogInterface;

class CancelListener
        implements DialogInterface.OnCancelListener {
    final RealNameDialog dialog;

    CancelListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.callback != null)
            this.dialog.callback.onCancel();
    }
}
