/*
 * Handles the reply to the add-licence request on the looper it was given. A busy-server reply is
 * recorded as an analytics event. If SignedRequest.showErrorIfFailed reports success, it sets the
 * shared changed flag, shows a toast and brings VehicleStewardActivity forward with CLEAR_TOP. The
 * progress dialog is then dismissed on every outcome, but only if it exists and is still showing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.vehicle.AddDrivingLicenseActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

public class DrivingLicenseSaveHandler extends Handler {

	final AddDrivingLicenseActivity activity;
	
	public DrivingLicenseSaveHandler(AddDrivingLicenseActivity activity,
			Looper looper) {
		super(looper);
		this.activity = activity;
	}

	/**
	 * msg.obj must be non-null, since toString is called on it without a check.
	 */
	public void handleMessage(Message msg) {
		if ("系统繁忙，请稍后重试".equals(msg.obj.toString())) {
			// 统计事件
			MobclickAgent.onEvent(AddDrivingLicenseActivity.getActivity(activity), "APIInaccessible");

		}
		if (SignedRequest.showErrorIfFailed(msg)) {
			EnvironmenParams.vehicleOrLicenseChanged = true;

			// 统计事件
			MobclickAgent.onEvent(AddDrivingLicenseActivity.getActivity(activity), "addDringLicence");
			Toast.makeText(activity.getApplicationContext(), "成功添加驾照！",
					Toast.LENGTH_SHORT).show();

			Intent returnIntent = new Intent();
			returnIntent.setClass(AddDrivingLicenseActivity.getActivity(activity),
					VehicleStewardActivity.class);
			returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			AddDrivingLicenseActivity.getActivity(activity).startActivity(returnIntent);

		}

		if (AddDrivingLicenseActivity.getProgressDialog(activity) != null
				&& AddDrivingLicenseActivity.getProgressDialog(activity).isShowing()) {
			AddDrivingLicenseActivity.getProgressDialog(activity).dismiss();
		}
	};
}
