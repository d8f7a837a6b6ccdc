/*
 * Forwards a submit click to PublishedPictureActivity.publish and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.publish.PublishedPictureActivity;

public class PublishedPictureSubmitListener implements View.OnClickListener {
	final PublishedPictureActivity activity;
	public PublishedPictureSubmitListener(PublishedPictureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.publish();
	}

}
