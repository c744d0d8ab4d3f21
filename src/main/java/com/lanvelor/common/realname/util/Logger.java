/*
 * Writes debug and info lines under the tag RealName; String.valueOf logs a null message as the
 * text null.
 */
package com.lanvelor.common.realname.util;

import android.util.Log;

/**
 * Log output of the real-name UI.
 */
public class Logger {
    private static final String TAG = "RealName";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
