/*
 * Shows list images from a BaseListAdapter of IllImageMsgInfo items. display looks up the item at
 * an index and uses the cached bitmap if there is one. Otherwise it shows the placeholder and
 * starts a LoadTask that runs the subclass's processBitmap in the background. The task is stored
 * on the ImageView's tag, so release can cancel it when the view is reused, and a late result only
 * reaches a view that still carries that task. setStore must be called before display; the cache
 * and placeholder are optional.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.sw.easydrive.bean.illdetail.IllImageMsgInfo;

/**
 * 后台下载照片、放入内存缓存再显示；加载中显示占位图
 */
public abstract class ImageLoaderBase extends ImageSource {
	protected final Context context;
	private BaseListAdapter store = null;
	private ImageCache cache = null;
	private boolean fadeIn = true;
	private Bitmap placeholder = null;

	protected ImageLoaderBase(Context context) {
		this.context = context;
	}

	/** 下载并解码一张图片，失败返回null */
	protected abstract Bitmap processBitmap(String url);

	public void setStore(BaseListAdapter store) {
		this.store = store;
	}

	public BaseListAdapter getSource() {
		return store;
	}

	@Override
	public BaseListAdapter getInfoList() {
		return store;
	}

	public void setCache(ImageCache cache) {
		this.cache = cache;
	}

	/** 显示时是否淡入 */
	public void setEnabled(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}

	public void setPlaceholder(int resId) {
		placeholder = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	@Override
	public void loadImage(String type, int index, ImageView view) {
		display(type, index, view);
	}

	public void display(String type, int index, ImageView view) {
		// The adapter's items must be IllImageMsgInfo, or the cast throws ClassCastException.
		IllImageMsgInfo info = (IllImageMsgInfo) store.getItem(index);
		if (info == null) {
			return;
		}
		String key = info.getCacheKey(type);
		Bitmap cached = cache == null ? null : cache.get(key);
		// Cancels any task still loading for this view, so a recycled row never later shows the
		// previous item's picture.
		release(view);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		// With no cache set, every display downloads the image again.
		LoadTask task = new LoadTask(view, key);
		view.setTag(task);
		task.execute(info.getUrl(type));
	}

	private void show(ImageView view, Bitmap bitmap) {
		if (fadeIn) {
			// Fades from fully transparent to the bitmap over 200 ms.
			TransitionDrawable fade = new TransitionDrawable(new Drawable[] { new ColorDrawable(0x00000000),
					new BitmapDrawable(context.getResources(), bitmap) });
			view.setImageDrawable(fade);
			fade.startTransition(200);
		} else {
			view.setImageBitmap(bitmap);
		}
	}

	/** 一个视图的下载任务，记在视图的tag上 */
	class LoadTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView view;
		private final String key;

		LoadTask(ImageView view, String key) {
			this.view = view;
			this.key = key;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			return processBitmap(urls[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A failed or cancelled load leaves the placeholder in place.
			if (bitmap == null || isCancelled()) {
				return;
			}
			// Cached even when the view has since moved to another item, so the next display of
			// this key is served from memory.
			if (cache != null) {
				cache.put(key, bitmap);
			}
			// A view reused for another item carries a different tag, so this result is dropped
			// for it.
			if (view.getTag() == this) {
				view.setTag(null);
				show(view, bitmap);
			}
		}
	}
}
