/*
 * Handler for the vehicle edit reply. On an accepted result it sets the shared
 * vehicleOrLicenseChanged flag, shows a success toast, returns to VehicleStewardActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, and finishes the editor. A rejected result does nothing here.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.vehicle.EditorVehicleInfoActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;
import com.sw.easydrive.util.EnvironmenParams;

/**
 * 修改车辆结果：成功后回到刷新后的车辆管家
 */
public class EditSubmitCallback extends Handler {
	final EditorVehicleInfoActivity activity;

	public EditSubmitCallback(EditorVehicleInfoActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (SignedRequest.handleResult(EditorVehicleInfoActivity.getProgressDialog(activity), msg)) {
			// Set before navigating back, so the flag is already true when the steward screen
			// comes to the front.
			EnvironmenParams.vehicleOrLicenseChanged = true;
			Toast.makeText(EditorVehicleInfoActivity.getActivity(activity), "修改成功",
					Toast.LENGTH_SHORT).show();
			// 车辆信息页的数据已过期，一并关闭
			Intent returnIntent = new Intent(EditorVehicleInfoActivity.getActivity(activity),
					VehicleStewardActivity.class);
			// CLEAR_TOP finishes any activities above an existing steward instance in the task,
			// including the vehicle info screen.
			returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(returnIntent);
			activity.finish();
		}
	}
}
