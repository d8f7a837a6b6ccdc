/*
 * Stand-in for the WeChat Open SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Sharing is not sent to WeChat: the stand-in checks each request as the
 * SDK does and keeps the last one sent, so that it can be read back (WXApiStandIn.getLastRequest).
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements IMediaObject {
	/** 图片的JPEG数据 */
	public byte[] imageData;

	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		imageData = out.toByteArray();
	}

	public boolean checkArgs() {
		return imageData != null && imageData.length > 0 && imageData.length <= 10 * 1024 * 1024;
	}
}
