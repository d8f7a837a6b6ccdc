/*
 * LRU bitmap cache in memory whose keys are prefixed with uniqueName. The LruCache is created on
 * the first get or put, so changes to maxSize after that have no effect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，按字节数限制大小；maxSize在第一次使用前设定
 */
public class ImageCache {
	/** 内存缓存的字节数上限 */
	public int maxSize = 4 * 1024 * 1024;
	private final String uniqueName;
	private LruCache<String, Bitmap> memoryCache = null;

	public ImageCache(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	private synchronized LruCache<String, Bitmap> cache() {
		if (memoryCache == null) {
			memoryCache = new LruCache<String, Bitmap>(maxSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Size is counted in bytes to match maxSize; a 100x100 ARGB_8888 bitmap has
					// 400 bytes per row and counts as 40000.
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
		}
		return memoryCache;
	}

	public Bitmap get(String key) {
		return cache().get(uniqueName + key);
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache().put(uniqueName + key, bitmap);
		}
	}
}
