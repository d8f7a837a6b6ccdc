/*
 * Close-button listener that finishes the consignee management activity, whichever view fired it.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

public class ConsigneeManageCloseListener implements View.OnClickListener {
	
	final ConsigneeManageActivity activity;
	
	public ConsigneeManageCloseListener(ConsigneeManageActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
