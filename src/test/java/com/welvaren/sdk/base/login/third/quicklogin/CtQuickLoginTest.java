/*
 * Robolectric tests for CtQuickLogin, run against the CtAuth class under stubs and a LoginServer
 * on a loopback port. setUp starts the server on a free port, points ConfigManager at its /login
 * URL and sets the agreement and privacy addresses for key 5; tearDown closes any open auth page
 * and stops the server. Results reach two lists: results holds each callback call as code:msg, and
 * accounts holds each account JSON the listener gets. Most tests go through initialised, which
 * clears the init result, and then openPage, which shows the auth page as a dialog.
 */
package com.welvaren.sdk.base.login.third.quicklogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.chinatelecom.account.sdk.CtAuth;

import com.welvaren.sdk.ConfigManager;
import com.welvaren.sdk.ProtocolManager;
import com.welvaren.sdk.ThirdPartyConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginCallback;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginListener;
import com.welvaren.sdk.base.login.third.quicklogin.phone.QuickLoginManager;
import com.welvaren.sdk.base.login.third.quicklogin.phone.ResultMessages;

import loginserver.LoginServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CtQuickLoginTest {
	private static final String AGREEMENT_URL = "https://agreement.example.com/user";
	private static final String PRIVACY_URL = "https://agreement.example.com/privacy";

	private LoginServer server;
	private ActivityController<Activity> controller;
	private Activity activity;
	private final List<String> results = new ArrayList<>();
	private final List<JSONObject> accounts = new ArrayList<>();
	private final QuickLoginCallback callback = (code, msg) -> results.add(code + ":" + msg);
	private final QuickLoginListener listener = accounts::add;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server take a free port; getPort reads it back for the URL.
		server = new LoginServer(0);
		server.start();
		ConfigManager.getInstance().setLoginServerUrl("http://127.0.0.1:" + server.getPort() + "/login");
		ProtocolManager.getInstance().setUserAgreementUrl(5, AGREEMENT_URL);
		ProtocolManager.getInstance().setPrivacyPolicyUrl(5, PRIVACY_URL);
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// CtAuth keeps its page in one shared instance, so the page is dismissed here before the
		// next test.
		CtAuth.getInstance().finishAuthActivity();
		server.stop();
	}

	private CtQuickLogin initialised() throws Exception {
		CtQuickLogin login = new CtQuickLogin();
		// isDebug is true here; results is cleared afterwards so the init reply never counts in a
		// test's assertions.
		login.init(activity, new ThirdPartyConfig(new JSONObject("{\"appId\":\"8001\",\"appSecret\":\"s\",\"isDebug\":true}")), callback);
		results.clear();
		return login;
	}

	private Dialog openPage(CtQuickLogin login) {
		login.login(activity, callback, listener);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Auth page ids are looked up by name at run time; a name the resources lack gives 0, and
	 * findViewById then returns null.
	 */
	private int id(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/**
	 * Polls done up to 1000 times with a 10 ms sleep and a main-looper idle on each pass, about 10
	 * seconds in all, because the login goes through an HTTP round trip; it fails if done is still
	 * false at the end.
	 */
	private void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void initWithGoodConfigAnswersZero() throws Exception {
		new CtQuickLogin().init(activity, new ThirdPartyConfig(new JSONObject("{\"appId\":\"8001\",\"appSecret\":\"s\"}")), callback);

		assertEquals(List.of("0:" + ResultMessages.getMessage(0)), results);
	}

	@Test
	public void preLoginStoresTheReply() throws Exception {
		CtQuickLogin login = initialised();

		// The stub answers pre-login with result 0, a 32-character reqId and accessCode (a UUID
		// without its four hyphens: 36 - 4 = 32) and expiredTime 3600, and the test expects
		// CtQuickLogin to keep each of them.
		login.preLogin(callback);

		assertEquals(List.of("0:success"), results);
		assertEquals(32, login.reqId.length());
		assertEquals("CT", login.operatorType);
		assertEquals(3600, login.expiredTime);
		assertEquals(32, login.accessCode.length());
	}

	@Test
	public void preLoginReportsEmptyAndMalformedReplies() throws Exception {
		PreLoginListener preLogin = new PreLoginListener(initialised(), callback);

		// Both an empty and a non-JSON reply give 80102; the first carries the standard message
		// for 80102, the second a different message.
		preLogin.onResult("");
		preLogin.onResult("not json");

		assertEquals("80102:" + ResultMessages.getMessage(80102), results.get(0));
		assertTrue(results.get(1).startsWith("80102:"));
		assertNotEquals(results.get(0), results.get(1));
	}

	@Test
	public void loginExchangesTheCodesForTheAccount() throws Exception {
		Dialog page = openPage(initialised());
		((CheckBox) page.findViewById(id("gz_ct_auth_privacy_checkbox"))).setChecked(true);

		// The agreement box was ticked first; without it the click only shows a toast, as the next
		// test checks.
		page.findViewById(id("gz_ct_account_login_btn")).performClick();
		await(() -> !accounts.isEmpty());

		JSONObject account = accounts.get(0);
		// The server issues account as ct followed by uid, and a token of 16 random bytes in hex,
		// which is 32 characters; on success the page closes and the callback gets nothing.
		assertEquals("ct" + account.getString("uid"), account.getString("account"));
		assertEquals(32, account.getString("token").length());
		assertFalse(page.isShowing());
		assertTrue(results.isEmpty());
	}

	@Test
	public void loginWithoutAgreementOnlyShowsToast() throws Exception {
		Dialog page = openPage(initialised());

		// Nothing is ticked here, so the only effect expected is the toast, with no result, no
		// account and the page still open.
		page.findViewById(id("gz_ct_account_login_btn")).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("请先阅读并同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty() && accounts.isEmpty());
		assertTrue(page.isShowing());
	}

	@Test
	public void customerServiceOpensAtMostOnceASecond() throws Exception {
		LoginManager.getInstance().setCustomerServiceUrl("https://help.example.com/");
		// Reset so that a click time left by an earlier test cannot throttle the first click here.
		CtAuthConfigs.getInstance().lastClickTime = 0;
		Dialog page = openPage(initialised());
		ShadowLog.clear();

		page.findViewById(id("gz_ct_account_nav_kefu")).performClick();
		page.findViewById(id("gz_ct_account_nav_kefu")).performClick();
		// Two clicks at once log one YDEventLog entry; a third click logs again only after idleFor
		// moves the main looper's clock on by a second, so the test relies on the limit following
		// that clock.
		assertEquals(1, ShadowLog.getLogsForTag("YDEventLog").size());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		page.findViewById(id("gz_ct_account_nav_kefu")).performClick();

		assertEquals(2, ShadowLog.getLogsForTag("YDEventLog").size());
		assertEquals("https://help.example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void replyWithoutDataReachesTheCallback() throws Exception {
		Dialog page = openPage(initialised());

		// The stub answers a click on its back view with CODE_USER_CANCEL 80200, user cancelled
		// and no data; the test expects that code and message unchanged and the page closed.
		page.findViewById(id("gz_ct_account_nav_return")).performClick();

		assertEquals(List.of("80200:user cancelled"), results);
		assertFalse(page.isShowing());
	}

	@Test
	public void emptyLoginReplyGives80101() throws Exception {
		// An empty login reply must give 80101 with its standard message.
		new LoginResultListener(initialised(), activity, callback, listener).onResult("");

		assertEquals(List.of("80101:" + ResultMessages.getMessage(80101)), results);
	}

	@Test
	public void loginBeforeInitOrWithoutActivityFails() throws Exception {
		CtQuickLogin initialised = initialised();
		// An object that was never initialised, and an initialised one given an application
		// context instead of an Activity, must both get -20002.
		new CtQuickLogin().login(activity, callback, listener);
		initialised.login(activity.getApplicationContext(), callback, listener);

		assertTrue(results.get(0).startsWith("-20002:"));
		assertTrue(results.get(1).startsWith("-20002:"));
	}

	@Test
	public void privacyLinksOpenTheirAddresses() throws Exception {
		TextView privacy = openPage(initialised()).findViewById(id("gz_ct_auth_privacy_text"));
		Spanned text = (Spanned) privacy.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		// Sorted by where each link starts, so that expected lists the addresses in the order they
		// appear in the text.
		Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
		String[] expected = {"https://terms.example.com/telecom", AGREEMENT_URL, PRIVACY_URL};

		assertEquals(3, links.length);
		for (int i = 0; i < 3; i++) {
			links[i].onClick(privacy);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(expected[i], intent.getDataString());
		}
		// The privacy text must also name the app by its label.
		assertTrue(text.toString().contains(activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
	}

	@Test
	public void pageClosesWhenItsActivityIsDestroyed() throws Exception {
		Dialog page = openPage(initialised());

		// Destroying the Activity must dismiss the auth dialog shown over it.
		controller.pause().stop().destroy();

		assertFalse(page.isShowing());
	}

	@Test
	public void loginServerErrorReachesTheCallback() throws Exception {
		initialised();

		// LoginServer answers 40001 with this message only when access_code or auth_code is
		// missing or empty, so the expected message shows that this call, made without the auth
		// page, sent no full pair of codes; no account reaches the listener.
		QuickLoginManager.getInstance().requestLogin(activity, callback, listener);
		await(() -> !results.isEmpty());

		assertEquals("40001:access_code and auth_code are required", results.get(0));
		assertTrue(accounts.isEmpty());
	}
}
