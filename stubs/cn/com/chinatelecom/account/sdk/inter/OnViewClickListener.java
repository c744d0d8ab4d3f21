/*
 * Stand-in for the China Telecom account SDK: hears the clicks on the auth page's registered views.
 */
package cn.com.chinatelecom.account.sdk.inter;

import android.view.View;

public interface OnViewClickListener {
	void onClick(View view, UiHandler uiHandler);
}
