/*
 * Base of the dialog views. show builds the dialog once, with getView as its content, and runs
 * onPrepare before every showing. dismiss closes the dialog if it is open and runs onDismiss
 * either way. release runs onRelease, dismisses, and drops the dialog so that the next show builds
 * a new one.
 */
package com.lanvelor.common.realname.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A view shown in a DialogFactory dialog. The buttons of a subclass report through the Callback
 * that the caller sets.
 */
public abstract class BaseView {
    protected Context mContext;
    private Dialog dialog;
    Callback callback;

    public interface Callback {
        void onCancel();

        void onConfirm();

        void onSwitchAccount();
    }

    public BaseView(Context context) {
        this.mContext = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract View getView();

    protected abstract void onPrepare();

    protected abstract void onDismiss();

    protected abstract void onRelease();

    public void show() {
        if (dialog == null) {
            // Built only on the first show; later shows reuse this dialog and its content view.
            dialog = DialogFactory.create(mContext, null);
            dialog.setContentView(getView());
        }
        onPrepare();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        onDismiss();
    }

    public void release() {
        onRelease();
        dismiss();
        dialog = null;
    }
}
