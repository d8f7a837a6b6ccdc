/*
 * Handles the removal reply. When SignedRequest.handleResult accepts it, it flags
 * EnvironmenParams.vehicleOrLicenseChanged, decrements the stored CARACCOUNT, shows a toast and
 * returns to VehicleStewardActivity. A rejected reply changes nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;
import com.sw.easydrive.util.EnvironmenParams;

/**
 * 删除车辆结果：成功后车辆数减1，回到刷新后的车辆管家
 */
public class RemoveVehicleHandler extends Handler {
	final VehicleInfoActivity activity;

	public RemoveVehicleHandler(VehicleInfoActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (SignedRequest.handleResult(VehicleInfoActivity.getProgressDialog(activity), msg)) {
			EnvironmenParams.vehicleOrLicenseChanged = true;
			String count = PrefsUtil.getPreference(activity.getApplicationContext(), "CARACCOUNT");
			// The count only goes down when it is above zero: "3" becomes "2" and "0" stays "0"; a
			// non-numeric value makes Integer.valueOf throw.
			if (!ValidationUtils.isEmpty(count) && Integer.valueOf(count) > 0) {
				PrefsUtil.putString(activity.getApplicationContext(), "CARACCOUNT",
						String.valueOf(Integer.valueOf(count) - 1));
			}
			Toast.makeText(VehicleInfoActivity.getActivity(activity), "删除成功",
					Toast.LENGTH_SHORT).show();
			Intent returnIntent = new Intent(VehicleInfoActivity.getActivity(activity),
					VehicleStewardActivity.class);
			// CLEAR_TOP returns to an existing steward screen and drops the screens above it.
			returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(returnIntent);
			activity.finish();
		}
	}
}
