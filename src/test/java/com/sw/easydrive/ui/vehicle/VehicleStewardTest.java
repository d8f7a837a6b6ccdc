/*
 * Covers the vehicle steward overview and its add, detail, edit and delete screens for cars and
 * driving licences. Cars and licences are added through VehicleEndpoints or created through the
 * screens. The overview counts as loaded once its progress dialog has closed, and each screen is
 * reached by turning the intent it started into a new activity. Sub-screens report changes through
 * the static EnvironmenParams.vehicleOrLicenseChanged flag and the CARACCOUNT preference, which
 * the overview and the add form read.
 */
package com.sw.easydrive.ui.vehicle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.VehicleEndpoints;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.util.EnvironmenParams;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class VehicleStewardTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private Backend.User user;

	@Before
	public void login() throws Exception {
		// Clears the static change flag, since a value left by an earlier test would let the flag
		// assertions pass without the screens setting it.
		user = TestSupport.login(ctx);
		EnvironmenParams.vehicleOrLicenseChanged = false;
	}

	/**
	 * Adds a car through the backend only, bypassing the add form, and returns the stored vehicle
	 * map; the owner name is fixed.
	 */
	private Map<String, Object> car(String type, String plate, String engine) throws Exception {
		Map<String, String> f = new HashMap<String, String>();
		f.put("plate_type", type);
		f.put("plate_no", plate);
		f.put("engine_no", engine);
		f.put("user_name", "张三");
		return VehicleEndpoints.addVehicle(user, f);
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Loading counts as done once the progress dialog exists and is no longer showing; waitFor is
	 * tried up to three times before the test fails.
	 */
	private static VehicleStewardActivity loaded(VehicleStewardActivity a) throws Exception {
		for (int i = 0; i < 3; i++) {
			if (TestSupport.waitFor(() -> VehicleStewardActivity.getProgressDialog(a) != null
					&& !VehicleStewardActivity.getProgressDialog(a).isShowing())) {
				return a;
			}
		}
		throw new AssertionError("overview not loaded");
	}

	private static VehicleStewardActivity steward() throws Exception {
		return loaded(open(VehicleStewardActivity.class, null));
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** 列表第 i 行中 id 的文字视图（按屏幕上的样子取出） */
	private static TextView cell(Activity a, int list, int i, int id) {
		ListView l = (ListView) a.findViewById(list);
		// Builds a fresh row with no view to recycle, so the values seen are row i's alone.
		return (TextView) l.getAdapter().getView(i, null, l).findViewById(id);
	}

	/** 第 1 行画进第 0 行用过的视图（列表回收行时的样子） */
	private static TextView reused(Activity a, int list, int id) {
		ListView l = (ListView) a.findViewById(list);
		// Row 0 is rendered first and its view is passed in as convertView for row 1, so anything
		// row 1 fails to overwrite would still show row 0's values.
		return (TextView) l.getAdapter().getView(1, l.getAdapter().getView(0, null, l), l).findViewById(id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static boolean toast(String s) throws Exception {
		return TestSupport.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Takes the next started intent and asserts its target; a screen that started nothing fails
	 * with NullPointerException.
	 */
	private static <T extends Activity> Intent next(Activity a, Class<T> type) {
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), it.getComponent().getClassName());
		return it;
	}

	/**
	 * Presses the positive button of the newest dialog and idles the looper so the click's posted
	 * work completes.
	 */
	private static void confirm() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void overviewShowsVehiclesAndLicencesWithNearDatesInRed() throws Exception {
		// 苏A12345 is the car whose first date is close (today+5) and shown red; the second car and
		// car 0's second date keep their normal colour.
		car("02", "苏A12345", "654321");
		car("02", "苏AB1234", "1234567");
		VehicleEndpoints.addLicense(user, "320102198502023456");
		VehicleStewardActivity a = steward();
		assertEquals("车辆信息管家", text(a, R.id.header_title));
		// With both lists filled, the *_empty views and the divider are visible and the footers
		// hidden; both add buttons stay visible with two cars.
		assertTrue(shown(a, R.id.steward_car_empty) && shown(a, R.id.steward_license_empty) && shown(a, R.id.steward_line_divider));
		assertFalse(shown(a, R.id.steward_car_footer) || shown(a, R.id.steward_license_footer));
		assertTrue(shown(a, R.id.steward_car_add_button) && shown(a, R.id.steward_license_add_button));
		assertEquals("苏A12345", cell(a, R.id.steward_car_list, 0, R.id.vehicles_item_plate_number).getText().toString());
		TextView check = cell(a, R.id.steward_car_list, 0, R.id.vehicles_item_first_date);
		assertEquals(VehicleEndpoints.date("today+5"), check.getText().toString());
		assertEquals(Color.RED, check.getCurrentTextColor());
		assertNotEquals(Color.RED, cell(a, R.id.steward_car_list, 0, R.id.vehicles_item_second_date).getCurrentTextColor());
		assertNotEquals(Color.RED, cell(a, R.id.steward_car_list, 1, R.id.vehicles_item_first_date).getCurrentTextColor());
		// Licence row 0 shows 9 points and an end date of today+8, both in red.
		TextView points = cell(a, R.id.steward_license_list, 0, R.id.detailLabel1);
		assertEquals("9", points.getText().toString());
		assertEquals(Color.RED, points.getCurrentTextColor());
		TextView end = cell(a, R.id.steward_license_list, 0, R.id.detailLabel2);
		assertEquals(VehicleEndpoints.date("today+8"), end.getText().toString());
		assertEquals(Color.RED, end.getCurrentTextColor());
		// Loading the overview stores the car count, 2 here, in the CARACCOUNT preference.
		assertEquals("2", PrefsUtil.getPreference(ctx, "CARACCOUNT"));
	}

	@Test
	public void aReusedRowShowsOnlyItsOwnDatesAndPoints() throws Exception {
		car("02", "苏A88888", "123456");
		car("02", "苏E1", "111111");
		VehicleEndpoints.addLicense(user, "320102198502023456");
		VehicleEndpoints.addLicense(user, "320102198001011234");
		VehicleStewardActivity a = steward();
		// A recycled row must replace what row 0 left behind: car 1 shows an empty second date,
		// and licence 1 shows 2 points in normal colour.
		assertEquals("", reused(a, R.id.steward_car_list, R.id.vehicles_item_second_date).getText().toString());
		TextView points = reused(a, R.id.steward_license_list, R.id.detailLabel1);
		assertEquals("2", points.getText().toString());
		assertNotEquals(Color.RED, points.getCurrentTextColor());
	}

	@Test
	public void emptyStatesAndAddButtonsFollowTheCounts() throws Exception {
		VehicleStewardActivity a = steward();
		// With nothing stored, the footers show and the *_empty views and the divider are hidden.
		assertTrue(shown(a, R.id.steward_car_footer) && shown(a, R.id.steward_license_footer));
		assertFalse(shown(a, R.id.steward_car_empty) || shown(a, R.id.steward_license_empty) || shown(a, R.id.steward_line_divider));
		assertTrue(shown(a, R.id.steward_car_add_button) && shown(a, R.id.steward_license_add_button));
		car("02", "苏E1", "111111");
		car("02", "苏E2", "222222");
		car("02", "苏E3", "333333");
		// A new overview is opened because the first one loaded before the cars existed; with
		// three cars the car add button is hidden while the licence one stays.
		a = steward();
		assertFalse(shown(a, R.id.steward_car_add_button));
		assertTrue(shown(a, R.id.steward_license_add_button));
	}

	@Test
	public void offlineOpensTheTipsScreen() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network, the overview starts TipsActivity and finishes itself.
		shadowOf(cm).setActiveNetworkInfo(null);
		VehicleStewardActivity a = open(VehicleStewardActivity.class, null);
		next(a, TipsActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void addVehicleFromTheOverview() throws Exception {
		VehicleStewardActivity s = steward();
		s.findViewById(R.id.steward_car_add_button).performClick();
		AddVehicleActivity a = open(AddVehicleActivity.class, next(s, AddVehicleActivity.class));
		assertEquals("小型汽车（蓝牌）", text(a, R.id.plate_type_text));
		type(a, R.id.owner_name_input, "李四");
		type(a, R.id.plate_no_input, "苏ab1234");
		// setText does not move focus, so the focus listener is called directly with hasFocus
		// false to trigger the upper-casing of 苏ab1234.
		a.findViewById(R.id.plate_no_input).getOnFocusChangeListener().onFocusChange(a.findViewById(R.id.plate_no_input), false);
		assertEquals("苏AB1234", text(a, R.id.plate_no_input));
		type(a, R.id.engine_input, "1234567");
		// Clicking plate_type_panel saves the car on this form.
		a.findViewById(R.id.plate_type_panel).performClick();
		assertTrue(toast("成功添加车辆！"));
		assertTrue(EnvironmenParams.vehicleOrLicenseChanged);
		// After saving, the form starts MainActivity and sets CARACCOUNT to 1.
		assertEquals("com.sw.easydrive.ui.MainActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", PrefsUtil.getPreference(ctx, "CARACCOUNT"));
		s = steward();
		assertEquals("苏AB1234", cell(s, R.id.steward_car_list, 0, R.id.vehicles_item_plate_number).getText().toString());
	}

	@Test
	public void addVehicleChecksEachFieldTheLimitAndTheServersAnswer() throws Exception {
		// A tag of "0" opens an empty add form.
		Intent it = new Intent(ctx, AddVehicleActivity.class).putExtra("tag", "0");
		AddVehicleActivity a = open(AddVehicleActivity.class, it);
		// Each step fills one more field so the next check fails: name, plate, engine, then an
		// engine of five characters, under the six required.
		String[][] steps = { { "", "", "" }, { "王五", "", "" }, { "王五", "苏A88888", "" }, { "王五", "苏A88888", "12345" } };
		String[] says = { "姓名不能为空", "车牌号码不能为空", "发动机号码不能为空", "发动机号码尾数不足6位" };
		for (int i = 0; i < steps.length; i++) {
			type(a, R.id.owner_name_input, steps[i][0]);
			type(a, R.id.plate_no_input, steps[i][1]);
			type(a, R.id.engine_input, steps[i][2]);
			a.findViewById(R.id.plate_type_panel).performClick();
			assertEquals(says[i], ShadowToast.getTextOfLatestToast());
		}
		// Six zeros pass the local checks, but the backend rejects them, so nothing is stored.
		type(a, R.id.engine_input, "000000");
		a.findViewById(R.id.plate_type_panel).performClick();
		assertTrue(toast("发动机号码与车辆档案不符"));
		assertTrue(user.list(VehicleEndpoints.VEHICLES).isEmpty());
		// With CARACCOUNT at 3 the toast is read without waiting, so the limit refusal happens
		// within the click.
		PrefsUtil.putString(ctx, "CARACCOUNT", "3");
		a.findViewById(R.id.plate_type_panel).performClick();
		assertEquals("每个会员只能添加三辆车", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addVehicleShowsAndPreselectsTheGivenPlateType() throws Exception {
		// A tag of "1" with userName, plateNo and plateType fills the form; plateType "16" shows
		// its label.
		Intent it = new Intent(ctx, AddVehicleActivity.class).putExtra("tag", "1").putExtra("userName", "张三")
				.putExtra("plateNo", "苏E12345").putExtra("plateType", "16");
		AddVehicleActivity a = open(AddVehicleActivity.class, it);
		assertEquals("教练汽车（黄牌）", text(a, R.id.plate_type_text));
		a.findViewById(R.id.car_type_panl).performClick();
		// Position 15 for code "16", like item 1 for "02" in the edit test, shows dialog positions
		// running one below the two-digit code.
		assertEquals(15, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		// Confirming without a new choice keeps the label.
		confirm();
		assertEquals("教练汽车（黄牌）", text(a, R.id.plate_type_text));
	}

	@Test
	public void addDrivingLicence() throws Exception {
		VehicleStewardActivity s = steward();
		s.findViewById(R.id.steward_license_add_button).performClick();
		AddDrivingLicenseActivity a = open(AddDrivingLicenseActivity.class, next(s, AddDrivingLicenseActivity.class));
		// Empty input is refused locally, an unknown number gets the backend's not-found toast,
		// and a known one is added and the overview started.
		a.findViewById(R.id.submit_button).performClick();
		assertEquals("驾照不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.dl_input, "110101199901010000");
		a.findViewById(R.id.submit_button).performClick();
		assertTrue(toast("未查询到该驾驶证信息"));
		type(a, R.id.dl_input, "320102198001011234");
		a.findViewById(R.id.submit_button).performClick();
		assertTrue(toast("成功添加驾照！"));
		next(a, VehicleStewardActivity.class);
		s = steward();
		// The title shows the first 14 of the 18 characters followed by an ellipsis.
		assertEquals("32010219800101…", cell(s, R.id.steward_license_list, 0, R.id.detailTitle).getText().toString());
		assertEquals("2", cell(s, R.id.steward_license_list, 0, R.id.detailLabel1).getText().toString());
	}

	/** 从概览点开第一辆车的详情 */
	private VehicleInfoActivity details(ActivityController<VehicleStewardActivity> c) throws Exception {
		// Waits for the controller's overview to finish loading, then clicks row 0 through
		// performItemClick with a freshly built view.
		VehicleStewardActivity s = loaded(c.get());
		ListView list = (ListView) s.findViewById(R.id.steward_car_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return open(VehicleInfoActivity.class, next(s, VehicleInfoActivity.class));
	}

	@Test
	public void vehicleDetailsShowSixRows() throws Exception {
		car("02", "苏A12345", "654321");
		VehicleInfoActivity a = details(Robolectric.buildActivity(VehicleStewardActivity.class).setup());
		assertEquals("苏A12345", text(a, R.id.header_title));
		// Expected rows alternate label and value; values are compared trimmed.
		String[] rows = { "年检到期", VehicleEndpoints.date("today+5"), "保险终止日期", VehicleEndpoints.date("today+200"),
				"登记日期", "2010-05-18", "发动机号", "654321", "品牌型号", "大众FV7160", "号牌种类", "小型汽车（蓝牌）" };
		for (int i = 0; i < 6; i++) {
			assertEquals(rows[2 * i], cell(a, R.id.vehicleinfo_car_info_list, i, R.id.vehicle_info_name).getText().toString());
			assertEquals(rows[2 * i + 1], cell(a, R.id.vehicleinfo_car_info_list, i, R.id.vehicle_info_value).getText().toString().trim());
		}
		// Only the close inspection date in row 0 is checked for red.
		assertEquals(Color.RED, cell(a, R.id.vehicleinfo_car_info_list, 0, R.id.vehicle_info_value).getCurrentTextColor());
		a.findViewById(R.id.header_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void editVehicleFromItsDetailsAndTheOverviewRefreshesOnReturn() throws Exception {
		// The car starts with plate type "16", so the edit form first shows that label and
		// choosing item 1 changes it to "02".
		car("16", "苏E12345", "123456");
		ActivityController<VehicleStewardActivity> c = Robolectric.buildActivity(VehicleStewardActivity.class).setup();
		VehicleInfoActivity info = details(c);
		info.findViewById(R.id.vehicleinfo_header_edit).performClick();
		EditorVehicleInfoActivity a = open(EditorVehicleInfoActivity.class, next(info, EditorVehicleInfoActivity.class));
		assertEquals("张三", text(a, R.id.edit_vehicle_name_edit));
		assertEquals("苏E12345", text(a, R.id.edit_vehicle_plateno_edit));
		assertEquals("123456", text(a, R.id.edit_vehicle_engineno_edit));
		assertEquals("教练汽车（黄牌）", text(a, R.id.edit_vehicle_platetype_text));
		// An empty name is refused before anything is sent.
		type(a, R.id.edit_vehicle_name_edit, "");
		a.findViewById(R.id.edit_vehicle_save_button).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edit_vehicle_name_edit, "赵六");
		type(a, R.id.edit_vehicle_plateno_edit, "苏E54321");
		a.findViewById(R.id.edit_vehicle_platetype_layout).performClick();
		ListView types = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Clicks item 1 through the dialog's ListView, which selects code "02" once confirmed.
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		confirm();
		assertEquals("小型汽车（蓝牌）", text(a, R.id.edit_vehicle_platetype_text));
		a.findViewById(R.id.edit_vehicle_save_button).performClick();
		assertTrue(toast("修改成功"));
		next(a, VehicleStewardActivity.class);
		Map<String, Object> v = user.<Map<String, Object>>list(VehicleEndpoints.VEHICLES).get(0);
		assertEquals("赵六 02 苏E54321", v.get("user_name") + " " + v.get("plate_type") + " " + v.get("plate_no"));
		assertTrue(EnvironmenParams.vehicleOrLicenseChanged);
		// The same controller is restarted back to the overview, and the test waits for it to show
		// the edited plate.
		c.pause().stop().restart().start().resume();
		assertTrue(TestSupport.waitFor(() -> "苏E54321".equals(
				cell(c.get(), R.id.steward_car_list, 0, R.id.vehicles_item_plate_number).getText().toString())));
	}

	@Test
	public void removeVehicleAfterConfirming() throws Exception {
		car("02", "苏E77777", "777777");
		// The count starts at 1, so its drop to 0 after deletion can be seen.
		PrefsUtil.putString(ctx, "CARACCOUNT", "1");
		VehicleInfoActivity a = details(Robolectric.buildActivity(VehicleStewardActivity.class).setup());
		a.findViewById(R.id.vehicleinfo_r_action).performClick();
		assertEquals("确认删除当前车辆？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		assertTrue(toast("删除成功"));
		next(a, VehicleStewardActivity.class);
		assertTrue(a.isFinishing() && EnvironmenParams.vehicleOrLicenseChanged);
		assertTrue(user.list(VehicleEndpoints.VEHICLES).isEmpty());
		assertEquals("0", PrefsUtil.getPreference(ctx, "CARACCOUNT"));
		// A fresh overview with no cars shows the car footer.
		assertTrue(shown(steward(), R.id.steward_car_footer));
	}

	@Test
	public void licenceDetailsAndDeletingAfterConfirming() throws Exception {
		// The only licence, so it is row 0 of the overview's licence list.
		VehicleEndpoints.addLicense(user, "320106199003035678");
		VehicleStewardActivity s = steward();
		ListView list = (ListView) s.findViewById(R.id.steward_license_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		DrivingLicenseInfoActivity a = open(DrivingLicenseInfoActivity.class, next(s, DrivingLicenseInfoActivity.class));
		// The info list is filled after loading, so rows are read once its adapter is set.
		assertTrue(TestSupport.waitFor(() -> DrivingLicenseInfoActivity.getInfoList(a).getAdapter() != null));
		String[] rows = { "驾驶证号", "320106199003035678", "准驾车型", "C1", "累计记分", "0", "有效期起", "2016-08-20",
				"有效期止", VehicleEndpoints.date("today+2000"), "下一体检日期", VehicleEndpoints.date("today+900") };
		for (int i = 0; i < 6; i++) {
			assertEquals(rows[2 * i], cell(a, R.id.license_info_list, i, R.id.labelValue).getText().toString());
			assertEquals(rows[2 * i + 1], cell(a, R.id.license_info_list, i, R.id.infoValue).getText().toString());
		}
		// license_exception opens a confirmation dialog, and nothing is removed until it is
		// confirmed.
		a.findViewById(R.id.license_exception).performClick();
		assertEquals("确认删除当前驾照？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		assertTrue(toast("删除成功"));
		next(a, VehicleStewardActivity.class);
		assertTrue(user.list(VehicleEndpoints.LICENSES).isEmpty() && EnvironmenParams.vehicleOrLicenseChanged);
	}
}
