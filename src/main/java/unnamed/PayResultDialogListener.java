/*
 * Positive button of the payment-result dialog: it dismisses the dialog, then finishes the
 * Activity passed in, whichever screen started the payment.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 支付结果对话框的“确 定”：关闭对话框并退出支付所在的界面
 */
public class PayResultDialogListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	public PayResultDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
