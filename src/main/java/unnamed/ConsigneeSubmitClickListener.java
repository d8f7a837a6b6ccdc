/*
 * Submits the chosen consignee for payment. It stops with a toast when offline or when no address
 * is checked. It then asks the activity to build the pay URL and signature in mode 3 and, if a URL
 * came out, runs a PayDispatcher whose replies go to a ConsigneeEmptyHandler.
 */
package unnamed;

import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

/**
 * 提交按钮点击事件监听
 */
public class ConsigneeSubmitClickListener implements View.OnClickListener {
	
	final ConsigneeManageActivity activity;
	
	public ConsigneeSubmitClickListener(ConsigneeManageActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isConnected(ConsigneeManageActivity.getHostActivity(activity))) {
			Toast.makeText(ConsigneeManageActivity.getHostActivity(activity), "网络不给力... ", Toast.LENGTH_LONG).show();
			return;
		}
		
		if (ConsigneeManageActivity.getCheckedStates(activity) != null) {
			int i = 0;
			boolean isChecked = false;
			// Scans keys 0 to size-1 and stops at the first true; e.g. {0=false, 1=true} ends
			// after i=1. Every key in that range must be present, since a missing one unboxes null
			// and throws.
			while (i < ConsigneeManageActivity.getCheckedStates(activity).size() && !isChecked) {
				if ((Boolean) ConsigneeManageActivity.getCheckedStates(activity).get(i)) {
					isChecked = true;
				}
				i++;
			}
			if (!isChecked) {
				Toast.makeText(ConsigneeManageActivity.getHostActivity(activity), "没有选择收货地址", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Toast.makeText(ConsigneeManageActivity.getHostActivity(activity), "没有选择收货地址", Toast.LENGTH_SHORT).show();
            return;
		}
		
	    ConsigneeManageActivity.triggerBuildPayUrl(activity, 3);
	    // An empty or null builder means no URL was built, so no payment request is sent.
	    if (ConsigneeManageActivity.getUrlBuilder(activity) != null && ConsigneeManageActivity.getUrlBuilder(activity).length() != 0) {
	        ConsigneeManageActivity.setPayClient(activity, new PayDispatcher(activity, 
	                                           ConsigneeManageActivity.getUrlBuilder(activity).toString(),
	                                           ConsigneeManageActivity.getSignBuilder(activity).toString(),
	                                           new ConsigneeEmptyHandler(activity, Looper.myLooper()), 3));
	        ConsigneeManageActivity.getPayClient(activity).execute();
	    }
		
	}

}
