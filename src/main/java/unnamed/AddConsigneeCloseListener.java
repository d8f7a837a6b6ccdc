/*
 * Close-button listener that finishes the add-consignee activity it was built with; the clicked
 * view is ignored.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.pay.AddConsigneeAddressActivity;

/**
 * 关闭按钮事件监听
 */
public class AddConsigneeCloseListener implements View.OnClickListener {
	
	final AddConsigneeAddressActivity activity;
	
	public AddConsigneeCloseListener(AddConsigneeAddressActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
