package com.welvaren.sdk;

import android.util.SparseArray;

/**
 * The addresses of the user agreement and the privacy policy, set by the caller for each login
 * type; "" when none is set.
 */
public class ProtocolManager {
	private static final ProtocolManager instance = new ProtocolManager();
	private final SparseArray<String> userAgreementUrls = new SparseArray<>();
	private final SparseArray<String> privacyPolicyUrls = new SparseArray<>();

	private ProtocolManager() {
	}

	public static ProtocolManager getInstance() {
		return instance;
	}

	public String getUserAgreementUrl(int loginType) {
		return userAgreementUrls.get(loginType, "");
	}

	public void setUserAgreementUrl(int loginType, String url) {
		userAgreementUrls.put(loginType, url);
	}

	public String getPrivacyPolicyUrl(int loginType) {
		return privacyPolicyUrls.get(loginType, "");
	}

	public void setPrivacyPolicyUrl(int loginType, String url) {
		privacyPolicyUrls.put(loginType, url);
	}
}
