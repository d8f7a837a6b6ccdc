/*
 * Dialog button listener that finishes the consignee management activity and then dismisses the
 * dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

public class ConsigneeExitDialogListener implements DialogInterface.OnClickListener {
	
	final ConsigneeManageActivity activity;
	
	public ConsigneeExitDialogListener(ConsigneeManageActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		dialog.dismiss();
	}

}
