package com.lanvelor.common.realname.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the name field's clear icon while the field holds text. INVISIBLE, not GONE, keeps the
 * field's width.
 */
class NameTextWatcher
        implements TextWatcher {
    final RealNameDialog dialog;
    final View clearIcon;

    NameTextWatcher(RealNameDialog dialog, View clearIcon) {
        this.dialog = dialog;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
