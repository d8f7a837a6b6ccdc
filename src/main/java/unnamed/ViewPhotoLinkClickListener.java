package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

/**
 * 标题栏右侧链接（可缴款的违章才显示）：银联缴纳这一条违章的罚款
 */
public class ViewPhotoLinkClickListener implements View.OnClickListener {
	final IllegalDetailActivity activity;

	public ViewPhotoLinkClickListener(IllegalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 支付返回后onResume重新启用
		IllegalDetailActivity.invokeSetViewPhotoEnabled(activity, false);
		IllegalDetailActivity.invokeBuildRequestUrl(activity, Constants.STATE_IDLE);
		StringBuffer sign = IllegalDetailActivity.getSignedParams(activity);
		if (sign == null || sign.length() == 0) {
			IllegalDetailActivity.invokeSetViewPhotoEnabled(activity, true);
			return;
		}
		IllegalDetailActivity.setPayResultTask(activity, new PayDispatcher(activity,
				IllegalDetailActivity.getRequestUrl(activity).toString(), sign.toString(),
				new Handler(Looper.myLooper()), Constants.STATE_IDLE));
		IllegalDetailActivity.getPayResultTask(activity).execute();
	}
}
