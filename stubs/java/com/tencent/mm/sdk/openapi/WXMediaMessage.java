/*
 * Stand-in for the WeChat Open SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Sharing is not sent to WeChat: the stand-in checks each request as the
 * SDK does and keeps the last one sent, so that it can be read back (WXApiStandIn.getLastRequest).
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public String title;
	public String description;
	/** 缩略图，不超过32KB */
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	boolean checkArgs() {
		if (thumbData != null && thumbData.length > 32768) {
			return false;
		}
		if (title != null && title.length() > 512) {
			return false;
		}
		if (description != null && description.length() > 1024) {
			return false;
		}
		return mediaObject != null && mediaObject.checkArgs();
	}
}
