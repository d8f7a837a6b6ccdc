/*
 * Click listener that opens the add-consignee screen from the consignee management screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.pay.AddConsigneeAddressActivity;
import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

/**
 * 添加收货人信息点击事件
 */
public class ConsigneeAddClickListener implements View.OnClickListener {
	
	final ConsigneeManageActivity activity;
	
	public ConsigneeAddClickListener(ConsigneeManageActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The host activity is both the intent's package context and the caller of startActivity;
		// no extras are passed.
		intent.setClass(ConsigneeManageActivity.getHostActivity(activity), AddConsigneeAddressActivity.class);
		ConsigneeManageActivity.getHostActivity(activity).startActivity(intent);
	}

}
