/*
 * Exercises PayDispatcher against the test backend for traffic-fine payments by UnionPay and by
 * the bank web page, and for buying credits. The `pay` helper builds each request from the stored
 * login token and a "#"-separated parameter string. Each test then waits for the resulting confirm
 * dialog, toast or started activity and checks what the backend recorded. Two tests cover
 * concurrency and failure: two requests answered together must each show their own totals, and a
 * connection that drops must not replay an earlier error text.
 */
package com.sw.easydrive.ui.pay;

import static com.sw.easydrive.ui.pay.PayTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.PayEndpoints;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Constants;
import unnamed.PayDispatcher;
import unnamed.PrefsUtil;

/**
 * Every test gets a fresh plain Activity as the payer, and it is logged in before the test runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDispatcherTest {
	/**
	 * Two fine references used throughout. When paid alone by the bank route, they total 205.0 and
	 * 225.0 yuan; together they total 430.0.
	 */
	private static final String FINE_1 = "jdsbhjkbhs=320100001,3201001";
	private static final String FINE_2 = "jdsbhjkbhs=320100021,3201021";
	private Activity payer;
	private Backend.User user;

	@Before
	public void login() throws Exception {
		payer = Robolectric.setupActivity(Activity.class);
		user = TestSupport.login(payer);
	}

	/**
	 * The token goes into both the URL query and the "#"-separated parameter string. The flag is
	 * passed through unchanged, and each test pairs an endpoint with a specific Constants value.
	 */
	private void pay(String path, String what, int flag) {
		String token = PrefsUtil.getPreference(payer, "VALIDATEKEY");
		new PayDispatcher(payer, Constants.SERVER_URL + "/rest.php/" + path + "?key=" + token + "&merid=10021",
				"1#h#" + token + "#" + what + "#", new Handler(), flag).execute();
	}

	@Test
	public void finesPaidByUnionPayAreTotalledAndRecordedUnpaid() throws Exception {
		// Both fines are joined with "&" into one request, so a single confirm dialog covers both.
		pay("User/uniPayNew", FINE_1 + "&" + FINE_2, Constants.STATE_IDLE);
		// The expected breakdown adds up: 400.0 fine + 20.0 late fee + 10.0 fee = 430.0 total.
		AlertDialog confirm = dialogWith("缴款总额：430.0元\n罚款：400.0元\n滞纳金：20.0元\n手续费：10.0元");
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The condition is already true, so this call matters only for the processing waitFor does
		// before checking. Here it lets the confirm click's work run before the started activity
		// is read.
		TestSupport.waitFor(() -> true);
		// The payment screen is started for a result and must receive a "tn" extra from the
		// server's reply.
		assertNotNull(shadowOf(payer).getNextStartedActivityForResult().intent.getStringExtra("tn"));
		// One record per fine: two fines in the request give two records, both still unpaid.
		List<Map<String, Object>> records = user.list(PayEndpoints.FINE_RECORDS);
		assertEquals(2, records.size());
		assertEquals("1", records.get(0).get("zttype"));
	}

	@Test
	public void theAbcPaymentOpensTheBankPageThatTheServerGives() throws Exception {
		// The bank route opens a web page instead of launching a payment screen for a result.
		pay("abcwzjkrequest", FINE_1, Constants.STATE_LOADING);
		dialogWith("缴款总额：205.0元").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		Intent next = shadowOf(payer).getNextStartedActivity();
		String url = next.getStringExtra(Constants.PAY_URL_KEY);
		AbcPayActivity page = Robolectric.buildActivity(AbcPayActivity.class, next).setup().get();
		// The web view must load exactly the URL the dispatcher put in the intent.
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		// Fetches the same page outside the web view to check that it shows the 205 total as
		// unpaid.
		String html = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
		assertTrue(html.contains("205") && html.contains("未支付"));
	}

	@Test
	public void anUnknownFineIsRefusedByTheBank() throws Exception {
		// A fine reference the backend does not know is refused with a toast, and no payment
		// record is created.
		pay("abcwzjkrequest", "jdsbhjkbhs=1,2", Constants.STATE_LOADING);
		assertTrue(TestSupport.waitFor(() -> "违章缴款请求失败".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(user.list(PayEndpoints.FINE_RECORDS).isEmpty());
	}

	@Test
	public void twoBankPaymentsStartedAtOnceEachConfirmTheirOwnFines() throws Exception {
		synchronized (TestSupport.backend()) { // the server answers once both payments are on their way
			pay("abcwzjkrequest", FINE_1, Constants.STATE_LOADING);
			pay("abcwzjkrequest", FINE_2, Constants.STATE_LOADING);
		}
		// Waits until every progress dialog is closed, meaning both requests have been answered,
		// before reading the message dialogs.
		assertTrue(TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof ProgressDialog && d.isShowing())));
		String shown = ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof ProgressDialog))
				.map(d -> message((AlertDialog) d)).collect(Collectors.joining("|"));
		// Each request must produce its own total, 205.0 for FINE_1 and 225.0 for FINE_2. Replies
		// that were swapped or duplicated would lose one of the two. The joined text is the
		// assertion message, so a failure shows what was displayed.
		assertTrue(shown, shown.contains("缴款总额：205.0元") && shown.contains("缴款总额：225.0元"));
	}

	@Test
	public void aDroppedConnectionIsNotReportedWithAnEarlierPaymentsRefusal() throws Exception {
		// First leaves a server refusal as the latest toast, so the next step can check that it is
		// not shown again.
		pay("User/uniPayNew", "jdsbhjkbhs=1,2", Constants.STATE_IDLE);
		assertTrue(TestSupport.waitFor(() -> "没有该监控编号的违章".equals(ShadowToast.getTextOfLatestToast())));
		// Port 0 takes a free loopback port, with a backlog of 5. Closing the socket at the end of
		// the try makes accept() throw, which ends the thread.
		try (ServerSocket dropping = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try {
					while (true) {
						// Every connection is accepted and closed at once, so the client sees the
						// connection drop without a reply.
						dropping.accept().close();
					}
				} catch (IOException closed) {
				}
			}).start();
			// The request goes straight to the dropping socket. It needs no valid token, because
			// it never reaches the backend.
			new PayDispatcher(payer, "http://127.0.0.1:" + dropping.getLocalPort() + "/rest.php/User/uniPayNew",
					"1#h#t#" + FINE_1 + "#", new Handler(), Constants.STATE_IDLE).execute();
			// Exactly one new toast is expected from the dropped request, making two in total.
			assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2));
		}
		// The new toast must differ from the earlier refusal, so the failure is reported on its
		// own terms.
		assertNotEquals("没有该监控编号的违章", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void creditsAreOrderedThenConfirmedForUnionPay() throws Exception {
		// Buys 10 units of credit. The confirm dialog shows 10 yuan for 100 credits.
		pay("Purchase/buyCredit", "10", Constants.STATE_SUCCESS);
		AlertDialog confirm = dialogWith("金额：10元\n积分数量：100个");
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		assertNotNull(shadowOf(payer).getNextStartedActivityForResult());
		// Launching the payment screen does not pay the order, so it stays "ordered".
		assertEquals("ordered", user.<Map<String, Object>>list(PayEndpoints.ORDERS).get(0).get("status"));
	}
}
