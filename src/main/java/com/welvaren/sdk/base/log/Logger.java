/*
 * Writes debug and error lines through android.util.Log. debug without a tag uses WelvarenSdk, and
 * a null message is logged as null.
 */
package com.welvaren.sdk.base.log;

import android.util.Log;

/**
 * Log output of the SDK.
 */
public class Logger {
	private static final String TAG = "WelvarenSdk";

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
