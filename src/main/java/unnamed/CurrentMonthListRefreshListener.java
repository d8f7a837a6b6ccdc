/*
 * Refresh button handler: it empties the bill list, hides its container and posts message 0 to the
 * activity's handler, which opens the waiting dialog.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.sw.easydrive.ui.utility.books.CurrentMonthListActivity;

/**
 * 刷新按钮事件监听
 */

public class CurrentMonthListRefreshListener implements View.OnClickListener {

	final CurrentMonthListActivity activity;

	public CurrentMonthListRefreshListener(CurrentMonthListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 清空原列表
		CurrentMonthListActivity.getBillItems(activity).clear();
		// The adapter is rebound after the clear, so the list is built from the emptied data.
		CurrentMonthListActivity.setupAdapter(activity);
		// 隐藏列表
		CurrentMonthListActivity.getListContainer(activity).setVisibility(View.GONE);
		Message msg = new Message();
		msg.what = 0;
		CurrentMonthListActivity.getHandler(activity).sendMessage(msg);
	}
    
}
