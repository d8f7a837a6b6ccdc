/*
 * Handles the server reply to a consignee delete: on success it closes the details screen, flags
 * the address list as changed, shows a toast with the result and then dismisses the progress
 * dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.pay.ConsigneeDetailsActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 收货地址删除处理器
 */
public class ConsigneeDeleteHandler extends Handler {
	
	final ConsigneeDetailsActivity activity;

	public ConsigneeDeleteHandler(ConsigneeDetailsActivity act, Looper looper) {
		super(looper);
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		
		// msg.obj must be non-null here, because toString is called before any other check.
		if("系统繁忙，请稍后重试".equals(msg.obj.toString())){
			MobclickAgent.onEvent(ConsigneeDetailsActivity.getHostActivity(activity), "APIInaccessible");
		}
		
		if (SignedRequest.handleResult(ConsigneeDetailsActivity.getProgressDialog(activity), msg)) {
			try {
				activity.finish();
				EnvironmenParams.addressListChanged = true;
				Toast.makeText(activity.getApplicationContext(), "删除收货地址成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(), "删除收货地址失败", Toast.LENGTH_SHORT).show();
			} finally {
				// This dismissal runs only on the success branch.
				ConsigneeDetailsActivity.getProgressDialog(activity).dismiss();
			}
		}
	}

}
