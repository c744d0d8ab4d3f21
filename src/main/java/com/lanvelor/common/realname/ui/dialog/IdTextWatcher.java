package com.lanvelor.common.realname.ui.dialog;

import android.view.View;

/**
 * Shows the ID field's clear icon while the field holds text, by the name field's rule.
 */
class IdTextWatcher
        extends NameTextWatcher {

    IdTextWatcher(RealNameDialog dialog, View clearIcon) {
        super(dialog, clearIcon);
    }
}
