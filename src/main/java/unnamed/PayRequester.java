/*
 * Holds one payment request's inputs and starts a PayRequestTask thread that reads them back and
 * stores the server response here.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class PayRequester {
	Context context = null;
	String payData = null;
	Handler handler = null;
	String response = null;
	String url = null;

	public void requestPay(String url, String payData,
			Context context, Handler handler) {
		this.url = url;
		this.context = context;
		this.handler = handler;
		this.payData = payData;
		new Thread(new PayRequestTask(this)).start();
	}
}
