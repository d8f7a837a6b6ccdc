package unnamed;

import android.content.Context;
import android.os.Handler;

public class PayRequester {
	static Context context = null;
	static String payData = null;
	static Handler handler = null;
	static String response = null;
	static String url = null;

	public void requestPay(String paramString1, String paramString2,
			Context paramContext, Handler paramHandler) {
		url = paramString1;
		context = paramContext;
		handler = paramHandler;
		payData = paramString2;
		new Thread(new PayRequestTask(this)).start();
	}
}
