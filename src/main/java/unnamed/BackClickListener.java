/*
 * Closes whichever activity it was built with when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * 返回按钮：关闭当前页面（车辆信息、购买彩票、违章列表共用）
 */
public class BackClickListener implements View.OnClickListener {
	final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
