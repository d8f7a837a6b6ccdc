/*
 * Exercises the expense book: the dashboard's month and total sums, the bill entry form and its
 * checks, the current-month list, the yearly summary by month, and bill details with delete. Bills
 * live in the logged-in user's "bills" list, either saved through the form or put there directly
 * by bill. Screens are chained by following each started intent into a newly built activity.
 * Dialogs are confirmed and the main looper idled so their results apply before asserting.
 */
package com.sw.easydrive.ui.utility.books;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {
	private Backend.User user;

	/**
	 * Each test starts logged in, with a user whose bills list is read and checked directly.
	 */
	@Before
	public void logIn() throws Exception {
		user = TestSupport.login(RuntimeEnvironment.getApplication());
	}

	/**
	 * Asserts that the next started intent targets type and builds that activity from it; fails
	 * with NullPointerException if nothing was started.
	 */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Idles the main looper after the click so handlers it posted have run.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		// Text is trimmed, so padded labels compare equal to plain values.
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/**
	 * Opens the type dialog, picks item and confirms; item 0 is the type that shows the oil table,
	 * and item 1 is one that hides it.
	 */
	private static void pickType(RecordActivity record, int item) {
		click(record, R.id.type_button);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Calendar.MONTH is zero-based, which is also what DatePickerDialog.updateDate expects.
	 */
	private static void pickDate(RecordActivity record, Calendar day) {
		click(record, R.id.date_button);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean toast(String text) throws InterruptedException {
		return TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private void bill(String id, String type, String date, String money) {
		// Appends straight to the user's bills with empty oil fields; dates are yyyy-MM-dd and
		// money has two decimals.
		user.<Map<String, Object>>list("bills").add(Backend.map("id", id, "type", type, "date", date, "money", money,
				"remark", "备注" + id, "oil_current_km", "", "oil_price", "", "oil_remain", "", "oil_increment", ""));
	}

	@Test
	public void aRecordedBillShowsOnTheDashboard() throws Exception {
		ActivityController<BooksMenuActivity> shown = Robolectric.buildActivity(BooksMenuActivity.class).setup();
		BooksMenuActivity menu = shown.get();
		// With no bills, the dashboard reports that by toast.
		assertTrue(toast("没有数据！"));
		click(menu, R.id.newBill);
		RecordActivity record = follow(menu, RecordActivity.class);
		type(record, R.id.amount_input, "300");
		pickType(record, 0);
		assertEquals(View.VISIBLE, record.findViewById(R.id.record_table).getVisibility());
		pickDate(record, Calendar.getInstance());
		// An amount of 300 at price 7.5 gives oil_increment 300 / 7.5 = 40, stored as "40.00".
		type(record, R.id.et_km, "1000");
		type(record, R.id.et_price, "7.5");
		click(record, R.id.save_button);
		assertTrue(toast("数据保存成功！"));
		assertTrue(record.isFinishing());
		assertEquals("40.00", user.<Map<String, Object>>list("bills").get(0).get("oil_increment"));
		// Cycling the lifecycle back to resumed makes the dashboard load again and show the new
		// bill in both month and total.
		shown.pause().stop().restart().start().resume();
		assertTrue(TestSupport.waitFor(() -> "300.00".equals(text(menu, R.id.monthText))));
		assertEquals("300.00", text(menu, R.id.totalText));
	}

	@Test
	public void theDashboardShowsWhyTheServerRefusedIt() throws Exception {
		// A stored VALIDATEKEY the backend does not accept makes the load fail, and the dashboard
		// shows the server's reason.
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "VALIDATEKEY", "lapsed");
		Robolectric.buildActivity(BooksMenuActivity.class).setup();
		assertTrue(toast("登录已失效，请重新登录"));
	}

	@Test
	public void aBillIsCheckedBeforeItIsSent() throws Exception {
		RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
		// Checks run in order: anything entered, type chosen, amount format, then km for the oil
		// type; 12.345 passes the first check and is refused for three decimals only once a type
		// is set.
		click(record, R.id.save_button);
		assertEquals("您还没有输入任何信息，请输入！", ShadowToast.getTextOfLatestToast());
		type(record, R.id.amount_input, "12.345");
		click(record, R.id.save_button);
		assertEquals("类型不能为空,请输入！", ShadowToast.getTextOfLatestToast());
		pickType(record, 1);
		assertEquals(View.GONE, record.findViewById(R.id.record_table).getVisibility());
		pickDate(record, Calendar.getInstance());
		click(record, R.id.save_button);
		assertEquals("金额输入有误，小数点后限两位，请重新输入！", ShadowToast.getTextOfLatestToast());
		type(record, R.id.amount_input, "12.34");
		pickType(record, 0);
		click(record, R.id.save_button);
		assertEquals("公里数不能为空,请输入！", ShadowToast.getTextOfLatestToast());
		// No refused save reached the backend.
		assertTrue(user.list("bills").isEmpty());
	}

	@Test
	public void thisMonthsBillOpensItsDetailAndIsDeleted() throws Exception {
		// b1 is dated in the current month and b2 in 2013, so only b1 is listed.
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		bill("b1", "停车", month + "-02", "20.00");
		bill("b2", "洗车", "2013-01-05", "30.00");
		BooksMenuActivity menu = Robolectric.buildActivity(BooksMenuActivity.class).setup().get();
		click(menu, R.id.itemMonth);
		CurrentMonthListActivity list = follow(menu, CurrentMonthListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.billList);
		assertTrue(TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
		shadowOf(rows).performItemClick(0);
		ExpenseDetailActivity detail = follow(list, ExpenseDetailActivity.class);
		assertEquals("停车", text(detail, R.id.bill_type));
		assertEquals("备注b1", text(detail, R.id.bill_note));
		// Deleting removes b1 from the backend list and closes the detail.
		click(detail, R.id.delete_bill_btn);
		assertTrue(toast("删除信息记录成功！"));
		assertTrue(detail.isFinishing());
		List<Map<String, Object>> left = user.list("bills");
		assertEquals(1, left.size());
		assertEquals("b2", left.get(0).get("id"));
	}

	@Test
	public void aYearsBillsAreFiledByMonth() throws Exception {
		// Both bills fall in 2014, in March and January; February has none.
		bill("y1", "保养", "2014-03-08", "500.00");
		bill("y2", "停车", "2014-01-09", "10.00");
		BooksMenuActivity menu = Robolectric.buildActivity(BooksMenuActivity.class).setup().get();
		click(menu, R.id.itemMonthLink);
		YearCountActivity years = follow(menu, YearCountActivity.class);
		ListView rows = (ListView) years.findViewById(R.id.year_list_view);
		assertTrue(TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
		// Row 1 opens the year detail holding these bills; only months with bills show their
		// section, so March is shown and February hidden.
		shadowOf(rows).performItemClick(1);
		EveryYearDetailActivity year = follow(years, EveryYearDetailActivity.class);
		assertTrue(TestSupport.waitFor(() -> year.findViewById(R.id.month_03_layout).getVisibility() == View.VISIBLE));
		assertEquals("2014-03", text(year, R.id.month_03_title));
		assertEquals(View.VISIBLE, year.findViewById(R.id.otherMonth_layout).getVisibility());
		assertEquals(View.GONE, year.findViewById(R.id.month_02_layout).getVisibility());
		shadowOf((ListView) year.findViewById(R.id.month_03_list)).performItemClick(0);
		assertEquals("保养", text(follow(year, ExpenseDetailActivity.class), R.id.bill_type));
	}
}
