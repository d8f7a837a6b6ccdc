package unnamed;

import android.content.Context;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 创建微信接口：即微信SDK的WXAPIFactory
 */
public class WeiXinApiFactory {
	public static WeiXinApi createApi(Context context, String appId, boolean checkSignature) {
		return new WeiXinApi(WXAPIFactory.createWXAPI(context, appId, checkSignature));
	}
}
