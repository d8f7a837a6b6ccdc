/*
 * Stores the context, the image info and the handler in fields, then starts an ImageLoadTask
 * thread that is given this loader so it can read them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

class WallpaperLoader {
	ResultInfo imageInfo = null;
	Handler handler = null;
	Context context = null;

	public void load(Context paramContext,ResultInfo imageInfo,Handler paramHandler) {
		this.context = paramContext;
		this.imageInfo = imageInfo;
		this.handler = paramHandler;
		new Thread(new ImageLoadTask(this)).start();
	}
}
