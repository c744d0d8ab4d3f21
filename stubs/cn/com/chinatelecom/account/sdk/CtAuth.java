/*
 * Stand-in for the China Telecom account SDK, a sign-in service that can't be had here. It keeps
 * the calls the project makes and answers them plainly: pre-login and login replies carry freshly
 * generated codes, and the auth page is a dialog over the given context.
 */
package cn.com.chinatelecom.account.sdk;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.sdk.inter.UiHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class CtAuth {
	/** Pre-login before init. */
	public static final int CODE_NOT_INITIALIZED = 80000;
	/** The back view of the auth page. */
	public static final int CODE_USER_CANCEL = 80200;
	/** The other-login view of the auth page. */
	public static final int CODE_OTHER_LOGIN = 80201;
	private static final int EXPIRED_TIME = 3600;

	private static final CtAuth instance = new CtAuth();
	private String appId;
	private Dialog authPage;

	private CtAuth() {
	}

	public static CtAuth getInstance() {
		return instance;
	}

	public void init(Context context, String appId, String appSecret, boolean isDebug) {
		this.appId = appId;
	}

	public void requestPreLogin(CtSetting setting, ResultListener listener) {
		if (appId == null) {
			listener.onResult(reply(CODE_NOT_INITIALIZED, "sdk is not initialized", null));
			return;
		}
		listener.onResult(reply(0, "success", codes(false)));
	}

	/**
	 * Shows the page config's auth layout with the view config's logo and privacy text, and hands
	 * the clicks on the view config's ids to its listener.
	 */
	public void openAuthActivity(Context context, AuthPageConfig pageConfig, final AuthViewConfig viewConfig,
			final ResultListener listener) {
		finishAuthActivity();
		final View page = LayoutInflater.from(context).inflate(pageConfig.authLayoutId, null);
		ImageView logo = page.findViewById(viewConfig.logoViewId);
		if (logo != null && viewConfig.logoResId != 0) {
			logo.setImageResource(viewConfig.logoResId);
		}
		TextView privacy = page.findViewById(viewConfig.privacyTextViewId);
		if (privacy != null) {
			privacy.setText(viewConfig.privacyText);
			privacy.setMovementMethod(LinkMovementMethod.getInstance());
		}
		final UiHandler uiHandler = new UiHandler() {
			@Override
			public View findViewById(int id) {
				return page.findViewById(id);
			}

			@Override
			public void continueExecution() {
				listener.onResult(reply(0, "success", codes(true)));
			}
		};
		for (Integer id : viewConfig.clickIds) {
			View view = page.findViewById(id);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewConfig.clickListener.onClick(v, uiHandler);
					}
				});
			}
		}
		closeWith(page.findViewById(pageConfig.backId), listener, CODE_USER_CANCEL, "user cancelled");
		closeWith(page.findViewById(pageConfig.otherLoginId), listener, CODE_OTHER_LOGIN, "other login way");
		authPage = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
		authPage.setContentView(page);
		authPage.show();
	}

	public void finishAuthActivity() {
		if (authPage != null) {
			authPage.dismiss();
			authPage = null;
		}
	}

	private void closeWith(View view, final ResultListener listener, final int code, final String msg) {
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finishAuthActivity();
					listener.onResult(reply(code, msg, null));
				}
			});
		}
	}

	private static JSONObject codes(boolean withAuthCode) {
		try {
			JSONObject data = new JSONObject();
			data.put("operatorType", "CT");
			data.put("expiredTime", EXPIRED_TIME);
			data.put("accessCode", fresh());
			if (withAuthCode) {
				data.put("authCode", fresh());
			}
			return data;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String reply(int result, String msg, JSONObject data) {
		try {
			JSONObject json = new JSONObject();
			json.put("result", result);
			json.put("msg", msg);
			json.put("reqId", fresh());
			if (data != null) {
				json.put("data", data);
			}
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String fresh() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
