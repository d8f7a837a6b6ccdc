/*
 * Robolectric tests for paying fines through UnionPay and ABC, the violation detail screen,
 * exposure photos that cost credits, and the photo authorisation form. The helpers build the
 * results screen directly from a carInfo extra and a signed query, wait for dialogs by their
 * message, and confirm them. Each test first starts the shared backend through TestSupport.backend
 * and creates a logged-in user with its vehicles, using ViolationQueryTest's helpers.
 */
package com.sw.easydrive.ui.illegal;

import static com.sw.easydrive.TestSupport.waitFor;
import static com.sw.easydrive.ui.illegal.ViolationQueryTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.PayEndpoints;
import com.sw.easydrive.ui.consumption.BuyCreditsActivity;
import com.sw.easydrive.ui.pay.AbcPayActivity;
import com.sw.easydrive.view.SWIllFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.HttpClientUtil;
import unnamed.UnionPayActivity;
import unnamed.VehicleInfo;

/** 缴款、违章详情、曝光照片与照片授权 */
@RunWith(RobolectricTestRunner.class)
public class ViolationPayPhotoTest {
	/**
	 * Builds the VehicleInfo passed as the carInfo extra; verified goes into setNextInspectDate,
	 * and the photo tests pass "1" where the photo dialogs are expected.
	 */
	static VehicleInfo car(String verified) {
		VehicleInfo car = new VehicleInfo();
		car.setPlateNumber("张三");
		car.setColor("13800001111");
		car.setInsureDate("苏A12345");
		car.setFrameNo("02");
		car.setInsureCompany("E7731654321");
		car.setNextInspectDate(verified);
		return car;
	}

	static IllegalListActivity results(String verified) throws Exception {
		// The query carries the current time and HashUtil.hash of it, the same time-and-hash pair
		// the share URL uses.
		long now = System.currentTimeMillis();
		Intent intent = new Intent(app(), IllegalListActivity.class)
				.putExtra("url", Constants.SERVER_URL + "/rest.php/Index/violations")
				.putExtra("postData", "苏A12345,02,654321,,," + now + "," + HashUtil.hash("" + now) + ",")
				.putExtra("engineIsFill", true).putExtra("carInfo", car(verified));
		IllegalListActivity list = Robolectric.buildActivity(IllegalListActivity.class, intent).setup().get();
		// A non-null adapter means the query response has been handled and the rows exist.
		assertTrue(waitFor(() -> IllegalListActivity.getAdapter(list) != null));
		return list;
	}

	static AlertDialog dialogSaying(String text) throws Exception {
		// The expected text is also the assertion message, so a timeout names the dialog that
		// never appeared. The dialog's message only needs to contain the text.
		assertTrue(text, waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** 点提示框的“确定”，等它的处理跑完 */
	static void confirm(String text) throws Exception {
		dialogSaying(text).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the looper lets work posted by the dialog's click handler run before the caller
		// asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void pay(IllegalListActivity list, int choice) throws Exception {
		list.findViewById(R.id.submit_button).performClick();
		// Item 0 picks UnionPay and item 1 picks ABC, as the two payment tests use them.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		// Both fines are checked when the list opens, so the confirmation shows their combined
		// total.
		confirm("缴款总额：310.0元");
	}

	@Test
	public void payingCheckedFinesThroughUnionPayStaysUnpaid() throws Exception {
		TestSupport.backend();
		Backend.User user = userWith("02", "苏A12345", "E7731654321");
		IllegalListActivity list = results("0");
		pay(list, 0);
		Intent plugin = shadowOf(list).getNextStartedActivityForResult().intent;
		Activity upay = Robolectric.buildActivity(UnionPayActivity.class, plugin).setup().get();
		// The plugin activity's own result intent is fed back to the list, which reports the
		// payment as failed.
		shadowOf(list).receiveResult(plugin, Activity.RESULT_OK, shadowOf(upay).getResultIntent());
		dialogSaying("缴款支付失败！");
		// Even so, two fine records exist on the backend for this user.
		assertEquals(2, user.list(PayEndpoints.FINE_RECORDS).size());
		// 详情页缴纳单项罚款
		row((ListView) list.findViewById(R.id.list), 1).findViewById(R.id.rowLayout).performClick();
		IllegalDetailActivity detail = follow(list, IllegalDetailActivity.class);
		detail.findViewById(R.id.tvSubmitHint).performClick();
		confirm("缴款总额：105.0元");
		// Paying one fine from the detail screen starts the same payment plugin and adds a third
		// record.
		assertEquals(plugin.getComponent(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent());
		assertEquals(3, user.list(PayEndpoints.FINE_RECORDS).size());
	}

	@Test
	public void abcChoiceOpensTheBanksUnpaidPage() throws Exception {
		TestSupport.backend();
		userWith("02", "苏A12345", "E7731654321");
		IllegalListActivity list = results("0");
		pay(list, 1);
		Intent bank = shadowOf(list).getNextStartedActivity();
		assertEquals(AbcPayActivity.class.getName(), bank.getComponent().getClassName());
		// The page at the pay URL is fetched directly and must report the order as unpaid.
		assertTrue(HttpClientUtil.get(bank.getStringExtra(Constants.PAY_URL_KEY), app()).contains("订单未支付"));
	}

	@Test
	public void detailThenFirstPhotoViewCostsCreditsAndOpensThePager() throws Exception {
		Backend backend = TestSupport.backend();
		Backend.User user = userWith("02", "苏A12345", "E7731654321");
		// Authorisation entries are plate type and plate number joined by a space, the same form
		// the authorisation screen adds.
		user.list("violationPictureAuth").add("02 苏A12345");
		// With 150 credits the first photo view leaves 50, so that view costs 100.
		backend.addCredit(user, "测试充值", 150);
		IllegalListActivity list = results("1");
		ListView rows = list.findViewById(R.id.list);
		row(rows, 0).findViewById(R.id.btnDetail).performClick();
		IllegalDetailActivity detail = follow(list, IllegalDetailActivity.class);
		assertEquals("3201001", text(detail, R.id.tvRequestMonitorNo));
		assertEquals("机动车违反禁令标志指示", text(detail, R.id.tvTotalPayView));
		confirm("首次查看曝光照片");
		assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
		assertEquals(50, user.credit);
		ShowIllPicListActivity pics = follow(detail, ShowIllPicListActivity.class);
		LinearLayout thumbs = pics.findViewById(R.id.layout_ill_pic_list);
		assertEquals(2, thumbs.getChildCount());
		SWIllFrameLayout frame = pics.findViewById(R.id.ill_pic_list_frame);
		// A synthetic ACTION_UP seen by the frame's intercept opens its popup, whose button opens
		// the pager at item 0.
		frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(SWIllFrameLayout.getPopupWindow(frame).isShowing());
		SWIllFrameLayout.getPopupWindow(frame).getContentView().findViewById(R.id.buttonView).performClick();
		assertEquals(0, follow(pics, ShowIllPicActivity.class).getIntent().getIntExtra("ILL_PIC_LIST", -1));
		// Tapping the second thumbnail opens the pager on item 1 of the two photos.
		thumbs.getChildAt(1).performClick();
		ShowIllPicActivity pager = follow(pics, ShowIllPicActivity.class);
		ViewPager view = pager.findViewById(R.id.show_ill_pic_viewpager);
		assertEquals(2, view.getAdapter().getCount());
		assertEquals(1, view.getCurrentItem());
	}

	@Test
	public void photoDialogsAskToAuthoriseOrToBuyCredits() throws Exception {
		TestSupport.backend();
		Backend.User user = userWith("02", "苏A12345", "E7731654321");
		IllegalListActivity list = results("1");
		row((ListView) list.findViewById(R.id.list), 0).findViewById(R.id.btnDetail).performClick();
		IllegalDetailActivity detail = follow(list, IllegalDetailActivity.class);
		// Without an authorisation entry, the detail screen offers to authorise and then opens the
		// authorisation form.
		confirm("是否授权驾驶无忧获取违章照片？");
		assertNotNull(follow(detail, ExpourseImageAuthorizationActivity.class));

		user.list("violationPictureAuth").add("02 苏A12345");
		row((ListView) list.findViewById(R.id.list), 0).findViewById(R.id.btnDetail).performClick();
		IllegalDetailActivity again = follow(list, IllegalDetailActivity.class);
		// Once authorised but with no credits, the dialog sends the user to buy credits instead.
		confirm("积分不足，请先充值");
		assertEquals(BuyCreditsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void authorisingPhotoAccessChecksTheInputAndSubmits() throws Exception {
		TestSupport.backend();
		Backend.User user = userWith();
		Intent intent = new Intent(app(), ExpourseImageAuthorizationActivity.class).putExtra("carInfo", car("0"));
		ExpourseImageAuthorizationActivity auth = Robolectric.buildActivity(ExpourseImageAuthorizationActivity.class, intent).setup().get();
		assertEquals("小型汽车（蓝牌）", text(auth, R.id.tvCarType));
		auth.findViewById(R.id.plateTypeLayout).performClick();
		// The form checks its fields in order: first that an owner ID is given, then that the
		// mobile number is valid. Only a complete form submits, closes the screen and records the
		// authorisation for this car.
		assertEquals("车辆所有人证件号或公司组织结构代码,请选其一填写！", ShadowToast.getTextOfLatestToast());
		((EditText) auth.findViewById(R.id.etIdNo)).setText("320102199001011234");
		((EditText) auth.findViewById(R.id.etMobileNo)).setText("1380000");
		auth.findViewById(R.id.plateTypeLayout).performClick();
		assertEquals("输入的手机号码有误，请重新输入！", ShadowToast.getTextOfLatestToast());
		((EditText) auth.findViewById(R.id.etMobileNo)).setText("13800001111");
		auth.findViewById(R.id.plateTypeLayout).performClick();
		assertTrue(waitFor(auth::isFinishing));
		assertTrue(user.list("violationPictureAuth").contains("02 苏A12345"));
	}

	@Test
	public void authorisationOpensForATrailerAndForACarWithoutPlateType() throws Exception {
		TestSupport.backend();
		// Two cars with plate types 15 and 20, so the form's vehicle-type label is checked for
		// each.
		userWith("15", "苏A1234挂", "E7731654321", "20", "苏A5678临", "E7731650000");
		IllegalMainActivity main = Robolectric.buildActivity(IllegalMainActivity.class).setup().get();
		ListView cars = main.findViewById(R.id.listView_vehicles);
		assertTrue(waitFor(() -> cars.getAdapter() != null));
		String[] labels = { "挂车（黄牌）", "临时入境汽车" };
		for (int i = 0; i < labels.length; i++) {
			row(cars, i).findViewById(R.id.imageAuthorizeState).performClick();
			assertEquals(labels[i], text(follow(main, ExpourseImageAuthorizationActivity.class), R.id.tvCarType));
		}

		VehicleInfo noType = car("0");
		// With the field the tests use for plate type set to null, the form still opens and fills
		// the plate number field.
		noType.setFrameNo(null);
		Intent intent = new Intent(app(), ExpourseImageAuthorizationActivity.class).putExtra("carInfo", noType);
		ExpourseImageAuthorizationActivity auth = Robolectric.buildActivity(ExpourseImageAuthorizationActivity.class, intent).setup().get();
		assertEquals("苏A12345", text(auth, R.id.etCarNo));
	}
}
