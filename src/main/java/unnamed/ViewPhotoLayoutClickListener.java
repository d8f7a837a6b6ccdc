/*
 * Delegates the click to invokeCheckViewPhotoPermission; no screen is opened directly from here.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

/**
 * “查看违章曝光照片”：先查询能否查看
 */
public class ViewPhotoLayoutClickListener implements View.OnClickListener {
	final IllegalDetailActivity activity;

	public ViewPhotoLayoutClickListener(IllegalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IllegalDetailActivity.invokeCheckViewPhotoPermission(activity);
	}
}
