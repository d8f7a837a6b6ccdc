/*
 * Submit-button listener that hands off to the activity's triggerSubmit, so the submit logic
 * itself lives in the activity.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.pay.AddConsigneeAddressActivity;

/**
 * 提交按钮点击事件监听
 */
public class AddConsigneeSubmitListener implements View.OnClickListener {
	
	final AddConsigneeAddressActivity activity;
	
	public AddConsigneeSubmitListener(AddConsigneeAddressActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		AddConsigneeAddressActivity.triggerSubmit(activity);
	}

}
