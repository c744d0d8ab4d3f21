/*
 * A clickable span drawn in the style colour under rn_dialog_kefu_tips_notice_text_color. A tap
 * opens the Kefu url from RealNameText's config as an ACTION_VIEW intent, read at tap time, so a
 * url changed after the span is built still applies.
 */
package com.lanvelor.common.realname.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanvelor.common.realname.ui.RealNameText;
import com.lanvelor.common.realname.ui.StyleManager;

/**
 * The "联系客服" tail of the form's contact line: opens the customer-service page.
 */
class KefuSpan extends ClickableSpan {
    final RealNameDialog dialog;

    KefuSpan(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(StyleManager.getInstance().getInt("rn_dialog_kefu_tips_notice_text_color"));
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RealNameText.getInstance().getConfig().kefu.url));
            // NEW_TASK lets the start work from the widget's context even when that context is not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // When no app handles the url, startActivity throws and the tap is only logged.
            e.printStackTrace();
        }
    }
}
