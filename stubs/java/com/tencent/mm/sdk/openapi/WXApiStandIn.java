/*
 * Stand-in for the WeChat Open SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Sharing is not sent to WeChat: the stand-in checks each request as the
 * SDK does and keeps the last one sent, so that it can be read back (WXApiStandIn.getLastRequest).
 */
package com.tencent.mm.sdk.openapi;

/** 代替已安装的微信：登记应用、检查并保存最后一个请求 */
public class WXApiStandIn implements IWXAPI {
	/** 代替的微信所支持的接口版本：第一个支持朋友圈的版本 */
	public static final int SUPPORTED_API = 0x21020001;
	private static BaseReq lastRequest = null;
	private final String appId;
	private boolean registered = false;

	WXApiStandIn(String appId) {
		this.appId = appId;
	}

	/** 最后一个被接受的请求，没有时为null */
	public static BaseReq getLastRequest() {
		return lastRequest;
	}

	public boolean registerApp(String appId) {
		registered = appId != null && appId.length() > 0 && appId.equals(this.appId);
		return registered;
	}

	public int getWXAppSupportAPI() {
		// Always this fixed value; the SDK returns the installed WeChat's level, or 0 when WeChat
		// is missing.
		return SUPPORTED_API;
	}

	public boolean sendReq(BaseReq req) {
		if (!registered || req == null || !req.checkArgs()) {
			return false;
		}
		lastRequest = req;
		return true;
	}
}
