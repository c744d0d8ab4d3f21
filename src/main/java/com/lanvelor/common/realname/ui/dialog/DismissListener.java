package com.lanvelor.common.realname.ui.dialog;

import android.content.DialogInterface;

/**
 * Hands every close of the dialog, whatever closed it, to the callback's onClose.
 */
class DismissListener
        implements DialogInterface.OnDismissListener {
    final RealNameDialog dialog;

    DismissListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.callback != null)
            this.dialog.callback.onClose();
    }
}
