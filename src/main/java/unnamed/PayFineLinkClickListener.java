/*
 * Pays one violation's fine. The click disables the link, builds the signed request with
 * Constants.STATE_IDLE and runs a PayDispatcher whose Handler calls back into this object.
 * handleMessage re-enables the link on any message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

/**
 * 标题栏右侧链接（可缴款的违章才显示）：银联缴纳这一条违章的罚款；未发起支付时链接恢复可点
 */
public class PayFineLinkClickListener implements View.OnClickListener, Handler.Callback {
	final IllegalDetailActivity activity;

	public PayFineLinkClickListener(IllegalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IllegalDetailActivity.invokeSetViewPhotoEnabled(activity, false);
		IllegalDetailActivity.invokeBuildRequestUrl(activity, Constants.STATE_IDLE);
		StringBuffer sign = IllegalDetailActivity.getSignedParams(activity);
		// With no signature no request can be made, so the link is re-enabled right away instead
		// of waiting for a message.
		if (sign == null || sign.length() == 0) {
			IllegalDetailActivity.invokeSetViewPhotoEnabled(activity, true);
			return;
		}
		// Looper.myLooper() ties the callback to the looper of the thread handling the click.
		IllegalDetailActivity.setPayResultTask(activity, new PayDispatcher(activity,
				IllegalDetailActivity.getRequestUrl(activity).toString(), sign.toString(),
				new Handler(Looper.myLooper(), this), Constants.STATE_IDLE));
		IllegalDetailActivity.getPayResultTask(activity).execute();
	}

	@Override
	public boolean handleMessage(Message msg) {
		IllegalDetailActivity.invokeSetViewPhotoEnabled(activity, true);
		return true;
	}
}
