/*
 * Runnable that passes its owner's ResultInfo message and data to ImageDownloader. On success it
 * saves that info, marked successful, under mainImageInfo. It then reports through the owner's
 * handler: arg1 is 7 on success and -1 otherwise.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;

class ImageLoadTask
implements Runnable{

	/**
	 * 构造方法
	 */
	ImageLoadTask(WallpaperLoader loader) {
		owner = loader;
	}
	
	final WallpaperLoader owner;
	@Override
	public void run() {
		Message localMessage = new Message();
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localMessage.arg1 = -1;
		try {
			boolean bool = ImageDownloader.download(owner.imageInfo.getResultMessage(), localHashMap,
					owner.context, owner.imageInfo.getResultData());
			if (bool) {
				ResultInfo localResultInfo = owner.imageInfo;
				localResultInfo.setSuccess(bool);
				PrefsUtil.putObject(owner.context, localResultInfo,
						"mainImageInfo");
				localMessage.arg1 = 7;
			}
			// No message is sent when the handler is null, on either the normal or the exception
			// path.
			if (owner.handler != null) {
				owner.handler.sendMessage(localMessage);
			}
		} catch (Exception localException) {
			localMessage.arg1 = -1;
			if (owner.handler != null) {
				owner.handler.sendMessage(localMessage);
			}
		}
	}
}
