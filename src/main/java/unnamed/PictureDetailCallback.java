/*
 * Page listener for the picture detail activity; its page-change callback does nothing with the
 * value it receives.
 */
package unnamed;

import com.sw.easydrive.ui.picture.PictureDetailActivity;

public class PictureDetailCallback implements PageListener {
	
	final PictureDetailActivity activity;
	
	public PictureDetailCallback(PictureDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onPageChanged(int op) {
	}
}
