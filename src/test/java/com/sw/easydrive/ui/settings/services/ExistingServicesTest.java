/*
 * Tests the screen listing a user's bought cards and services, the per-card service detail and the
 * SMS service form, using navigation helpers shared from ConsumptionTest. Cars are added through
 * VehicleEndpoints and a card through ConsumptionEndpoints before any screen opens, because the
 * screens read them while loading. Each started intent is fed to open to build the following
 * screen, so the flow goes from list to card detail to SMS form. The SMS form checks the phone,
 * then the car, and only saves when the user owns a card.
 */
package com.sw.easydrive.ui.settings.services;

import static com.sw.easydrive.TestSupport.waitFor;
import static com.sw.easydrive.ui.consumption.ConsumptionTest.next;
import static com.sw.easydrive.ui.consumption.ConsumptionTest.open;
import static com.sw.easydrive.ui.consumption.ConsumptionTest.toast;
import static com.sw.easydrive.ui.consumption.ConsumptionTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.ConsumptionEndpoints;
import com.sw.easydrive.backend.VehicleEndpoints;
import com.sw.easydrive.ui.consumption.ConsumptionActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExistingServicesTest {

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Adds a vehicle with plate type "02" and a fixed owner name; only plate and engine number
	 * vary between calls.
	 */
	static void addCar(Backend.User user, String plate, String engine) throws Exception {
		Map<String, String> car = new HashMap<String, String>();
		car.put("plate_type", "02");
		car.put("plate_no", plate);
		car.put("engine_no", engine);
		car.put("user_name", "张三");
		VehicleEndpoints.addVehicle(user, car);
	}

	@Test
	public void showsTheBoughtCardsAndSetsUpTheSmsService() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		addCar(user, "苏A12345", "E7731654321");
		// The returned card map is kept so its card_no can be matched to the list row, and so its
		// contents can be checked again after the SMS form submits.
		Map<String, Object> card = ConsumptionEndpoints.openCard(user, "3");

		ExistingServicesActivity a = open(ExistingServicesActivity.class, null);
		ListView cards = a.findViewById(R.id.lv_charge_service);
		// Waits until the adapter exists and tv_clnj reads 已定制, so both parts of the loaded screen
		// are present before asserting.
		assertTrue(waitFor(() -> cards.getAdapter() != null && "已定制".equals(text(a, R.id.tv_clnj))));
		assertEquals(1, cards.getAdapter().getCount());
		assertEquals(card.get("card_no"), ((TextView) cards.getAdapter().getView(0, null, cards)
				.findViewById(R.id.item_tv_card_no)).getText().toString());
		// The mall click starts ConsumptionActivity; next consumes that intent, so the intent read
		// after the card click is the detail screen's.
		a.findViewById(R.id.btn_go_to_mall).performClick();
		next(a, ConsumptionActivity.class);
		shadowOf(cards).performItemClick(0);

		ServicesDetailActivity detail = open(ServicesDetailActivity.class, next(a, ServicesDetailActivity.class));
		ListView services = detail.findViewById(R.id.lv_service);
		assertTrue(waitFor(() -> services.getAdapter() != null));
		assertEquals(2, services.getAdapter().getCount());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_select_car).getVisibility());
		detail.findViewById(R.id.btn_select_car).performClick();

		MessageServiceActivity m = open(MessageServiceActivity.class, next(detail, MessageServiceActivity.class));
		assertTrue(waitFor(() -> MessageServiceActivity.getPlateNumbers(m) != null));
		// Each case fixes the previous failure so the next check is reached: empty phone, then a
		// seven-digit number, then a valid number with no car chosen.
		String[][] cases = { { "", "手机号码不能够为空，请输入！" }, { "1380000", "手机号码不正确，请重新输入！" },
				{ "13800000000", "车辆不能为空，请选择！" } };
		for (String[] c : cases) {
			type(m, R.id.et_phone_number, c[0]);
			m.findViewById(R.id.btn_submit).performClick();
			assertTrue(toast(c[1]));
		}
		m.findViewById(R.id.btn_select_car).performClick();
		// Pressing the positive button without clicking an item accepts the preselected first
		// plate, the only car here.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the dialog's posted work runs before the button text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("苏A12345", text(m, R.id.btn_select_car));
		m.findViewById(R.id.btn_submit).performClick();
		assertTrue(toast("数据提交成功！"));
		assertTrue(m.isFinishing());
		assertEquals("13800000000", user.data.get(ConsumptionEndpoints.SMS_MOBILE));
		// The card map from openCard shows the chosen plate after submit, so the submit updates
		// that same object.
		assertTrue(card.toString().contains("苏A12345"));
	}

	@Test
	public void thePlateDialogReopensWithTheChosenPlateChecked() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		addCar(user, "苏A12345", "E7731654321");
		addCar(user, "苏A88888", "LJ4698123456");
		MessageServiceActivity m = open(MessageServiceActivity.class, null);
		assertTrue(waitFor(() -> MessageServiceActivity.getPlateNumbers(m) != null));
		m.findViewById(R.id.btn_select_car).performClick();
		// Item 1 is the second car; reopening the dialog must keep it checked rather than reset to
		// 0.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("苏A88888", text(m, R.id.btn_select_car));
		m.findViewById(R.id.btn_select_car).performClick();
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void withNothingBoughtTheCardBlockIsHiddenAndTheSmsServiceIsRefused() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		ExistingServicesActivity a = open(ExistingServicesActivity.class, null);
		// With no card bought, the card block is hidden and both labels read 未定制.
		assertTrue(waitFor(() -> a.findViewById(R.id.ll_charge_service).getVisibility() == View.GONE
				&& "未定制".equals(text(a, R.id.tv_jzjf))));
		assertEquals("未定制", text(a, R.id.tv_clnj));
		a.findViewById(R.id.btn_back).performClick();
		assertTrue(a.isFinishing());

		// A car is added so the form passes the phone and car checks and reaches the card check,
		// which refuses because no card was opened; the activity stays open.
		addCar(user, "苏A88888", "LJ4698123456");
		MessageServiceActivity m = open(MessageServiceActivity.class, null);
		assertTrue(waitFor(() -> MessageServiceActivity.getPlateNumbers(m) != null));
		type(m, R.id.et_phone_number, "13800000000");
		m.findViewById(R.id.btn_select_car).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		m.findViewById(R.id.btn_submit).performClick();
		assertTrue(toast("您还没有开通短信服务"));
		assertFalse(m.isFinishing());
	}
}
