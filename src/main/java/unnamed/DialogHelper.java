/*
 * Wraps toasts, progress dialogs, an exit confirmation and a date picker around one context. Many
 * methods are aliases: showTip and show forward to showMessage, showPendingDialog and showHint
 * forward to showRestrictedTip, and all five progress methods forward to showProgress. Any alias
 * therefore behaves exactly like its target.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * 提示、确认与进度对话框
 */
public class DialogHelper {
	/**
	 * Used for every dialog and toast. confirmExit casts it to Activity, so that method needs an
	 * Activity context.
	 */
	private final Context context;

	public DialogHelper(Context context) {
		this.context = context;
	}

	/** 提示文字；short为true时短时显示 */
	public void showMessage(String message, Boolean isShort) {
		// isShort is a boxed Boolean, so passing null throws NullPointerException on unboxing.
		Toast.makeText(context, message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}

	public void showTip(String message, boolean isShort) {
		showMessage(message, isShort);
	}

	public void show(String message, boolean isShort) {
		showMessage(message, isShort);
	}

	public void showLoginTip() {
		showMessage("您还没有登录，请登录后重试！", true);
	}

	public void showRestrictedTip() {
		showMessage("请先在个人资料中设置昵称", true);
	}

	public void showPendingDialog() {
		showRestrictedTip();
	}

	public void showHint() {
		showRestrictedTip();
	}

	/** "0"：提交中，其他：加载中 */
	public ProgressDialog showProgress(String type) {
		// Creates and shows the dialog in one call. The caller owns the returned dialog and must
		// dismiss it.
		return ProgressDialog.show(context, "提示", "0".equals(type) ? "正在提交，请稍候..." : "正在加载，请稍候...");
	}

	public ProgressDialog showProgressDialog(String type) {
		return showProgress(type);
	}

	public ProgressDialog createProgressDialog(String type) {
		return showProgress(type);
	}

	public ProgressDialog createLoadingDialog(String type) {
		return showProgress(type);
	}

	public ProgressDialog showLoading(String type) {
		return showProgress(type);
	}

	/** 退出确认 */
	public void confirmExit() {
		new AlertDialog.Builder(context).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 选择日期，写入按钮文字(yyyy-MM-dd) */
	public void showDatePicker(final Button button) {
		// The picker opens on the current date.
		Calendar now = Calendar.getInstance();
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// Calendar months count from 0, so month + 1 is written. For example, month 2 and
				// day 5 produce "-03-05" after the year.
				button.setText(String.format("%d-%02d-%02d", year, month + 1, day));
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Static, so it needs no helper instance and uses the activity passed in.
	 */
	public static void showPayUnavailable(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("支付插件无法启动，请稍后重试")
				.setPositiveButton("确定", null).show();
	}
}
