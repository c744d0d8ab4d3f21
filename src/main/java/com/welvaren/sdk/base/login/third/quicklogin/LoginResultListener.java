/*
 * Handles the string the CtAuth SDK returns from its auth screen. It parses the JSON and copies
 * reqId onto the CtQuickLogin owner. When a data object is present, it also copies the operator
 * type, expiry, accessCode and authCode, then hands the login on to
 * QuickLoginManager.requestLogin. When data is absent, or the string is empty or not JSON, the
 * callback gets a failure code instead.
 */
package com.welvaren.sdk.base.login.third.quicklogin;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.sdk.ResultListener;

import com.welvaren.sdk.base.log.Logger;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginCallback;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginListener;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginManager;
import com.welvaren.sdk.base.login.third.quicklogin.phone.ResultMessages;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultListener implements ResultListener {

	final CtQuickLogin owner;
	final Context context;
	final QuickLoginCallback resultCallback;
	final QuickLoginListener accountListener;

	LoginResultListener(CtQuickLogin owner, Context context,
			QuickLoginCallback resultCallback, QuickLoginListener accountListener) {
		super();
		this.owner = owner;
		this.context = context;
		this.resultCallback = resultCallback;
		this.accountListener = accountListener;
	}

	@Override
	public void onResult(String result) {
		// The default code is 80101, with its message, and it is used whenever the result supplies
		// no value of its own.
		int resultCode = 80101;
		Logger.debug("GzQuickRegister","login  ---> result : " + result);
		String msg = ResultMessages.getMessage(80101);

		if (!TextUtils.isEmpty(result)) {
			try {

				// The opt methods don't throw, so a JSONException can only come from this
				// constructor. In that case the callback receives 80101 with the default message.
				JSONObject obj = new JSONObject(result);
				resultCode = obj.optInt("result", 80101);
				msg = obj.optString("msg", ResultMessages.getMessage(80101));
				owner.reqId = obj.optString("reqId", "");
				JSONObject data = obj.optJSONObject("data");
				if (data != null) {
					owner.operatorType = data.optString("operatorType");
					owner.expiredTime = data.optInt("expiredTime");
					owner.accessCode = data.optString("accessCode");
					owner.authCode = data.optString("authCode");
					Logger.debug("GzQuickRegister","登录成功data:"+data);
					
					// On this path the callback is not called here. It is handed to requestLogin
					// together with the account listener.
					QuickLoginManager.getInstance().requestLogin(context,resultCallback,accountListener);
					
				} else {
					if (resultCallback != null) {
						resultCallback.onResult(resultCode, msg);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				if (resultCallback != null) {
					resultCallback.onResult(resultCode, msg);
				}
			}
		} else {
			if (resultCallback != null) {
				resultCallback.onResult(80101, msg);
			}
		}
	
	}

}
