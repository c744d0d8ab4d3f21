package com.lanvelor.common.realname.ui.dialog;

import android.view.View;

/**
 * Shared by the save button, the "later" link and the switch-account link; tells them apart by
 * the dialog's fields.
 */
class ClickListener
        implements View.OnClickListener {
    final RealNameDialog dialog;

    ClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == this.dialog.submitButton) {
            this.dialog.onSubmitClick();
        } else if (v == this.dialog.accountLayout) {
            this.dialog.onCancelClick();
        } else if (v == this.dialog.switchAccountLayout) {
            this.dialog.onSwitchAccountClick();
        }
    }
}
