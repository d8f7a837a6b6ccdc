package unnamed;

import com.tencent.mm.sdk.openapi.SendMessageToWX;

/**
 * 微信发送消息的请求：即微信SDK的SendMessageToWX.Req
 */
public class SendRequest extends SendMessageToWX.Req {
	public SendRequest() {
		super();
	}
}
