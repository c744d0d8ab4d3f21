/*
 * Drives one-tap login through the CtAuth SDK in three steps: init2 initializes the SDK and builds
 * the screen configs, preLogin requests a pre-login answer, and login opens the SDK's auth screen.
 * Answers come back through PreLoginListener and LoginResultListener, which write the returned
 * values into this object's fields. addLoginParams and addAuthParams later pass accessCode and
 * authCode from those fields on to params. login stops early unless init2 has produced both
 * configs. Exceptions caught in init2, preLogin and login reach the callback as code -20002.
 */
package com.welvaren.sdk.base.login.third.quicklogin;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;

import com.welvaren.sdk.ThirdPartyConfig;
import com.welvaren.sdk.base.log.Logger;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginBase;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginCallback;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginListener;
import com.welvaren.sdk.base.login.third.quicklogin.phone.ResultMessages;
import com.welvaren.xutils.http.e;

public class CtQuickLogin extends QuickLoginBase {
	private Boolean isDebug;//false：正式，true：测试

	private AuthPageConfig pageConfig;
	private AuthViewConfig viewConfig;
	
	/**
	 * Set by PreLoginListener and again by LoginResultListener, and null until one of them has
	 * run.
	 */
	String accessCode;
	/**
	 * Only LoginResultListener sets this field.
	 */
	String authCode;
	
	@Override
	protected boolean isSdkAvailable() {
		boolean result = false;
		try {
			Class.forName("cn.com.chinatelecom.account.sdk.AuthPageConfig");
			Class.forName("cn.com.chinatelecom.account.sdk.AuthViewConfig");
			Class.forName("cn.com.chinatelecom.account.sdk.CtAuth");
			Class.forName("cn.com.chinatelecom.account.api.CtSetting");
			Class.forName("cn.com.chinatelecom.account.sdk.ResultListener");
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void addLoginParams(e params) {
		if (params != null) {
			params.b("access_code", accessCode);
			params.b("auth_code", authCode);
		}
	}

	@Override
	public void init2(Context context, ThirdPartyConfig setting, QuickLoginCallback authCallback) {
		// When setting is null, nothing runs and the callback is never called. Otherwise the SDK
		// is initialized before the configs are built, and the configs are kept for login. If
		// either config is null the callback gets -20002; otherwise it gets 0.
		if (setting != null) {
			try {
				String appKey = setting.getString("appId");
				String appSecret = setting.getString("appSecret");
				isDebug = setting.getBoolean("isDebug");
				CtAuth.getInstance().init(context, appKey, appSecret, isDebug);
				pageConfig = CtAuthConfigs.getInstance().buildPageConfig(context);
				viewConfig = CtAuthConfigs.getInstance().buildViewConfig(context);
				if (pageConfig == null || viewConfig == null) {
					if (authCallback != null) {
						authCallback.onResult(-20002, "quick login res is not exist");
					}
					Logger.error("GzQuickRegister","quick login res is not exist");			
				} else {
					if (authCallback != null) {
						authCallback.onResult(0,ResultMessages.getMessage(0));
					}	
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				if (authCallback != null) {
					authCallback.onResult(-20002,e.getMessage());
				}
			}
		}
	}

	@Override
	public void preLogin(QuickLoginCallback callback) {
		try {
			// PreLoginListener parses the SDK's JSON answer and stores its values on this object
			// before it calls back.
			CtAuth.getInstance().requestPreLogin(null, new PreLoginListener(this, callback));
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(-20002, e.getMessage());
			Logger.error("GzQuickRegister","requestPreLogin exception: "+e.getMessage());
		}
	}

	@Override
	public void login(Context context, QuickLoginCallback authCallback, QuickLoginListener accountListener) {
		try {
			// Both configs come from init2, so calling login before init2, or after a failed
			// init2, ends here.
			if (pageConfig == null || viewConfig == null) {
				if (authCallback != null) {
					authCallback.onResult(-20002, "quick login res is not exist");
				}
				Logger.error("GzQuickRegister","quick login res is not exist");
				return;
			} 
			
			// registerActivityLifecycleCallbacks exists only from API 14 on. context must be an
			// Activity: any other Context makes the cast throw, which is reported as -20002. A new
			// AuthLifecycleCallbacks is registered on each call.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				((Activity)context).getApplication().registerActivityLifecycleCallbacks(new AuthLifecycleCallbacks(this, context));
			}
			
			CtAuth.getInstance().openAuthActivity(context, pageConfig, viewConfig, new LoginResultListener(this, context, authCallback, accountListener));
			
		} catch (Exception e) {
			e.printStackTrace();
			if (authCallback != null) {
				authCallback.onResult(-20002, e.getMessage());
			}
			Logger.error("GzQuickRegister","Quick login exception: " + e.getMessage());
		}		
	}

	@Override
	protected void finishAuth() {
		CtAuth.getInstance().finishAuthActivity();
	}

	@Override
	protected void addAuthParams(e params) {
		if (params != null) {
			params.b("access_code", accessCode);
			params.b("auth_code", authCode);
		}
	}
}
