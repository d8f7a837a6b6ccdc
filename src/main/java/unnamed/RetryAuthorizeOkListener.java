/*
 * Handles the confirm button of the record-level prompt. That prompt appears when the car state is
 * "" and the record's IS_VERIFIED is "0". It opens ExpourseImageAuthorizationActivity with the
 * adapter's car under "carInfo".
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;

class RetryAuthorizeOkListener implements android.content.DialogInterface.OnClickListener {

	final DetailClickListener parent;

	RetryAuthorizeOkListener(DetailClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(parent.adapter.context, ExpourseImageAuthorizationActivity.class);
		intent.putExtra("carInfo", parent.adapter.carInfo);
		parent.adapter.context.startActivity(intent);
	}

}
