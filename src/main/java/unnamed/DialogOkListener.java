/*
 * Dialog button listener for the credit purchase result. It only dismisses the dialog and does not
 * use the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.consumption.BuyCreditsActivity;

/**
 * 购买积分的支付结果对话框：“确 定”关闭对话框
 */
public class DialogOkListener implements DialogInterface.OnClickListener {
	final BuyCreditsActivity activity;

	public DialogOkListener(BuyCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
