/*
 * Parses the CtAuth SDK's pre-login answer and stores reqId on the CtQuickLogin owner. When a data
 * object is present, it also stores operator type, expiry and accessCode, but not authCode. Every
 * path ends by passing a code and a message to the callback, if there is one.
 */
package com.welvaren.sdk.base.login.third.quicklogin;

import android.text.TextUtils;

import cn.com.chinatelecom.account.sdk.ResultListener;

import com.welvaren.sdk.base.log.Logger;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginCallback;
import com.welvaren.sdk.base.login.third.quicklogin.phone.ResultMessages;

import org.json.JSONException;
import org.json.JSONObject;

class PreLoginListener implements ResultListener{

	final CtQuickLogin owner;
	final QuickLoginCallback callback;

	PreLoginListener(CtQuickLogin owner, QuickLoginCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		int resultCode = 80102;
		String msg = ResultMessages.getMessage(80102);

		if (!TextUtils.isEmpty(result)) {

			Logger.debug("GzQuickRegister","requestPreLogin ---> result : " + result);
			try {
				JSONObject obj = new JSONObject(result);
				// With the answer {"result":0,"msg":"ok"} and no data, owner.reqId becomes "" and
				// the callback gets 0 and "ok"; only answers that carry data update the other
				// fields.
				resultCode = obj.optInt("result", 80102);
				msg = obj.optString("msg", ResultMessages.getMessage(80102));
				owner.reqId = obj.optString("reqId", "");
				JSONObject data = obj.optJSONObject("data");
				if (data != null) {
					owner.operatorType = data.optString("operatorType");
					owner.expiredTime = data.optInt("expiredTime");
					owner.accessCode = data.optString("accessCode");
					
				}
				Logger.debug("GzQuickRegister","requestPreLogin onResult");
				if (callback != null) {
					callback.onResult(resultCode, msg);
				}

			} catch (JSONException e) {
				// Only the JSONObject constructor can throw here, so the code is still 80102,
				// while the message is the parse error's text.
				e.printStackTrace();
				if (callback != null) {
					callback.onResult(resultCode, e.getMessage());
				}
			}
		} else {

			Logger.debug("GzQuickRegister","requestPreLogin ---> result is empty");
			if (callback != null) {
				callback.onResult(80102, msg);
			}
		}		
	}

}
