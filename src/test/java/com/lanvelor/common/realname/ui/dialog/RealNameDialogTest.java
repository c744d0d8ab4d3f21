/*
 * Robolectric tests for RealNameDialog that show a real dialog over a built Activity and check its
 * views and the calls it makes to a recording callback. The callback appends one string per event
 * to events, so each test asserts on the content and order of that list. setUp resets the
 * RealNameManager type to 0 and initialises StyleManager before every test, because both are
 * reached through getInstance and some tests change them. Tests that need the shown view tree go
 * through shown and then find views by their visible text with Views.withText.
 */
package com.lanvelor.common.realname.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.ui.RealNameText;
import com.lanvelor.common.realname.ui.StyleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameDialogTest {
    /**
     * Views.withText matches the whole text exactly, so any change to the dialog's wording of this
     * line has to be made here too.
     */
    private static final String CONTACT_LINE = "海外玩家，无法认证等问题请联系客服";
    private Activity activity;
    /**
     * Filled by the callback in call order, e.g. submit:name|id, cancel, switch or close; the
     * tests check positions, so the order matters.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Returned by shouldShowTips; typeOneCallbackDecidesContactLine flips it between two dialogs
     * so that the callback decides the contact line.
     */
    private boolean showTips = true;

    private final RealNameDialog.Callback callback = new RealNameDialog.Callback() {
        public void onSubmit(RealNameDialog view, String name, String idNumber) {
            events.add("submit:" + name + "|" + idNumber);
        }

        public void onCancel() {
            events.add("cancel");
        }

        public void onSwitchAccount() {
            events.add("switch");
        }

        public void onClose() {
            events.add("close");
        }

        public boolean shouldShowTips() {
            return showTips;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A type set by one test would otherwise carry over to the next, since the manager is
        // shared through getInstance.
        RealNameManager.getInstance().setType(0);
        StyleManager.getInstance().init(activity, 0);
    }

    /**
     * Shows the dialog and returns the decor view of the newest dialog Robolectric has seen, which
     * is this one, so withText can search its whole tree.
     */
    private View shown(RealNameDialog dialog) {
        dialog.show();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void saveSubmitsTrimmedNameAndId() {
        RealNameDialog dialog = new RealNameDialog(activity, callback);
        shown(dialog);
        // Both values are padded with spaces but the expected event has none, so the dialog must
        // trim them before calling onSubmit.
        dialog.nameInput.setText(" 张三 ");
        dialog.idInput.setText(" 11010519491231002X ");

        dialog.submitButton.performClick();

        assertEquals("submit:张三|11010519491231002X", events.get(0));
    }

    @Test
    public void clearButtonsFollowTheTextAndEmptyTheField() {
        RealNameDialog dialog = new RealNameDialog(activity, callback);
        View row = (View) dialog.nameInput.getParent();
        // The clear control is taken as the third child of the input's row, so reordering the
        // row's children breaks this lookup.
        View clear = ((ViewGroup) row).getChildAt(2);
        assertEquals(View.INVISIBLE, clear.getVisibility());

        dialog.nameInput.setText("张三");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", dialog.nameInput.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        Drawable before = row.getBackground();
        // The focus listener is called directly instead of moving focus; the test only checks that
        // the row then holds a different background object.
        dialog.nameInput.getOnFocusChangeListener().onFocusChange(dialog.nameInput, true);
        assertTrue(row.getBackground() != before);
    }

    @Test
    public void stateOneLetsBackKeyAndLaterLinkCancel() {
        RealNameDialog dialog = new RealNameDialog(activity, callback);
        dialog.setState(1);
        shown(dialog);
        assertEquals(View.VISIBLE, dialog.accountLayout.getVisibility());

        // In state 1 both the account row and the back key report cancel, and close arrives only
        // after the main looper runs, so the idle call is needed for the third event.
        dialog.accountLayout.performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cancel", events.get(0));
        assertEquals("cancel", events.get(1));
        assertEquals("close", events.get(2));
    }

    @Test
    public void stateTwoLocksTheDialogAndOffersSwitchAccount() {
        RealNameDialog dialog = new RealNameDialog(activity, callback);
        dialog.setState(2);
        shown(dialog);
        // In state 2 back is ignored: the dialog stays open and no cancel is recorded, as the
        // final events list shows.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, dialog.accountLayout.getVisibility());
        assertEquals(View.GONE, dialog.switchAccountLayout.getVisibility());

        // The switch row starts GONE and shows only once asked; its click gives switch, and
        // dismiss gives close after the looper idles.
        dialog.setSwitchAccountVisible(true);
        dialog.switchAccountLayout.performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, dialog.switchAccountLayout.getVisibility());
        assertEquals(List.of("switch", "close"), events);
    }

    @Test
    public void loadingDisablesSaveUntilHidden() {
        RealNameDialog dialog = new RealNameDialog(activity, callback);
        dialog.showLoading();
        assertFalse(dialog.submitButton.isEnabled());
        dialog.hideLoading();
        assertTrue(dialog.submitButton.isEnabled());
    }

    @Test
    public void reviewBuildTitlesRegistrationAndHidesContactLine() {
        Bundle metaData = new Bundle();
        // The flag is put into the application meta-data of the shadowed package before the dialog
        // is built; with it set, the test expects the 实名注册 title and a hidden contact line.
        metaData.putBoolean("IS_BANSHU_VER", true);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;

        View root = shown(new RealNameDialog(activity, callback));

        assertNotNull(Views.withText(root, "实名注册"));
        assertEquals(View.GONE, Views.withText(root, CONTACT_LINE).getVisibility());
    }

    @Test
    public void typeOneCallbackDecidesContactLine() {
        // With type 1 the callback's shouldShowTips alone decides the line: false gives GONE, true
        // gives VISIBLE. Each shown call builds a new dialog, so each assertion sees the newest
        // one.
        RealNameManager.getInstance().setType(1);
        showTips = false;
        assertEquals(View.GONE, Views.withText(shown(new RealNameDialog(activity, callback)), CONTACT_LINE).getVisibility());
        showTips = true;
        assertEquals(View.VISIBLE, Views.withText(shown(new RealNameDialog(activity, callback)), CONTACT_LINE).getVisibility());
    }

    @Test
    public void contactLineTailOpensCustomerService() {
        // The URL is set on the shared RealNameText config; the first KefuSpan on the line must
        // then start an ACTION_VIEW for it, seen through the application's shadow.
        RealNameText.getInstance().getConfig().kefu.url = "https://help.example.com/kefu";
        TextView line = Views.withText(shown(new RealNameDialog(activity, callback)), CONTACT_LINE);
        KefuSpan span = ((Spanned) line.getText()).getSpans(0, line.length(), KefuSpan.class)[0];

        span.onClick(line);

        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://help.example.com/kefu", intent.getDataString());
    }
}
