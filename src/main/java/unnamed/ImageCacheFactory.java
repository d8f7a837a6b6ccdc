/*
 * Supplies image caches sized to an eighth of the app's memory class, keeping the FragmentActivity
 * one on a retained fragment.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/**
 * 取得图片缓存：FragmentActivity的缓存存放在RetainFragment里，旋转屏幕后仍然可用
 */
public class ImageCacheFactory {
	public static ImageCache create(FragmentActivity activity, String uniqueName) {
		// The cache lives on the retained fragment, so a later call with a different uniqueName
		// still gets the first cache and its prefix.
		RetainFragment retain = RetainFragment.getOrCreate(activity.getSupportFragmentManager());
		ImageCache cache = (ImageCache) retain.getValue();
		if (cache == null) {
			cache = new ImageCache(uniqueName);
			// One eighth of the memory class in bytes; a 64 MB class gives 8388608.
			cache.maxSize = DeviceUtil.getMemoryClass(activity) * 1024 * 1024 / 8;
			retain.setValue(cache);
		}
		return cache;
	}

	public static ImageCache create(Activity activity, ImageCache cache) {
		if (cache.maxSize <= 0) {
			cache.maxSize = DeviceUtil.getMemoryClass(activity) * 1024 * 1024 / 8;
		}
		return cache;
	}
}
