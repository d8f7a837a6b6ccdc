/*
 * Click listener that closes the yearly detail screen by finishing the activity returned by
 * EveryYearDetailActivity.getActivity.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.utility.books.EveryYearDetailActivity;

public class EveryYearDetailCloseListener implements View.OnClickListener {
	
	final EveryYearDetailActivity activity;
	
	public EveryYearDetailCloseListener(EveryYearDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 结束当前页
		EveryYearDetailActivity.getActivity(activity).finish();
	}
}
