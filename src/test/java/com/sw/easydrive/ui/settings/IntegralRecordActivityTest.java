/*
 * Checks the credit-record screen against the backend in three cases: entries with a total, no
 * entries, and a rejected token. Entries are added to the logged-in user through the backend. The
 * tests then read the list rows, the total view, the toasts and the screen's progress dialog.
 */
package com.sw.easydrive.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class IntegralRecordActivityTest {

	/**
	 * setup() runs the activity to resumed, so its load request is already under way when this
	 * returns.
	 */
	private IntegralRecordActivity open() {
		return Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
	}

	@Test
	public void showsTheCreditLogAndTotal() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		// The two entries give a total of 100 - 30 = 70, shown as "70分".
		TestSupport.backend().addCredit(user, "注册赠送", 100);
		TestSupport.backend().addCredit(user, "查看曝光照片", -30);
		// Credits are added before the screen opens, because the screen loads them only during
		// setup.
		IntegralRecordActivity activity = open();
		final ListView list = (ListView) activity.findViewById(R.id.integral_listview);
		assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null));
		assertEquals("70分", ((TextView) activity.findViewById(R.id.total_integration)).getText().toString());
		// The view with id no_integral_data is visible even when records exist.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_integral_data).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second entry added, so rows keep the backend's order.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("查看曝光照片", ((TextView) row.findViewById(R.id.integral_record_item_rule)).getText().toString());
		assertEquals("-30分", ((TextView) row.findViewById(R.id.integral_record_item_increment)).getText().toString());
		// The date is shown as four-digit year, month and day separated by hyphens, with no time
		// part.
		assertTrue(((TextView) row.findViewById(R.id.integral_record_item_date)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
	}

	@Test
	public void saysSoWhenThereAreNoRecords() throws Exception {
		TestSupport.login(RuntimeEnvironment.getApplication());
		IntegralRecordActivity activity = open();
		// With no records, the screen reports this with a toast.
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
		assertEquals("无积分记录", ShadowToast.getTextOfLatestToast());
		// The whole record area is hidden, not just emptied.
		assertEquals(View.GONE, activity.findViewById(R.id.integral_record).getVisibility());
	}

	/** 服务器拒绝（令牌失效）：处理器先把 obj 当字符串取，失败时只显示繁忙提示，进度框关闭 */
	@Test
	public void aServerErrorShowsTheBusyText() throws Exception {
		TestSupport.login(RuntimeEnvironment.getApplication());
		// Overwrites the token saved by login so the server rejects the request.
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "VALIDATEKEY", "expired");
		IntegralRecordActivity activity = open();
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
		assertEquals("系统繁忙，请稍后重试", ShadowToast.getTextOfLatestToast());
		// Exactly one toast appears: the busy text, with no second message from the failure.
		assertEquals(1, ShadowToast.shownToastCount());
		// The progress dialog must be closed on the failure path as well.
		assertFalse(IntegralRecordActivity.getProgressDialog(activity).isShowing());
	}
}
