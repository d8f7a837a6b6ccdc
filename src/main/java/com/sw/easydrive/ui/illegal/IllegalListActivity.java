/*
 * Shows the result of a traffic violation query for one vehicle and lets a logged-in user pay
 * selected fines. onCreate binds the views, resets them from the login state and the launching
 * intent's extras, wires the buttons and sends the query, whose reply goes to IllegalQueryHandler.
 * Listeners and handlers in other classes reach this activity's state through the static accessors
 * at the end: the parsed JSON arrays, list data, per-row check states, adapters and views. For
 * payment, buildSignedUrl must run after checkedStates and violationArray are filled; its URL and
 * sign string are then read back through getUrlBuilder and getSignBuffer. Returning from another
 * screen runs the reset and query again in onRestart.
 */
package com.sw.easydrive.ui.illegal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.account.LoginActivity;
import com.sw.easydrive.ui.account.RegisterActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackClickListener;
import unnamed.ClickableListenerSpan;
import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.IllegalCheckAdapter;
import unnamed.IllegalListAdapter;
import unnamed.IllegalQueryHandler;
import unnamed.LoginSpanListener;
import unnamed.LoginState;
import unnamed.PayDispatcher;
import unnamed.PayResultDismissListener;
import unnamed.PrefsUtil;
import unnamed.RegisterSpanListener;
import unnamed.SignedRequest;
import unnamed.SubmitClickListener;
import unnamed.TextFormatter;
import unnamed.UnauthorizedStateClickListener;
import unnamed.ValidationUtils;
import unnamed.VehicleInfo;

/**
 * 查询结果页面
 */
public class IllegalListActivity extends Activity {
	private TextView titleView = null;// 标题
	private Button firstButton, submitButton;// submitButton为支付按钮
	private TextView plateText;// 车牌号
	private LinearLayout stateZeroLayout;// 状态为0的layout
	private TextView stateOneText;// 状态为1时显示
	private ImageView stateImage;
	private LinearLayout resultLayout;// 显示总罚款金额
	private TextView totalText;// 显示总罚款金额
	private ListView listView;// 违章list
	private View emptyView;// 空视图

	private LinearLayout noticeLayout;// 年检
	private TextView noticeText;// 年检

	private ListView secondListView;// 年检记录list

	private LinearLayout promptLayout;// 提示登录布局
	private TextView promptText;// 提示登录

	// 罚款提示
	private LinearLayout detailLayout;
	private TextView detailText;

	/**
	 * Holds the activity itself, so handlers and listeners can get a Context through getContext.
	 */
	private Context context = IllegalListActivity.this;
	/**
	 * Created in queryIllegal while the request runs and exposed through getProgressDialog, so
	 * whoever handles the reply can dismiss it.
	 */
	private ProgressDialog progressDialog = null;// 进度条

	/**
	 * Keyed by row position; buildSignedUrl reads keys 0 to size-1 and matches each key to the
	 * same index in violationArray, so both must describe the same rows in the same order.
	 */
	private HashMap<Integer, Boolean> checkedStates = null;// 违章选中状态

	private IllegalCheckAdapter adapter = null;
	private IllegalListAdapter itemAdapter = null;

	private ArrayList<HashMap<String, String>> itemList = null;
	private ArrayList<HashMap<String, String>> secondItemList = null;

	private JSONObject responseJson = null;
	private JSONArray illegalArray = null;
	private JSONArray violationArray = null;
	private JSONArray recordArray = null;

	private PayDispatcher paymentInfo = null;

	/**
	 * Rebuilt on every buildSignedUrl call and read by other classes through getUrlBuilder.
	 */
	private StringBuilder urlBuilder = null;// 加签的url
	/**
	 * Stays empty when the user must log in, and queryIllegal then sends nothing.
	 */
	private String url = "";// 查询违章地址
	/**
	 * Starts true and is changed only through setDataReady.
	 */
	private boolean dataReady = true;
	private boolean engineFilled = true;// 发动机号是否填写
	/**
	 * A comma-separated string whose first seven fields queryIllegal turns into request
	 * parameters.
	 */
	private String postData = "";// 查询参数

	/**
	 * Filled by buildSignedUrl in the form "time#hash#key#selected items#"; emptied if a selected
	 * row cannot be read.
	 */
	private StringBuffer signBuffer = null;

	private VehicleInfo carInfo = null;

	/**
	 * Read only through getPayMode; the activity itself never changes it.
	 */
	private String payMode = "2";
	private String queryMode = "1";

	/**
	 * Written and read only through setPaid and isPaid.
	 */
	private boolean paid = false;

	// 根据登录状态和传入数据初始化界面
	private void initFromIntent() {
		// 初始化变量
		submitButton.setVisibility(View.INVISIBLE);
		// Everything that shows query results is hidden first, because onRestart calls this method
		// again and stale results from the last query must not stay on screen.
		resultLayout.setVisibility(View.GONE);
		noticeLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		detailText.setText("");
		detailLayout.setVisibility(View.GONE);
		
		// 检查是否需要登录
		if (LoginState.needsLogin(this.getApplicationContext())) {
			setPromptVisible(true);
			showLoginPrompt(promptText);// 提示用户登录
			submitButton.setVisibility(View.INVISIBLE);// 提交按钮为不可见
			// Clearing the url makes the query that follows do nothing until the user has logged
			// in.
			url = "";
		} else {
			setPromptVisible(false);
			LoginState.refreshSession(this.getApplicationContext());
			Bundle bundle = getIntent().getExtras();// 获取intent数据
			// Reads every value from getIntent().getExtras(), so the launching intent must carry
			// these extras when the user is logged in.
			url = bundle.getString("url");// 获取或查询违章的服务器路径
			postData = bundle.getString("postData");// 加密前的数据
			String hphm = bundle.getString("hphm");
			carInfo = (VehicleInfo) getIntent().getSerializableExtra("carInfo");
			engineFilled = bundle.getBoolean("engineIsFill");
			// 车辆信息带过来了
			if (!ValidationUtils.isEmpty(carInfo)) {
				// With vehicle info present, the text shows the formatted value of getInsureDate
				// rather than the plate extra used in the else branch.
				plateText.setText(TextFormatter.format(carInfo.getInsureDate()));
				String inspectState = carInfo.getNextInspectDate();
				if (!ValidationUtils.isEmpty(inspectState)) {
					// Only "0" and "1" change the state views; any other value leaves them as the
					// layout set them.
					if ("0".equals(inspectState)) {
						stateOneText.setVisibility(View.GONE);
						stateZeroLayout.setVisibility(View.VISIBLE);
						stateImage.setBackgroundResource(R.drawable.empty_engine_condition);
						stateImage.setOnClickListener(new UnauthorizedStateClickListener(
								this));
					} else if ("1".equals(inspectState)) {
						stateZeroLayout.setVisibility(View.GONE);
						stateOneText.setVisibility(View.VISIBLE);
						stateImage.setBackgroundResource(R.drawable.empty_engine);
					}
				}

			} else {
				plateText.setText(TextFormatter.format(hphm));
			}
		}
	}

	// 加签
	private void buildSignedUrl(int state) {
		// The stored key goes into both the URL query string and the sign string.
		String key = PrefsUtil.getPreference(context, "VALIDATEKEY");

		// STATE_IDLE picks the uniPayNew path and STATE_LOADING the other path, which also gets
		// flag=2 at the end.
		if (state == Constants.STATE_IDLE) {
			urlBuilder = new StringBuilder(Constants.SERVER_URL + "/rest.php/User/uniPayNew");
		} else if (state == Constants.STATE_LOADING) {
			urlBuilder = new StringBuilder(Constants.SERVER_URL + "/rest.php/abcwzjkrequest");
		}
		urlBuilder.append("?key=").append(key);

		// 加签格式 "时间#编码#key#"
		signBuffer = new StringBuffer();
		// 获取时间
		long time = System.currentTimeMillis();

		// The sign string starts with the current time in milliseconds, followed by HashUtil's
		// hash of that same time text.
		String timeMd5 = HashUtil.hash(String.valueOf(time));

		signBuffer.append(time).append("#").append(timeMd5).append("#").append(
				key).append("#");
		// 选中的违章记录
		for (int i = 0; i < checkedStates.size(); i++) {
			// Only checked rows add an entry, as the literal prefix followed by "JDSBH,JKBH". For
			// example, with {0:true, 1:false, 2:true} the middle part becomes
			// "jdsbhjkbhs=A,B&jdsbhjkbhs=C,D", because "&" follows any entry whose index is below
			// size-1.
			if (checkedStates.get(i)) {
				signBuffer.append("jdsbhjkbhs=");

				StringBuilder temp = new StringBuilder();

				JSONObject jsonObject = null;
				try {
					jsonObject = violationArray.getJSONObject(i);
					if (jsonObject != null) {
						// A field that is empty or holds the text "null" is left out, but the
						// comma is still written, giving for example ",K2".
						if (!isBlank(jsonObject.getString("JDSBH"))) {
							temp.append(jsonObject.getString("JDSBH"));
						}
						temp.append(",");
						if (!isBlank(jsonObject.getString("JKBH"))) {
							temp.append(jsonObject.getString("JKBH"));
						}
					}
				} catch (JSONException e) {
					// A row that cannot be read leaves an empty sign buffer and returns before
					// merid is appended, so callers see an empty sign string.
					signBuffer.delete(0, signBuffer.length());
					Toast.makeText(context, "系统繁忙，请稍后重试",
							Toast.LENGTH_SHORT).show();
					return;
				}

				signBuffer.append(temp.toString());
				if (i < checkedStates.size() - 1) {
					signBuffer.append("&");
				}

			}
		}
		// Closes the selected-items section of the "time#hash#key#items#" format.
		signBuffer.append("#");

		urlBuilder.append("&merid=").append("10021");
		if (state == Constants.STATE_LOADING) {
			urlBuilder.append("&flag=").append("2");
		}
	}

	/**
	 * Adds up the WFJE amount of every element and writes the total as a double string; for
	 * example "100" and "50" give "150.0".
	 */
	private void sumFines(JSONArray jsonArray, TextView textView) {
		double sum = 0.0d;
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				// 罚金总额
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				sum += Double.valueOf(jsonObject.getString("WFJE"));
			}
		} catch (JSONException e) {
			// Any missing element or field resets the total to zero, and the finally block then
			// writes "0.0" instead of a partial sum.
			sum = 0.0d;
		} finally {
			textView.setText(String.valueOf(sum));
		}
	}

	private void setPromptVisible(boolean visible) {
		if (visible) {
			promptLayout.setVisibility(View.VISIBLE);
		} else {
			promptLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts both ValidationUtils-empty values and the literal text "null" in any case as blank,
	 * since JSON fields may carry that text.
	 */
	private boolean isBlank(String string) {
		return ValidationUtils.isEmpty(string)
				|| "null".equals(string.toLowerCase());
	}

	/**
	 * Must run before any method that touches the view fields, because they are all null until
	 * found here.
	 */
	private void bindViews() {
		firstButton = (Button) findViewById(R.id.first_button);
		submitButton = (Button) findViewById(R.id.submit_button);
		titleView = (TextView) findViewById(R.id.title_textview);
		plateText = (TextView) findViewById(R.id.get_plate_num);
		stateZeroLayout = (LinearLayout) findViewById(R.id.state_status_layout);
		stateOneText = (TextView) findViewById(R.id.match_vehicle_rule);
		stateImage = (ImageView) findViewById(R.id.state_status_image);
		resultLayout = (LinearLayout) findViewById(R.id.total_fine_layout);// 总罚款
		totalText = (TextView) findViewById(R.id.total_fine_text);
		listView = (ListView) findViewById(R.id.list);// 第一列表
		emptyView = findViewById(R.id.no_list);// 空视图
		noticeLayout = (LinearLayout) findViewById(R.id.inspection_layout);// 年检布局
		noticeText = (TextView) findViewById(R.id.inspection_notes);// 年检记录
		secondListView = (ListView) findViewById(R.id.second_list);// 第二列表--年检记录
		promptLayout = (LinearLayout) findViewById(R.id.query_prompt_layout);
		promptText = (TextView) findViewById(R.id.query_prompt_text);
		// 罚款提示
		detailLayout = (LinearLayout) findViewById(R.id.fine_show_tips_layout);
		detailText = (TextView) findViewById(R.id.fine_show_tips_text);
	}

	// 将金额累加到总罚款金额
	private void addToTotal(String amount) {
		double total = Double.valueOf(totalText.getText().toString());
		double value = Double.valueOf(amount);
		totalText.setText(String.valueOf(total + value));
	}

	private void setSubmitEnabled(boolean enabled) {
		if (enabled) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	// 设置按钮事件
	private void setupButtons() {
		titleView.setText(R.string.title_violations_query);// 标题
		firstButton.setOnClickListener(new BackClickListener(this));
		// 缴费按钮
		submitButton.setText(R.string.pay_now);
		// initFromIntent hides the button when login is required, and this check keeps it hidden
		// in that case.
		if (!LoginState.needsLogin(this.getApplicationContext()))// 未登录时initFromIntent已将其隐藏
			submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * 查询违章信息
	 */
	private void queryIllegal() {
		try {
			Map<String, String> map = null;
			// An empty url, which is the case when login is required, skips the request with no
			// dialog and no toast.
			if (!ValidationUtils.isEmpty(url)) {
				String key = PrefsUtil.getPreference(getApplicationContext(),
						"VALIDATEKEY");
				progressDialog = ProgressDialog.show(context, "提示",
						"系统正在处理您的请求...");

				// postData needs at least seven comma-separated fields, in the order plate, plate
				// type, engine, start time, end time, time and hash. If there are fewer, the index
				// error is caught below and only the toast is shown.
				String data[] = postData.split(",");

				map = new HashMap<String, String>();
				map.put("plate_no", data[0]);
				map.put("plate_type", data[1]);
				map.put("engine_no", data[2]);
				map.put("from_time", data[3]);
				map.put("end_time", data[4]);
				map.put("time", data[5]);
				map.put("hash", data[6]);
				// The log line is written before the token is added, so the stored key never
				// reaches the log.
				Log.d("IllQueryResultActivity.java", "--------->>参数："
						+ map.toString() + "-------" + System.currentTimeMillis());
				// token 不写入日志
				map.put("token", key);

				SignedRequest request = new SignedRequest();
				// The handler is bound to the current thread's looper, which is the main thread
				// when this runs from onCreate or onRestart.
				request.startRequest(url, map, context,
						new IllegalQueryHandler(this, Looper.myLooper()));
			}
		} catch (Exception e) {
			Toast.makeText(context, "查询违章数据失败", Toast.LENGTH_SHORT).show();
		}
	}

	// 富文本 登录提示
	public void showLoginPrompt(TextView prompt) {
		// The clickable ranges are worked out from character positions in this text: 14 to 16
		// covers "登录" and 22 to 24 covers "注册". Changing the text means changing these offsets
		// too.
		SpannableString s = new SpannableString("查看更多违章信息，请点击这里登录或者点击这里注册");
		// 登录
		Intent loginIntent = new Intent();
		loginIntent.setClass(context, LoginActivity.class);

		s.setSpan(new ClickableListenerSpan(this, new LoginSpanListener(this,
				loginIntent)), 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 注册

		Intent registerIntent = new Intent();
		registerIntent.setClass(context, RegisterActivity.class);
		s.setSpan(new ClickableListenerSpan(this, new RegisterSpanListener(
				this, registerIntent)), 22, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		prompt.setText(s);
		// Without LinkMovementMethod the clickable spans would not react to taps.
		prompt.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 支付结果返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Expects a "pay_result" extra equal to success, fail or cancel in any case; any other
		// value shows a dialog with an empty message.
		if (data != null) {
			// 变量
			String msg = "";
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				// This global flag is read by onRestart to record the payment-success analytics
				// event.
				EnvironmenParams.paymentSucceeded = true;
				msg = "缴款支付成功！\n\n\t请勿重复缴款，10秒后再查违章！";
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "缴款支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了缴款支付！";
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);

			builder.setNegativeButton("确 定", new PayResultDismissListener(this));
			builder.create().show();
		}
	}

	// 生命周期
	@Override
	public void onCreate(Bundle icicle) {
		// bindViews must run before initFromIntent, and initFromIntent before setupButtons and
		// queryIllegal, because the later steps use the views and the url that the earlier steps
		// set.
		super.onCreate(icicle);
		setContentView(R.layout.common_query_illegal);

		getResources().getStringArray(R.array.district_list);

		bindViews();// 绑定组件

		initFromIntent();// 初始数据
		setupButtons();// 设置按钮
		queryIllegal();
	}

	// 生命周期
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity and consumes the event; all other keys go to the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The submit button is enabled again on every pause, restart and resume, so it can be used
		// after the user comes back to this screen.
		setSubmitEnabled(true);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		setSubmitEnabled(true);
		// Records the success event when either global flag is set; only the photo flag is cleared
		// here, so paymentSucceeded stays set for later restarts.
		if (EnvironmenParams.paymentSucceeded || EnvironmenParams.photoAuthorizationSubmitted) {
			MobclickAgent.onEvent(context, "PayViolationSuccess");
			EnvironmenParams.photoAuthorizationSubmitted = false;
		}
		initFromIntent();// 初始数据
		setupButtons();
		// The old response is dropped before the new query is sent, so handlers do not see it
		// while the new request runs.
		responseJson = null;// 置空
		queryIllegal();
		// The check list is redrawn only if a handler has already installed its adapter.
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		setSubmitEnabled(true);
		MobclickAgent.onResume(this);
	}

	// 供监听器与处理器使用的访问方法
	public static Context getContext(IllegalListActivity a) {
		return a.context;
	}

	public static ProgressDialog getProgressDialog(IllegalListActivity a) {
		return a.progressDialog;
	}

	public static void setPaid(IllegalListActivity a, boolean paid) {
		a.paid = paid;
	}

	public static boolean isPaid(IllegalListActivity a) {
		return a.paid;
	}

	public static void setResponseJson(IllegalListActivity a, JSONObject json) {
		a.responseJson = json;
	}

	public static JSONObject getResponseJson(IllegalListActivity a) {
		return a.responseJson;
	}

	public static void setViolationArray(IllegalListActivity a, JSONArray array) {
		a.violationArray = array;
	}

	public static JSONArray getViolationArray(IllegalListActivity a) {
		return a.violationArray;
	}

	public static void setRecordArray(IllegalListActivity a, JSONArray array) {
		a.recordArray = array;
	}

	public static JSONArray getRecordArray(IllegalListActivity a) {
		return a.recordArray;
	}

	public static void setIllegalArray(IllegalListActivity a, JSONArray array) {
		a.illegalArray = array;
	}

	public static JSONArray getIllegalArray(IllegalListActivity a) {
		return a.illegalArray;
	}

	public static TextView getFineText(IllegalListActivity a) {
		// Returns the text view that initFromIntent shows for inspection state "1".
		return a.stateOneText;
	}

	public static LinearLayout getStateZeroLayout(IllegalListActivity a) {
		return a.stateZeroLayout;
	}

	public static ImageView getStateImage(IllegalListActivity a) {
		return a.stateImage;
	}

	public static String getQueryMode(IllegalListActivity a) {
		return a.queryMode;
	}

	public static String getPayMode(IllegalListActivity a) {
		return a.payMode;
	}

	public static LinearLayout getResultLayout(IllegalListActivity a) {
		return a.resultLayout;
	}

	public static LinearLayout getNoticeLayout(IllegalListActivity a) {
		return a.noticeLayout;
	}

	public static View getEmptyView(IllegalListActivity a) {
		return a.emptyView;
	}

	public static TextView getDetailText(IllegalListActivity a) {
		return a.detailText;
	}

	public static LinearLayout getEngineTipLayout(IllegalListActivity a) {
		// Returns the fine tips layout that initFromIntent hides.
		return a.detailLayout;
	}

	/** 其他违章记录列表的容器 */
	public static LinearLayout getDetailLayout(IllegalListActivity a) {
		// Looks the view up on every call instead of caching it in a field.
		return (LinearLayout) a.findViewById(R.id.record_list_layout);
	}

	public static boolean isEngineFilled(IllegalListActivity a) {
		return a.engineFilled;
	}

	public static void setDataReady(IllegalListActivity a, boolean ready) {
		a.dataReady = ready;
	}

	public static boolean isDataReady(IllegalListActivity a) {
		return a.dataReady;
	}

	public static void setItemList(IllegalListActivity a, ArrayList<HashMap<String, String>> list) {
		a.itemList = list;
	}

	public static ArrayList<HashMap<String, String>> getItemList(IllegalListActivity a) {
		return a.itemList;
	}

	public static void setSecondItemList(IllegalListActivity a, ArrayList<HashMap<String, String>> list) {
		a.secondItemList = list;
	}

	public static ArrayList<HashMap<String, String>> getSecondItemList(IllegalListActivity a) {
		return a.secondItemList;
	}

	public static void setCheckedStates(IllegalListActivity a, HashMap<Integer, Boolean> states) {
		a.checkedStates = states;
	}

	public static HashMap<Integer, Boolean> getCheckedStates(IllegalListActivity a) {
		return a.checkedStates;
	}

	public static void setAdapter(IllegalListActivity a, IllegalCheckAdapter adapter) {
		a.adapter = adapter;
	}

	public static IllegalCheckAdapter getAdapter(IllegalListActivity a) {
		return a.adapter;
	}

	public static void setItemAdapter(IllegalListActivity a, IllegalListAdapter adapter) {
		a.itemAdapter = adapter;
	}

	public static IllegalListAdapter getItemAdapter(IllegalListActivity a) {
		return a.itemAdapter;
	}

	public static VehicleInfo getCarInfo(IllegalListActivity a) {
		return a.carInfo;
	}

	public static ListView getListView(IllegalListActivity a) {
		return a.listView;
	}

	public static ListView getSecondListView(IllegalListActivity a) {
		return a.secondListView;
	}

	public static TextView getTotalText(IllegalListActivity a) {
		return a.totalText;
	}

	public static TextView getNoticeText(IllegalListActivity a) {
		return a.noticeText;
	}

	public static void sumFines(IllegalListActivity a, JSONArray array, TextView view) {
		a.sumFines(array, view);
	}

	public static void addToTotal(IllegalListActivity a, String amount) {
		a.addToTotal(amount);
	}

	public static void setSubmitEnabled(IllegalListActivity a, boolean enabled) {
		a.setSubmitEnabled(enabled);
	}

	/**
	 * Callers set checkedStates and violationArray before this call, then read the results through
	 * getUrlBuilder and getSignBuffer.
	 */
	public static void buildSignedUrl(IllegalListActivity a, int state) {
		a.buildSignedUrl(state);
	}

	public static StringBuilder getUrlBuilder(IllegalListActivity a) {
		return a.urlBuilder;
	}

	public static StringBuffer getSignBuffer(IllegalListActivity a) {
		return a.signBuffer;
	}

	public static void setPaymentInfo(IllegalListActivity a, PayDispatcher dispatcher) {
		a.paymentInfo = dispatcher;
	}

	public static PayDispatcher getPaymentInfo(IllegalListActivity a) {
		return a.paymentInfo;
	}
}
