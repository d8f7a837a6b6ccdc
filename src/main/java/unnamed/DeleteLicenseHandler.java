/*
 * Handles the server reply to the licence removal request on the looper it was given. A
 * busy-server reply is recorded as an analytics event. When SignedRequest.handleResult reports
 * success, it sets the shared changed flag, shows a toast, returns to VehicleStewardActivity and
 * finishes the info screen. Any exception shows a failure toast, and the progress dialog set by
 * DeleteLicenseConfirmListener is dismissed in finally on every path.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.vehicle.DrivingLicenseInfoActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

public class DeleteLicenseHandler extends Handler{

	final DrivingLicenseInfoActivity activity;
	
	public DeleteLicenseHandler(DrivingLicenseInfoActivity activity,
			Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {

			// msg.obj must be non-null here; a null obj throws, and the catch turns that into the
			// failure toast.
			if ("系统繁忙，请稍后重试".equals(msg.obj.toString())) {
				// 统计事件
				MobclickAgent.onEvent(DrivingLicenseInfoActivity.getActivity(activity),
						"APIInaccessible");

			}

			if (SignedRequest.handleResult(DrivingLicenseInfoActivity.getProgressDialog(activity), msg)) {

				// put global flag
				EnvironmenParams.vehicleOrLicenseChanged = true;

				// 统计事件
				MobclickAgent.onEvent(DrivingLicenseInfoActivity.getActivity(activity),
						"delelteDrivingLicence");

				Toast.makeText(DrivingLicenseInfoActivity.getActivity(activity), "删除成功",
						Toast.LENGTH_SHORT).show();
				// 返回管家页面
				Intent returnIntent = new Intent(
						DrivingLicenseInfoActivity.getActivity(activity),
						VehicleStewardActivity.class);
				// CLEAR_TOP closes the activities above an existing VehicleStewardActivity in the
				// task instead of stacking a new copy on top.
				returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(returnIntent);

				DrivingLicenseInfoActivity.getActivity(activity).finish();

			}

		} catch (Exception e) {
			Toast.makeText(DrivingLicenseInfoActivity.getActivity(activity), "删除失败",
					Toast.LENGTH_SHORT).show();
		} finally {
			// Runs on every path, so the progress dialog must be set before any message arrives,
			// or this throws outside the try.
			DrivingLicenseInfoActivity.getProgressDialog(activity).dismiss();
		}

	};
}
