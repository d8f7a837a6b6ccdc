package unnamed;

import android.content.Context;
import android.os.Handler;

public class PayRequester {
	Context context = null;
	String payData = null;
	Handler handler = null;
	String response = null;
	String url = null;

	public void requestPay(String paramString1, String paramString2,
			Context paramContext, Handler paramHandler) {
		url = paramString1;
		context = paramContext;
		handler = paramHandler;
		payData = paramString2;
		new Thread(new PayRequestTask(this)).start();
	}
}
