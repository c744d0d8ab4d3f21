/*
 * Receives a quick-login result as a code and a message.
 */
package com.welvaren.sdk.base.login.third.quicklogin.phone;

public interface QuickLoginCallback {
	void onResult(int code, String msg);
}
