/*
 * On click, closes the text publishing screen by finishing its host activity, without submitting
 * anything.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.publish.PublishedTextActivity;

public class PublishedTextCloseListener implements View.OnClickListener {
	final PublishedTextActivity activity;
	public PublishedTextCloseListener(PublishedTextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.getHostActivity().finish();
	}

}
