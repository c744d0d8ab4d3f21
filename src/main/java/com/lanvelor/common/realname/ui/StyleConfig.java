/*
 * Holds the style values for the real-name UI in one static map keyed by name. The map is filled
 * first with defaults and then overridden from a style.ini properties file, which is chosen by UI
 * type and by RealNameManager's type. Values are stored as pixel sizes, colour ints or plain text,
 * and are read back through getInt and getString. Until load has run, getInt returns 0 and
 * getString returns the empty string. Each load clears the earlier values, and because the map is
 * static, every instance sees the same values.
 */
package com.lanvelor.common.realname.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.TextUtils;

import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.util.Logger;
import com.lanvelor.common.realname.ui.dialog.UiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

public class StyleConfig {

    /**
     * Shared by all instances. Its keys are the only keys a style file can set, because
     * applyProperties walks this map rather than the file.
     */
    private static final HashMap<String, Object> styleValues = new HashMap<>();
    /**
     * Resets the map to the built-in look. Sizes go through UiUtils.dip2px, so they are stored as
     * pixels, and colours are stored as the int form that setTextColor takes.
     */
    private void putDefaults() {
        styleValues.clear();
        styleValues.put("rn_width", UiUtils.dip2px(289f));
        styleValues.put("rn_top", UiUtils.dip2px(5f));
        styleValues.put("rn_title_top", UiUtils.dip2px(17f));
        styleValues.put("rn_paddingLeft", UiUtils.dip2px(19f));
        styleValues.put("rn_paddingRight", UiUtils.dip2px(19f));
        styleValues.put("rn_divide_line_bg_color", -4671304);
        styleValues.put("rn_award_bg", -1140446);
        styleValues.put("rn_input_bar_focused_stroke_bg", -2050428);
        styleValues.put("rn_input_bar_un_focused_stroke_bg", -5526613);
        styleValues.put("rn_submit_btn_text_color", -1);
        styleValues.put("rn_confirm_btn_text_color", -1);
        styleValues.put("rn_cancel_bth_text_color", -2050428);
        styleValues.put("rn_tips_content_bg", -1645083);
        styleValues.put("rn_title_text_color", -13025984);
        styleValues.put("rn_flot_btn_text_color", -12285238);
        styleValues.put("rn_input_bar_corner_radius", UiUtils.dip2px(3.0F));
        styleValues.put("rn_demo_real_name_number_text_color", -8289661);
        styleValues.put("rn_switch_account_text_color", -13025984);
        styleValues.put("rn_dialog_content_text_color", -8289661);
        styleValues.put("rn_tips_content_text_color", -8289661);
        styleValues.put("rn_dialog_kefu_tips_text_color", -8289661);
        styleValues.put("rn_dialog_kefu_tips_notice_text_color", -1523062);
        styleValues.put("rn_input_bar_focused_bg", -1);
        styleValues.put("rn_input_bar_unfocused_bg", -1);
        styleValues.put("rn_input_bar_hint_text_color", -6447199);
        styleValues.put("rn_input_bar_text_color", -13025984);
        styleValues.put("rn_flot_time_text_color", -2697771);
        styleValues.put("rn_flot_content_text_color", -132615);
        styleValues.put("rn_tips_btn_top_bottom_padding", UiUtils.dip2px(8f));
        styleValues.put("rn_submit_btn_height", UiUtils.dip2px(36f));
        styleValues.put("rn_submit_btn_content", "保存");
        styleValues.put("rn_bottomMargin", UiUtils.dip2px(0f));
        styleValues.put("rn_confirm_btn_height", UiUtils.dip2px(36f));
        styleValues.put("rn_cancel_bth_height", UiUtils.dip2px(36f));
    }

    /**
     * Returns the sentinel 1193046 when the string is empty, fails the pattern, or makes
     * Color.parseColor throw. applyProperties reads the sentinel as "keep the default".
     */
    private int parseColor(String colorStr) {
        int color = 1193046;
        if (!TextUtils.isEmpty(colorStr)) {
            // Normalises the accepted forms: "0xFF112233;" becomes "#FF112233", which passes the
            // 8-digit pattern and is read by Color.parseColor with the first two digits as alpha.
            String realColor = colorStr.replace("0x", "#").replace("0X", "#").replace(";", "").replace(" ", "");
            if (!isValidColor(realColor)) {
                Logger.debug("color:" + realColor + " config is err");
            } else {
                try {
                    color = Color.parseColor(realColor);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return color;
    }
    // 定义正则表达式，匹配以"#"开头，后面跟着6位或8位十六进制字符
    private boolean isValidColor(String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            Pattern pattern = Pattern.compile("^#([0-9a-fA-F]{8}|[0-9a-fA-F]{6})$");
            // 使用正则表达式匹配配置文件中的颜色值
            return pattern.matcher(colorStr).matches();
        } else {
            return false;
        }
    }
    /**
     * Overrides defaults only for keys already in the map, and ignores file keys that are not in
     * it. Each put replaces the value of an existing key, so the entry set is not structurally
     * changed while it is iterated.
     */
    private void applyProperties(Properties properties) {
        for (Map.Entry<String, Object> entry : styleValues.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) continue;
            String str = properties.getProperty(key);
            Logger.debug("当前的key:" + key + " 当前的value: " + str);
            // A key present with an empty value replaces the default with the empty string, which
            // getInt then reads as 0. An absent key gives null and keeps the default.
            if (TextUtils.isEmpty(str)) {
                if (str != null){
                    styleValues.put(key, str);
                }
               continue;
            }
            // Spaces are stripped first, so "# FF 0000" is checked as "#FF0000". A value made only
            // of spaces becomes empty, fails the integer parse and is stored as the empty string.
            String realStr = str.replace(" ", "");
            if (realStr.startsWith("#") || realStr.startsWith("0x")) {
                int color = parseColor(realStr);
                // A colour that fails to parse leaves the default in place instead of storing the
                // sentinel.
                if (color != 1193046) {
                    styleValues.put(key, color);
                }
            } else {
                // Whole numbers are taken as dp and stored as pixels; for example, rn_width=300
                // stores dip2px(300). Anything else, such as "3.5" or button text, is kept as the
                // raw string.
                try {
                    styleValues.put(key, UiUtils.dip2px(Integer.parseInt(realStr)));
                } catch (Exception e) {
                    e.printStackTrace();
                    styleValues.put(key, realStr);
                }
            }
        }
    }

    /**
     * Returns an open stream that the caller must close. Returns null when the context has no
     * AssetManager or the asset cannot be opened.
     */
    public static InputStream openAsset(Context context, String filename) {
        InputStream input = null;
        AssetManager assetManager = context.getAssets();
        if (assetManager != null) {
            try {
                input = assetManager.open(filename);
                return input;
            } catch (IOException e) {
                return input;
            }
        }
        return input;
    }

    /**
     * Unboxes the stored Integer. A missing key throws on unboxing and a String value throws on
     * the cast; both are caught and yield 0.
     */
    public int getInt(String key) {
        int result = 0;
        try {
            result = (Integer) styleValues.get(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Defaults are restored before anything else, so uiType 0 means the built-in style with no
     * file read.
     */
    public void load(Context context, int uiType) {
        putDefaults();
        if (uiType == 0) return;
        try {
            // Type 0 prefers a style.ini under the app's files directory over the bundled asset
            // base/res<uiType>/style.ini. The asset is opened only when that file is absent.
            if (RealNameManager.getInstance().getType() == 0){
                File f = new File("/data/data/" + context.getPackageName() + "/files/base/res" + uiType + "/style.ini");
                InputStream inputStream = f.exists() ? null : openAsset(context, "base/res" + uiType + "/style.ini");
                if (f.exists() || inputStream != null) {
                    try (InputStream styleStream = f.exists() ? new FileInputStream(f) : inputStream) {
                        Properties p = new Properties();
                        p.load(styleStream);
                        applyProperties(p);
                    }
                } else {
                    // Fallback for type 0 when neither of those exists: the asset
                    // res<uiType>/style.ini at the asset root.
                    inputStream = openAsset(context, "res" + uiType + "/style.ini");
                    if (f.exists() || inputStream != null) {
                        try (InputStream styleStream = f.exists() ? new FileInputStream(f) : inputStream) {
                            Properties p = new Properties();
                            p.load(styleStream);
                            applyProperties(p);
                        }
                    } else {
                        Logger.info(uiType + "当前无配置文件,用默认配置值");
                    }
                }
            }else if (RealNameManager.getInstance().getType() == 1){
                // Type 1 reads only fnres/realnameui<uiType>/style.ini. Any other type keeps the
                // defaults.
                InputStream inputStream = openAsset(context, "fnres/realnameui" + uiType + "/style.ini");
                if (inputStream != null) {
                    try (inputStream) {
                        Properties p = new Properties();
                        p.load(inputStream);
                        applyProperties(p);
                    }
                } else {
                    Logger.info(uiType + "当前无配置文件,用默认配置值");
                }
            }



        } catch (Throwable e) {
            // Any failure, such as a malformed file, is printed and swallowed, and the map keeps
            // whatever values it held at that point.
            e.printStackTrace();
        }
    }
    /**
     * Returns the empty string for missing keys and for values stored as numbers, so only keys
     * holding text give a real result.
     */
    public String getString(String key) {
        return styleValues.get(key) instanceof String ? (String) styleValues.get(key) : "";
    }
}
