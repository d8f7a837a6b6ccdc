/*
 * Tests the plate-availability search. A six-character number typed into the edit box is checked
 * against the backend prepared by TestSupport.backend, and the answer arrives in an AlertDialog.
 * Empty or wrong-length input is refused by toast before any dialog opens.
 */
package com.sw.easydrive.ui.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlateRetrievalActivityTest {
	private PlateRetrievalActivity activity;

	@Before
	public void open() {
		// Runs before each test, so every test gets a fresh activity built after the backend is
		// prepared.
		TestSupport.backend();
		activity = Robolectric.buildActivity(PlateRetrievalActivity.class).setup().get();
	}

	/** 输入六位号牌并检索，对话框说明它是否已被占用 */
	private String search(String plate) throws Exception {
		// Clears earlier dialogs so the wait cannot match the answer to a previous search.
		ShadowAlertDialog.reset();
		((EditText) activity.findViewById(R.id.retrieval_carnumber_edit)).setText(plate);
		activity.findViewById(R.id.btn_query).performClick();
		// 检索中的进度框也是 AlertDialog，等到结果对话框出现
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void tellsWhetherAPlateIsTaken() throws Exception {
		// A12345 is known to the backend and A54321 is not.
		assertEquals("车牌号码已存在！", search("A12345"));
		assertEquals("车牌号码不存在！", search("A54321"));
	}

	@Test
	public void rejectsEmptyAndWrongLengthInput() {
		activity.findViewById(R.id.btn_query).performClick();
		assertEquals("车牌号不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.retrieval_carnumber_edit)).setText("A123");
		activity.findViewById(R.id.btn_query).performClick();
		assertEquals("输入的车牌号有误，请重新输入！", ShadowToast.getTextOfLatestToast());
		// Neither invalid input got as far as showing a dialog.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
