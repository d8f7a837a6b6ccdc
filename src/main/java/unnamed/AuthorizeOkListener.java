/*
 * Handles the confirm button of the authorization prompt that DetailClickListener shows when the
 * car's state is "0". It opens ExpourseImageAuthorizationActivity for the adapter's car.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;

class AuthorizeOkListener implements android.content.DialogInterface.OnClickListener {

	final DetailClickListener parent;

	AuthorizeOkListener(DetailClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(parent.adapter.context, ExpourseImageAuthorizationActivity.class);
		// This is the same "carInfo" key that ImageAuthorizeClickListener uses for the car it
		// passes.
		intent.putExtra("carInfo", parent.adapter.carInfo);
		parent.adapter.context.startActivity(intent);
	}

}
