/*
 * Handler bound to the looper of the thread that creates it. It sets the tab screen's title from
 * msg.what; values other than 0, 1 or 2 leave the title unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sw.easydrive.ui.friends.FriendsCircleTabsActivity;

/**
 * 切换车友圈标签时更新标题：0 首页，1 我的，2 发布
 */
public class FriendsCircleHandler extends Handler {
	final FriendsCircleTabsActivity activity;

	public FriendsCircleHandler(FriendsCircleTabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			FriendsCircleTabsActivity.getTitleView(activity).setText("车友圈");
			break;
		case 1:
			FriendsCircleTabsActivity.getTitleView(activity).setText("我的");
			break;
		case 2:
			FriendsCircleTabsActivity.getTitleView(activity).setText("发布");
			break;
		default:
			break;
		}
	}
}
