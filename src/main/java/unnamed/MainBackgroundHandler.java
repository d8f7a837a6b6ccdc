/*
 * Receives background-image download results on the given looper. Only when arg1 equals 7 does it
 * ask MainActivity to reload its main image; any other arg1 value leaves the screen unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.easydrive.ui.MainActivity;

/**
 * 主界面背景图下载结果：arg1为7表示新背景图已保存，重新加载背景；-1表示失败，保持原背景
 */
public class MainBackgroundHandler extends Handler {
	final MainActivity activity;

	public MainBackgroundHandler(MainActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// ImageLoadTask leaves what at 0 for success and failure alike; only arg1 tells them apart.
		if (msg.arg1 == 7) {
			MainActivity.reloadMainImage(activity);
		}
	}
}
