/*
 * Builds the two configuration objects the CtAuth SDK needs for its one-tap login screen. The page
 * config names layouts, view ids and transition animations. The view config adds the app logo,
 * dialog styling, a privacy sentence with coloured and tappable phrases, and click handling for
 * the login and customer-service buttons. Every resource is found by name at runtime with
 * getIdentifier, so the host app must ship resources with these names. CtQuickLogin.init2 calls
 * buildPageConfig and then buildViewConfig on the one shared instance, and treats a null from
 * either as missing resources. The instance also holds lastClickTime, which PrivacyClickListener
 * reads and writes to drop repeated customer-service taps.
 */
package com.welvaren.sdk.base.login.third.quicklogin;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;

import com.welvaren.common.utils.tool.app.AppUtils;
import com.welvaren.sdk.ConfigManager;
import com.welvaren.sdk.ProtocolManager;
import com.welvaren.sdk.base.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CtAuthConfigs {
	private CtAuthConfigs(){}
	/**
	 * Returns the same object on every call. The enum constant is constructed once, when Singleton
	 * is first initialized, and class initialization runs only once per class loader, so
	 * concurrent first calls still share one instance.
	 */
	public static CtAuthConfigs getInstance(){
		return Singleton.INSTANCE.get();
	}
	
	private enum Singleton {
		INSTANCE;
    	private CtAuthConfigs instance = null;
    	Singleton(){
    		instance = new CtAuthConfigs();
    	}
    	public CtAuthConfigs get(){
    		return instance;
    	}
    }
	
	/**
	 * Tries the name with the UI suffix first and falls back to the bare name. getIdentifier
	 * returns 0 when nothing matches, hence the <= 0 test. For example, with UI index 2 and
	 * gz_ssjj_color_privacy_highlight, it looks up gz_ssjj_color_privacy_highlight_2 and, if that
	 * is absent, gz_ssjj_color_privacy_highlight. If neither exists the result is 0.
	 */
	private int getCustomResId(Context context, String resName, String type) {
		int id = context.getResources().getIdentifier(resName + getUiSuffix(), type, context.getPackageName());
		if (id <= 0) {
			id = context.getResources().getIdentifier(resName, type, context.getPackageName());
			Logger.debug("==quick phone 未获取到自定义ui==");
		} else {
			Logger.debug("==quick phone 获取到自定义ui==");
		}
		return id;
	}
	
	/**
	 * Only the main auth layout goes through the suffix lookup; the dialog and web page layouts,
	 * all view ids and all animations use their base names. Names that don't resolve give id 0,
	 * which is passed to the builder unchanged. Any exception while building is printed, and the
	 * method then returns null, which init2 reports as missing resources.
	 */
	protected AuthPageConfig buildPageConfig(Context context) {
		AuthPageConfig pageConfig = null;
		try {
			int enterAnim = context.getResources().getIdentifier("gz_ssjj_slide_in_right", "anim", context.getPackageName());
			int exitAnim = context.getResources().getIdentifier("gz_ssjj_slide_out_left", "anim", context.getPackageName());
			int finishEnterAnim = context.getResources().getIdentifier("gz_ssjj_slide_in_left", "anim", context.getPackageName());
			int finishExitAnim = context.getResources().getIdentifier("gz_ssjj_slide_out_right", "anim", context.getPackageName());
			
			int authLayoutId = getCustomResId(context, "gz_ssjj_activity_ct_account_auth", "layout");
			int dialogLayoutId = context.getResources().getIdentifier("gz_ssjj_dialog_ct_account_privacy", "layout", context.getPackageName());
			int webLayoutId = context.getResources().getIdentifier("gz_ssjj_activity_ct_account_privacy", "layout", context.getPackageName());		
			
			int backId = context.getResources().getIdentifier("gz_ct_account_nav_return", "id", context.getPackageName());
			int phoneTextId = context.getResources().getIdentifier("gz_ct_account_insensitive_phone", "id", context.getPackageName());
			int brandTextId = context.getResources().getIdentifier("gz_ct_account_brand_view", "id", context.getPackageName());
			int loginButtonId = context.getResources().getIdentifier("gz_ct_account_login_btn", "id", context.getPackageName());
			int loginLoadingId = context.getResources().getIdentifier("gz_ct_account_login_loading", "id", context.getPackageName());
			int loginTextId = context.getResources().getIdentifier("gz_ct_account_login_text", "id", context.getPackageName());
			int otherButtonId = context.getResources().getIdentifier("gz_ct_account_other_login_way", "id", context.getPackageName());
			int privacyCheckboxId = context.getResources().getIdentifier("gz_ct_auth_privacy_checkbox", "id", context.getPackageName());
			int privacyId = context.getResources().getIdentifier("gz_ct_auth_privacy_text", "id", context.getPackageName());
			
			int dialogPrivacyId = context.getResources().getIdentifier("gz_ct_account_dialog_privacy", "id", context.getPackageName());
			int cancelId = context.getResources().getIdentifier("gz_ct_account_dialog_cancel", "id", context.getPackageName());
			int confirmId = context.getResources().getIdentifier("gz_ct_account_dialog_confirm", "id", context.getPackageName());
			
			int returnId = context.getResources().getIdentifier("gz_ct_account_webview_return", "id", context.getPackageName());
			int progressbarId = context.getResources().getIdentifier("gz_ct_account_progressbar_gradient", "id", context.getPackageName());
			int webViewId = context.getResources().getIdentifier("gz_ct_account_webview", "id", context.getPackageName());						
			
			// Every setter takes its ids positionally and all of them are ints, so swapping two
			// arguments gives views the wrong roles without any compile error.
			pageConfig = new AuthPageConfig.Builder()
	         .setAuthActivityLayoutId(authLayoutId)
	         .setAuthActivityViewIds(backId, phoneTextId, brandTextId, loginButtonId, loginLoadingId, loginTextId, otherButtonId, privacyCheckboxId, privacyId)
	         .setPrivacyDialogLayoutId(dialogLayoutId)
	         .setPrivacyDialogViewIds(dialogPrivacyId, cancelId, confirmId)
	         .setWebviewActivityLayoutId(webLayoutId)
	         .setWebviewActivityViewIds(returnId, progressbarId, webViewId)
	         .setStartActivityTransition(enterAnim, exitAnim)
	         .setFinishActivityTransition(finishEnterAnim, finishExitAnim)
	         .build();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return pageConfig;
	}
	
	/**
	 * Inflates the auth layout only to read the logo view's size, then picks a logo, formats the
	 * privacy sentence, colours and links its parts, and registers the click listener. Any
	 * exception makes it return null. That includes a logo id missing from the layout and a phrase
	 * that cannot be found in the formatted text.
	 */
	protected AuthViewConfig buildViewConfig(Context context) {
		AuthViewConfig viewConfig = null;
		try {
			// This lookup uses the base name only, and the logo width and height read below come
			// from this layout.
			int authLayoutId = context.getResources().getIdentifier("gz_ssjj_activity_ct_account_auth", "layout", context.getPackageName());			
			
			int dialogLayoutId = context.getResources().getIdentifier("gz_ct_account_dialog_layout", "id", context.getPackageName());
			int logoId = context.getResources().getIdentifier("gz_ct_account_app_logo", "id", context.getPackageName());
			int privacyId = context.getResources().getIdentifier("gz_ct_auth_privacy_text", "id", context.getPackageName());
			
			int layoutId = context.getResources().getIdentifier("gz_ct_account_webview_nav_layout", "id", context.getPackageName());
			int titleId = context.getResources().getIdentifier("gz_ct_account_webview_title", "id", context.getPackageName());
			
			int kefuId = context.getResources().getIdentifier("gz_ct_account_nav_kefu", "id", context.getPackageName());
			int loginButtonId = context.getResources().getIdentifier("gz_ct_account_login_btn", "id", context.getPackageName());
			int privacyCheckboxId = context.getResources().getIdentifier("gz_ct_auth_privacy_checkbox", "id", context.getPackageName());
			
			
			int logoResId = context.getResources().getIdentifier("gz_ct_account_default_app_logo", "drawable", context.getPackageName());
			
			int dialogBgResId = getCustomResId(context, "gz_ssjj_shape_dialog_ct_account_bg", "drawable");
			
			int privacyTextFmtResId = context.getResources().getIdentifier("gz_ct_account_fmt_link_privacy_span", "string", context.getPackageName());
			int privacyTextFmtActivityResId = context.getResources().getIdentifier("gz_ct_account_fmt_link_privacy_activity", "string", context.getPackageName());
			int userAgreementResId = context.getResources().getIdentifier("gz_account_user_agreement", "string", context.getPackageName());
			int privacyPolicyResId = context.getResources().getIdentifier("gz_account_user_privacy_protocol", "string", context.getPackageName());
			int privacyHighlightColorId = getCustomResId(context, "gz_ssjj_color_privacy_highlight", "color");
			
			AuthViewConfig.Builder builder = new AuthViewConfig.Builder();
			// The layout is inflated with no parent, so the logo keeps the LayoutParams declared
			// in XML. If logoId is not in the layout, findViewById returns null and
			// getLayoutParams throws, which the catch turns into a null result.
			ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(authLayoutId, null);
			ImageView logoImageView = view.findViewById(logoId);
			ViewGroup.LayoutParams params = logoImageView.getLayoutParams();
			// A result of 0 from getAppIconResId is treated as having no app icon. In that case
			// the default drawable is applied only when the layout's ImageView has no image of its
			// own, so a logo set in XML is kept.
			int resId = AppUtils.getAppIconResId(context, context.getPackageName());
			if (resId != 0) {
				builder.setLogoView(logoId, resId, params.width, params.height, false, 0);
			} else {
				if (logoImageView.getDrawable() == null) {
					builder.setLogoView(logoId, logoResId, params.width, params.height, false, 0);
				}
			}
			String carrier = "天翼";
			// The span format takes the carrier name, and its output becomes the first of four
			// arguments to the activity format below.
			String carrierTerms = context.getResources().getString(privacyTextFmtResId, carrier);
			String userAgreement = context.getResources().getString(userAgreementResId);
			String privacyPolicy = context.getResources().getString(privacyPolicyResId);
			String appName = AppUtils.getAppName(context);
			// The four arguments fill the activity format in this order: carrier terms, user
			// agreement, privacy policy, app name. The spans below locate each piece by searching
			// the final text, so each piece must appear there word for word.
			String privacyText = context.getResources().getString(privacyTextFmtActivityResId, carrierTerms, userAgreement, privacyPolicy, appName);
			
			SpannableStringBuilder style = new SpannableStringBuilder(privacyText);
			// indexOf finds the first occurrence only. With the text "Agree to A and B" and
			// carrierTerms "A", index is 9 and the span covers 9 to 10. A phrase that is absent
			// gives -1, setSpan then throws, and the method returns null.
			int index = privacyText.indexOf(carrierTerms);
			// Each linked phrase gets two spans over the same range: a colour span and a
			// PrivacySpan built with its address, its text and the same colour.
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(privacyHighlightColorId)), index, index + carrierTerms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The carrier address comes from getCarrierPrivacyUrl with code CT, and may be an
			// empty string.
			PrivacySpan clickableSpan = new PrivacySpan(context, getCarrierPrivacyUrl(context, "CT"), carrierTerms, context.getResources().getColor(privacyHighlightColorId));
			style.setSpan(clickableSpan, index, index + carrierTerms.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			index = privacyText.indexOf(userAgreement);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(privacyHighlightColorId)), index, index + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			clickableSpan = new PrivacySpan(context, ProtocolManager.getInstance().getUserAgreementUrl(5), userAgreement, context.getResources().getColor(privacyHighlightColorId));
			style.setSpan(clickableSpan, index, index + userAgreement.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			index = privacyText.indexOf(privacyPolicy);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(privacyHighlightColorId)), index, index + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			clickableSpan = new PrivacySpan(context, ProtocolManager.getInstance().getPrivacyPolicyUrl(5), privacyPolicy, context.getResources().getColor(privacyHighlightColorId));
			style.setSpan(clickableSpan, index, index + privacyPolicy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// The app name is coloured, but it gets no PrivacySpan.
			index = privacyText.indexOf(appName);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(privacyHighlightColorId)), index, index + appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// The dialog background is the suffix-aware drawable found above, and the privacy text
			// view receives the styled sentence built here.
			builder
				 .setDialogView(dialogLayoutId, dialogBgResId, -34816, Gravity.CENTER_VERTICAL)
				 .setPrivacyTextView(privacyId, style)
				 .setPrivacyWebviewActivity(layoutId, titleId);
		         
			// Only these two ids are routed to PrivacyClickListener. The login tap goes on only
			// when the checkbox is ticked, and the customer-service tap is debounced through this
			// instance's lastClickTime.
			List<Integer> clickIds = new ArrayList<>();
			clickIds.add(kefuId);
			clickIds.add(loginButtonId);
			builder.setViewClickListener(clickIds, new PrivacyClickListener(this, loginButtonId, privacyCheckboxId, kefuId));
			viewConfig = builder.build();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return viewConfig;
	}
	
	/**
	 * Holds the elapsed-realtime milliseconds of the last accepted customer-service tap, and is 0
	 * until the first one. It is package-visible so PrivacyClickListener can update it, and it is
	 * shared by every listener because there is one instance.
	 */
	long lastClickTime = 0; //防止重复点击 
	
	/**
	 * ui编号后缀
	 */
	private String getUiSuffix() {
		int uiSuffix = ConfigManager.getInstance().getUiIndex();
		Logger.debug("==quick phone 当前设定的ui：" + uiSuffix);
		// ConfigManager is read again on each call. Index 0 gives no suffix. Index 3 gives "_3",
		// so gz_ssjj_activity_ct_account_auth becomes gz_ssjj_activity_ct_account_auth_3.
		return uiSuffix == 0 ? "" : "_" + uiSuffix;
	}

	/**
	 * Maps an operator code to the address of its carrier's terms: "CT" keeps the telecom string,
	 * "CM" and "CU" pick theirs, and any other code gives "". All three strings are read before the
	 * switch, so a failure reading any of them gives "" for every code.
	 */
	private String getCarrierPrivacyUrl(Context context, String phoneType) {
		String url = "";
		try {
			int telecomId = context.getResources().getIdentifier("gz_m4399_login_privacy_protocol_telecom", "string", context.getPackageName());
			int unicomId = context.getResources().getIdentifier("gz_m4399_login_privacy_protocol_unicom", "string", context.getPackageName());
			int mobileId = context.getResources().getIdentifier("gz_m4399_login_privacy_protocol_mobile", "string", context.getPackageName());
			url = context.getString(telecomId);//天翼
			String unicomUrl = context.getString(unicomId);
			String mobileUrl = context.getString(mobileId);
			// A null phoneType makes this switch throw, and the catch turns that into an empty
			// string.
			switch (phoneType) {
	            case "CM":
	                url = mobileUrl;
	                break;
	            case "CT":
	                break;
	            case "CU":
	                url = unicomUrl;
	                break;
	            default:
	                url = "";
	                break;
	        }
		} catch (Exception e) {
			e.printStackTrace();
			url = "";
		}
        return url;
    }
	
}
