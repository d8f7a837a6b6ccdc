/*
 * Closes the credit record screen when its back button is tapped, returning to the previous screen
 * in the task.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.IntegralRecordActivity;

/**
 * Back button of the credit record screen: closes it.
 */
public class IntegralRecordBackListener implements View.OnClickListener {

	final IntegralRecordActivity activity;

	public IntegralRecordBackListener(IntegralRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
