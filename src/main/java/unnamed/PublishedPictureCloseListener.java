/*
 * On click, closes the picture publishing screen by finishing its host activity, without
 * submitting anything.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.publish.PublishedPictureActivity;

public class PublishedPictureCloseListener implements View.OnClickListener {
	final PublishedPictureActivity activity;
	public PublishedPictureCloseListener(PublishedPictureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.getHostActivity().finish();
	}

}
