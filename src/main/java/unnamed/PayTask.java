/*
 * Shared base for the payment tasks. Subclasses implement execute, call showProgress before their
 * request and call confirmUnionPay once a transaction number is known. The caller's handler gets
 * message 0 whenever no payment is launched.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * 支付任务基类：PayDispatcher按类型选出一个任务并执行
 */
public abstract class PayTask {
	Activity activity;
	String url;
	String sign;
	/** 调用方的Handler：未发起支付时收到空消息0 */
	Handler handler;
	ProgressDialog dialog;

	PayTask(Activity activity, String url, String sign, Handler handler) {
		this.activity = activity;
		this.url = url;
		this.sign = sign;
		this.handler = handler;
	}

	public abstract void execute();

	/** 显示处理中对话框；失败提示用SignedRequest.context，故一并设置 */
	void showProgress() {
		SignedRequest.context = activity;
		dialog = ProgressDialog.show(activity, "提示", "系统正在处理您的请求...");
	}

	/** 请用户核对信息，确定后交给银联支付，取消则通知调用方 */
	void confirmUnionPay(String message, final String tn) {
		// setCancelable(false) forces a choice between the two buttons, so a cancel always reaches
		// the caller as message 0.
		new AlertDialog.Builder(activity).setTitle("提示").setCancelable(false).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
						// A return of -1 from UnionPayLauncher.startPay shows the pay-unavailable
						// notice; neither outcome of this button messages the caller's handler.
						if (UnionPayLauncher.startPay(activity, null, null, tn, "00") == -1) {
							DialogHelper.showPayUnavailable(activity);
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
						handler.sendEmptyMessage(0);
					}
				}).create().show();
	}

	/** 罚款合计的核对文字 */
	static String fineText(java.util.Map<String, String> map) {
		// Amounts are inserted exactly as the map holds them; a missing key shows as "null".
		return "缴款总额：" + map.get("sum") + "元\n罚款：" + map.get("twfje") + "元\n滞纳金：" + map.get("tznj")
				+ "元\n手续费：" + map.get("tsxf") + "元\n\n请核对以上信息！";
	}
}
