/*
 * Stand-in for the China Telecom account SDK: the layout of the auth page and its view ids. The
 * privacy dialog, the webview page and the transitions are not shown by this stand-in.
 */
package cn.com.chinatelecom.account.sdk;

public class AuthPageConfig {
	final int authLayoutId;
	final int backId;
	final int otherLoginId;

	AuthPageConfig(Builder builder) {
		this.authLayoutId = builder.authLayoutId;
		this.backId = builder.backId;
		this.otherLoginId = builder.otherLoginId;
	}

	public static class Builder {
		private int authLayoutId;
		private int backId;
		private int otherLoginId;

		public Builder setAuthActivityLayoutId(int layoutId) {
			this.authLayoutId = layoutId;
			return this;
		}

		public Builder setAuthActivityViewIds(int backId, int phoneTextId, int brandTextId, int loginButtonId,
				int loginLoadingId, int loginTextId, int otherLoginId, int privacyCheckboxId, int privacyTextId) {
			this.backId = backId;
			this.otherLoginId = otherLoginId;
			return this;
		}

		public Builder setPrivacyDialogLayoutId(int layoutId) {
			return this;
		}

		public Builder setPrivacyDialogViewIds(int privacyTextId, int cancelId, int confirmId) {
			return this;
		}

		public Builder setWebviewActivityLayoutId(int layoutId) {
			return this;
		}

		public Builder setWebviewActivityViewIds(int returnId, int progressbarId, int webViewId) {
			return this;
		}

		public Builder setStartActivityTransition(int enterAnim, int exitAnim) {
			return this;
		}

		public Builder setFinishActivityTransition(int enterAnim, int exitAnim) {
			return this;
		}

		public AuthPageConfig build() {
			return new AuthPageConfig(this);
		}
	}
}
