/*
 * Stand-in for the WeChat Open SDK (libammsdk.jar, package com.tencent.mm.sdk.openapi), which no
 * package registry serves. Sharing is not sent to WeChat: the stand-in checks each request as the
 * SDK does and keeps the last one sent, so that it can be read back (WXApiStandIn.getLastRequest).
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	private SendMessageToWX() {
	}

	/** 发送一条消息：scene 0 为聊天，1 为朋友圈 */
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;

		public boolean checkArgs() {
			return message != null && message.checkArgs() && (scene == 0 || scene == 1);
		}
	}
}
