/*
 * Singleton holding the event page and scene labels and the customer-service address that the
 * caller sets; each is empty until set. openCustomerService opens that address as an ACTION_VIEW
 * intent.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Login settings the caller gives: the event labels of the login page and the address of the
 * customer-service page.
 */
public class LoginManager {
	private static final LoginManager instance = new LoginManager();
	private String eventPage = "";
	private String eventScene = "";
	private String customerServiceUrl = "";

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		return instance;
	}

	public String getEventPage() {
		return eventPage;
	}

	public void setEventPage(String eventPage) {
		this.eventPage = eventPage;
	}

	public String getEventScene() {
		return eventScene;
	}

	public void setEventScene(String eventScene) {
		this.eventScene = eventScene;
	}

	public void setCustomerServiceUrl(String customerServiceUrl) {
		this.customerServiceUrl = customerServiceUrl;
	}

	public void openCustomerService(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(customerServiceUrl));
			// NEW_TASK allows the start from a context that is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			// When no app handles the address, startActivity throws and the call only logs.
			e.printStackTrace();
		}
	}
}
