/*
 * Handles the consignee list reply for the management screen. The check path depends on the
 * screen's source: a "ServiceDetailActivity" source goes through handleResult with the progress
 * dialog, and any other source through showErrorIfFailed. On success both paths parse the reply
 * into the activity's consignee list, hide the list views when the list is empty, and save the
 * list size under "ADDRESSACCOUNT", the count that AddConsigneeHandler later increments.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.pay.ConsigneeManageActivity;
import com.umeng.analytics.MobclickAgent;

public class ConsigneeManageHandler extends Handler {
	final ConsigneeManageActivity activity;

	public ConsigneeManageHandler(ConsigneeManageActivity act, Looper looper) {
		super(looper);
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			if("系统繁忙，请稍后重试".equals(msg.obj.toString())){
				MobclickAgent.onEvent(ConsigneeManageActivity.getHostActivity(activity), "APIInaccessible");
			}
			
			if (!"ServiceDetailActivity".equals(ConsigneeManageActivity.getSource(activity))) {
				if(SignedRequest.showErrorIfFailed(msg)){
					// The views are shown first and hidden again only if parsing leaves no
					// consignees.
					ConsigneeManageActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
					ConsigneeManageActivity.getStatusView(activity).setVisibility(View.VISIBLE);
					ConsigneeManageActivity.handleConsigneeResponse(activity, msg.obj.toString()); //处理服务器返回的数据
					
					if (ConsigneeManageActivity.getConsignees(activity).size() == 0){ //没有任何记录时隐藏
						ConsigneeManageActivity.getEmptyLayout(activity).setVisibility(View.GONE);
						ConsigneeManageActivity.getStatusView(activity).setVisibility(View.GONE);
					}
					
					// The size is saved even when it is zero; e.g. an empty reply stores "0".
					PrefsUtil.putString(activity.getApplicationContext(), "ADDRESSACCOUNT", 
										String.valueOf(ConsigneeManageActivity.getConsignees(activity).size()));
				}
			} else {
				
				if (SignedRequest.handleResult(ConsigneeManageActivity.getProgressDialog(activity), msg)) {
					ConsigneeManageActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
					ConsigneeManageActivity.getStatusView(activity).setVisibility(View.VISIBLE);
					ConsigneeManageActivity.handleConsigneeResponse(activity, msg.obj.toString());
					
					if (ConsigneeManageActivity.getConsignees(activity).size() == 0) {
						ConsigneeManageActivity.getEmptyLayout(activity).setVisibility(View.GONE);
						ConsigneeManageActivity.getStatusView(activity).setVisibility(View.GONE);
						Toast.makeText(activity.getApplicationContext(), "您还没有添加收货人信息", Toast.LENGTH_SHORT).show();
						// Returning skips saving the count, but the finally block still dismisses
						// the dialog.
						return;
					}
					PrefsUtil.putString(activity.getApplicationContext(), "ADDRESSACCOUNT", String.valueOf(ConsigneeManageActivity.getConsignees(activity).size()));
				}
			}
			
		} catch (Exception e) {
			// Covers a null msg.obj, parse failures and any other exception in either branch.
			Toast.makeText(activity.getApplicationContext(), "系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
		} finally {
			if (ConsigneeManageActivity.getProgressDialog(activity) != null){
				ConsigneeManageActivity.getProgressDialog(activity).dismiss();
			}
		}
	}

}
