package com.welvaren.sdk;

import org.json.JSONObject;

/**
 * The settings of one third-party SDK, such as appId, appSecret and isDebug.
 */
public class ThirdPartyConfig {
	private final JSONObject values;

	public ThirdPartyConfig(JSONObject values) {
		this.values = values == null ? new JSONObject() : values;
	}

	public String getString(String key) {
		return values.optString(key, "");
	}

	public boolean getBoolean(String key) {
		return values.optBoolean(key, false);
	}
}
