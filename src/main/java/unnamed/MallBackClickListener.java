/*
 * Back button for the accessories mall: a click finishes the CarAccessoriesActivity, returning to
 * whatever screen is below it.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.consumption.CarAccessoriesActivity;

/**
 * 车饰商城标题栏的返回按钮
 */
public class MallBackClickListener implements View.OnClickListener {
	final CarAccessoriesActivity activity;

	public MallBackClickListener(CarAccessoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
