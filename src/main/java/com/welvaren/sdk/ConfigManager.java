package com.welvaren.sdk;

/**
 * Settings the caller gives: the UI index (0 is the default UI; N picks the resources suffixed
 * _N) and the login server's address.
 */
public class ConfigManager {
	private static final ConfigManager instance = new ConfigManager();
	private int uiIndex;
	private String loginServerUrl = "";

	private ConfigManager() {
	}

	public static ConfigManager getInstance() {
		return instance;
	}

	public int getUiIndex() {
		return uiIndex;
	}

	public void setUiIndex(int uiIndex) {
		this.uiIndex = uiIndex;
	}

	public String getLoginServerUrl() {
		return loginServerUrl;
	}

	public void setLoginServerUrl(String loginServerUrl) {
		this.loginServerUrl = loginServerUrl;
	}
}
