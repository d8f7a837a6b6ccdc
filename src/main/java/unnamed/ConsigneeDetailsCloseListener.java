/*
 * Close-button listener that finishes the consignee details activity it was given.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.pay.ConsigneeDetailsActivity;

/**
 * 关闭按钮点击事件
 */
public class ConsigneeDetailsCloseListener implements View.OnClickListener {
	
	final ConsigneeDetailsActivity activity;
	
	public ConsigneeDetailsCloseListener(ConsigneeDetailsActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
