/*
 * Process-wide entry point for the real-name UI theme. It keeps the active UI type, loads the
 * matching StyleConfig, and resolves drawables by preferring theme images over built-in ones or a
 * caller's default. UI type 0 is the default UI, where theme image lookups are skipped. init or
 * readUiType must run before style values are read, because they trigger the load; before that,
 * getInt gives 0 and getString gives the empty string.
 */
package com.lanvelor.common.realname.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.lanvelor.common.realname.ui.dialog.UiUtils;

public class StyleManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static StyleManager instance = new StyleManager();
    private StyleConfig styleConfig = new StyleConfig();
    private int uiType;
    /**
     * Set by init so that readUiType keeps the type passed to init instead of the manifest value.
     */
    boolean initialized = false;

    private StyleManager() {
    }

    public static StyleManager getInstance() {
        return instance;
    }

    public boolean isDefaultUi() {
        return this.uiType == 0;
    }

    /**
     * Unlike getDrawableOrDefault, this falls back to the built-in image of the same name rather
     * than to a caller's default.
     */
    public Drawable getDrawable(String drawable) {
        if (this.uiType == 0) {
            return UiUtils.loadDrawable(drawable);
        }
        Drawable d = UiUtils.loadThemeDrawable(this.uiType, drawable);
        return d == null ? UiUtils.loadDrawable(drawable) : d;
    }
    public Drawable getDrawableOrDefault(String drawable, Drawable defaultDrawable) {
        Drawable d = defaultDrawable;
        if (this.uiType == 0) {
            return d;
        }
        Drawable customDrawable = UiUtils.loadThemeDrawable(this.uiType, drawable);
        if (customDrawable != null) {
            d = customDrawable;
        }
        return d;
    }
    /**
     * A themed state drawable is built only when both the normal and the pressed image exist. If
     * only one exists, the default is returned.
     */
    public Drawable getStateDrawable(String normalName, String pressedName, Drawable defaultDrawable) {
        Drawable d = defaultDrawable;
        if (this.uiType == 0) return d;
        Drawable normal = UiUtils.loadThemeDrawable(this.uiType, normalName);
        Drawable pressed = UiUtils.loadThemeDrawable(this.uiType, pressedName);
        if (normal != null && pressed != null) {
            return UiUtils.createStateDrawable(normal, pressed);
        }
        return d;
    }

    public void init(Context context, int uiType) {
        try {
            this.initialized = true;
            this.uiType = uiType;
            readUiType(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a prior init, the type comes from the PLAT_UI_TYPE meta-data. Missing meta-data
     * makes getInt throw, which is caught and leaves the type unchanged, 0 at first.
     */
    public void readUiType(Context context) {
        if (!this.initialized) {
            try {
                Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                try {
                    this.uiType = metaData.getInt("PLAT_UI_TYPE", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
        }
        // UiUtils is initialised with the context before load, whose defaults are computed through
        // UiUtils.dip2px.
        UiUtils.init(context);
        this.styleConfig.load(context, this.uiType);
    }

    public String getString(String key) {
        return this.styleConfig.getString(key);
    }

    public int getInt(String key) {
        return this.styleConfig.getInt(key);
    }
}
