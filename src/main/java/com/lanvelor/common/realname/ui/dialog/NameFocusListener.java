package com.lanvelor.common.realname.ui.dialog;

import android.view.View;

/**
 * Gives the name row the focused or the unfocused background as its field gains or loses focus.
 */
class NameFocusListener
        implements View.OnFocusChangeListener {
    final RealNameDialog dialog;
    final View row;

    NameFocusListener(RealNameDialog dialog, View row) {
        this.dialog = dialog;
        this.row = row;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.row.setBackgroundDrawable(this.dialog.createInputBackground(hasFocus));
    }
}
