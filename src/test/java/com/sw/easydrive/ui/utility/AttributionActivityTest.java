/*
 * Drives the plate-region lookup screen: a province dialog, a city-code dialog that depends on the
 * chosen province, and a query button whose answer appears later in a result TextView. Dialog
 * choices go through choose, and the answer is read through result, which polls the main looper.
 */
package com.sw.easydrive.ui.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.sw.easydrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttributionActivityTest {
	/**
	 * Picks item in the newest dialog and confirms it; a negative item skips the click, so the
	 * dialog's current selection is confirmed unchanged.
	 */
	private static void choose(int item) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (item >= 0) {
			shadowOf(dialog).clickOnItem(item);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String result(AttributionActivity a) throws InterruptedException {
		TextView view = (TextView) a.findViewById(R.id.attribution_result_tv);
		// Polls up to 40 times at 50 ms, about 2 seconds, idling the main looper each time so
		// posted results land; returns "" if nothing arrived.
		for (int i = 0; i < 40 && view.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view.getText().toString();
	}

	@Test
	public void aPlateCodeShowsTheRegionItBelongsTo() throws Exception {
		AttributionActivity a = Robolectric.buildActivity(AttributionActivity.class).setup().get();
		a.findViewById(R.id.attribution_provinceSelect).performClick();
		// Item 12 is 江苏省 and item 4 of its codes is 苏E, which the query maps to 江苏省苏州市.
		choose(12);
		assertEquals("江苏省", ((TextView) a.findViewById(R.id.attribution_provinceSelect)).getText().toString());
		a.findViewById(R.id.attribution_cityselect_Btn).performClick();
		choose(4);
		assertEquals("苏E", ((TextView) a.findViewById(R.id.attribution_cityselect_Btn)).getText().toString());
		a.findViewById(R.id.btn_query).performClick();
		assertEquals("江苏省苏州市", result(a));
	}

	@Test
	public void anotherProvinceWithFewerCodesStartsAtItsFirstCode() throws Exception {
		AttributionActivity a = Robolectric.buildActivity(AttributionActivity.class).setup().get();
		a.findViewById(R.id.attribution_provinceSelect).performClick();
		// Picks item 20 of province 19's codes, then switches to province 21; confirming its city
		// dialog unchanged must give the new province's first code rather than keep index 20,
		// which yields 海南省海口市.
		choose(19);
		a.findViewById(R.id.attribution_cityselect_Btn).performClick();
		choose(20);
		a.findViewById(R.id.attribution_provinceSelect).performClick();
		choose(21);
		a.findViewById(R.id.attribution_cityselect_Btn).performClick();
		choose(-1);
		a.findViewById(R.id.btn_query).performClick();
		assertEquals("海南省海口市", result(a));
	}

	@Test
	public void nothingChosenIsRefused() {
		AttributionActivity a = Robolectric.buildActivity(AttributionActivity.class).setup().get();
		// Querying with nothing chosen is refused, and the city dialog is refused until a province
		// is chosen.
		a.findViewById(R.id.btn_query).performClick();
		assertEquals("您还没有选择，请选择后再查询！", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.attribution_cityselect_Btn).performClick();
		assertEquals("请先选择左侧省、直辖市或自治区！", ShadowToast.getTextOfLatestToast());
	}
}
