/*
 * Robolectric tests of the consumption section: home tabs, the card catalogue and detail pages,
 * buying cards and credits, and verifying the account's phone with an SMS code. A user is logged
 * in before each test. Static helpers open activities, follow the intents they start, type, and
 * wait for toasts or dialogs. A purchase is confirmed in a dialog and paid through
 * UnionPayActivity, whose result is passed back to the paying screen. Outcomes are read from the
 * latest dialog and from the orders the backend lists for the user.
 */
package com.sw.easydrive.ui.consumption;

import static com.sw.easydrive.TestSupport.fetch;
import static com.sw.easydrive.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.AccountEndpoints;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.ConsumptionEndpoints;
import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UnionPayActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsumptionTest {
	private Backend.User user;

	@Before
	public void login() throws Exception {
		user = TestSupport.login(RuntimeEnvironment.getApplication());
	}

	/**
	 * Tests pass null as the intent when the screen needs no extras.
	 */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call consumes one. If nothing
	 * was started, getComponent on null throws.
	 */
	public static Intent next(Activity a, Class<?> expected) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static boolean toast(String text) throws Exception {
		return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** 等到出现内容含 part 的对话框 */
	static AlertDialog dialog(String part) throws Exception {
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message(ShadowAlertDialog.getLatestAlertDialog()).contains(part)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** 核对订单后确定：银联替身不收款，返回页面显示的结果 */
	static String confirmAndPay(Activity a, String part) throws Exception {
		dialog(part).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		UnionPayActivity plugin = open(UnionPayActivity.class, request.intent);
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(plugin).getResultIntent());
		return message(ShadowAlertDialog.getLatestAlertDialog());
	}

	Map<String, Object> lastOrder() {
		List<Map<String, Object>> orders = user.list(ConsumptionEndpoints.ORDERS);
		// The last entry is the newest order. An empty list throws IndexOutOfBoundsException.
		return orders.get(orders.size() - 1);
	}

	/** 首页列出卡目录，点第 position 张卡打开它的详情页 */
	ServiceDetailByWebView cardPage(int position) throws Exception {
		ConsumptionActivity home = open(ConsumptionActivity.class, null);
		ListView list = home.findViewById(R.id.cardItemLv);
		// The adapter is set only once the catalogue has loaded; the list then holds exactly
		// ConsumptionEndpoints.CARDS.
		assertTrue(waitFor(() -> list.getAdapter() != null));
		assertEquals(View.VISIBLE, home.findViewById(R.id.cardListContainer).getVisibility());
		assertEquals(ConsumptionEndpoints.CARDS.size(), list.getAdapter().getCount());
		shadowOf(list).performItemClick(position);
		Intent intent = next(home, ServiceDetailByWebView.class);
		ServiceDetailByWebView page = open(ServiceDetailByWebView.class, intent);
		// The detail WebView must load the itemUrl extra, and the fetched page must contain the
		// text of the clicked row. The row's view is cast to TextView.
		String url = shadowOf((WebView) page.findViewById(R.id.yb_item_wv)).getLastLoadedUrl();
		assertEquals(intent.getStringExtra("itemUrl"), url);
		assertTrue(fetch(url).contains(((TextView) list.getAdapter().getView(position, null, list)).getText()));
		return page;
	}

	@Test
	public void homeTabsOpenCreditsLotteryAndMall() throws Exception {
		ConsumptionActivity home = open(ConsumptionActivity.class, null);
		home.findViewById(R.id.tabA).performClick();
		next(home, CreditDirectionActivity.class);
		home.findViewById(R.id.tabB).performClick();
		BuyLotteryTicketsActivity lottery = open(BuyLotteryTicketsActivity.class,
				next(home, BuyLotteryTicketsActivity.class));
		String url = shadowOf((WebView) lottery.findViewById(R.id.lotterywebview)).getLastLoadedUrl();
		assertTrue(fetch(url).contains("购买彩票"));
		home.findViewById(R.id.tabC).performClick();
		CarAccessoriesActivity mall = open(CarAccessoriesActivity.class, next(home, CarAccessoriesActivity.class));
		assertEquals("车饰商城", ((TextView) mall.findViewById(R.id.ed905_title)).getText().toString());
		url = shadowOf((WebView) mall.findViewById(R.id.accessoriesWv)).getLastLoadedUrl();
		assertTrue(fetch(url).contains("车饰商城"));
		mall.findViewById(R.id.ed905_imangeRrturn).performClick();
		assertTrue(mall.isFinishing());
		home.findViewById(R.id.ib_navLeftBtn).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void buysACardWithoutDeliveryAndTheOrderStaysUnpaid() throws Exception {
		ServiceDetailByWebView page = cardPage(0);
		page.findViewById(R.id.bt_pay).performClick();
		// Card 0 goes straight to the order dialog, with no address step.
		assertEquals("缴款支付失败！", confirmAndPay(page, "商品名称：车主短信服务卡"));
		assertEquals("ordered", lastOrder().get("status"));
		assertNotNull(lastOrder().get("tn"));
	}

	@Test
	public void aCardWithDeliveryGoesToTheAddresses() throws Exception {
		ServiceDetailByWebView page = cardPage(1);
		page.findViewById(R.id.bt_pay).performClick();
		Intent addresses = next(page, ConsigneeManageActivity.class);
		// Card 1 opens the address screen instead of paying, with id "2" and source
		// "ServiceDetailActivity" as extras.
		assertEquals("2", addresses.getStringExtra("id"));
		assertEquals("ServiceDetailActivity", addresses.getStringExtra("source"));
	}

	@Test
	public void buysCreditsFromTheExplanationAtThePricePerYuan() throws Exception {
		CreditDirectionActivity direction = open(CreditDirectionActivity.class, null);
		WebView info = direction.findViewById(R.id.wb_credit_info);
		assertTrue(waitFor(() -> shadowOf(info).getLastLoadedUrl() != null));
		assertTrue(fetch(shadowOf(info).getLastLoadedUrl()).contains("积分说明"));
		direction.findViewById(R.id.bt_next_action).performClick();
		BuyCreditsActivity a = open(BuyCreditsActivity.class, next(direction, BuyCreditsActivity.class));
		TextView points = a.findViewById(R.id.buyCreditsPointsTv);
		// The unit price arrives asynchronously, and it is 10. Typing an amount of 20 then gives
		// 20 × 10 = 200 points, updated without a click.
		assertTrue(waitFor(() -> "10".equals(((TextView) a.findViewById(R.id.buyCreditsUnitPriceTv)).getText().toString())));
		type(a, R.id.buyCreditsAmountEd, "20");
		assertEquals("200", points.getText().toString());
		a.findViewById(R.id.ed905_imangeView).performClick();
		assertEquals("缴款支付失败！", confirmAndPay(a, "积分数量：200"));
		// The order price is the amount in yuan, "20", not the 200 points.
		assertEquals("20", lastOrder().get("price"));
	}

	@Test
	public void creditAmountChecks() throws Exception {
		BuyCreditsActivity a = open(BuyCreditsActivity.class, null);
		assertTrue(waitFor(() -> ((TextView) a.findViewById(R.id.buyCreditsUnitPriceTv)).length() > 0));
		// Each case shows its toast at once, and no order is created. An empty amount is refused,
		// "05" fails the format check, and "9" is below the minimum of 10.
		String[][] cases = { { "", "金额不能为空" }, { "05", "单价格式输入错误" }, { "9", "金额最低10元" } };
		for (String[] c : cases) {
			type(a, R.id.buyCreditsAmountEd, c[0]);
			a.findViewById(R.id.ed905_imangeView).performClick();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(user.list(ConsumptionEndpoints.ORDERS).isEmpty());
	}

	@Test
	public void verifiesTheAccountsMobileWithTheSmsCode() throws Exception {
		VerifyPhoneActivity a = open(VerifyPhoneActivity.class, null);
		assertEquals(user.mobile, ((TextView) a.findViewById(R.id.tv_phone_number)).getText().toString());
		a.findViewById(R.id.bt_code_send).performClick();
		// Advances the main looper by three seconds; the send button is still disabled afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(a.findViewById(R.id.bt_code_send).isEnabled());
		assertTrue(toast("验证码已发送"));
		type(a, R.id.et_verify_code, "x");
		a.findViewById(R.id.bt_verification).performClick();
		assertTrue(toast("验证码错误"));
		// A wrong code is rejected and the input field is cleared.
		assertEquals("", ((TextView) a.findViewById(R.id.et_verify_code)).getText().toString());
		type(a, R.id.et_verify_code, (String) user.data.get(AccountEndpoints.SMS_CODE));
		a.findViewById(R.id.bt_verification).performClick();
		assertTrue(toast("手机验证成功！"));
		assertTrue(a.isFinishing());
		// A correct code sets MOBILE_VERIFIED to TRUE in the user's backend data and closes the
		// screen.
		assertEquals(Boolean.TRUE, user.data.get(ConsumptionEndpoints.MOBILE_VERIFIED));
	}
}
