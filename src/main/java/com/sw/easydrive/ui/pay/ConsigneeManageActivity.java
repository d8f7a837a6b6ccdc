/*
 * Lists the user's saved consignee addresses and builds the card-purchase payment request for the
 * chosen one. onCreate reads the "source" extra and looks up views. fetchConsignees then sends a
 * signed getExpressContact request, and the reply reaches parseConsignees through
 * handleConsigneeResponse, which rebuilds the list and the adapter. Listener and handler classes
 * drive selection and payment through the static accessors: they set consigneeId, checkedStates
 * and payClient, call triggerBuildPayUrl, and read the URL and sign builders. onRestart refetches
 * when EnvironmenParams.addressListChanged is set, and onActivityResult reports the payment
 * outcome in a dialog.
 */
package com.sw.easydrive.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sw.easydrive.R;
import com.sw.easydrive.bean.buyservice.ConsigneeInfo;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ConsigneeAddClickListener;
import unnamed.ConsigneeAdapter;
import unnamed.ConsigneeExitDialogListener;
import unnamed.ConsigneeItemClickListener;
import unnamed.ConsigneeListType;
import unnamed.ConsigneeManageCloseListener;
import unnamed.ConsigneeManageHandler;
import unnamed.ConsigneeSelectHandler;
import unnamed.ConsigneeSubmitClickListener;
import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.PayDispatcher;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;
import unnamed.ValidationUtils;

/**
 * @ClassName: ConsigneeManageActivity
 * @Description: 收货人地址管理界面
 * 
 */
public class ConsigneeManageActivity extends Activity {
	private TextView statusView = null;
	private TextView titleView = null;
	private Button actionButton = null;
	private Activity hostActivity = this;
	private RelativeLayout addButtonLayout = null;
	private ProgressDialog progressDialog = null;
	private String source = "";
	private ListView listView = null;
	private LinearLayout emptyLayout = null;
	/**
	 * Replaced by a new empty list on each fetch and then by the list Gson parses; each new
	 * adapter holds the parsed instance.
	 */
	private LinkedList<ConsigneeInfo> consignees = null;
	private ConsigneeAdapter adapter = null;
	/**
	 * Both this and orderId must hold decimal integers when buildPayUrl runs; otherwise
	 * Integer.valueOf throws NumberFormatException, which also happens when either is null.
	 */
	private String consigneeId = "";
	private String orderId = "";
	private String token = "";
	/**
	 * Only set and read through setCheckedStates and getCheckedStates; this class does not use it
	 * itself.
	 */
	private HashMap<Integer, Boolean> checkedStates = null;
	private PayDispatcher payClient = null;
	/**
	 * Both builders stay null until buildPayUrl takes its STATE_FAILED branch; other classes read
	 * them through getUrlBuilder and getSignBuilder.
	 */
	private StringBuilder urlBuilder = null;
	private StringBuffer signBuilder = null;

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		actionButton.setOnClickListener(new ConsigneeManageCloseListener(this));
		addButtonLayout.setOnClickListener(new ConsigneeAddClickListener(this));
		// The title bar's status view serves as this screen's submit button, labelled by
		// initTitleBar.
		statusView.setOnClickListener(new ConsigneeSubmitClickListener(this));
		listView.setOnItemClickListener(new ConsigneeItemClickListener(this));
	}

	/**
	 * 根据支付方式不同构建请求参数
	 * 
	 * @param fromWhere
	 */
	private void buildPayUrl(int fromWhere) {
		String validateKey = PrefsUtil.getPreference(hostActivity, "VALIDATEKEY");
		// A value other than Constants.STATE_FAILED only shows a toast and leaves the builders
		// from any earlier call unchanged.
		if (fromWhere == Constants.STATE_FAILED) {
			urlBuilder = new StringBuilder(
					Constants.SERVER_URL + "/rest.php/Purchase/buyCard");
			// The URL carries only the token; time, hash, token and the two ids go into the
			// separate '#'-joined sign string.
			urlBuilder.append("?token=").append(validateKey);
			signBuilder = new StringBuffer();
			long currentTime = System.currentTimeMillis();
			String hashText = HashUtil.hash(currentTime + "");
			// With time 1000, token T, order "012" and consignee "7", the sign string is
			// 1000#<hash of "1000">#T#12#7#. It always ends with '#', and Integer.valueOf drops
			// leading zeros.
			signBuilder.append(currentTime);
			signBuilder.append("#");
			signBuilder.append(hashText);
			signBuilder.append("#");
			signBuilder.append(validateKey);
			signBuilder.append("#");
			signBuilder.append(Integer.valueOf(orderId));
			signBuilder.append("#");
			signBuilder.append(Integer.valueOf(consigneeId));
			signBuilder.append("#");
			urlBuilder.append("&merid=").append("10021");
			if (fromWhere == Constants.STATE_FAILED) {
				urlBuilder.append("&flag=").append("2");
			}
		} else {
			Toast.makeText(hostActivity, "请求银联URL失败", Toast.LENGTH_LONG).show();
		}
	}

	public static void triggerBuildPayUrl(ConsigneeManageActivity activity, int fromWhere) {
		activity.buildPayUrl(fromWhere);
	}

	public static void setPayClient(ConsigneeManageActivity consigneeManageActivity, PayDispatcher payClient) {
		consigneeManageActivity.payClient = payClient;
	}

	/**
	 * 解析收货人地址列表
	 * 
	 * @param result
	 */
	private void parseConsignees(String result) {
		// Clears the list that fetchConsignees created. If the reply has no data or cannot be
		// parsed, that list stays empty and the ListView keeps whatever adapter it already had.
		consignees.clear();
		try {
			JSONObject resultObject = new JSONObject(result);
			// A reply without a "data" key makes get throw, which ends in the busy toast rather
			// than the no-address one.
			if (ValidationUtils.isEmpty(resultObject.get("data"))) {
				Toast.makeText(getApplicationContext(), "您还没有添加收货人信息", Toast.LENGTH_SHORT).show();
			} else {
				// getJSONArray throws if "data" is present but not an array, which also ends in
				// the busy toast.
				JSONArray dataArray = resultObject.getJSONArray("data");
				if (dataArray != null) {
					Type type = new ConsigneeListType(this).getType();
					// Gson builds a fresh list from the Type given by ConsigneeListType. Each
					// parse attaches a new adapter whose handler is bound to this thread's Looper.
					consignees = new Gson().fromJson(dataArray.toString(), type);
					adapter = new ConsigneeAdapter(hostActivity, consignees, new ConsigneeSelectHandler(this,
							Looper.myLooper()));
					listView.setAdapter(adapter);
				}
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	public static ProgressDialog getProgressDialog(ConsigneeManageActivity activity) {
		return activity.progressDialog;
	}

	public static void setConsigneeId(ConsigneeManageActivity consigneeManageActivity, String consigneeId) {
		consigneeManageActivity.consigneeId = consigneeId;
	}

	public static void setCheckedStates(ConsigneeManageActivity consigneeManageActivity,
			HashMap checkedStates) {
		consigneeManageActivity.checkedStates = checkedStates;
	}

	public static void handleConsigneeResponse(ConsigneeManageActivity activity, String result) {
		activity.parseConsignees(result);
	}

	public static Activity getHostActivity(ConsigneeManageActivity activity) {
		return activity.hostActivity;
	}

	/**
	 * 构造请求参数，获取所有收货人地址列表
	 */
	private void fetchConsignees() {
		try {
			long currentTime = System.currentTimeMillis();
			String hashText = HashUtil.hash(Long.toString(currentTime));
			// While loading, the empty-state layout and the submit button are hidden; other
			// classes can reach both again through getEmptyLayout and getStatusView.
			emptyLayout.setVisibility(View.GONE);
			statusView.setVisibility(View.GONE);
			consignees = new LinkedList<ConsigneeInfo>();
			token = PrefsUtil.getPreference(getApplicationContext(), "VALIDATEKEY");
			Map<String, String> signInParams = new HashMap<String, String>();
			signInParams.put("time", Long.toString(currentTime));
			signInParams.put("hash", hashText);
			signInParams.put("token", token);
			// The dialog is not closed in this class; other classes reach it through
			// getProgressDialog.
			progressDialog = ProgressDialog.show(hostActivity, "提示", "系统正在处理您的请求...");
			new SignedRequest().startRequest(
					Constants.SERVER_URL + "/rest.php/User/getExpressContact", signInParams, hostActivity,
					new ConsigneeManageHandler(this, Looper.myLooper()));
		} catch (Exception e) {
		}
		// orderId is read outside the try, so it is set even when the request could not start; it
		// is null when the Intent has no "id" extra.
		orderId = getIntent().getStringExtra("id");
	}

	public static String getSource(ConsigneeManageActivity activity) {
		return activity.source;
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		actionButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.address_manage);
		// Unlike the other screens, the status view stays visible here and acts as the submit
		// action.
		statusView.setVisibility(View.VISIBLE);
		statusView.setText(R.string.submit);
	}

	/*
	 * UI视图控件赋值
	 */
	private void initViews() {
		actionButton = (Button) findViewById(R.id.close);
		statusView = (TextView) findViewById(R.id.status);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.consignee_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_layout);
		addButtonLayout = (RelativeLayout) findViewById(R.id.rl_consignee_manage_add);
	}

	public static LinkedList getConsignees(ConsigneeManageActivity consigneeManageActivity) {
		return consigneeManageActivity.consignees;
	}

	public static TextView getStatusView(ConsigneeManageActivity activity) {
		return activity.statusView;
	}

	public static HashMap getCheckedStates(ConsigneeManageActivity consigneeManageActivity) {
		return consigneeManageActivity.checkedStates;
	}

	public static LinearLayout getEmptyLayout(ConsigneeManageActivity activity) {
		return activity.emptyLayout;
	}

	public static StringBuilder getUrlBuilder(ConsigneeManageActivity activity) {
		return activity.urlBuilder;
	}

	public static StringBuffer getSignBuilder(ConsigneeManageActivity activity) {
		return activity.signBuilder;
	}

	public static PayDispatcher getPayClient(ConsigneeManageActivity activity) {
		return activity.payClient;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any result that carries an Intent is treated as a payment reply, whatever its request or
		// result code.
		if (intent != null) {
			String msg = "";
			// The reply must have extras with a "pay_result" string; otherwise this line or the
			// first comparison throws a NullPointerException.
			String str = intent.getExtras().getString("pay_result");
			// Matching ignores case. Any other value leaves msg empty and still shows the dialog.
			// Only "success" sets the global paymentSucceeded flag, and nothing here resets it.
			if (str.equalsIgnoreCase("success")) {
				EnvironmenParams.paymentSucceeded = true;
				msg = "缴款支付成功！";
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "缴款支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了缴款支付！";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确 定", new ConsigneeExitDialogListener(this));
			builder.create().show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.consignee_manage);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		// Read first so other classes can get it through getSource; it is null if the extra is
		// absent.
		source = getIntent().getStringExtra("source");
		initViews();
		// fetchConsignees uses emptyLayout and statusView, so it must run after initViews.
		fetchConsignees();
		bindListeners();
		// Runs after fetchConsignees and makes the status view visible again, undoing the GONE
		// that fetchConsignees set.
		initTitleBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always finishes this screen directly, without the default key handling.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so the analytics library can time this page.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		if (EnvironmenParams.addressListChanged) {
			// The flag is cleared before refetching, so one change causes one reload. A refetch
			// here hides the submit button, and in this class only initTitleBar, called from
			// onCreate, shows it again.
			EnvironmenParams.addressListChanged = false;
			// 重新发起请求，获取最新的收货人地址列表
			fetchConsignees();
		}
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
