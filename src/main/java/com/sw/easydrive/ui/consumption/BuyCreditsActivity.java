/*
 * Lets the user buy credits by entering an amount of money. onCreate installs a custom title bar
 * and binds views and listeners, then, when online, attaches the amount watcher and requests the
 * credit-per-yuan rate, which CreditPriceHandler receives. Static accessors expose the widgets,
 * the rate, validation and buildPayUrl to outside listeners and handlers. buildPayUrl fills
 * requestUrl and signBuffer from the stored token and the entered amount. onActivityResult turns
 * the returned pay_result into a dialog and sets a shared success flag, which onRestart reports
 * once and then clears.
 */
package com.sw.easydrive.ui.consumption;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.AmountKeyListener;
import unnamed.AmountTextWatcher;
import unnamed.BuyCreditsBackListener;
import unnamed.CreditPriceHandler;
import unnamed.DialogOkListener;
import unnamed.HashUtil;
import unnamed.LayoutClickListener;
import unnamed.NetworkUtil;
import unnamed.PayClickListener;
import unnamed.PayConstants;
import unnamed.PayDispatcher;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;
import unnamed.ValidationUtils;

public class BuyCreditsActivity extends Activity {

	/**
	 * The title-bar pay button. Its enabled state is reset to true in onPause, onResume and
	 * onRestart.
	 */
	private TextView payButtonText = null; // 标题栏缴费按钮
	private TextView hintText = null; // 标题栏提示按钮
	private Button backButton = null; // 标题栏返回按钮
	private Activity activity = this; // Activity对象
	private EditText amountEdit = null; // 金额编辑框
	private TextView unitPriceText = null; // 单价显示文本框
	private TextView pointsText = null; // 应得财富点显示文本框

	private RelativeLayout clickLayout = null; // 隐藏键盘布局控件

	private String token = ""; // 验证码
	private ProgressDialog progressDialog = null; // 提示框

	/**
	 * Stored as text. It is written only through setCreditPerYuan and stays empty until then.
	 */
	private String creditPerYuan = ""; // 每元钱可以充的财富点数

	/**
	 * Both requestUrl and signBuffer are null until buildPayUrl succeeds. Each successful call
	 * replaces them with new objects.
	 */
	private StringBuilder requestUrl = null; // 支付URL
	private PayDispatcher payCallback = null; // 银联支付回调接口
	private StringBuffer signBuffer = null; // 签名字符串

	/**
	 * Created with the activity but attached to amountEdit only in loadCreditPrice, and only when
	 * the network is available.
	 */
	private TextWatcher amountWatcher = new AmountTextWatcher(this); // 金额变化监听器

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.ed905_imangeRrturn);
		payButtonText = (TextView) findViewById(R.id.ed905_imangeView);
		hintText = (TextView) findViewById(R.id.ed905_title);

		amountEdit = (EditText) findViewById(R.id.buyCreditsAmountEd);
		unitPriceText = (TextView) findViewById(R.id.buyCreditsUnitPriceTv);
		pointsText = (TextView) findViewById(R.id.buyCreditsPointsTv);

		clickLayout = (RelativeLayout) findViewById(R.id.clickLayout);
	}

	/**
	 * 创建支付URL
	 * 
	 * @param state
	 *            支付方式
	 */
	private void buildPayUrl(int state) {
		// Re-reads the token on every call, so the URL and signature always carry the token
		// currently stored.
		token = PrefsUtil.getPreference(activity, "VALIDATEKEY");

		// Only STATE_SUCCESS builds anything. Any other state shows a toast and leaves the
		// previous requestUrl and signBuffer unchanged.
		if (state == PayConstants.STATE_SUCCESS) {
			requestUrl = new StringBuilder(
					Constants.SERVER_URL + "/rest.php/Purchase/buyCredit");
			requestUrl.append("?token=").append(token);

			signBuffer = new StringBuffer();
			Long time = System.currentTimeMillis();
			String hash = HashUtil.hash(time + "");
			// The signature string has the form time#hash#token#amount#, with the amount parsed as
			// an int. For example, time 123 and amount "50" give "123#" + hash + "#" + token +
			// "#50#". An amount that is not an integer makes parseInt throw here.
			signBuffer.append(time).append("#").append(hash).append("#")
					.append(token).append("#")
					.append(Integer.parseInt(amountEdit.getText().toString()))
					.append("#");
			// Inside this branch the inner condition is always true, so flag=2 is always appended
			// after merid.
			requestUrl.append("&merid=").append("10021");
			if (state == PayConstants.STATE_SUCCESS) {
				requestUrl.append("&flag=").append("2");
			}
		} else {
			Toast.makeText(activity, "请求银联URL失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 初始化监听器
	 */
	private void setListeners() {
		// Only the pay button, the back button, the background layout and the amount key events
		// get listeners here. The text watcher is added separately.
		backButton.setOnClickListener(new BuyCreditsBackListener(this));
		clickLayout.setOnClickListener(new LayoutClickListener(this));
		payButtonText.setOnClickListener(new PayClickListener(this));

		amountEdit.setOnKeyListener(new AmountKeyListener(this));
	}

	/**
	 * 初始界面控件属性
	 */
	private void initVisibility() {
		backButton.setVisibility(View.VISIBLE);
		hintText.setText(R.string.buy_credits_hint);
		payButtonText.setVisibility(View.VISIBLE);
		payButtonText.setText(R.string.buy_credits_pay);
	}

	/**
	 * 加载当前每元钱充的分数
	 */
	private void loadCreditPrice() {
		// When offline, opens TipsActivity and finishes this screen, so no watcher is attached and
		// no rate is requested.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Intent intent = new Intent();
			intent.setClass(activity, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);

			BuyCreditsActivity.this.finish();
		} else {
			amountEdit.addTextChangedListener(amountWatcher);
			try {
				Long time = System.currentTimeMillis();
				String hash = HashUtil.hash(Long.toString(time));
				token = PrefsUtil.getPreference(getApplicationContext(),
						"VALIDATEKEY");

				Map<String, String> queryParams = new HashMap<String, String>();
				queryParams.put("time", Long.toString(time));
				queryParams.put("hash", hash);
				queryParams.put("token", token);

				progressDialog = ProgressDialog.show(activity, "提示",
						"系统正在处理您的请求...");

				SignedRequest request = new SignedRequest();
				request.startRequest(
						Constants.SERVER_URL + "/rest.php/Purchase/getCreditPerYuan",
						queryParams, activity,
						new CreditPriceHandler(BuyCreditsActivity.this, Looper
								.myLooper()));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 验证输入数据
	 * 
	 * @return 验证是否通过
	 */
	private boolean validateInput() {
		boolean isValidate = false;

		// The checks stop at the first failure, in this order: empty amount, empty unit price,
		// leading zero, empty points, below 10. For example, "05" fails the leading-zero check,
		// "9" fails the minimum, and "10" passes once the price and points are shown.
		if (ValidationUtils.isEmpty(amountEdit.getText().toString())) {
			Toast.makeText(getApplicationContext(), "金额不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (ValidationUtils.isEmpty(unitPriceText.getText().toString())) {
			Toast.makeText(getApplicationContext(), "单价不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (amountEdit.getText().toString().substring(0, 1).equals("0")) {
			Toast.makeText(getApplicationContext(), "单价格式输入错误",
					Toast.LENGTH_SHORT).show();
		} else if (ValidationUtils.isEmpty(pointsText.getText().toString())) {
			Toast.makeText(getApplicationContext(), "积分不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (Integer.valueOf(amountEdit.getText().toString()) < 10) {
			Toast.makeText(getApplicationContext(), "金额最低10元",
					Toast.LENGTH_SHORT).show();
		} else {
			isValidate = true;
		}

		return isValidate;
	}

	/**
	 * 按钮可用性
	 * 
	 * @param isAble
	 *            按钮可用性
	 */
	private void setSubmitEnabled(boolean isAble) {
		if (isAble) {
			payButtonText.setEnabled(true);
		} else {
			payButtonText.setEnabled(false);
		}
	}

	/**
	 * 支付结果回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that come back without data are ignored. Otherwise, pay_result is compared
		// without regard to case. An unrecognised value still shows the dialog, with an empty
		// message.
		if (data != null) {
			String str = "";

			Bundle bundle = data.getExtras();
			String result = bundle.getString("pay_result");
			// The success flag lives in EnvironmenParams, so it persists after this method returns
			// until onRestart reads and clears it.
			if (result.equalsIgnoreCase("success")) {
				EnvironmenParams.paymentSucceeded = true;
				str = "缴款支付成功！";
			} else if (result.equalsIgnoreCase("fail")) {
				str = "缴款支付失败！";
			} else if (result.equalsIgnoreCase("cancel")) {
				str = "用户取消了缴款支付！";
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(str);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确 定", new DialogOkListener(
					BuyCreditsActivity.this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires requestWindowFeature before setContentView. setFeatureInt then inflates
		// title_bar into the custom title area.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_consumption_buy_credit);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_bar);

		initViews(); // 初始化控件
		setListeners(); // 初始化监听器

		loadCreditPrice(); // 加载当前每元钱充的分数

		// Runs even when loadCreditPrice has already finished the activity because the network was
		// down.
		initVisibility(); // 初始界面控件属性
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Consumes the back key and finishes directly, so the default back handling never runs.
		case KeyEvent.KEYCODE_BACK: // 拦截返回键
			BuyCreditsActivity.this.finish();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 重置按钮可用性
	 */
	@Override
	public void onPause() {
		super.onPause();

		setSubmitEnabled(true);

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		setSubmitEnabled(true);

		// Checking and clearing the flag sends PayCreditSuccess at most once for each successful
		// payment, when the user comes back to this screen.
		if (EnvironmenParams.paymentSucceeded) {
			EnvironmenParams.paymentSucceeded = false;

			MobclickAgent.onEvent(activity, "PayCreditSuccess");
		}

		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();

		setSubmitEnabled(true);

		MobclickAgent.onResume(this);
	}

	public static Activity getActivity(BuyCreditsActivity a) {
		return a.activity;
	}

	public static EditText getAmountEdit(BuyCreditsActivity a) {
		return a.amountEdit;
	}

	public static ProgressDialog getProgressDialog(BuyCreditsActivity a) {
		return a.progressDialog;
	}

	/**
	 * Runs the full validation, toasts included, so callers get the same messages as a direct
	 * check.
	 */
	public static boolean isInputValid(BuyCreditsActivity a) {
		return a.validateInput();
	}

	public static TextView getUnitPriceText(BuyCreditsActivity a) {
		return a.unitPriceText;
	}

	public static TextView getPointsText(BuyCreditsActivity a) {
		return a.pointsText;
	}

	public static String getCreditPerYuan(BuyCreditsActivity a) {
		return a.creditPerYuan;
	}

	public static StringBuilder getRequestUrl(BuyCreditsActivity a) {
		return a.requestUrl;
	}

	public static void setPayCallback(BuyCreditsActivity a,
			PayDispatcher callback) {
		a.payCallback = callback;
	}

	public static PayDispatcher getPayCallback(BuyCreditsActivity a) {
		return a.payCallback;
	}

	public static void setCreditPerYuan(BuyCreditsActivity a, String s) {
		a.creditPerYuan = s;
	}

	public static StringBuffer getSignBuffer(BuyCreditsActivity a) {
		return a.signBuffer;
	}

	/**
	 * A static wrapper that lets outside classes trigger the private buildPayUrl with a payment
	 * state.
	 */
	public static void buildPayUrl(BuyCreditsActivity a, int s) {
		a.buildPayUrl(s);
	}
}
