package com.lanvelor.common.realname.ui.dialog;

import android.view.View;

/**
 * A tap on the ID format hint moves the focus to the ID field.
 */
class IdFormatClickListener
        implements View.OnClickListener {
    final RealNameDialog dialog;

    IdFormatClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.idInput != null)
            this.dialog.idInput.requestFocus();
    }
}
