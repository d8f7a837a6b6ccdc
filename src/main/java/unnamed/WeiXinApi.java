package unnamed;

import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 微信接口：即微信SDK的IWXAPI
 */
public class WeiXinApi {
	private final IWXAPI api;

	WeiXinApi(IWXAPI api) {
		this.api = api;
	}

	public boolean registerApp(String appId) {
		return api.registerApp(appId);
	}

	/** 已安装微信支持的接口版本 */
	public int getSdkVersion() {
		return api.getWXAppSupportAPI();
	}

	public boolean sendReq(SendRequest req) {
		return api.sendReq(req);
	}
}
