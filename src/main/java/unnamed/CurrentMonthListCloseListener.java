/*
 * Click listener that closes the month bill-list screen by finishing the activity returned by
 * CurrentMonthListActivity.getActivity.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.utility.books.CurrentMonthListActivity;

public class CurrentMonthListCloseListener implements View.OnClickListener {
	final CurrentMonthListActivity activity;

	public CurrentMonthListCloseListener(CurrentMonthListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    // 结束当前页
	    CurrentMonthListActivity.getActivity(activity).finish();
	}
}
