package com.lanvelor.common.realname.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Makes the dialogs of the real-name views: no title and a transparent window, since each view
 * draws its own rounded background.
 */
class DialogFactory {

    interface Callback {
        void onReady();
    }

    static Dialog create(Context context, final Callback callback) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (callback != null) {
                    callback.onReady();
                }
            }
        });
        return dialog;
    }
}
