/*
 * Singleton keeping the QuickLoginBase that init chose. requestLogin asks it for login parameters,
 * posts them on a new thread to the ConfigManager login address, parses the JSON reply, and hands
 * the outcome back on the main thread. On success it closes the auth page through finishAuth and
 * passes the data object to the listener; any other outcome reaches the callback with its code and
 * message.
 */
package com.welvaren.sdk.base.login.third.quicklogin.phone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welvaren.sdk.ConfigManager;
import com.welvaren.sdk.base.log.Logger;
import com.welvaren.xutils.http.e;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Exchanges the codes of a quick login with the login server for the account. The server answers
 * JSON: code 0 with the account in data, or an error code and msg.
 */
public class QuickLoginManager {
	private static final QuickLoginManager instance = new QuickLoginManager();
	private QuickLoginBase quickLogin;

	private QuickLoginManager() {
	}

	public static QuickLoginManager getInstance() {
		return instance;
	}

	void setQuickLogin(QuickLoginBase quickLogin) {
		this.quickLogin = quickLogin;
	}

	/**
	 * Posts off the main thread; the answer reaches the listener, or the callback on an error, on
	 * the main thread. A failed request answers -20003 with its message.
	 */
	public void requestLogin(Context context, final QuickLoginCallback callback, final QuickLoginListener listener) {
		// Read once, so that both the worker step and the main-thread step use the same object
		// even if setQuickLogin runs in between; when none is set, no parameters are added.
		final QuickLoginBase base = quickLogin;
		final e params = new e();
		if (base != null) {
			base.addLoginParams(params);
		}
		final String url = ConfigManager.getInstance().getLoginServerUrl();
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				String msg;
				JSONObject data = null;
				try {
					JSONObject reply = new JSONObject(post(url, params.toFormBody()));
					// A reply without a code counts as -20003. For example, {"code":0} with no
					// data object still fails, reaching the callback with code 0 and an empty msg.
					code = reply.optInt("code", -20003);
					msg = reply.optString("msg", "");
					data = reply.optJSONObject("data");
				} catch (Exception ex) {
					// Network errors and replies that are not JSON land here; for example, an HTML
					// error page makes the JSONObject constructor throw.
					Logger.error("GzQuickRegister", "login request failed: " + ex);
					code = -20003;
					msg = String.valueOf(ex.getMessage());
				}
				final int resultCode = code;
				final String resultMsg = msg;
				final JSONObject account = data;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (resultCode == 0 && account != null) {
							if (base != null) {
								base.finishAuth();
							}
							if (listener != null) {
								listener.onLoginSuccess(account);
							}
						} else if (callback != null) {
							callback.onResult(resultCode, resultMsg);
						}
					}
				});
			}
		}).start();
	}

	private static String post(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Both timeouts are 10 seconds, so a stalled server ends on the -20003 path.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// For codes 400 and up the error stream is read, so the server's JSON error body can
			// still be parsed; a null stream leaves the body empty.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; in != null && (n = in.read(chunk)) != -1; ) {
				buffer.write(chunk, 0, n);
			}
			return buffer.toString("UTF-8");
		} finally {
			// disconnect runs after a failure too, releasing the connection.
			conn.disconnect();
		}
	}
}
