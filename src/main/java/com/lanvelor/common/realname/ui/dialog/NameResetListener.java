/*
 * Empties the EditText it was built with on each click, and that text change reaches any
 * TextWatcher on the field.
 */
package com.lanvelor.common.realname.ui.dialog;

import android.view.View;
import android.widget.EditText;

/**
 * The name field's clear icon: empties the field.
 */
class NameResetListener
        implements View.OnClickListener {
    final RealNameDialog dialog;
    /**
     * The field to clear: the one passed in, not looked up through the dialog.
     */
    final EditText input;

    NameResetListener(RealNameDialog dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        this.input.setText("");
    }
}
