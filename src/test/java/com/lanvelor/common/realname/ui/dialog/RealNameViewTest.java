/*
 * Robolectric tests for RealNameView that check which buttons and tip rows each state shows, what
 * setContent does to the award tip and the text, and which callback method each button calls.
 * setUp resets the RealNameManager type and turns award tips on, so each test starts from the same
 * shared settings. Views are found by their visible text through Views.withText, and the parent of
 * that text is often taken as the row being shown or hidden.
 */
package com.lanvelor.common.realname.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.ui.RealNameText;
import com.lanvelor.common.realname.ui.StyleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameViewTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameManager.getInstance().setType(0);
        // The award-tip row has to start VISIBLE for successContentHidesTheAwardTip to see it
        // hidden.
        RealNameManager.getInstance().setShowAwardTips(true);
        StyleManager.getInstance().init(activity, 0);
    }

    @Test
    public void buttonsReportTheUsersChoice() {
        RealNameView view = new RealNameView(activity);
        view.setCallback(new BaseView.Callback() {
            public void onCancel() {
                events.add("cancel");
            }

            public void onConfirm() {
                events.add("confirm");
            }

            public void onSwitchAccount() {
                events.add("switch");
            }
        });
        // In state 2 the test expects 完善身份信息 to call onConfirm and 我知道了 to call onCancel, in that
        // order, and onSwitchAccount not to be called.
        view.setState(2);
        view.show();

        Views.withText(view.getView(), "完善身份信息").performClick();
        Views.withText(view.getView(), "我知道了").performClick();

        assertEquals(List.of("confirm", "cancel"), events);
    }

    @Test
    public void stateChoosesTheButtons() {
        RealNameView view = new RealNameView(activity);
        // State 1 shows the known button and hides both the confirm button's parent and the tips
        // row; state 2 reverses all three, so the same views are checked after each call.
        view.setState(1);
        assertEquals(View.VISIBLE, view.knownButton.getVisibility());
        assertEquals(View.GONE, ((View) view.confirmButton.getParent()).getVisibility());
        View tips = (View) Views.withText(view.getView(), RealNameText.getInstance().getText(12)).getParent();
        assertEquals(View.GONE, tips.getVisibility());

        view.setState(2);
        assertEquals(View.GONE, view.knownButton.getVisibility());
        assertEquals(View.VISIBLE, ((View) view.confirmButton.getParent()).getVisibility());
        assertEquals(View.VISIBLE, tips.getVisibility());
    }

    @Test
    public void successContentHidesTheAwardTip() {
        RealNameView view = new RealNameView(activity);
        View award = (View) Views.withText(view.getView(),
                RealNameText.getInstance().getConfig().awardTips.text).getParent();
        assertEquals(View.VISIBLE, award.getVisibility());

        // Success text hides the award-tip row that setUp made visible.
        view.setContent("您的实名认证信息已认证成功");

        assertEquals(View.GONE, award.getVisibility());
    }

    @Test
    public void nullContentClearsTheText() {
        RealNameView view = new RealNameView(activity);

        view.setContent("请先完善身份信息");

        // After null, no TextView in the tree still holds the earlier text.
        view.setContent(null);

        assertNull(Views.withText(view.getView(), "请先完善身份信息"));
    }
}
