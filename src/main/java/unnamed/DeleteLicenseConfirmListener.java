/*
 * Sends the signed removal request for the licence shown in DrivingLicenseInfoActivity once the
 * user confirms. It refreshes the activity's token from the stored preference, builds the token,
 * time and hash parameters, and adds the licence id. It then shows a progress dialog stored on the
 * activity and hands the reply to DeleteLicenseHandler, which later dismisses that dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Toast;

import com.sw.easydrive.ui.vehicle.DrivingLicenseInfoActivity;

import java.util.HashMap;
import java.util.Map;

class DeleteLicenseConfirmListener implements DialogInterface.OnClickListener {
	
	final DeleteLicenseClickListener owner;

	DeleteLicenseConfirmListener(DeleteLicenseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// One timestamp feeds both the time parameter and the hash, so the two must come from this
		// single reading.
		long time = System.currentTimeMillis();
		String hash = HashUtil.hash(Long.toString(time));

		DrivingLicenseInfoActivity.setToken(owner.activity, PrefsUtil.getPreference(
				owner.activity.getApplicationContext(), "VALIDATEKEY"));

		Map<String, String> params = new HashMap<String, String>();
		params.put("token", DrivingLicenseInfoActivity.getToken(owner.activity));
		params.put("time", Long.toString(time));
		params.put("hash", hash);
		// 添加驾照唯一标识符
		if (DrivingLicenseInfoActivity.getLicenceInfo(owner.activity) != null
				&& !ValidationUtils.isEmpty(DrivingLicenseInfoActivity
						.getLicenceInfo(owner.activity).getLicenseNo())) {
			params.put("id", DrivingLicenseInfoActivity.getLicenceInfo(owner.activity).getId());
		} else {
			Toast.makeText(
					DrivingLicenseInfoActivity.getActivity(owner.activity),
					"删除失败", Toast.LENGTH_SHORT).show();
			// Returns before any progress dialog is created or request sent, so
			// DeleteLicenseHandler never runs in this case.
			return;
		}

		// 删除驾驶证
		DrivingLicenseInfoActivity.setProgressDialog(owner.activity,ProgressDialog.show(
				DrivingLicenseInfoActivity.getActivity(owner.activity), "提示", "系统正在处理您的请求..."));
		// The progress dialog must be stored on the activity before the request starts, because
		// DeleteLicenseHandler reads it back to close it.
		SignedRequest request = new SignedRequest();
		// Dialog clicks run on the UI thread, so Looper.myLooper() gives that looper, and the
		// handler's toasts and activity launches run there.
		request.startRequest(Constants.SERVER_URL + "/rest.php/User/removeDrivingLicense",
				params, DrivingLicenseInfoActivity.getActivity(owner.activity),
				new DeleteLicenseHandler(owner.activity, Looper.myLooper()));
		dialog.dismiss();

	}
}
