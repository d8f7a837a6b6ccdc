/*
 * On confirmation, sends the User/removeVehicle request for the vehicle shown in
 * VehicleInfoActivity. The reply goes to a RemoveVehicleHandler on the current looper.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认删除车辆：提交 User/removeVehicle
 */
class RemoveVehicleConfirmListener implements DialogInterface.OnClickListener {
	final VehicleInfoActivity activity;

	RemoveVehicleConfirmListener(VehicleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// One timestamp feeds both "time" and the hash, so the two always match.
		long time = System.currentTimeMillis();
		String token = PrefsUtil.getPreference(
				activity.getApplicationContext(), "VALIDATEKEY");
		// Besides going into the parameters, the token is also kept on the activity.
		VehicleInfoActivity.setToken(activity, token);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("time", Long.toString(time));
		params.put("hash", HashUtil.hash(Long.toString(time)));
		// getPurchaseDate 存的是车辆编号 id
		params.put("id", VehicleInfoActivity.getCarInfo(activity).getPurchaseDate());
		// The progress dialog is stored on the activity before the request starts;
		// RemoveVehicleHandler later passes it to handleResult.
		VehicleInfoActivity.setProgressDialog(activity, ProgressDialog.show(
				VehicleInfoActivity.getActivity(activity), "提示", "系统正在处理您的请求..."));
		new SignedRequest().startRequest(Constants.SERVER_URL + "/rest.php/User/removeVehicle",
				params, VehicleInfoActivity.getActivity(activity),
				new RemoveVehicleHandler(activity, Looper.myLooper()));
		// The confirm dialog is dismissed only after the request is under way.
		dialog.dismiss();
	}
}
