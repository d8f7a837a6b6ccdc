/*
 * Handles the server reply to an add-consignee request on the given looper. On success it logs an
 * analytics event, shows a toast, raises the locally stored address count, flags the address list
 * as changed and closes the screen. Any exception becomes a busy toast, and the progress dialog is
 * dismissed afterwards in every case.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.pay.AddConsigneeAddressActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加收货人处理器
 */
public class AddConsigneeHandler extends Handler {
	
	final AddConsigneeAddressActivity activity;

	public AddConsigneeHandler(AddConsigneeAddressActivity act, Looper looper) {
		super(looper);
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// The busy text is compared only to log an analytics event; processing continues
			// either way.
			if("系统繁忙，请稍后重试".equals(msg.obj.toString())){
				MobclickAgent.onEvent(AddConsigneeAddressActivity.getHostActivity(activity), "APIInaccessible");
			}

			if (SignedRequest.showErrorIfFailed(msg)) {
				MobclickAgent.onEvent(AddConsigneeAddressActivity.getHostActivity(activity), "AddressAdd");
				Toast.makeText(activity.getApplicationContext(), "成功添加收货人信息！", Toast.LENGTH_SHORT).show();
				// Count rule: the mode is 1 when no count is saved, otherwise the saved count plus
				// one; e.g. a saved "2" gives 3, which is then written back as "3".
				AddConsigneeAddressActivity.setRequestMode(activity, 1);
				
				String account = PrefsUtil.getPreference(activity.getApplicationContext(), "ADDRESSACCOUNT");
				// A non-numeric saved value makes Integer.valueOf throw, which lands in the catch
				// and shows the busy toast.
				if (!ValidationUtils.isEmpty(account)) {
					AddConsigneeAddressActivity.setRequestMode(activity, (Integer.valueOf(account) + 1));
				}
				PrefsUtil.putString(activity.getApplicationContext(), "ADDRESSACCOUNT", String.valueOf(AddConsigneeAddressActivity.getRequestMode(activity)));
				EnvironmenParams.addressListChanged = true;
				activity.finish();
			}
		} catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), "系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
		} finally {
			// Runs on success, failure and exception alike, so the dialog never stays open after a
			// reply.
			if (AddConsigneeAddressActivity.getProgressDialog(activity) != null){
				AddConsigneeAddressActivity.getProgressDialog(activity).dismiss();
			}
		}
	}

}
