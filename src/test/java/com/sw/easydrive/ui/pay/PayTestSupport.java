/*
 * Shared helpers for the payment tests. dialogWith waits for an alert whose message contains given
 * text, message reads a dialog's message as a string, and payThroughUnionPay confirms a dialog,
 * runs the UnionPayActivity that the payer starts, and returns the payer's resulting dialog.
 */
package com.sw.easydrive.ui.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.sw.easydrive.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.UnionPayActivity;

/** 支付测试公用：等某条文字的对话框；走一遍银联替身并把结果交回发起的界面 */
public final class PayTestSupport {
	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private PayTestSupport() {
	}

	/**
	 * The result of waitFor is ignored. After a timeout this still returns the latest dialog,
	 * which may be null or carry other text, so the caller's next assertion is where the failure
	 * shows.
	 */
	public static AlertDialog dialogWith(final String text) throws Exception {
		// Looks at the latest dialog only: an earlier dialog with matching text does not count
		// once a newer one is shown.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * String.valueOf turns a missing message into "null" instead of throwing, so contains() checks
	 * simply fail.
	 */
	public static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** 确定核对对话框后，银联替身应被启动；把它的应答交回 payer，返回 payer 显示的结果对话框 */
	public static AlertDialog payThroughUnionPay(Activity payer, AlertDialog confirm) throws Exception {
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The condition is already true, so this call only gives the confirm click's queued work
		// its chance to run.
		TestSupport.waitFor(() -> true);
		// The payer must have started an activity for a result by now; otherwise this returns null
		// and the call fails.
		Intent started = shadowOf(payer).getNextStartedActivityForResult().intent;
		// Builds the UnionPayActivity from the intent it received and runs it through setup, where
		// it sets its result.
		Activity plugin = Robolectric.buildActivity(UnionPayActivity.class, started).setup().get();
		// Delivers that result code and intent back to the payer as the answer to its request.
		shadowOf(payer).receiveResult(started, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		// The payer shows its result dialog while handling the result, so the latest dialog is
		// that one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
