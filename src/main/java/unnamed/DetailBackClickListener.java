/*
 * Back button handler that finishes the violation detail activity it was built with.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

/**
 * 违章详情标题栏左侧按钮：返回
 */
public class DetailBackClickListener implements View.OnClickListener {
	final IllegalDetailActivity activity;

	public DetailBackClickListener(IllegalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
