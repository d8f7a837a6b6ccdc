/*
 * Opens a confirmation dialog when the delete control is tapped. The deletion happens only through
 * the positive button, in DeleteLicenseConfirmListener, and the negative button only closes the
 * dialog. The activity reference is kept here so both dialog listeners can reach it through their
 * owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.sw.easydrive.ui.vehicle.DrivingLicenseInfoActivity;

public class DeleteLicenseClickListener implements View.OnClickListener{

	final DrivingLicenseInfoActivity activity;
	
	public DeleteLicenseClickListener(DrivingLicenseInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		// 系统对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(
				DrivingLicenseInfoActivity.getActivity(activity));
		builder.setMessage("确认删除当前驾照？");
		builder.setTitle("提示");

		builder.setPositiveButton("确定", new DeleteLicenseConfirmListener(this));
		builder.setNegativeButton("取消",
				new DeleteLicenseCancelListener(this));
		builder.create().show();

	}
}
