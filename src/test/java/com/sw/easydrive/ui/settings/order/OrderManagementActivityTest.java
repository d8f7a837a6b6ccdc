/*
 * Checks the order-management list and the order detail screen. The `order` helper seeds orders
 * into the backend, and the list sorts them into three lists by status. From an unpaid order's
 * detail, the first test pays through UnionPay with a success answer queued. The second test opens
 * a paid order, where the pay button is hidden and the server refuses to sign a payment.
 */
package com.sw.easydrive.ui.settings.order;

import static com.sw.easydrive.ui.pay.PayTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.PayEndpoints;
import com.sw.easydrive.util.EnvironmenParams;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.OrderInfo;
import unnamed.UnionPayLauncher;

@RunWith(RobolectricTestRunner.class)
public class OrderManagementActivityTest {

	/**
	 * Each seeded order has the price 120 and a single card item. The id, order number ("NO" + id)
	 * and status vary. The ctime is in seconds.
	 */
	private static void order(Backend.User user, String id, String status) {
		user.<Map<String, Object>>list(PayEndpoints.ORDERS).add(Backend.map("id", id, "order_no", "NO" + id,
				"express_no", "", "express_type", "", "user_express_contact", "", "ctime", 1700000000L,
				"status", status, "price", "120", "items", Collections.singletonList(Backend.map("target", "card",
						"count", "1", "card", Backend.map("id", "2", "alias", "洗车年卡")))));
	}

	/**
	 * Always reads row 0, so each list under test needs at least one order.
	 */
	private static String row(ListView list, int id) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void ordersAreGroupedAndAnUnpaidOneIsPaidFromItsDetail() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		// One order per status, so each of the three lists gets exactly one row.
		order(user, "501", "ordered");
		order(user, "502", "paid");
		order(user, "503", "delivered");
		OrderManagementActivity a = Robolectric.setupActivity(OrderManagementActivity.class);
		// Despite its id, order_management_ac_paid_list holds the "ordered" (unpaid) order.
		// Likewise, the list with id order_management_ac_unpaid_list holds the paid one.
		ListView unpaid = (ListView) a.findViewById(R.id.order_management_ac_paid_list);
		assertTrue(TestSupport.waitFor(() -> unpaid.getAdapter() != null));
		// The view with id order_management_ac_cancelled is visible when orders exist.
		assertEquals(View.VISIBLE, a.findViewById(R.id.order_management_ac_cancelled).getVisibility());
		assertEquals("未支付", row(unpaid, R.id.ed046_order_manage_item_statu));
		assertEquals("120元", row(unpaid, R.id.ed046_order_manage_money));
		// A "paid" order shows as 已支付 and a "delivered" one as 已发货.
		assertEquals("已支付", row((ListView) a.findViewById(R.id.order_management_ac_unpaid_list), R.id.ed046_order_manage_item_statu));
		assertEquals("已发货", row((ListView) a.findViewById(R.id.order_management_ac_completed_list), R.id.ed046_order_manage_item_statu));

		// The click is on the info part of the row, which opens the detail screen.
		unpaid.getAdapter().getView(0, null, unpaid).findViewById(R.id.ed046_order_info_item).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_ac_pay).getVisibility());
		detail.findViewById(R.id.order_detail_ac_pay).performClick();
		// The dialog reads order number NO501, item name 洗车年卡 and price 120, all from the seeded
		// order.
		AlertDialog confirm = dialogWith("订单号：NO501\n商品名称：洗车年卡\n商品价格：120元");
		// Queues a "success" answer for the next payment, unlike the purchase test, which queues
		// nothing and fails.
		UnionPayLauncher.answerNext("success");
		assertEquals("缴款支付成功！", message(payThroughUnionPay(detail, confirm)));
		// The flag checked here is paySucceeded, a different field from paymentSucceeded used in
		// the purchase test.
		assertTrue(EnvironmenParams.paySucceeded);
	}

	@Test
	public void aPaidOrderHasNoPayButtonAndTheServerRefusesToSignIt() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		order(user, "601", "paid");
		// Builds the detail screen's input by hand. The order number is "601" and the service name
		// is "card", and "paid" goes into the refund-amount field.
		OrderInfo info = new OrderInfo();
		info.setOrderNo("601");
		info.setServiceName("card");
		info.setRefundAmount("paid");
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderInfo", info)).setup().get();
		// For this order the pay button is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.order_detail_ac_pay).getVisibility());
		// performClick still fires the listener on a hidden view, which lets the test reach the
		// server's refusal.
		detail.findViewById(R.id.order_detail_ac_pay).performClick();
		// The server refuses to sign a payment for an order that is already paid.
		assertTrue(TestSupport.waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast())));
	}
}
