package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.FriendsCircleTabsActivity;

/**
 * 车友圈左上角按钮：返回
 */
public class PublishClickListener implements View.OnClickListener {
	final FriendsCircleTabsActivity activity;

	public PublishClickListener(FriendsCircleTabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FriendsCircleTabsActivity.getHostActivity(activity).finish();
	}
}
