package com.lanvelor.common.realname.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds a view of a view tree by its text, as a user finds it on the screen.
 */
final class Views {
    private Views() {
    }

    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
