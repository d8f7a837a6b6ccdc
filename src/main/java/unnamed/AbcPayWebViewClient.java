/*
 * WebView client for the payment activity that changes only SSL error handling; every other page
 * event keeps the default WebViewClient behaviour.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sw.easydrive.ui.pay.AbcPayActivity;

public class AbcPayWebViewClient extends WebViewClient {
	
	final AbcPayActivity activity;
	
	public AbcPayWebViewClient(AbcPayActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		//证书错误时取消加载
		handler.cancel();
	}

}
