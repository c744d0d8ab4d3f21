/*
 * The constructor builds a vertical, centred panel with a spinner above a white text line on a
 * rounded, mostly opaque black background, and leaves it GONE. show sets the text and makes the
 * panel visible; hide sets it GONE again.
 */
package com.lanvelor.common.realname.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text, drawn over the form while it is busy. Hidden at first.
 */
class LoadingView {
    private final LinearLayout layout;
    private final TextView textView;

    LoadingView(Context context) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // dip2px rounds using the density that UiUtils.init stored, and that density stays 1 if
        // init has not run; for example, 12dp at density 3 gives 36.5, which becomes 36px.
        int padding = UiUtils.dip2px(12.0F);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(UiUtils.dip2px(5.0F));
        layout.setBackgroundDrawable(bg);
        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                UiUtils.dip2px(30.0F), UiUtils.dip2px(30.0F)));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        // The size is already converted to pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(11.0F));
        layout.addView(textView);
        layout.setVisibility(View.GONE);
    }

    View getView() {
        return layout;
    }

    void show(String text) {
        textView.setText(text);
        layout.setVisibility(View.VISIBLE);
    }

    void hide() {
        layout.setVisibility(View.GONE);
    }
}
