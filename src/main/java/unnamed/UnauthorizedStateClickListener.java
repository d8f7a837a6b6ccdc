/*
 * Opens ExpourseImageAuthorizationActivity for the vehicle shown in IllegalListActivity, passing
 * that vehicle's car info as the carInfo extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;
import com.sw.easydrive.ui.illegal.IllegalListActivity;

/**
 * 未授权状态图标的点击：打开违章照片授权页面
 */
public class UnauthorizedStateClickListener implements View.OnClickListener {
	final IllegalListActivity activity;

	public UnauthorizedStateClickListener(IllegalListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The intent is built from the activity's context accessor but started from the held
		// activity itself.
		Intent intent = new Intent(IllegalListActivity.getContext(activity), ExpourseImageAuthorizationActivity.class);
		intent.putExtra("carInfo", IllegalListActivity.getCarInfo(activity));
		activity.startActivity(intent);
	}
}
