/*
 * Back button handler for the friends circle tabs. It finishes the host activity returned by
 * getHostActivity.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.FriendsCircleTabsActivity;

/**
 * 车友圈左上角按钮：返回
 */
public class FriendsCircleBackListener implements View.OnClickListener {
	final FriendsCircleTabsActivity activity;

	public FriendsCircleBackListener(FriendsCircleTabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FriendsCircleTabsActivity.getHostActivity(activity).finish();
	}
}
