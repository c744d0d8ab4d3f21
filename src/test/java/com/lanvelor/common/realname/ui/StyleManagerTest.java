/*
 * Robolectric tests of StyleManager's theme loading. Each test sets RealNameManager's type, calls
 * init with a UI type, and then checks the colours, pixel sizes, strings and images it reads back,
 * so the expected values show whether a theme value or the default won.
 */
package com.lanvelor.common.realname.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.ui.dialog.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StyleManager style = StyleManager.getInstance();

    @Before
    public void setUp() {
        // The manager is a process-wide singleton, so the type is reset before each test;
        // otherwise the type 1 set in typeOneReadsOnlyItsOwnFolder would carry into later tests.
        RealNameManager.getInstance().setType(0);
    }

    @Test
    public void themeOverridesValuesAndImages() {
        style.init(context, 7);

        assertEquals(0xFF112233, style.getInt("rn_title_text_color"));
        // Sizes come back already scaled to pixels, so the expected value goes through dip2px.
        assertEquals(UiUtils.dip2px(300), style.getInt("rn_width"));
        assertEquals("SaveNow", style.getString("rn_submit_btn_content"));
        Drawable title = style.getDrawable("rn_title_bg.png");
        assertEquals(10, ((BitmapDrawable) title).getBitmap().getWidth());
        assertTrue(style.getDrawable("pay_real_name_reset.png") instanceof BitmapDrawable);
        assertTrue(style.getStateDrawable("rn_tip_goto_auth_btn_bg.png", "rn_tip_goto_auth_btn_bg_press.png", null)
                instanceof StateListDrawable);
        Drawable fallback = new ColorDrawable();
        // When there is no theme image for this name, the fallback passed in comes back as the
        // same object.
        assertSame(fallback, style.getDrawableOrDefault("rn_input_bar_bg.png", fallback));
    }

    @Test
    public void malformedColourKeepsDefaultAndEmptyValueReadsZero() {
        style.init(context, 7);

        // Requires that a colour value that fails to parse keeps the default, and that a key with
        // an empty value reads 0.
        assertEquals(-4671304, style.getInt("rn_divide_line_bg_color"));
        assertEquals(0, style.getInt("rn_top"));
    }

    @Test
    public void typeOneReadsOnlyItsOwnFolder() {
        RealNameManager.getInstance().setType(1);
        style.init(context, 8);
        assertEquals(UiUtils.dip2px(200), style.getInt("rn_width"));

        style.init(context, 7);
        // Width matches the 289 default seen for UI type 0, and the title colour differs from the
        // type-0 theme's value, so init does not keep values from the earlier init.
        assertEquals(UiUtils.dip2px(289), style.getInt("rn_width"));
        assertEquals(-13025984, style.getInt("rn_title_text_color"));
    }

    @Test
    public void uiTypeZeroReadsNoFile() {
        style.init(context, 0);

        assertEquals(UiUtils.dip2px(289), style.getInt("rn_width"));
        assertEquals("保存", style.getString("rn_submit_btn_content"));
    }
}
