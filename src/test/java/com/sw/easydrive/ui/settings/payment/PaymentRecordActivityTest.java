/*
 * Checks the payment-record screen against fine records that are added to the logged-in user's
 * backend data before the activity is built. Records are split by status into a paid list and an
 * unpaid list ("2" paid, "1" unpaid in these tests). Each order becomes one row with a summed
 * amount. Clicking a row starts the detail screen for that order, which is then built from the
 * captured intent. An empty record set is reported by toast instead.
 */
package com.sw.easydrive.ui.settings.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.PayEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentRecordActivityTest {

	/**
	 * Adds one fine record with a fixed sxf of "5" and znj of "0", which feed the row total
	 * checked below; jdsbh is built from jkbh, so each call needs its own jkbh to give distinct
	 * values.
	 */
	private static void addFine(Backend.User user, String order, String status, String jkbh, String fine) throws Backend.Fail {
		PayEndpoints.addFineRecord(user, order, status, Backend.map("wfje", fine, "znj", "0", "sxf", "5",
				"hphm", "苏A12345", "wfnr", "违反禁令标志指示", "hpzl", "2", "jkbh", jkbh, "jdsbh", "D" + jkbh));
	}

	/**
	 * Throws ClassCastException if the id is not a TextView in that row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void groupsRecordsByOrderAndStatusAndOpensADetail() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		// P001 gets two records with status "2" and should collapse into one paid row; P002 with
		// status "1" goes to the unpaid list.
		addFine(user, "P001", "2", "J1", "200");
		addFine(user, "P001", "2", "J2", "100");
		addFine(user, "P002", "1", "J3", "50");
		PaymentRecordActivity activity = Robolectric.buildActivity(PaymentRecordActivity.class).setup().get();
		final ListView paid = (ListView) activity.findViewById(R.id.ed052_paymentYesListView);
		// The adapter is only set once loading finishes, so rows are read after waiting for it.
		assertTrue(TestSupport.waitFor(() -> paid.getAdapter() != null));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ed052_linearLayout1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ed052_linearLayout2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ed052_linearLayout3).getVisibility());
		assertEquals(1, paid.getAdapter().getCount());
		View row = paid.getAdapter().getView(0, null, paid);
		assertEquals("P001", text(row, R.id.pwd_password1));
		assertEquals("已付款", text(row, R.id.pwd_password2));
		// 310.0 matches both P001 records added up over wfje, znj and sxf: (200 + 0 + 5) + (100 +
		// 0 + 5).
		assertEquals("310.0元", text(row, R.id.pwd_txt3));
		ListView unpaid = (ListView) activity.findViewById(R.id.ed052_paymentNoListView);
		assertEquals("未付款", text(unpaid.getAdapter().getView(0, null, unpaid), R.id.pwd_password2));

		// The click only records the started intent, so it is captured here and replayed into a
		// newly built detail activity.
		row.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaymentDetailActivity.class.getName(), next.getComponent().getClassName());
		PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class, next).setup().get();
		ListView details = (ListView) detail.findViewById(R.id.ed053_pay_penalty_order_detail_listView);
		// The detail lists each record of the order in insertion order, so J1 comes first; hpzl
		// "2" is shown as its label, and the amount is wfje alone, without fees.
		assertEquals(2, details.getAdapter().getCount());
		View first = details.getAdapter().getView(0, null, details);
		assertEquals("J1", text(first, R.id.ed053_monitorNO_content));
		assertEquals("小型汽车", text(first, R.id.ed053_carBrandType_content));
		assertEquals("违反禁令标志指示", text(first, R.id.ed053_illegalContent_content));
		assertEquals("200元", text(first, R.id.ed053_illegalAmount_content));
	}

	@Test
	public void aDetailShowsAPlateTypeBeyondTheListAsItsCodeAndNoneAsBlank() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		// Plate type "52" has no label in the list and "" is empty; both go under order P003 with
		// status "1", so they appear in the unpaid list in this order.
		for (String type : new String[] { "52", "" }) {
			PayEndpoints.addFineRecord(user, "P003", "1", Backend.map("wfje", "100", "znj", "0", "sxf", "0",
					"hphm", "苏AD1234", "wfnr", "违反规定停放", "hpzl", type, "jkbh", "J" + type, "jdsbh", "D" + type));
		}
		PaymentRecordActivity activity = Robolectric.buildActivity(PaymentRecordActivity.class).setup().get();
		final ListView unpaid = (ListView) activity.findViewById(R.id.ed052_paymentNoListView);
		assertTrue(TestSupport.waitFor(() -> unpaid.getAdapter() != null));
		unpaid.getAdapter().getView(0, null, unpaid).performClick();
		PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView details = (ListView) detail.findViewById(R.id.ed053_pay_penalty_order_detail_listView);
		assertEquals("52", text(details.getAdapter().getView(0, null, details), R.id.ed053_carBrandType_content));
		assertEquals("", text(details.getAdapter().getView(1, null, details), R.id.ed053_carBrandType_content));
	}

	@Test
	public void saysSoWhenThereAreNoRecords() throws Exception {
		// Logs in without adding records; the toast only appears after loading, so the test waits
		// for it.
		TestSupport.login(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(PaymentRecordActivity.class).setup();
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
		assertEquals("无缴罚记录", ShadowToast.getTextOfLatestToast());
	}
}
