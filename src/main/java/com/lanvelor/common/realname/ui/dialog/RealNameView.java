/*
 * Builds the real-name prompt dialog in code as a RelativeLayout whose blocks are stacked by BELOW
 * rules: title bar, message, award tip, button area and tips, each anchored on the previous
 * block's id. Colours, paddings and button heights come from StyleManager. Background images come
 * from the theme when it provides them, with drawn shapes as fallback. The button area holds both
 * a two-button row and a single acknowledgement button, and setState chooses which one is shown.
 * All clickable parts share one listener, and the setters write straight into the built views.
 */
package com.lanvelor.common.realname.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.ui.RealNameText;
import com.lanvelor.common.realname.ui.StyleManager;
import com.lanvelor.common.realname.util.Logger;

public class RealNameView extends BaseView {
    private RelativeLayout rootLayout;
    /**
     * These ids are the anchors for the BELOW rules, so they must stay distinct within
     * rootLayout.
     */
    private int titleId = 10002;
    private int contentId = 10004;
    private int awardId = 10005;
    private int buttonContainerId = 1006;


    private TextView titleView;
    private TextView contentView;
    /**
     * These views are package-visible, unlike the other views, so code in the same package can
     * reach the buttons and the switch tip layout.
     */
    TextView cancelButton;
    TextView confirmButton;
    View knownButton;

    private LinearLayout tipsLayout;
    private RelativeLayout buttonContainer;
    private View buttonsLayout;
    private LinearLayout awardLayout;

    /**
     * Initial texts shown until the setters replace them. tipsText is overwritten from
     * RealNameText while the view is built.
     */
    private String titleText = "SMinsss";
    private String contentText = "您未填写真实姓名及身份证号码，无法充值。请先完善身份信息。" +
                                "您未填写真实姓名及身份证号码，无法充值。请先完善身份信息";
    private String cancelText = "我知道了";
    private String confirmText = "完善身份信息";
    private String tipsText =  "温馨提示：填写身份信息后，成年玩家将不受防沉迷影响，可以自由游戏";

    /**
     * One listener, given this view, is attached to the switch tip, switch account, cancel,
     * confirm and known views.
     */
    private View.OnClickListener clickListener = new RealNameViewClickListener(this);


    LinearLayout switchTipLayout;
    private LinearLayout switchAccountLayout;

    public RealNameView(Context context) {
        // initViews uses mContext from BaseView, so it runs only after super(context).
        super(context);
        initViews();
    }
    /**
     * Order matters: rootLayout must exist before any block adds itself, and initKnownButton adds
     * into the buttonContainer that initButtons creates.
     */
    private void initViews() {
        rootLayout = new RelativeLayout(mContext);
        initBackground();
        initTitleBar();
        initContentView();
        initAwardView();
        initButtons();
        initKnownButton();
        initTipsView();
    }

    private void initAwardView() {
        awardLayout = new LinearLayout(mContext);
        awardLayout.setOrientation(LinearLayout.HORIZONTAL);
        awardLayout.setId(this.awardId);
        TextView awardTextView = new TextView(mContext);
        // This colour is fixed here rather than read from the style config.
        awardTextView.setTextColor(-2050428);
        // Sizes are already converted by dip2px, so they are given in pixels; a scaled unit would
        // convert them twice.
        awardTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10.0f));
        awardTextView.setText(RealNameText.getInstance().getConfig().awardTips.text);
        awardTextView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        awardLayout.addView(awardTextView, textLayoutParams);
        awardLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UiUtils.dip2px(0.0f), UiUtils.dip2px(0.0f), UiUtils.dip2px(0.0f), UiUtils.dip2px(7.0f));
        // The award tip sits under the content block.
        layoutParams.addRule(RelativeLayout.BELOW, this.contentId);
        this.rootLayout.addView(awardLayout, layoutParams);

        // Hidden by default and shown only when RealNameManager asks for award tips. setContent
        // can hide it again.
        awardLayout.setVisibility(View.GONE);

        if (RealNameManager.getInstance().isShowAwardTips()) {
            awardLayout.setVisibility(View.VISIBLE);
        }

    }


    private void initBackground() {
        //背景
        int topRadius = UiUtils.dip2px(5.0f);
        // Two identical colours give a solid white fill. This shape is used only in the default UI
        // or when the theme lacks base_main_view_bg.png.
        GradientDrawable background = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.WHITE, Color.WHITE});
        background.setCornerRadius(topRadius);
        this.rootLayout.setBackgroundDrawable(StyleManager.getInstance().getDrawableOrDefault("base_main_view_bg.png",background));
    }
    private void initTitleBar() {
        RelativeLayout titleLayout = new RelativeLayout(mContext);
        titleLayout.setId(this.titleId);
        // Null in the default UI or when the theme has no title image, which leaves the title bar
        // without a background.
        Drawable titBg = StyleManager.getInstance().getDrawableOrDefault("rn_title_bg.png", null);
        titleLayout.setBackgroundDrawable(titBg);

        TextView titleTxv = new TextView(mContext);
        titleTxv.setTextColor(StyleManager.getInstance().getInt("rn_title_text_color"));
        titleTxv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(17f));
        titleTxv.setText(titleText);
        titleTxv.setGravity(Gravity.CENTER);
        titleTxv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(UiUtils.dip2px(0f), UiUtils.dip2px(27f), UiUtils.dip2px(0f), UiUtils.dip2px(0f));
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleLayout.addView(titleTxv, titleLayoutParams);
        titleView = titleTxv;


        // The local variable shadows the field and is copied into it, so setSwitchVisible can
        // later toggle this layout.
        LinearLayout switchTipLayout  = new LinearLayout(mContext);


        switchTipLayout.setOrientation(LinearLayout.HORIZONTAL);
        switchTipLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.switchTipLayout = switchTipLayout;
        switchTipLayout.setOnClickListener(this.clickListener);

        TextView switchIcon = new TextView(mContext);

        LinearLayout.LayoutParams switchIconLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchIconLayoutParams.width = UiUtils.dip2px(16f);
        switchIconLayoutParams.height = UiUtils.dip2px(20f);
        switchIcon.setLayoutParams(switchIconLayoutParams);
        Drawable icDrawable = UiUtils.loadDrawable("real_name_shao_hou_ic_bg.png");
        switchIcon.setBackgroundDrawable(icDrawable);
        switchTipLayout.addView(switchIcon);

        TextView switchTip = new TextView(mContext);
        switchTip.setTextColor(StyleManager.getInstance().getInt("rn_switch_account_text_color"));
        switchTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10.0f));
        // The text is parsed with Html.fromHtml, so any markup in it is rendered rather than shown
        // literally.
        switchTip.setText(Html.fromHtml(RealNameText.getInstance().getText(0)));
        switchTip.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams switchTipLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchTipLayoutParams.leftMargin = UiUtils.dip2px(4f);
        switchTip.setLayoutParams(switchTipLayoutParams);
        switchTipLayout.addView(switchTip);
        // INVISIBLE rather than GONE, so the tip keeps its place at the right of the title bar
        // until setSwitchVisible shows it.
        switchTipLayout.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams switchTipLayoutLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchTipLayoutLayoutParams.setMargins(UiUtils.dip2px(0f), UiUtils.dip2px(15f), UiUtils.dip2px(19f), 0);
        switchTipLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        titleLayout.addView(switchTipLayout, switchTipLayoutLayoutParams);

        // 切换账号
        LinearLayout switchAccountLayout = new LinearLayout(mContext);
        switchAccountLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.switchAccountLayout = switchAccountLayout;
        switchAccountLayout.setOnClickListener(this.clickListener);


        TextView switchAccountIcon = new TextView(mContext);

        LinearLayout.LayoutParams switchAccountIconLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchAccountIconLayoutParams.width = UiUtils.dip2px(20f);
        switchAccountIconLayoutParams.height = UiUtils.dip2px(20f);
        switchAccountIcon.setLayoutParams(switchAccountIconLayoutParams);
        Drawable switchIcDrawable = UiUtils.loadDrawable("real_name_switch_ic_bg.png");
        switchAccountIcon.setBackgroundDrawable(switchIcDrawable);
        switchAccountLayout.addView(switchAccountIcon);

        TextView switchAccountTip = new TextView(mContext);
        switchAccountTip.setTextColor(StyleManager.getInstance().getInt("rn_switch_account_text_color"));
        switchAccountTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10.0f));
        switchAccountTip.setText("切换账号");
        switchAccountTip.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams switchAccountTipLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchAccountTipLayoutParams.leftMargin = UiUtils.dip2px(4f);
        switchAccountTip.setLayoutParams(switchAccountTipLayoutParams);
        switchAccountLayout.addView(switchAccountTip);

        RelativeLayout.LayoutParams switchAccountLayoutLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchAccountLayoutLayoutParams.setMargins(UiUtils.dip2px(19f), UiUtils.dip2px(15f), 0, 0);
        switchAccountLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        titleLayout.addView(switchAccountLayout, switchAccountLayoutLayoutParams);
        // Starts GONE, so the switch account entry takes no space at the left of the title bar.
        switchAccountLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams titleLayoutContentParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.addView(titleLayout, titleLayoutContentParams);
    }

    private void initContentView() {
        LinearLayout msgLayout = new LinearLayout(mContext);
        msgLayout.setId(this.contentId);
        msgLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView info = new TextView(mContext);
        info.setTextColor(StyleManager.getInstance().getInt("rn_dialog_content_text_color"));
        info.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10.0f));
        info.setText(contentText);
        info.setGravity(Gravity.CENTER);
        contentView = info;

        LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgLayout.addView(info, infoLayoutParams);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Side margins come from rn_paddingLeft and rn_paddingRight, so a style file can widen or
        // narrow the text block.
        layoutParams.setMargins(this.getLeftPadding(), UiUtils.dip2px(18f), this.getRightPadding(), UiUtils.dip2px(20f));
        layoutParams.addRule(RelativeLayout.BELOW, this.titleId);
        rootLayout.addView(msgLayout, layoutParams);
    }
    /**
     * Style sizes are already in pixels, because StyleConfig applies dip2px to both default and
     * integer file values when it stores them.
     */
    private int getLeftPadding() {
        return StyleManager.getInstance().getInt("rn_paddingLeft");
    }
    private int getRightPadding() {
        return StyleManager.getInstance().getInt("rn_paddingRight");
    }

    private void initButtons() {
        this.buttonContainer = new RelativeLayout(mContext);
        this.buttonContainer.setId(this.buttonContainerId);
        LinearLayout buttonsRow = new LinearLayout(mContext);
        buttonsRow.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel and confirm read separate height keys. Each uses half its own height as the
        // corner radius to round its ends fully; for example, a 108 px height gives a 54 px
        // radius.
        int buttonHeight = StyleManager.getInstance().getInt("rn_cancel_bth_height");
        GradientDrawable cancelDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.WHITE, Color.WHITE});
        cancelDrawable.setCornerRadius(buttonHeight / 2);
        //描边
        cancelDrawable.setStroke(UiUtils.dip2px(1.0f),  -2050428);

        TextView cancel = new TextView(mContext);
        cancel.setBackgroundDrawable(StyleManager.getInstance().getStateDrawable("rn_tip_cancel_btn_bg.png", "rn_tip_cancel_btn_bg_press.png",cancelDrawable));
        cancel.setText(cancelText);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(StyleManager.getInstance().getInt("rn_cancel_bth_text_color"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(14f));
        this.cancelButton = cancel;
        this.cancelButton.setOnClickListener(this.clickListener);

        // Width 0 with weight 1 on both buttons splits the row equally once the margins are taken
        // out.
        LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(0, buttonHeight);
        cancelLayoutParams.setMargins(getLeftPadding(), 0, UiUtils.dip2px(0f), UiUtils.dip2px(20f));
        cancelLayoutParams.weight = 1.0f;
        buttonsRow.addView(cancel, cancelLayoutParams);

        // Left-to-right gradient between two fixed colours, used when the theme does not supply
        // both button images.
        GradientDrawable confirmDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{-2050428, -70496});
        buttonHeight = StyleManager.getInstance().getInt("rn_confirm_btn_height");
        confirmDrawable.setCornerRadius(buttonHeight / 2);

        TextView confirm = new TextView(mContext);
        confirm.setText(confirmText);
        confirm.setBackgroundDrawable(StyleManager.getInstance().getStateDrawable("rn_tip_goto_auth_btn_bg.png", "rn_tip_goto_auth_btn_bg_press.png",confirmDrawable));
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(StyleManager.getInstance().getInt("rn_confirm_btn_text_color"));
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(14f));
        this.confirmButton = confirm;
        this.confirmButton.setOnClickListener(this.clickListener);
        LinearLayout.LayoutParams confirmLayoutParams = new
                LinearLayout.LayoutParams(0, buttonHeight);
        confirmLayoutParams.setMargins(UiUtils.dip2px(9f), 0, getRightPadding(), UiUtils.dip2px(20f));
        confirmLayoutParams.weight = 1.0f;
        buttonsRow.addView(confirm, confirmLayoutParams);

        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.buttonContainer.addView(buttonsRow, btnLayoutParams);

        RelativeLayout.LayoutParams btnContainerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // buttonsLayout refers to the row, not the container, so hiding it leaves the container in
        // place for the known button.
        this.buttonsLayout = buttonsRow;
        btnContainerLayoutParams.addRule(RelativeLayout.BELOW, this.awardId);
        // The row starts GONE, and only setState(2) shows it.
        this.buttonsLayout.setVisibility(View.GONE);
        this.rootLayout.addView(this.buttonContainer, btnContainerLayoutParams);
    }

    /**
     * Must run after initButtons, because the button is added to buttonContainer. It shares that
     * container with the row and is shown instead of the row in state 1.
     */
    private void initKnownButton() {
        int buttonHeight = StyleManager.getInstance().getInt("rn_confirm_btn_height");

        GradientDrawable confirmDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{-2050428, -70496});
        // Matches the confirm button, with the same height key, colours and theme images.
        confirmDrawable.setCornerRadius(buttonHeight / 2);

        TextView known = new TextView(mContext);
        known.setBackgroundDrawable(StyleManager.getInstance().getStateDrawable("rn_tip_goto_auth_btn_bg.png", "rn_tip_goto_auth_btn_bg_press.png",confirmDrawable));
        known.setText("我知道了");
        known.setGravity(Gravity.CENTER);
        known.setTextColor(StyleManager.getInstance().getInt("rn_confirm_btn_text_color"));
        known.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(14.0f));
        this.knownButton = known;
        // Starts GONE, and only setState(1) shows it.
        this.knownButton.setVisibility(View.GONE);
        this.knownButton.setOnClickListener(this.clickListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = buttonHeight;
        layoutParams.setMargins(this.getLeftPadding(), 0, this.getRightPadding(), UiUtils.dip2px(20f));
        layoutParams.addRule(RelativeLayout.BELOW, this.awardId);
        this.buttonContainer.addView(this.knownButton, layoutParams);
    }
    private void initTipsView() {
        tipsLayout = new LinearLayout(mContext);
        tipsLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tips = new TextView(mContext);
        tips.setTextColor(StyleManager.getInstance().getInt("rn_tips_content_text_color"));
        tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10f));
        // Replaces the initial tipsText with RealNameText's text 12 before it is displayed.
        tipsText = RealNameText.getInstance().getText(12);
        tips.setText(tipsText);
        tips.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsLayout.addView(tips, tipLayoutParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This block is the last in the stack, so its 27dp bottom padding sets the gap under the
        // dialog's content.
        tipsLayout.setPadding(getLeftPadding(),
                UiUtils.dip2px(0f), getRightPadding(),  UiUtils.dip2px(27f));
        // Anchored below the whole button container, so it follows whichever button set is
        // visible.
        layoutParams.addRule(RelativeLayout.BELOW, this.buttonContainerId);
        rootLayout.addView(tipsLayout, layoutParams);
    }

    /**
     * State 1 shows only the known button; state 2 shows the two-button row and the tips. Other
     * values change nothing. Before any call, both button sets are hidden and the tips are shown.
     */
    public void setState(int state) {
        switch (state) {
            case 1:
                this.knownButton.setVisibility(View.VISIBLE);
                this.buttonsLayout.setVisibility(View.GONE);
                this.tipsLayout.setVisibility(View.GONE);
                break;
            case 2:
                this.knownButton.setVisibility(View.GONE);
                this.buttonsLayout.setVisibility(View.VISIBLE);
                this.tipsLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    protected void onPrepare() {
        
    }

    protected void onDismiss() {
        
    }

    protected void onRelease() {
        
    }

    /**
     * Returns the root of the whole tree built in initViews, the same instance on every call.
     */
    public View getView() {
        return this.rootLayout;
    }

    public void setTitle(String titleStr) {
        titleText = titleStr;
        this.titleView.setText(titleStr);

    }
    /**
     * contentText keeps the raw argument while the view gets an HTML-converted copy. Null or empty
     * content clears the displayed text.
     */
    public void setContent(String content) {
        contentText = content;
        if (!TextUtils.isEmpty(content)) {
            // HTML ignores raw line breaks, so "A\nB" becomes "A<br>B" to keep the two lines.
            content = content.replace("\n", "<br>");
        } else {
            content = "";
        }
        // Content containing the success phrase hides the award tip, even when RealNameManager
        // enabled it. The logging only happens on Android N and later.
        if (content.contains("您的实名认证信息已认证成功")){
            awardLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Logger.debug("设置的信息为：" + Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            }
        }

        // Android 7.0（API 24）起使用带 flags 参数的 Html.fromHtml()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Older Android versions only have the single-argument Html.fromHtml.
            contentView.setText(Html.fromHtml(content));
        }
    }

    public void setCancelText(String strText) {
        this.cancelText = strText;
        this.cancelButton.setText(this.cancelText);
    }

    /**
     * The text is not stored in a field, and any failure of the cast or the update is swallowed.
     */
    public void setKnownText(String strText) {
        try {
            ((TextView)this.knownButton).setText(strText);
        } catch (Exception e){
            
        }

    }

    public void setConfirmText(String strText) {
        this.confirmText = strText;
        this.confirmButton.setText(strText);
    }

    /**
     * Uses INVISIBLE, not GONE, so hiding the tip keeps its space and does not shift the title
     * bar's layout.
     */
    public void setSwitchVisible(boolean visible) {
        if (visible){
            this.switchTipLayout.setVisibility(View.VISIBLE);
        }else {
            this.switchTipLayout.setVisibility(View.INVISIBLE);
        }
    }
}
