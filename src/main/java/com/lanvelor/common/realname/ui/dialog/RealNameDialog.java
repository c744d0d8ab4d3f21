/*
 * Builds a real-name identity form dialog entirely in code: a title bar with account and
 * switch-account entries, a notice line, name and ID inputs with clear icons, an ID format hint, a
 * submit area with optional tips, and a centered loading view. Colors, sizes and images come from
 * StyleManager keys and texts from RealNameText, with drawables built in code passed along as
 * fallbacks. Listener objects, each given a reference to this dialog, receive click, focus, text
 * and cancel events, and user actions reach the host through the Callback via onSubmitClick,
 * onCancelClick, onSwitchAccountClick and the cancel listener. The host then drives the dialog
 * through setState, showLoading, hideLoading, show, dismiss and finally release.
 */
package com.lanvelor.common.realname.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.ui.RealNameText;
import com.lanvelor.common.realname.ui.StyleManager;

/**
 * Owns one Android Dialog and every view in it; all views are created inside the constructor, so
 * nothing here is built lazily.
 */
public class RealNameDialog {
	private FrameLayout rootLayout;
	private RelativeLayout contentLayout;
	LinearLayout accountLayout;
	LinearLayout switchAccountLayout;
	/**
	 * Fixed ids let the RelativeLayout BELOW rules chain the sections: title bar, then notice,
	 * then form, and inside the form the name row, ID row, format hint and submit area; each id
	 * must stay unique within the layout.
	 */
	private final int titleId = 9997;
	private final int titleBarId = 9998;
	private final int submitId = 9999;
	private final int nameRowId = 10000;
	private final int idRowId = 10001;
	private final int formId = 10003;
	private final int noticeId = 10004;
	private final int idNumberTextId = 1003;
	private final int switchTextId = 1004;
	private Dialog dialog;
	/**
	 * Assigned in buildNameInput and buildIdInput during construction and read by onSubmitClick,
	 * so both are non-null once the constructor returns.
	 */
	public EditText nameInput = null;
	public EditText idInput = null;
	Button submitButton = null;
	Context context;
	/**
	 * Set to null by release(), which is why every forwarding method checks it before use.
	 */
	Callback callback;
	private String title = "实名认证";
	private String noticeText = "根据国家相关政策规定，需要完善你的身份信息，否则将影响正常游戏。";
	private TextView idFormatView;
	private LoadingView loadingView = null;
	/**
	 * Raised by showLoading and cleared by hideLoading, so repeated calls of either have no
	 * further effect; DialogStateCallback also reads it.
	 */
	boolean submitting = false;
	private RelativeLayout inputContainer;
	/**
	 * Holds only 1 or 2, written by setState; it starts at 1, but the dialog itself stays
	 * non-cancelable until setState(1) is actually called.
	 */
	private int state = 1;
	/**
	 * Replaced only by setScene, and only with one of its four accepted values.
	 */
	private String scene = "login";
	
	/**
	 * Implemented by the host; onCancel can arrive from both the dialog cancel listener and
	 * onCancelClick, and shouldShowTips is asked once while the submit area is built inside the
	 * constructor.
	 */
	public interface Callback {
		void onSubmit(RealNameDialog view, String name, String idNumber);
		
		void onCancel();
		
		void onSwitchAccount();
		
		void onClose();
		
		boolean shouldShowTips();
	}

	/**
	 * The title must be chosen before createDialog, because buildTitleBar reads it while the views
	 * are built.
	 */
	public RealNameDialog(Context context, Callback callback) {
		this.callback = callback;
		this.context = context;
		if (RealNameManager.getInstance().isBanShuVer(context)) {
			title = "实名注册";
		}
		createDialog();
	}

	/**
	 * StateListDrawable uses the first state set that matches, so a focused view gets the first
	 * drawable and any unfocused view matches the negated entry.
	 */
	private Drawable createStateDrawable(Drawable mFocusedDrawable,
			Drawable defaultDrawable) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_focused },
				mFocusedDrawable);
		drawable.addState(new int[] { -android.R.attr.state_focused },
				defaultDrawable);
		return drawable;
	}

	/**
	 * Both branches fill with the focused background color and differ only in the stroke color
	 * key; the built shape is handed to getDrawableOrDefault as the fallback for the image
	 * resource.
	 */
	final Drawable createInputBackground(boolean hasFocused) {
		Drawable bg = null;
		if (hasFocused) {
			GradientDrawable shape = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							getFocusedBgColor(), getFocusedBgColor() });
			shape.setStroke(UiUtils.dip2px(1),
					StyleManager.getInstance().getInt("rn_input_bar_focused_stroke_bg"));
			shape.setCornerRadius(StyleManager.getInstance().getInt("rn_input_bar_corner_radius"));
			bg = StyleManager.getInstance().getDrawableOrDefault("rn_input_bar_bg.png", shape);
		} else {
			GradientDrawable shape = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							getFocusedBgColor(), getFocusedBgColor() });
			shape.setStroke(UiUtils.dip2px(1),
					StyleManager.getInstance().getInt("rn_input_bar_un_focused_stroke_bg"));
			shape.setCornerRadius(StyleManager.getInstance().getInt("rn_input_bar_corner_radius"));
			bg = StyleManager.getInstance().getDrawableOrDefault("rn_input_bar_bg.png", shape);
		}
		return bg;
	}

	/**
	 * Creates the window and applies its flags before buildViews, then sets rootLayout as content
	 * and attaches the dismiss and cancel listeners.
	 */
	private void createDialog() {
		dialog = DialogFactory.create(context, new DialogStateCallback(this));
		// Back press and outside touches start disabled; setState(1) turns them on later and
		// setState(2) keeps them off.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// Passing 0 as the animation style shows and hides the window without a transition.
		dialog.getWindow().setWindowAnimations(0);
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// On Android P and later this lets the window lay out into the short-edge display cutout
		// area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(
				params);
		// Asks the decor view to lay out as if fullscreen, so content can sit behind the status
		// bar area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			dialog.getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		// rootLayout only exists after buildViews, so setContentView must follow it; the listener
		// fields are set by their initializers before the constructor body runs, so they are
		// non-null here.
		buildViews();
		dialog.setContentView(rootLayout);
		dialog.setOnCancelListener(cancelListener);
		dialog.setOnDismissListener(dismissListener);
	}

	/**
	 * Order matters: the notice is placed below titleBarId and the form below noticeId, and the
	 * loading view is added last so it draws above the other children of contentLayout.
	 */
	private void buildViews() {
		rootLayout = new FrameLayout(context);
		contentLayout = new RelativeLayout(context);
		buildRootLayout();
		buildExtra();
		buildTitleBar();
		buildNotice();
		buildForm();
		buildLoadingView();
	}

	/**
	 * The ScrollView lets the content scroll when it is taller than the window; the width and top
	 * margin come from style keys, and a white 5dp rounded shape is the fallback background.
	 */
	private void buildRootLayout() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		params.width = StyleManager.getInstance().getInt("rn_width");
		params.topMargin = StyleManager.getInstance().getInt("rn_top");
		ScrollView scrollView = new ScrollView(context);
		rootLayout.addView(scrollView, params);
		scrollView.addView(contentLayout);
		int bg = Color.WHITE;
		int radius = UiUtils.dip2px(5.0F);
		GradientDrawable shape = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { bg, bg });
		shape.setCornerRadius(radius);
		rootLayout.setBackgroundDrawable(StyleManager.getInstance().getDrawableOrDefault("base_main_view_bg.png", shape));
	}

	private void buildExtra() {
	}

	private int getPaddingLeft() {
		return StyleManager.getInstance().getInt("rn_paddingLeft");
	}

	private int getPaddingRight() {
		return StyleManager.getInstance().getInt("rn_paddingRight");
	}
	/**
	 * Builds a title bar with a centered title, an account entry aligned right and a
	 * switch-account entry aligned left; both entries share clickListener, which tells them apart.
	 */
	private void buildTitleBar() {
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setId(titleBarId);
		titleLayout.setBackgroundDrawable(StyleManager.getInstance().getDrawableOrDefault("rn_title_bg.png", null));
		TextView titleView = new TextView(context);
		titleView.setId(titleId);
		titleView.setTextColor(StyleManager.getInstance().getInt("rn_title_text_color"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(17.0F));
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l.setMargins(UiUtils.dip2px(0.0F), StyleManager.getInstance().getInt("rn_title_top"), UiUtils.dip2px(0.0F), UiUtils.dip2px(0.0F));
		l.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		titleLayout.addView(titleView, l);
		accountLayout = new LinearLayout(context);
		accountLayout.setOrientation(LinearLayout.HORIZONTAL);
		accountLayout.setGravity(Gravity.CENTER_VERTICAL);
		accountLayout.setOnClickListener(clickListener);
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l2.width = UiUtils.dip2px(16.0F);
		l2.height = UiUtils.dip2px(20.0F);
		tv.setLayoutParams(l2);
		tv.setBackgroundDrawable(StyleManager.getInstance().getDrawable("real_name_shao_hou_ic_bg.png"));
		accountLayout.addView(tv);
		TextView text = new TextView(context);
		text.setTextColor(StyleManager.getInstance().getInt("rn_switch_account_text_color"));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10.0F));
		// The default UI keeps the Html spans for styling; otherwise toString() drops the markup
		// and shows only plain text.
		if(StyleManager.getInstance().isDefaultUi()){
			text.setText(Html.fromHtml(RealNameText.getInstance().getText(0)));
		}else{
			text.setText(Html.fromHtml(RealNameText.getInstance().getText(0)).toString());
		}
		text.setGravity(Gravity.CENTER);
		text.setId(switchTextId);
		LinearLayout.LayoutParams l5 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l5.leftMargin = UiUtils.dip2px(4.0F);
		text.setLayoutParams(l5);
		accountLayout.addView(text);
		RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// The right margin matches the form's right padding, so the entry lines up with the input
		// rows below it.
		l3.setMargins(UiUtils.dip2px(0.0F), UiUtils.dip2px(10.0F),getPaddingRight() , 0);
		l3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		titleLayout.addView(accountLayout, l3);
		switchAccountLayout = new LinearLayout(context);
		switchAccountLayout.setOrientation(LinearLayout.HORIZONTAL);
		switchAccountLayout.setGravity(Gravity.CENTER_VERTICAL);
		switchAccountLayout.setOnClickListener(clickListener);
		TextView tv2 = new TextView(context);
		LinearLayout.LayoutParams l4 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l4.width = UiUtils.dip2px(20.0F);
		l4.height = UiUtils.dip2px(20.0F);
		tv2.setLayoutParams(l4);

		tv2.setBackgroundDrawable(StyleManager.getInstance().getDrawable("real_name_switch_ic_bg.png"));
		
		switchAccountLayout.addView(tv2);
		TextView text2 = new TextView(context);
		text2.setTextColor(StyleManager.getInstance().getInt("rn_switch_account_text_color"));
		text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10.0F));
		text2.setText("切换账号");
		text2.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams l6 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l6.leftMargin = UiUtils.dip2px(4.0F);
		text2.setLayoutParams(l6);
		switchAccountLayout.addView(text2);
		RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l7.setMargins(getPaddingLeft(), UiUtils.dip2px(10.0F), 0, 0);
		l7.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		titleLayout.addView(switchAccountLayout, l7);
		// Starts hidden; setSwitchAccountVisible shows it only while state is 2.
		switchAccountLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams l8 = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(titleLayout, l8);
	}

	/**
	 * The form container sits 9dp below the notice, and the name row, ID row and submit area are
	 * added to it in that order because each later row is placed below an earlier id.
	 */
	private void buildForm() {
		inputContainer = new RelativeLayout(context);
		inputContainer.setId(formId);
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l.addRule(RelativeLayout.BELOW, noticeId);
		l.topMargin = UiUtils.dip2px(9.0F);
		l.bottomMargin = StyleManager.getInstance().getInt("rn_bottomMargin");
		l.leftMargin = getPaddingLeft();
		l.rightMargin = getPaddingRight();
		contentLayout.addView(inputContainer, l);
		buildNameInput();
		buildIdInput();
		buildSubmitArea();
	}

	/**
	 * Builds the notice row under the title bar, with the same side padding as the form.
	 */
	private void buildNotice() {
		LinearLayout noticeWrapper = new LinearLayout(context);
		noticeWrapper.setId(noticeId);
		noticeWrapper.setOrientation(LinearLayout.HORIZONTAL);
		ImageView noticeIcon = new ImageView(context);
		noticeIcon.setImageDrawable(StyleManager.getInstance().getDrawable("pay_real_name_notice.png"));
		noticeIcon.setPadding(UiUtils.dip2px(3.0F), UiUtils.dip2px(3.0F),
				UiUtils.dip2px(3.0F), UiUtils.dip2px(3.0F));
		LinearLayout.LayoutParams l4 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l4.width = UiUtils.dip2px(25.0F);
		l4.height = UiUtils.dip2px(25.0F);
		l4.rightMargin = UiUtils.dip2px(6.0F);
		noticeWrapper.addView(noticeIcon, l4);
		// The icon stays in the row but is hidden, so only the text shows.
		noticeIcon.setVisibility(View.GONE);

		TextView tv = new TextView(context);
		// The ban-shu build forces black text; other builds use the style's tips color.
		if(RealNameManager.getInstance().isBanShuVer(context)){
			tv.setTextColor(Color.BLACK);
		}else{
			tv.setTextColor(StyleManager.getInstance().getInt("rn_tips_content_text_color"));
		}
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10.0F));
		// Replaces the default noticeText with the configured text every time the dialog is built.
		noticeText = RealNameText.getInstance().getText(1);
		tv.setText(noticeText);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		noticeWrapper.addView(tv, l2);
		RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l3.setMargins(getPaddingLeft(), UiUtils.dip2px(5.0F),
				getPaddingRight(), UiUtils.dip2px(0.0F));
		l3.addRule(RelativeLayout.BELOW, titleBarId);
		contentLayout.addView(noticeWrapper, l3);
	}

	/**
	 * Builds the name row: icon, a weighted EditText and a clear icon, with a row background that
	 * changes when focused.
	 */
	@SuppressLint("ResourceType")
	private void buildNameInput() {
		LinearLayout layout = new LinearLayout(context);
		layout.setId(nameRowId);
		layout.setBackgroundDrawable(createInputBackgroundSelector());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		ImageView iconView = new ImageView(context);
		iconView.setImageDrawable(StyleManager.getInstance().getDrawable("pay_real_name_username.png"));

		LinearLayout.LayoutParams l4 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l4.width = UiUtils.dip2px(21.0F);
		l4.height = UiUtils.dip2px(21.0F);
		l4.setMargins(UiUtils.dip2px(8.0F), UiUtils.dip2px(0.0F), UiUtils.dip2px(0.0F),
				UiUtils.dip2px(0.0F));
		layout.addView(iconView, l4);
		// This local shadows the field until it is stored into this.nameInput below.
		EditText nameInput = new EditText(context);
		nameInput.setTextColor(StyleManager.getInstance().getInt("rn_input_bar_text_color"));
		nameInput.setHintTextColor(StyleManager.getInstance().getInt("rn_input_bar_hint_text_color"));
		nameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(11.0F));
		nameInput.setHint("请输入真实姓名");
		nameInput.setBackgroundColor(getFocusedBgColor());
		nameInput.setSingleLine(true);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen extract editor,
		// as it can in landscape.
		nameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		nameInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		nameInput.setOnFocusChangeListener(new NameFocusListener(this, layout));
		// Zero width with weight 1 lets the input take all space left between the icon and the
		// clear icon.
		LinearLayout.LayoutParams l5 = new LinearLayout.LayoutParams(0,
				WindowManager.LayoutParams.MATCH_PARENT);
		l5.weight = 1f;
		l5.setMargins(0, UiUtils.dip2px(1.5F), 0, UiUtils.dip2px(1.5F));
		this.nameInput = nameInput;
		layout.addView(nameInput, l5);
		ImageView iconClose = new ImageView(context);
		// INVISIBLE rather than GONE keeps the clear icon's slot, so the input width does not jump
		// when the icon is toggled.
		iconClose.setVisibility(View.INVISIBLE);
		nameInput.addTextChangedListener(new NameTextWatcher(this, iconClose));
		iconClose.setImageDrawable(StyleManager.getInstance().getDrawable("pay_real_name_reset.png"));
		iconClose.setOnClickListener(new NameResetListener(this, nameInput));
		LinearLayout.LayoutParams l6 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l6.width = UiUtils.dip2px(14.0F);
		l6.height = UiUtils.dip2px(14.0F);
		l6.setMargins(UiUtils.dip2px(0.0F), UiUtils.dip2px(12.0F), UiUtils.dip2px(18.0F),
				UiUtils.dip2px(12.0F));
		layout.addView(iconClose, l6);
		RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Fixed 38dp row height; the 1.5dp vertical input margins keep the row's stroke visible.
		l7.height = UiUtils.dip2px(38.0F);
		inputContainer.addView(layout, l7);

	}

	private int getFocusedBgColor() {
		return StyleManager.getInstance().getInt("rn_input_bar_focused_bg");
	}	

	private int getUnfocusedBgColor() {
		return StyleManager.getInstance().getInt("rn_input_bar_unfocused_bg");
	}	

	/**
	 * Builds the ID row in the same shape as the name row, placed 10dp below it, then the format
	 * hint below that.
	 */
	@SuppressLint("ResourceType")
	private void buildIdInput() {
		LinearLayout layout = new LinearLayout(context);
		layout.setId(idRowId);
		layout.setBackgroundDrawable(createInputBackgroundSelector());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		ImageView iconView = new ImageView(context);
		iconView.setImageDrawable(StyleManager.getInstance().getDrawable("pay_real_name_shengfen.png"));

		LinearLayout.LayoutParams l5 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l5.width = UiUtils.dip2px(21.0F);
		l5.height = UiUtils.dip2px(21.0F);
		l5.setMargins(UiUtils.dip2px(8.0F), UiUtils.dip2px(0.0F), UiUtils.dip2px(0.0F),
				UiUtils.dip2px(0.0F));
		layout.addView(iconView, l5);
		EditText idNumberInput = new EditText(context);
		idNumberInput.setTextColor(StyleManager.getInstance().getInt("rn_input_bar_text_color"));
		idNumberInput.setHintTextColor(StyleManager.getInstance().getInt("rn_input_bar_hint_text_color"));
		idNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				UiUtils.dip2px(11.0F));
		idNumberInput.setHint("请输入身份证号码");
		idNumberInput.setBackgroundColor(getFocusedBgColor());
		idNumberInput.setSingleLine(true);
		idNumberInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		idNumberInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		idNumberInput.setOnFocusChangeListener(new IdFocusListener(this, layout));
		LinearLayout.LayoutParams l6 = new LinearLayout.LayoutParams(0,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l6.setMargins(0, UiUtils.dip2px(4.0F), 0, UiUtils.dip2px(2.0F));
		l6.weight = 1f;
		this.idInput = idNumberInput;
		layout.addView(idNumberInput, l6);
		ImageView iconClose = new ImageView(context);
		iconClose.setVisibility(View.INVISIBLE);
		idNumberInput.addTextChangedListener(new IdTextWatcher(this, iconClose));
		iconClose.setImageDrawable(StyleManager.getInstance().getDrawable("pay_real_name_reset.png"));
		iconClose.setOnClickListener(new IdResetListener(this, idNumberInput));
		LinearLayout.LayoutParams l7 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l7.width = UiUtils.dip2px(14.0F);
		l7.height = UiUtils.dip2px(14.0F);
		l7.setMargins(UiUtils.dip2px(0.0F), UiUtils.dip2px(12.0F), UiUtils.dip2px(18.0F),
				UiUtils.dip2px(12.0F));
		layout.addView(iconClose, l7);
		RelativeLayout.LayoutParams l8 = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l8.height = UiUtils.dip2px(38.0F);
		l8.setMargins(UiUtils.dip2px(0.0F), UiUtils.dip2px(10.0F), UiUtils.dip2px(0.0F),
				UiUtils.dip2px(0.0F));
		l8.addRule(RelativeLayout.BELOW, nameRowId);
		inputContainer.addView(layout, l8);

		idFormatView = new TextView(context);
		idFormatView.setId(idNumberTextId);
		idFormatView.setTextColor(StyleManager.getInstance().getInt("rn_demo_real_name_number_text_color"));
		idFormatView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(9.0F));
		// The example comes from RealNameText's config and is shown after a fixed label.
		String tempString = "身份证格式如："
				+ RealNameText.getInstance().getConfig().idFormat.example;
		idFormatView.setText(tempString);
		idFormatView.setOnClickListener(new IdFormatClickListener(this));
		RelativeLayout.LayoutParams l9 = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l9.setMargins(UiUtils.dip2px(0.0F), UiUtils.dip2px(5.0F), UiUtils.dip2px(0.0F),
				UiUtils.dip2px(0.0F));
		l9.addRule(RelativeLayout.BELOW, idRowId);
		inputContainer.addView(idFormatView, l9);
		// Any mode other than 1 hides the hint as INVISIBLE, so it keeps its height and the submit
		// area anchored below it stays in the same place.
		if (RealNameText.getInstance().getConfig().idTips.mode != 1) {
			idFormatView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Builds a vertical column below the format hint holding the award tips, the submit button and
	 * the contact tips line.
	 */
	private void buildSubmitArea() {
		LinearLayout tips = new LinearLayout(context);
		tips.setOrientation(LinearLayout.VERTICAL);

		tips.setGravity(Gravity.CENTER_HORIZONTAL); 

		TextView tv = new TextView(context);
		tv.setTextColor(0xFFE0B684);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(10.0F));
		tv.setText(RealNameText.getInstance().getConfig().awardTips.text);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l.bottomMargin = UiUtils.dip2px(5.0F);
		tips.addView(tv, l);


		// This replaces the CENTER_HORIZONTAL gravity set above, so children are centered both
		// ways.
		tips.setGravity(Gravity.CENTER); 
		// The award text stays GONE, taking no space, unless RealNameManager says to show it.
		tv.setVisibility(View.GONE);
		if(RealNameManager.getInstance().isShowAwardTips()){
			tv.setVisibility(View.VISIBLE);
		}

		Button submit = new Button(context);		
		submit.setId(submitId);
		submit.setTextColor(StyleManager.getInstance().getInt("rn_submit_btn_text_color"));
		submit.setText(StyleManager.getInstance().getString("rn_submit_btn_content"));
		submit.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(14.0F));
		GradientDrawable shape = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
						0xFFE0B684, 0xFFFEECA0 });
		// A radius of half of 36dp, 18dp, gives a pill shape when the configured button height is
		// 36dp.
		shape.setCornerRadius(UiUtils.dip2px(36.0F) / 2);
		// Uses the normal and pressed images when they resolve, with the gradient shape as the
		// fallback.
		Drawable submitButtonDrawable = StyleManager.getInstance().getStateDrawable("rn_btn_save_submit_bg.png",
				"rn_btn_save_submit_bg_press.png", shape);
		submit.setBackgroundDrawable(submitButtonDrawable);
		submitButton = submit;
		submitButton.setOnClickListener(clickListener);
		LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l2.height = StyleManager.getInstance().getInt("rn_submit_btn_height");
		tips.addView(submitButton, l2);

		TextView kefuTips = new TextView(context);

		// A transparent highlight hides the colored flash that link text shows when tapped.
		kefuTips.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
		kefuTips.setTextColor(StyleManager.getInstance().getInt("rn_dialog_kefu_tips_text_color"));
		SpannableStringBuilder spannable = new SpannableStringBuilder("海外玩家，无法认证等问题请联系客服");
		// The span runs from index 13 to the end, which covers the last four characters of this
		// text; the offset must change if the text changes.
		spannable.setSpan(new KefuSpan(this),13,spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod, taps on the KefuSpan would not reach it.
		kefuTips.setMovementMethod(LinkMovementMethod.getInstance());
		kefuTips.setHintTextColor(Color.TRANSPARENT);
		kefuTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(11.0F));
		kefuTips.setText(spannable);
		kefuTips.setPadding(0, UiUtils.dip2px(5), 0, UiUtils.dip2px(5));

		LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l3.topMargin = UiUtils.dip2px(4.0F);
		tips.addView(kefuTips, l3);

		// Type 1 hides the line unless the callback asks for it; other types hide it only in the
		// ban-shu build. callback is used here without a null check, so it must be non-null when
		// the constructor runs with type 1.
		if(RealNameManager.getInstance().getType() == 1){
			if(!callback.shouldShowTips()){
				kefuTips.setVisibility(View.GONE);
			}
		} else if(RealNameManager.getInstance().isBanShuVer(context)){
			kefuTips.setVisibility(View.GONE);
		}

		RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		l4.setMargins(UiUtils.dip2px(0.0F), UiUtils.dip2px(8.0F), UiUtils.dip2px(0.0F),
				UiUtils.dip2px(15.0F));
		l4.addRule(RelativeLayout.BELOW, idNumberTextId);
		inputContainer.addView(tips, l4);
	}

	/**
	 * The loading view is centered over contentLayout; showLoading and hideLoading toggle it.
	 */
	private void buildLoadingView() {
		loadingView = new LoadingView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		contentLayout.addView(loadingView.getView(), params);
	}

	/**
	 * The focused state gets the unfocused-bg fill with the focused stroke key, the unfocused
	 * state gets the focused-bg fill with the un_focused stroke key, and both share the corner
	 * radius; a resolved image replaces the whole selector.
	 */
	private Drawable createInputBackgroundSelector() {
		GradientDrawable mFocusedDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						getUnfocusedBgColor(), getUnfocusedBgColor() });
		GradientDrawable mUnFocusedDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						getFocusedBgColor(), getFocusedBgColor() });
		mFocusedDrawable.setStroke(UiUtils.dip2px(1),
				StyleManager.getInstance().getInt("rn_input_bar_focused_stroke_bg"));
		mFocusedDrawable.setCornerRadius(StyleManager.getInstance().getInt("rn_input_bar_corner_radius"));
		mUnFocusedDrawable.setStroke(UiUtils.dip2px(1), 
				StyleManager.getInstance().getInt("rn_input_bar_un_focused_stroke_bg"));
		mUnFocusedDrawable
				.setCornerRadius(StyleManager.getInstance().getInt("rn_input_bar_corner_radius"));
		Drawable stateDrawable = createStateDrawable(mFocusedDrawable,
				mUnFocusedDrawable);
		Drawable background = StyleManager.getInstance().getDrawableOrDefault("rn_input_bar_bg.png", stateDrawable);
		
		return background;
	}

	/**
	 * Called by the click listener; after release() the callback is null and the click is dropped.
	 */
	final void onSwitchAccountClick() {
		 if (callback != null) {
             callback.onSwitchAccount();
         }
	}

	final void onCancelClick() {		
		 if (callback != null) {
			 callback.onCancel();
		 }
	}

	/**
	 * Sends both inputs with leading and trailing whitespace trimmed, so an input of only spaces
	 * arrives as an empty string.
	 */
	final void onSubmitClick() {
		if (callback != null) {
			callback.onSubmit(this, nameInput.getText().toString().trim(), idInput.getText()
					.toString().trim());
		}
	}

	/**
	 * Hides any loading view and drops the references; afterwards show() does nothing, isShowing()
	 * returns false, getContext() returns null, and clicks no longer reach a callback.
	 */
	protected void release() {
		if (loadingView != null) {
			loadingView.hide();
			loadingView = null;
		}
		callback = null;
		dialog = null;
		context = null;
	}

	

	/**
	 * Field initializers run before the constructor body, so these are set even though they are
	 * declared after the constructor.
	 */
	private DialogInterface.OnDismissListener dismissListener  = new DismissListener(this);
	private DialogInterface.OnCancelListener cancelListener  = new CancelListener(this);
	private View.OnClickListener clickListener  = new ClickListener(this);
	
	/**
	 * Values other than 1 and 2 are ignored entirely. State 1 makes the dialog cancelable and
	 * shows the account entry; state 2 locks it and hides the entry as INVISIBLE, so the title bar
	 * keeps its layout. After release() the state is still stored but no view changes.
	 */
	public void setState(int state){
		if (state == 1  || state == 2) {
			this.state = state;
		}
		if (state == 1) {
			if(dialog != null){
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				accountLayout.setVisibility(View.VISIBLE);
			}
		} else if(state == 2){
			if(dialog != null){
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				accountLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * 场景值：assi、login、pay、accountset，其他值忽略
	 */
	public void setScene(String scene){
		// Null or empty input returns early; any other value outside the four listed leaves the
		// current scene unchanged.
		if(TextUtils.isEmpty(scene))return;
		if("assi".equals(scene) || "login".equals(scene) || "pay".equals(scene) || "accountset".equals(scene)){
			this.scene = scene;
		}
	}

	/**
	 * The result follows the stored state: state 2 shows the switch-account entry and state 1
	 * hides it as GONE.
	 */
	public void setSwitchAccountVisible(boolean visible){
		if(state == 2){
			switchAccountLayout.setVisibility(View.VISIBLE);
		} else if(state == 1){
			switchAccountLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing after release(), because release() clears dialog.
	 */
	public void show() {
		if ((dialog == null) || (rootLayout == null)) {
			return;
		}
		dialog.show();
	}

	/**
	 * Dismisses only when the dialog is showing, which triggers the dismiss listener attached in
	 * createDialog.
	 */
	public void dismiss() {
		if ((dialog != null) && (dialog.isShowing())) {
			dialog.dismiss();
		}
	}

	public Context getContext(){
		return this.context;
	}

	public boolean isShowing(){
		if(dialog != null)
			return  dialog.isShowing();
		return false;
	}
	/**
	 * Runs only when not already submitting; it disables the account entry and the submit button
	 * so no second submit can start until hideLoading.
	 */
	public void showLoading() {
		if ((loadingView != null) && (!submitting)) {
			loadingView.show("验证中……");
			accountLayout.setEnabled(false);
			submitButton.setEnabled(false);
			submitting = true;
		}
	}

	/**
	 * Runs only while submitting, so calling it without a matching showLoading has no effect; it
	 * re-enables the controls that showLoading disabled.
	 */
	public void hideLoading() {
		if ((loadingView != null) && (submitting)) {
			loadingView.hide();
			accountLayout.setEnabled(true);
			submitButton.setEnabled(true);
			submitting = false;
		}
	}


}
