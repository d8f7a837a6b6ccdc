/*
 * Drives the consignee-address screens end to end against the test backend, with each test logged
 * in first. The first test adds an address, returns to the list, opens the detail screen and
 * deletes it. The second test opens the list for a card purchase, selects an existing address and
 * runs the order through UnionPay, where the payment fails and the order stays unpaid. The third
 * test sends a purchase request with no address and expects the server to refuse it. Results are
 * read from views, toasts, dialogs and the user's lists held by the backend.
 */
package com.sw.easydrive.ui.pay;

import static com.sw.easydrive.ui.pay.PayTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.PayEndpoints;
import com.sw.easydrive.util.EnvironmenParams;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.Constants;
import unnamed.PayDispatcher;
import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class ConsigneeManageActivityTest {
	/**
	 * The backend account for the logged-in user; tests seed it and read it to check what the
	 * server recorded.
	 */
	private Backend.User user;

	@Before
	public void login() throws Exception {
		user = TestSupport.login(RuntimeEnvironment.getApplication());
	}

	/**
	 * A non-null cardId opens the screen in purchase mode by adding the card id and the "source"
	 * extra; null opens it for plain address management. setup() runs the activity to resumed, so
	 * its initial load has already started.
	 */
	private ActivityController<ConsigneeManageActivity> open(String cardId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsigneeManageActivity.class);
		if (cardId != null) {
			intent.putExtra("id", cardId).putExtra("source", "ServiceDetailActivity");
		}
		return Robolectric.buildActivity(ConsigneeManageActivity.class, intent).setup();
	}

	/**
	 * The list screen has only this one list, so `rows` and the tests read row counts and row
	 * views through it.
	 */
	private static ListView list(ConsigneeManageActivity a) {
		return (ListView) a.findViewById(R.id.consignee_listview);
	}

	/**
	 * Returns false, rather than throwing, if the adapter never reaches exactly n rows, so callers
	 * wrap it in assertTrue.
	 */
	private static boolean rows(ConsigneeManageActivity a, int n) throws Exception {
		return TestSupport.waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == n);
	}

	private static void type(AddConsigneeAddressActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * The id ll_empty_layout behaves here the opposite way to its name: hidden while there are no
	 * addresses, and shown once one exists.
	 */
	@Test
	public void addedAddressShowsInTheListOnReturnAndCanBeDeleted() throws Exception {
		ActivityController<ConsigneeManageActivity> c = open(null);
		ConsigneeManageActivity list = c.get();
		assertTrue(TestSupport.waitFor(() -> !list.findViewById(R.id.ll_empty_layout).isShown()));
		list.findViewById(R.id.rl_consignee_manage_add).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		AddConsigneeAddressActivity add = Robolectric.buildActivity(AddConsigneeAddressActivity.class, next).setup().get();
		type(add, R.id.et_consignee_name, "张三");
		// Saving with the mobile field still empty must be refused with a toast before anything
		// reaches the server.
		add.findViewById(R.id.rl_consignee_picker).performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		type(add, R.id.et_consignee_mobile, "13900001111");
		type(add, R.id.et_consignee_address, "广州市天河路1号");
		add.findViewById(R.id.rl_consignee_picker).performClick();
		assertTrue(TestSupport.waitFor(add::isFinishing));
		assertEquals("成功添加收货人信息！", ShadowToast.getTextOfLatestToast());

		// Cycles the list activity back to the foreground, as if the add screen had closed. The
		// new row is only expected after this cycle.
		c.stop().restart().start().resume();
		assertTrue(rows(list, 1));
		assertTrue(list.findViewById(R.id.ll_empty_layout).isShown());
		View row = list(list).getAdapter().getView(0, null, list(list));
		assertEquals("张三", ((TextView) row.findViewById(R.id.itemConsigneeName)).getText().toString());

		// Clicking row 0 starts the details activity. It is built from the intent the list screen
		// queued, so it receives whatever extras the list attached.
		list(list).performItemClick(row, 0, 0);
		ConsigneeDetailsActivity details = Robolectric.buildActivity(ConsigneeDetailsActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("广州市天河路1号", ((TextView) details.findViewById(R.id.tv_consignee_address)).getText().toString());
		// On the details screen, the view with id "edit" performs the delete, and the screen
		// finishes afterward.
		details.findViewById(R.id.edit).performClick();
		assertTrue(TestSupport.waitFor(details::isFinishing));
		assertEquals("删除收货地址成功", ShadowToast.getTextOfLatestToast());
		c.stop().restart().start().resume();
		assertTrue(TestSupport.waitFor(() -> !list.findViewById(R.id.ll_empty_layout).isShown()));
		// Checks the server side too, so the delete must have reached the backend and not only
		// removed the row locally.
		assertTrue(user.list(PayEndpoints.CONTACTS).isEmpty());
	}

	@Test
	public void buyingACardWithAnAddressConfirmsTheOrderAndStaysUnpaid() throws Exception {
		// Seeds one address directly into the backend before the screen opens, so the first load
		// shows exactly one row.
		user.<Map<String, Object>>list(PayEndpoints.CONTACTS).add(Backend.map("id", "77", "name", "李四",
				"mobile", "13900002222", "address", "深圳市南山路2号"));
		ConsigneeManageActivity a = open("2").get();
		assertTrue(rows(a, 1));
		// Ordering before any row is checked gives a toast and no confirm dialog.
		a.findViewById(R.id.status).performClick();
		assertEquals("没有选择收货地址", ShadowToast.getTextOfLatestToast());
		list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.itemConsigneeCheck).performClick();
		// The checkbox click is handled through the main looper, and idling it makes the selection
		// take effect before status is clicked again.
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.status).performClick();

		// The confirm dialog appears only after the server has created the order, so the order
		// list can be read straight after it.
		AlertDialog confirm = dialogWith("请核对以上信息");
		List<Map<String, Object>> orders = user.list(PayEndpoints.ORDERS);
		assertEquals(1, orders.size());
		assertTrue(message(confirm).contains("订单号：" + orders.get(0).get("order_no")));
		assertTrue(message(confirm).contains("商品名称：洗车年卡\n商品价格：120元\n送货地址：深圳市南山路2号"));
		// No answer is queued with UnionPayLauncher in this test, and the payment ends with the
		// failure dialog and the failure flag left false.
		assertEquals("缴款支付失败！", message(payThroughUnionPay(a, confirm)));
		assertFalse(EnvironmenParams.paymentSucceeded);
		// The order remains in "ordered" status because no successful payment came back.
		assertEquals("ordered", orders.get(0).get("status"));
	}

	@Test
	public void aCardThatNeedsDeliveryIsRefusedWithoutAnAddress() throws Exception {
		// Card "2" is opened with no saved addresses. The screen reports that none exist and
		// offers nothing to select.
		ConsigneeManageActivity a = open("2").get();
		assertTrue(TestSupport.waitFor(() -> "您还没有添加收货人信息".equals(ShadowToast.getTextOfLatestToast())));
		String token = PrefsUtil.getPreference(a, "VALIDATEKEY");
		// Sends the purchase directly, because the screen gives no way to order without an
		// address. The "#"-separated parameter string carries the token and card id "2" but no
		// contact id, and 3 is the mode passed to the dispatcher.
		new PayDispatcher(a, Constants.SERVER_URL + "/rest.php/Purchase/buyCard", "1#h#" + token + "#2#", new Handler(), 3).execute();
		assertTrue(TestSupport.waitFor(() -> "缺少参数：express_contact_id".equals(ShadowToast.getTextOfLatestToast())));
		// The server's refusal must leave no order behind.
		assertTrue(user.list(PayEndpoints.ORDERS).isEmpty());
	}
}
