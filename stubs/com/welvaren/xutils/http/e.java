/*
 * Stand-in for the request parameters of the HTTP library bundled with the SDK, which can't be
 * had under this name: the named values of one request, sent as a form body.
 */
package com.welvaren.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class e {
	private final Map<String, String> values = new LinkedHashMap<>();

	/**
	 * Adds a body parameter; a null value is left out.
	 */
	public void b(String name, String value) {
		if (value != null) {
			values.put(name, value);
		}
	}

	/**
	 * The parameters as application/x-www-form-urlencoded text.
	 */
	public String toFormBody() {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : values.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
		return body.toString();
	}
}
