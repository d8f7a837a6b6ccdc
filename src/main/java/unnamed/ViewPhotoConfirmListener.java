/*
 * Confirm handler that checks login, then photo authorization, then points, and sends the user to
 * the first step that is not met. Only when all three pass and canViewPhoto also agrees is the
 * photo request made. The dialog is dismissed first on every path.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sw.easydrive.ui.account.LoginActivity;
import com.sw.easydrive.ui.consumption.BuyCreditsActivity;
import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;
import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

/**
 * 查看照片提示框的“确定”：未登录去登录，未授权去授权，积分不足去充值，否则取照片
 */
public class ViewPhotoConfirmListener implements DialogInterface.OnClickListener {
	final IllegalDetailActivity activity;

	public ViewPhotoConfirmListener(IllegalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!IllegalDetailActivity.isLoggedIn(activity)) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else if (!IllegalDetailActivity.isPhotoAuthorized(activity)) {
			Intent intent = new Intent(activity, ExpourseImageAuthorizationActivity.class);
			intent.putExtra("carInfo", IllegalDetailActivity.getCarInfo(activity));
			activity.startActivity(intent);
		} else if (!IllegalDetailActivity.hasPoints(activity)) {
			activity.startActivity(new Intent(activity, BuyCreditsActivity.class));
		} else if (IllegalDetailActivity.canViewPhoto(activity)) {
			IllegalDetailActivity.invokeRequestViewPhoto(activity);
		}
	}
}
