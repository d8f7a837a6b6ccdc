/*
 * Forwards a submit click to PublishedTextActivity.publish and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.publish.PublishedTextActivity;

public class PublishedTextSubmitListener implements View.OnClickListener {
	final PublishedTextActivity activity;
	public PublishedTextSubmitListener(PublishedTextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.publish();
	}

}
