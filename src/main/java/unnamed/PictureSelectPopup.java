/*
 * Thin subclass of ImagePicker for the friends circle; show simply forwards the anchor view to
 * showPicker.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.FriendsCircleTabsActivity;

/**
 * 车友圈的选图弹窗：即ImagePicker。拍照以请求码0、相册以请求码1回到FriendsCircleTabsActivity
 */
public class PictureSelectPopup extends ImagePicker {
	public PictureSelectPopup(FriendsCircleTabsActivity activity, boolean avatar) {
		super(activity, avatar);
	}

	public void show(View anchor) {
		showPicker(anchor);
	}
}
