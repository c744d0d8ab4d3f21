package com.welvaren.sdk.base.login.third.quicklogin.phone;

/**
 * The message of each quick-login result code.
 */
public class ResultMessages {

	/**
	 * Returns "" for a code that has no message.
	 */
	public static String getMessage(int code) {
		switch (code) {
			case 0:
				return "成功";
			case 80101:
				return "一键登录失败";
			case 80102:
				return "预取号失败";
			default:
				return "";
		}
	}
}
