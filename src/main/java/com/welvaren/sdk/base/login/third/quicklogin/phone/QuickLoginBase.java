package com.welvaren.sdk.base.login.third.quicklogin.phone;

import android.content.Context;

import com.welvaren.sdk.ThirdPartyConfig;
import com.welvaren.xutils.http.e;

/**
 * One carrier's quick login. The listeners store the pre-login and login replies' fields here.
 */
public abstract class QuickLoginBase {
	public String reqId;
	public String operatorType;
	public int expiredTime;

	protected abstract boolean isSdkAvailable();

	protected abstract void addLoginParams(e params);

	protected abstract void addAuthParams(e params);

	protected abstract void finishAuth();

	public abstract void init2(Context context, ThirdPartyConfig setting, QuickLoginCallback authCallback);

	public abstract void preLogin(QuickLoginCallback callback);

	public abstract void login(Context context, QuickLoginCallback authCallback, QuickLoginListener accountListener);

	/**
	 * Answers -20001 when the carrier's SDK is absent. Otherwise this object becomes the one that
	 * QuickLoginManager serves, and init2 starts the SDK.
	 */
	public void init(Context context, ThirdPartyConfig setting, QuickLoginCallback authCallback) {
		if (!isSdkAvailable()) {
			if (authCallback != null) {
				authCallback.onResult(-20001, "quick login sdk is not exist");
			}
			return;
		}
		QuickLoginManager.getInstance().setQuickLogin(this);
		init2(context, setting, authCallback);
	}
}
