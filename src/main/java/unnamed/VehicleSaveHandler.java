/*
 * Handles the add-vehicle reply on the looper it was given. On success it sets the shared changed
 * flag, records an analytics event, shows a toast, increments the stored car count and returns to
 * MainActivity with CLEAR_TOP. The count is computed through the activity's picked index field,
 * which this handler overwrites. It dismisses no progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.MainActivity;
import com.sw.easydrive.ui.vehicle.AddVehicleActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

public class VehicleSaveHandler extends Handler {

	final AddVehicleActivity activity;

	public VehicleSaveHandler(AddVehicleActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if ("系统繁忙，请稍后重试".equals(msg.obj.toString())) {
			// 统计事件
			MobclickAgent.onEvent(AddVehicleActivity.getActivity(activity), "APIInaccessible");

		}
		if (SignedRequest.showErrorIfFailed(msg)) {
			EnvironmenParams.vehicleOrLicenseChanged = true;

			// 统计事件
			MobclickAgent.onEvent(AddVehicleActivity.getActivity(activity), "CarAdd");
			Toast.makeText(activity.getApplicationContext(), "成功添加车辆！",
					Toast.LENGTH_SHORT).show();
			// 车辆添加成功后将当前登录用户的车数量添加1

			AddVehicleActivity.setPickedIndex(activity, 1);

			String carCount = PrefsUtil.getPreference(
					activity.getApplicationContext(),
					"CARACCOUNT");
			// A stored "2" becomes 3. A non-numeric stored value makes Integer.valueOf throw
			// NumberFormatException.
			if (!ValidationUtils.isEmpty(carCount)) {
				// 更新数量
				AddVehicleActivity.setPickedIndex(activity, Integer.valueOf(
						carCount).intValue() + 1);
			}
			// Written on every success, so a missing preference ends up stored as "1".
			PrefsUtil.putString(activity.getApplicationContext(),
					"CARACCOUNT",
					String.valueOf(AddVehicleActivity.getPickedIndex(activity)));

			Intent returnIntent = new Intent();
			returnIntent.setClass(AddVehicleActivity.getActivity(activity),
					MainActivity.class);
			returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			AddVehicleActivity.getActivity(activity).startActivity(returnIntent);
		}
	}
}
