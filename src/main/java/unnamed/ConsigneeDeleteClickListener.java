/*
 * Sends a delete request for the consignee shown on the details screen. Without a network
 * connection it opens the tips screen and closes the details screen instead. Otherwise it signs
 * the request with a timestamp, that timestamp's hash and the stored token, shows a progress
 * dialog, and lets ConsigneeDeleteHandler process the reply on the current looper.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.ui.pay.ConsigneeDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除事件点击事件
 */
public class ConsigneeDeleteClickListener implements View.OnClickListener {
	
	final ConsigneeDetailsActivity activity;
	
	public ConsigneeDeleteClickListener(ConsigneeDetailsActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isConnected(ConsigneeDetailsActivity.getHostActivity(activity))) {
			Intent intent = new Intent();
            intent.setClass(ConsigneeDetailsActivity.getHostActivity(activity),TipsActivity.class);
            // CLEAR_TOP reuses a tips screen already in the task and drops any activities above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ConsigneeDetailsActivity.getHostActivity(activity).startActivity(intent);
            
	    	activity.finish();
		} else {
			
			try {
				//时间戳、签名和令牌
				long currentTime = System.currentTimeMillis();
				String hash = HashUtil.hash(String.valueOf(currentTime));
				String token = PrefsUtil.getPreference(activity.getApplicationContext(), "VALIDATEKEY");
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("time", String.valueOf(currentTime));
				params.put("hash", hash);
				params.put("token", token);
				params.put("id", ConsigneeDetailsActivity.getConsigneeId(activity));
				
				// Stored on the activity so that ConsigneeDeleteHandler can dismiss it when the
				// reply arrives.
				ConsigneeDetailsActivity.setProgressDialog(activity, ProgressDialog.show(ConsigneeDetailsActivity.getHostActivity(activity), "提示", "系统正在处理您的请求..."));
				
				new SignedRequest().startRequest(Constants.SERVER_URL + "/rest.php/User/deleteExpressContact",
											 params,
											 ConsigneeDetailsActivity.getHostActivity(activity), 
											 new ConsigneeDeleteHandler(activity, Looper.myLooper()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
