package com.welvaren.common.utils.tool.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Facts about the host app, read from its manifest.
 */
public class AppUtils {

	/**
	 * Returns 0 when the app has no icon or is not installed.
	 */
	public static int getAppIconResId(Context context, String packageName) {
		try {
			return context.getPackageManager().getApplicationInfo(packageName, 0).icon;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getAppName(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		return String.valueOf(info.loadLabel(context.getPackageManager()));
	}
}
