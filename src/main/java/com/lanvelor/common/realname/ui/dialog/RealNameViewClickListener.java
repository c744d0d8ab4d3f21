package com.lanvelor.common.realname.ui.dialog;

import android.view.View;

/**
 * Shared by the prompt's buttons; tells them apart by the view's fields. The cancel button, the
 * single known button and the text-0 link cancel; the only other view it is set on is the
 * switch-account link.
 */
class RealNameViewClickListener
        implements View.OnClickListener {
    final RealNameView view;

    RealNameViewClickListener(RealNameView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BaseView.Callback callback = this.view.callback;
        if (callback == null) {
            return;
        }
        if (v == this.view.cancelButton || v == this.view.knownButton || v == this.view.switchTipLayout) {
            callback.onCancel();
        } else if (v == this.view.confirmButton) {
            callback.onConfirm();
        } else {
            callback.onSwitchAccount();
        }
    }
}
