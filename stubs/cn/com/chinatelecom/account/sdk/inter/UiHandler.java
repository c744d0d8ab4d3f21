/*
 * Stand-in for the China Telecom account SDK: the auth page as a click listener sees it.
 */
package cn.com.chinatelecom.account.sdk.inter;

import android.view.View;

public interface UiHandler {
	View findViewById(int id);

	/**
	 * Lets the SDK go on with the login that the clicked view started.
	 */
	void continueExecution();
}
