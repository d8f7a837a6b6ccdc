/*
 * Stand-in for the WeChat Open SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Sharing is not sent to WeChat: the stand-in checks each request as the
 * SDK does and keeps the last one sent, so that it can be read back (WXApiStandIn.getLastRequest).
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;

	public abstract boolean checkArgs();
}
