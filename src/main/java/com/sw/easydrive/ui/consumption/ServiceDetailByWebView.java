/*
 * Shows one service's detail page in a JavaScript-enabled WebView and prepares an online purchase
 * of it. loadItem reads the service id, contact flag, page URL and a JSON service list from the
 * launching intent, or hands off to TipsActivity when offline. Static accessors let code outside
 * the activity read its fields, store a PayDispatcher and trigger buildBuyUrl, which fills
 * urlBuilder and signBuilder. A payment result returns through onActivityResult as a dialog, and a
 * success flag in EnvironmenParams is consumed in onRestart so an analytics event is logged once.
 */
package com.sw.easydrive.ui.consumption;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Constants;
import unnamed.NetworkUtil;
import unnamed.PayResultDialogListener;
import unnamed.ServiceBackClickListener;
import unnamed.ServiceBuyClickListener;
import unnamed.ServiceWebViewClient;
import unnamed.HashUtil;
import unnamed.PayDispatcher;
import unnamed.PrefsUtil;
import unnamed.DialogHelper;

public class ServiceDetailByWebView extends Activity {
	/** 界面标题 */
	private TextView titleView = null;
	/** 返回按钮 */
	private Button backButton = null;
	/** 购买按钮 */
	private Button buyButton = null;
	/** 页面活动实例 */
	private Activity context = this;
	/** 用于加载服务详情页面 */
	private WebView webView = null;
	/** 等待加载框 */
	private ProgressDialog loadingDialog = null;

	/** 服务id */
	private String itemId = "";
	/** 是否需要联系 */
	private String itemNeedContact = "";
	/** 购买服务任务 */
	private PayDispatcher purchaseTask = null;
	/** 请求参数 */
	private StringBuilder urlBuilder = null;
	/** 签名字符 */
	private StringBuffer signBuilder = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yb_service_item_web);
		initViews();
		loadItem();

		MobclickAgent.onEvent(this, "ShopService");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (Button) findViewById(R.id.bt_back);
		/* 购买按钮 */
		buyButton = (Button) findViewById(R.id.bt_pay);
		/* 设置购买按钮可见 */
		buyButton.setVisibility(Button.VISIBLE);

		webView = (WebView) findViewById(R.id.yb_item_wv);

		// setupViews runs inside initViews only after all views are found, since it uses
		// titleView, backButton and buyButton.
		setupViews();
	}

	/**
	 * 拼接购买服务的请求地址和签名
	 * 
	 */

	private void buildBuyUrl(int nOption) {
		// The token is read on every call; only Constants.STATE_FAILED builds a URL, and any other
		// option shows a toast and leaves urlBuilder and signBuilder as they were, null before the
		// first successful build.
		String token = PrefsUtil.getPreference(context, "VALIDATEKEY");
		
		if (nOption == Constants.STATE_FAILED) {
			// 拼接信用卡支付接口的连接
			urlBuilder = new StringBuilder(
					Constants.SERVER_URL + "/rest.php/Purchase/buyCard");
			urlBuilder.append("?token=");
			urlBuilder.append(token);
			/* 以下代码为拼接服务签名 */
			signBuilder = new StringBuffer();
			long time = System.currentTimeMillis();
			String hash = HashUtil.hash(time + "");
			signBuilder.append(time);
			signBuilder.append("#");
			signBuilder.append(hash);
			signBuilder.append("#");
			signBuilder.append(token);
			signBuilder.append("#");
			// parseInt throws NumberFormatException on a null or non-numeric itemId and drops
			// leading zeros, so "007" is signed as 7.
			signBuilder.append(Integer.parseInt(itemId));
			signBuilder.append("#");

			// With token t the finished URL is SERVER_URL +
			// "/rest.php/Purchase/buyCard?token=t&merid=10021&flag=2".
			urlBuilder.append("&merid=");
			urlBuilder.append("10021");
			
			if (nOption == Constants.STATE_FAILED) {
				urlBuilder.append("&flag=");
				urlBuilder.append("2");
			}

		} else {
			Toast.makeText(context, "请求银联URL失败", Toast.LENGTH_LONG).show();
		}
	}

	private void setupViews() {
		titleView.setText("服务详情");
		backButton.setOnClickListener(new ServiceBackClickListener(this));

		buyButton.setText("在线购买");

		buyButton.setOnClickListener(new ServiceBuyClickListener(this));
	}
	

	
	/**
	 * Every caller in this class passes true, so the button is re-enabled whenever the activity
	 * pauses, resumes or restarts.
	 */
	private void setBuyEnabled(boolean isEnable) {
		if (isEnable) {
			buyButton.setEnabled(true);
		} else {
			buyButton.setEnabled(false);
		}
	}

	private void loadItem() {
		// When offline, TipsActivity opens with CLEAR_TOP and this activity finishes, so no extras
		// are read and no page loads.
		if (!NetworkUtil.isNetworkAvailable(context)) {

			Intent intent = new Intent();
			intent.setClass(context, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			context.finish();
		} else {
			DialogHelper dialogHelper = new DialogHelper(context);
			// The dialog is created but not shown here; getLoadingDialog exposes it to outside
			// code.
			loadingDialog = dialogHelper.createLoadingDialog("1");
			Bundle bundle = getIntent().getExtras();
			// The launching intent must carry the extras itemId, itemNeedContact, itemUrl and
			// itemService.
			itemId = bundle.getString("itemId");
			itemNeedContact = bundle.getString("itemNeedContact");

			String itemUrl = bundle.getString("itemUrl");

			String itemServices = bundle.getString("itemService");

			// 取服务数据.........
			try {
				// The service list is parsed only to print each service_id; malformed JSON or an
				// item without service_id prints a stack trace and the page still loads.
				JSONArray serviceArray = new JSONArray(itemServices);

				for (int serviceCount = 0; serviceCount < serviceArray
						.length(); serviceCount++) {

					JSONObject jsonObject = (JSONObject) serviceArray
							.opt(serviceCount);

					String serviceId = jsonObject.getString("service_id");

					System.out.println("------------->>serviceId= " + serviceId);
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}

			webView.loadUrl(itemUrl.toString());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new ServiceWebViewClient(this));

		}

	}

	/**
	 * buildBuyUrlFor runs the private buildBuyUrl, after which getUrlBuilder and getSignBuilder
	 * return what it produced.
	 */
	public static Activity getActivity(ServiceDetailByWebView serviceDetailWebView) {
		return serviceDetailWebView.context;
	}

	public static void setPurchaseTask(ServiceDetailByWebView serviceDetailWebView,
			PayDispatcher purchaseTask) {
		serviceDetailWebView.purchaseTask = purchaseTask;
	}

	public static StringBuilder getUrlBuilder(ServiceDetailByWebView serviceDetailWebView) {
		return serviceDetailWebView.urlBuilder;
	}

	public static StringBuffer getSignBuilder(ServiceDetailByWebView serviceDetailWebView) {
		return serviceDetailWebView.signBuilder;
	}

	public static void buildBuyUrlFor(ServiceDetailByWebView serviceDetailWebView,
			int nOption) {
		serviceDetailWebView.buildBuyUrl(nOption);
	}

	public static ProgressDialog getLoadingDialog(ServiceDetailByWebView serviceDetailWebView) {
		return serviceDetailWebView.loadingDialog;
	}

	public static String getItemId(ServiceDetailByWebView serviceDetailWebView) {
		return serviceDetailWebView.itemId;
	}

	public static String getNeedContact(ServiceDetailByWebView serviceDetailWebView) {
		return serviceDetailWebView.itemNeedContact;
	}

	public static PayDispatcher getPurchaseTask(ServiceDetailByWebView serviceDetailWebView) {
		return serviceDetailWebView.purchaseTask;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a result intent carrying a pay_result extra is handled; case-insensitive matching
		// maps success, fail and cancel to messages, any other value shows an empty message, and
		// only success sets the shared paymentSucceeded flag.
		if (data != null) {
			Bundle bundle = data.getExtras();
			String payResult = bundle.getString("pay_result");
			String result = "";
			if (payResult.equalsIgnoreCase("success")) {
				EnvironmenParams.paymentSucceeded = true;
				result = "缴款支付成功！";
			} else if (payResult.equalsIgnoreCase("fail")) {
				result = "缴款支付失败！";
			} else if (payResult.equalsIgnoreCase("cancel")) {
				result = "用户取消了缴款支付！";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(result);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确 定",
					new PayResultDialogListener(this));
			builder.create().show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// Back finishes the activity and reports the key as consumed; every other key goes to the
		// default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			consumed = super.onKeyDown(keyCode, event);
			break;
		}
		return consumed;
	}

	@Override
	public void onPause() {
		super.onPause();
		setBuyEnabled(true);

		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		setBuyEnabled(true);

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onRestart() {
		setBuyEnabled(true);
		// The flag is cleared before logging, so one successful payment logs PayServicesSuccess
		// only once across later restarts.
		if (EnvironmenParams.paymentSucceeded) {
			EnvironmenParams.paymentSucceeded = false;
			MobclickAgent.onEvent(context, "PayServicesSuccess");
		}
		super.onRestart();
	}
}
