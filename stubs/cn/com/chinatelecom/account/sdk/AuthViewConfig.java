/*
 * Stand-in for the China Telecom account SDK: what the auth page shows on its views, and which
 * views report their clicks. The privacy dialog and the webview page are not shown by this
 * stand-in.
 */
package cn.com.chinatelecom.account.sdk;

import cn.com.chinatelecom.account.sdk.inter.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class AuthViewConfig {
	final int logoViewId;
	final int logoResId;
	final int privacyTextViewId;
	final CharSequence privacyText;
	final List<Integer> clickIds;
	final OnViewClickListener clickListener;

	AuthViewConfig(Builder builder) {
		this.logoViewId = builder.logoViewId;
		this.logoResId = builder.logoResId;
		this.privacyTextViewId = builder.privacyTextViewId;
		this.privacyText = builder.privacyText;
		this.clickIds = builder.clickIds;
		this.clickListener = builder.clickListener;
	}

	public static class Builder {
		private int logoViewId;
		private int logoResId;
		private int privacyTextViewId;
		private CharSequence privacyText;
		private List<Integer> clickIds = new ArrayList<>();
		private OnViewClickListener clickListener;

		public Builder setLogoView(int viewId, int resId, int width, int height, boolean hidden, int offsetY) {
			this.logoViewId = viewId;
			this.logoResId = resId;
			return this;
		}

		public Builder setDialogView(int layoutId, int backgroundResId, int color, int gravity) {
			return this;
		}

		public Builder setPrivacyTextView(int viewId, CharSequence text) {
			this.privacyTextViewId = viewId;
			this.privacyText = text;
			return this;
		}

		public Builder setPrivacyWebviewActivity(int navLayoutId, int titleId) {
			return this;
		}

		public Builder setViewClickListener(List<Integer> viewIds, OnViewClickListener listener) {
			this.clickIds = new ArrayList<>(viewIds);
			this.clickListener = listener;
			return this;
		}

		public AuthViewConfig build() {
			return new AuthViewConfig(this);
		}
	}
}
