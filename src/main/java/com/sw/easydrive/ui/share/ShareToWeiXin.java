/*
 * Shares text, an image or a web page to WeChat based on intent extras. onCreate registers the API
 * and reads shareWhere, mType, mContent and mUrl. It then either sends the title as text at once
 * (mType "0") or passes a picture address to ShareImageTask, which is given this activity and uses
 * the static invoke methods to download the bitmap and send it. Every send targets scene 1 unless
 * shareWhere is "friend" or the installed client reports too low an API level. Each send then
 * records an analytics event and finishes the activity.
 */
package com.sw.easydrive.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ShareImageTask;
import unnamed.ThumbUtil;
import unnamed.ValidationUtils;

/**
 * 微信分享 图文、图片、文字
 */
public class ShareToWeiXin extends Activity {

	/**
	 * Holds this same activity; it is passed where an Activity argument is needed.
	 */
	private Activity activity = this;// 当前Activity

	private IWXAPI api;// 微信分享API

	private String shareWhere = "";// 分享位置

	private String mType = "";// 分享类型

	private String title = "";// 标题内容

	private String url = "";// 分享URL

	private String text = "";// 文本内容

	/**
	 * Invoke Method
	 */
	public static Bitmap invokeDownloadBitmap(ShareToWeiXin activity,
			String pictureUrl) {
		// Static entry points that let other classes, such as ShareImageTask, call the private
		// download and send methods on a given instance.
		return activity.downloadBitmap(pictureUrl);
	}

	public static void invokeSendImage(ShareToWeiXin activity, Bitmap bmp) {
		activity.sendImage(bmp);
	}

	public static void invokeSendWebpage(ShareToWeiXin activity, Bitmap bmp) {
		activity.sendWebpage(bmp);
	}

	/**
	 * 发送图片
	 * 
	 * @param bmp
	 */
	private void sendImage(Bitmap bmp) {

		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// The 120x120 thumbnail must be scaled before bmp is recycled on the next line, because a
		// recycled bitmap can no longer be read.
		Bitmap thumbBmp2 = Bitmap.createScaledBitmap(bmp, 120, 120, true);
		bmp.recycle();
		msg.thumbData = ThumbUtil.bmpToByteArray(thumbBmp2, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("img");
		req.message = msg;

		// Sharing to friends keeps the request's default scene. Otherwise scene 1 is used when
		// supported; when the client is too old, the toast shows but the request is still sent
		// with the default scene.
		if (!"friend".equals(shareWhere)) {
			if (supportsTimeline()) {
				req.scene = 1;
			} else {
				// 微信版本过低，不支持分享到朋友圈
				Toast.makeText(this,
						"您安装的微信版本过低，不支持分享到朋友圈！",
						Toast.LENGTH_LONG).show();
			}
		}

		if (null != api) {
			api.sendReq(req);
		}

		MobclickAgent.onEvent(ShareToWeiXin.this,
				"CarFriRingShareWeixin");

		finish();
	}

	/**
	 * 判断版本是否支持分享到朋友圈
	 */
	private boolean supportsTimeline() {
		// Compares the client's reported API level with a fixed minimum and returns false for any
		// lower level.
		return api.getWXAppSupportAPI() >= 553779201;
	}

	/**
	 * 构造完整的唯一识别符
	 * 
	 * @param type
	 */
	private String buildTransactionId(String type) {
		// Prefixes the current millisecond time with the type. Example: type "img" at time 12345
		// gives "img12345"; a null type gives just "12345".
		return ((type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis());
	}

	/**
	 * 发送网页链接
	 * 
	 * @param bmp
	 */
	private void sendWebpage(Bitmap bmp) {
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		// The page address doubles as the description shown with the link.
		msg.description = url;
		// Unlike sendImage, the bitmap is used for the thumbnail as given, with no scaling first.
		msg.thumbData = ThumbUtil.bmpToByteArray(bmp,true);// 设置缩略图
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("webpage");
		req.message = msg;

		if (!"friend".equals(shareWhere)) {
			if (supportsTimeline()) {
				req.scene = 1;
			} else {
				// 微信版本过低，不支持分享到朋友圈
				Toast.makeText(this,
						"您安装的微信版本过低，不支持分享到朋友圈！",
						Toast.LENGTH_LONG).show();
			}
		}
		if (null != api) {
			api.sendReq(req);
		}

		MobclickAgent.onEvent(ShareToWeiXin.this,
				"CarFriRingShareWeixin");

		finish();
	}

	/**
	 * 下载图片
	 * 
	 * @param picturuUrl
	 */
	private Bitmap downloadBitmap(String picturuUrl) {

		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			URL url = new URL(picturuUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			// Waits up to 15 s to connect and 6 s between reads.
			urlConnection.setReadTimeout(6000);
			urlConnection.setConnectTimeout(15000);
			urlConnection.setDoInput(true);
			urlConnection.connect();
			// Any status other than 200, or any exception, leaves bitmap null, so callers get null
			// rather than an exception.
			if (urlConnection.getResponseCode() == 200) {
				inputStream = urlConnection.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 发送文本到微信
	 * 
	 * @param text
	 */
	protected void sendText(String text) {
		// Empty text sends nothing and does not finish, so the activity stays open.
		if (!ValidationUtils.isEmpty(text)) {
			WXTextObject textObj = new WXTextObject();
			// A trailing newline is added, and the text field keeps the newline version.
			this.text = text + "\n";
			textObj.text = this.text;
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = this.text;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("text");
			req.message = msg;

			if (!"friend".equals(shareWhere)) {
				if (supportsTimeline()) {
					req.scene = 1;
				} else {
					// 微信版本过低，不支持分享到朋友圈
					Toast.makeText(this,
							"您安装的微信版本过低，不支持分享到朋友圈！",
							Toast.LENGTH_LONG).show();
				}
			}
			if (null != api) {
				api.sendReq(req);
			}

			MobclickAgent.onEvent(ShareToWeiXin.this,
					"CarFriRingShareWeixin");

			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化分享API,并注册到微信
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
		// The same app id string is passed to both createWXAPI and registerApp.
		api.registerApp("YOUR_WEIXIN_APP_ID");

		Log.d("ShareToWeiXin.java", "------->> mApi: " + api);

		Intent intent = activity.getIntent();
		shareWhere = intent.getStringExtra("shareWhere");
		mType = intent.getStringExtra("mType");
		title = intent.getStringExtra("mContent");
		url = intent.getStringExtra("mUrl");

		// 判断分享类型：
		// 0:文本、1:原图、其他:缩略图
		if (!ValidationUtils.isEmpty(mType)) {
			String pictureUrl = intent.getStringExtra("mPictureUrl");
			// Type "0" needs no picture; every other type goes ahead only with a non-empty
			// mPictureUrl.
			if ("0".equals(mType) || !ValidationUtils.isEmpty(pictureUrl)) {
				// For type "1" the "_thumb" marker is removed to reach the full-size picture; for
				// example "a_thumb.jpg" becomes "a.jpg". Other picture types use pictureUrl
				// unchanged.
				String srcUrl = "0".equals(mType) ? "" : pictureUrl.replace("_thumb", "");
				if ("0".equals(mType)) {
					// 分享文本
					sendText(title);
				} else if ("1"
						.equals(mType)) {
					// 原图
					new ShareImageTask(this, this.activity, mType)
							.execute(srcUrl);
				} else {
					// 缩略图
					new ShareImageTask(this, this.activity, mType)
							.execute(pictureUrl);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
