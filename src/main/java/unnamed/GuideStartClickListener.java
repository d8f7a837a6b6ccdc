/*
 * Leaves the guide on click by starting MainActivity and then finishing the guide activity, so
 * pressing Back does not return to the guide.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.GuideActivity;
import com.sw.easydrive.ui.MainActivity;

/**
 * Button点击监听器，功能介绍：点击按钮进入主界面并关闭引导界面
 * 
 */
public class GuideStartClickListener implements View.OnClickListener {
	/** 引导页面实例 */
	final GuideActivity activity;

	public GuideStartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
