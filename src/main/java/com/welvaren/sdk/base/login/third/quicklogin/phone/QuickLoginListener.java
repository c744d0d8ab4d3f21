package com.welvaren.sdk.base.login.third.quicklogin.phone;

import org.json.JSONObject;

/**
 * Receives the account that the login server gave for a quick login.
 */
public interface QuickLoginListener {
	void onLoginSuccess(JSONObject account);
}
