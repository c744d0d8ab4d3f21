/*
 * Holds the context and screen density stored by init, and uses them to turn dp into pixels and to
 * decode images into BitmapDrawables. loadDrawable reads a bundled asset, loadThemeDrawable
 * searches the theme folders for the current RealNameManager type, and createStateDrawable pairs a
 * normal and a pressed image. init must run before any loader, since the loaders need the context.
 */
package com.lanvelor.common.realname.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.ui.StyleConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Sizes and images of the real-name views. The bundled images lie in the asset folder realname/;
 * a theme's images lie beside its style.ini.
 */
public class UiUtils {
    private static Context context;
    private static float density = 1f;

    public static void init(Context ctx) {
        // The application context is kept so the static field does not hold an activity; the
        // passed context is used only when there is none.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1dp at density 1.5 is 1.5 and
        // becomes 2, where a plain cast would give 1.
        return (int) (dp * density + 0.5f);
    }

    public static Drawable loadDrawable(String name) {
        return decode(StyleConfig.openAsset(context, "realname/" + name));
    }

    /**
     * Looks in the places StyleConfig.load reads style.ini from, in the same order, and returns
     * null when none holds the image.
     */
    public static Drawable loadThemeDrawable(int uiType, String name) {
        Drawable d = null;
        try {
            int type = RealNameManager.getInstance().getType();
            if (type == 0) {
                // Type 0 tries, in order, a file under the app's files/base folder, then the asset
                // base/res<uiType>, then the asset res<uiType>; each later step runs only while
                // nothing has decoded yet.
                File f = new File("/data/data/" + context.getPackageName() + "/files/base/res" + uiType + "/" + name);
                if (f.exists()) {
                    d = decode(new FileInputStream(f));
                }
                if (d == null) {
                    d = decode(StyleConfig.openAsset(context, "base/res" + uiType + "/" + name));
                }
                if (d == null) {
                    d = decode(StyleConfig.openAsset(context, "res" + uiType + "/" + name));
                }
            } else if (type == 1) {
                // Type 1 has one place, fnres/realnameui<uiType>, and any other type returns null.
                d = decode(StyleConfig.openAsset(context, "fnres/realnameui" + uiType + "/" + name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static Drawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state goes first because StateListDrawable takes the first matching state
        // set, and the empty set matches any state.
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
        drawable.addState(new int[] {}, normal);
        return drawable;
    }

    private static Drawable decode(InputStream input) {
        if (input == null) {
            return null;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } finally {
            try {
                input.close();
            } catch (Exception e) {
            }
        }
    }
}
