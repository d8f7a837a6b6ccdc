package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.CommonProblemsActivity;

/**
 * 常见问题界面的返回按钮：关闭界面
 */
public class CommonProblemsBackListener implements View.OnClickListener {
	final CommonProblemsActivity activity;

	public CommonProblemsBackListener(CommonProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
