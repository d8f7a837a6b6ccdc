/*
 * Base for loaders that fill an ImageView from the item at a list position. release is static so
 * an adapter can cancel a view's pending load before reusing it.
 */
package unnamed;

import android.widget.ImageView;

/**
 * 按位置加载违章照片的来源
 */
public abstract class ImageSource {
	public abstract BaseListAdapter getInfoList();

	/** type为"ORIGIN"（原图）或"THUMB_100"（缩略图） */
	public abstract void loadImage(String type, int index, ImageView view);

	/** 取消该视图尚未完成的加载 */
	public static void release(ImageView view) {
		// Only LoadTask tags are touched, so other tags set on the view are kept.
		if (view != null && view.getTag() instanceof ImageLoaderBase.LoadTask) {
			((ImageLoaderBase.LoadTask) view.getTag()).cancel(true);
			view.setTag(null);
		}
	}
}
