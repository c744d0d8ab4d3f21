/*
 * Gates taps on the auth screen's login and customer-service buttons. A login tap goes on through
 * the SDK's UiHandler only when the privacy checkbox is ticked. Customer-service taps less than
 * one second apart are dropped; an accepted tap logs an event and opens customer service. Taps on
 * any other id do nothing.
 */
package com.welvaren.sdk.base.login.third.quicklogin;

import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;

import cn.com.chinatelecom.account.sdk.inter.OnViewClickListener;
import cn.com.chinatelecom.account.sdk.inter.UiHandler;

import com.welvaren.common.utils.tool.toast.ToastUtils;
import com.welvaren.sdk.base.log.Logger;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ydlog.YDEventLog;

class PrivacyClickListener implements OnViewClickListener{
	
	final CtAuthConfigs owner;
	final int loginButtonId;
	final int checkboxId;
	final int kefuButtonId;

	PrivacyClickListener(CtAuthConfigs owner, int loginButtonId,
			int checkboxId, int kefuButtonId) {
		super();
		this.owner = owner;
		this.loginButtonId = loginButtonId;
		this.checkboxId = checkboxId;
		this.kefuButtonId = kefuButtonId;
	}

	@Override
	public void onClick(View view, UiHandler uiHandler) {
		if (view.getId() == loginButtonId) {
			// The checkbox is found through the handler at click time, so its current state is
			// read. Login continues only through continueExecution; when the box is unticked, a
			// toast asking to accept the terms is shown and nothing else happens.
			CheckBox cb = (CheckBox) uiHandler.findViewById(checkboxId);
			boolean isChecked = cb.isChecked();
			if (isChecked) {
				uiHandler.continueExecution();
			} else {
				ToastUtils.show(view.getContext(), "请先阅读并同意用户协议与隐私政策");
			}
		} else if(view.getId() == kefuButtonId) {
			// Taps at 5000 ms and 5600 ms drop the second one (600 < 1000) without moving the
			// timestamp, so a tap at 6100 ms passes. Because the field starts at 0, the > 0 test
			// lets the very first tap through.
			if (owner.lastClickTime > 0 && (SystemClock.elapsedRealtime() - owner.lastClickTime < 1000L)) {
				Logger.debug("kefu 频繁点击");
			} else {
				//埋点
				owner.lastClickTime = SystemClock.elapsedRealtime();
				// The timestamp is stored before logging and opening, so the one-second window
				// starts even if either of them throws.
				YDEventLog.getInstance().logEvent(LoginManager.getInstance().getEventPage(), LoginManager.getInstance().getEventScene(), YDEventLog.EventSub.OCSBTN, YDEventLog.EventStat.CLICK, "");
				LoginManager.getInstance().openCustomerService(view.getContext());
			}
		}
	}

}
