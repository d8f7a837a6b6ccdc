/*
 * Robolectric tests for the violation query: the my-vehicles list, querying one's own car and
 * another car, the results screen, and the prompt shown when logged out. The static helpers here
 * are shared with ViolationPayPhotoTest through a static import. They log in a new user and add
 * cars, open the activity the current screen started after checking its class, and wait until the
 * results screen has a response or has finished.
 */
package com.sw.easydrive.ui.illegal;

import static com.sw.easydrive.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.VehicleEndpoints;
import com.sw.easydrive.ui.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 查违章：我的车辆、查询本车与其他车辆、查询结果 */
@RunWith(RobolectricTestRunner.class)
public class ViolationQueryTest {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** 登录一个新用户并给他加车辆（号牌种类 号牌 发动机号） */
	static Backend.User userWith(String... cars) throws Exception {
		Backend.User user = TestSupport.login(app());
		// Cars are given as triples of plate type, plate number and engine number, so the argument
		// count must be a multiple of three or the array index fails. The owner name is always the
		// same fixed value.
		for (int i = 0; i < cars.length; i += 3) {
			java.util.Map<String, String> car = new java.util.HashMap<String, String>();
			car.put("plate_type", cars[i]);
			car.put("plate_no", cars[i + 1]);
			car.put("engine_no", cars[i + 2]);
			car.put("user_name", "张三");
			VehicleEndpoints.addVehicle(user, car);
		}
		return user;
	}

	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// The started intent is removed from the queue and its class is asserted before building,
		// so a wrong screen fails with a clear message; if nothing was started, the call throws
		// instead.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static IllegalListActivity results(Activity from) throws Exception {
		IllegalListActivity list = follow(from, IllegalListActivity.class);
		// The screen is ready when it has a parsed response or has finished, which is the
		// no-violation case.
		assertTrue(waitFor(() -> IllegalListActivity.getResponseJson(list) != null || list.isFinishing()));
		return list;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static View row(ListView list, int position) {
		// Here the position is used as is; these adapters have no header, unlike the friends feed.
		View row = list.getAdapter().getView(position, null, list);
		// The row is never attached to the list, so it is measured with unspecified sizes before
		// its children are read.
		row.measure(0, 0);
		return row;
	}

	@Test
	public void myVehiclesListQueryAndPayableTotal() throws Exception {
		TestSupport.backend();
		userWith("02", "苏A12345", "E7731654321", "02", "苏AB1234", "A1234567");
		IllegalMainActivity main = Robolectric.buildActivity(IllegalMainActivity.class).setup().get();
		ListView cars = main.findViewById(R.id.listView_vehicles);
		assertTrue(waitFor(() -> cars.getAdapter() != null));
		View first = row(cars, 0);
		assertEquals("苏A12345", ((TextView) first.findViewById(R.id.textRecordTitle)).getText().toString());
		// The violation and point counts come from the backend's data for this plate.
		assertEquals("2", ((TextView) first.findViewById(R.id.memberstatus)).getText().toString());
		assertEquals("1", ((TextView) first.findViewById(R.id.memberdeduct)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.imageAuthorizeLayout).getVisibility());
		first.findViewById(R.id.imageAuthorizeState).performClick();
		assertNotNull(follow(main, ExpourseImageAuthorizationActivity.class));
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_add_vehicle).getVisibility());
		main.findViewById(R.id.layout_add_vehicle).performClick();
		// The add-vehicle screen is opened with tag "0".
		assertEquals("0", shadowOf(main).getNextStartedActivity().getStringExtra("tag"));

		// Clicking a vehicle row queries that car and opens the results screen.
		cars.performItemClick(first, 0, 0);
		IllegalListActivity list = results(main);
		assertEquals("苏A12345", text(list, R.id.get_plate_num));
		// Two payable fines sit in the first list and one other record in the second.
		assertEquals(2, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals(1, ((ListView) list.findViewById(R.id.second_list)).getAdapter().getCount());
		assertEquals("300.0", text(list, R.id.total_fine_text));
		assertEquals(View.VISIBLE, list.findViewById(R.id.total_fine_layout).getVisibility());
		row((ListView) list.findViewById(R.id.list), 0).findViewById(R.id.check).performClick();
		// Unchecking the first fine lowers the total from 300.0 to 100.0. The wait's result is not
		// used; the assertion after it reports the real value if the total never changes.
		waitFor(() -> "100.0".equals(text(list, R.id.total_fine_text)));
		assertEquals("100.0", text(list, R.id.total_fine_text));

		// 没有违章的车辆：提示页
		cars.performItemClick(row(cars, 1), 1, 1);
		IllegalListActivity none = results(main);
		assertTrue(none.isFinishing());
		assertEquals("1", shadowOf(none).getNextStartedActivity().getStringExtra("noillegal"));
	}

	@Test
	public void otherVehicleChecksAndLimitedListWithoutEngineNumber() throws Exception {
		TestSupport.backend();
		userWith();
		OtherVehiclesActivity other = Robolectric.buildActivity(OtherVehiclesActivity.class).setup().get();
		EditText plate = other.findViewById(R.id.edit_plateNumber_other);
		EditText engine = other.findViewById(R.id.edit_engineNumber);
		other.findViewById(R.id.btn_query_other).performClick();
		// Validation runs in this order: empty plate, an engine number shorter than six
		// characters, then a start date later than the end date. None of these failures starts a
		// query.
		assertEquals("车牌号码不能为空", ShadowToast.getTextOfLatestToast());
		plate.setText("苏a12345");
		engine.setText("123");
		other.findViewById(R.id.btn_query_other).performClick();
		assertEquals("发动机号码尾数不足6位", ShadowToast.getTextOfLatestToast());
		((TextView) other.findViewById(R.id.tv_startDate_other)).setText("2099-01-01");
		engine.setText("");
		other.findViewById(R.id.btn_query_other).performClick();
		assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(other).getNextStartedActivity());

		((TextView) other.findViewById(R.id.tv_startDate_other)).setText("2000-01-01");
		other.findViewById(R.id.btn_query_other).performClick();
		IllegalListActivity list = results(other);
		// Without an engine number there are no payable rows, only two records, and a tip giving
		// the total count and asking for the engine number.
		assertEquals(0, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		ListView records = list.findViewById(R.id.second_list);
		assertEquals(2, records.getAdapter().getCount());
		String when = ((TextView) row(records, 0).findViewById(R.id.tvIllegalIndex)).getText().toString();
		// Violation times are shown as a full date and time with seconds.
		assertTrue(when, when.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("您共有3条违章，查询全部违章信息，请输入正确的发动机号", text(list, R.id.fine_show_tips_text));

		other.findViewById(R.id.tv_vehicleType_other).performClick();
		ListView types = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Item 4 is picked and confirmed; when the dialog is opened again, item 4 is still
		// checked.
		types.performItemClick(types.getAdapter().getView(4, null, types), 4, 4);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		other.findViewById(R.id.tv_vehicleType_other).performClick();
		assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void resultsAskToLoginWhenLoggedOut() {
		TestSupport.backend();
		// An empty token means logged out.
		unnamed.PrefsUtil.putString(app(), "VALIDATEKEY", "");
		IllegalListActivity list = Robolectric.buildActivity(IllegalListActivity.class,
				new Intent(app(), IllegalListActivity.class)).setup().get();
		TextView prompt = list.findViewById(R.id.query_prompt_text);
		assertEquals(View.VISIBLE, list.findViewById(R.id.query_prompt_layout).getVisibility());
		ClickableSpan[] spans = ((Spannable) prompt.getText()).getSpans(0, prompt.length(), ClickableSpan.class);
		assertEquals(2, spans.length);
		spans[0].onClick(prompt);
		assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		IllegalMainActivity main = Robolectric.buildActivity(IllegalMainActivity.class).setup().get();
		// The add-vehicle button also refuses a logged-out user with a toast and starts nothing.
		main.findViewById(R.id.layout_add_vehicle).performClick();
		assertEquals("您还没有登录，请登录后重试！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
