/*
 * Lists the user's credit history fetched from the server. onCreate sets up the custom title, the
 * views and the back listener, then getDataFromCloud sends a signed request whose reply goes to an
 * IntegralRecordHandler built on the current Looper. The static getters and setters give outside
 * classes, such as that handler and the back listener, access to this activity's private views,
 * records list, dialog and credit total. With no connection the screen is replaced by
 * TipsActivity, and if building the request throws, a toast appears and all three content layouts
 * are hidden.
 */
package com.sw.easydrive.ui.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CityCache;
import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.IntegralRecordBackListener;
import unnamed.IntegralRecordHandler;
import unnamed.IntegralRecordHolder;
import unnamed.NetworkUtil;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;

/**
 * 积分记录
 */
public class IntegralRecordActivity extends Activity {
	// 控件
	private ListView listViewData = null;// 展示积分数据的集合对象
	private Button backBtn = null;// 后退
	private TextView title = null;// 标题名称
	private Activity context = this;// 本界面的上下文

	/**
	 * Created once here, and getRecords hands out this same list object, so outside code fills and
	 * reads the list this activity owns.
	 */
	private ArrayList<CityCache> records = new ArrayList<CityCache>();
	private IntegralRecordHolder integralRecordHolder = null;// 从网络获取数据
	private TextView totalIntegrationTxt = null;// 积分总量
	private RelativeLayout netWorkedFailLay = null;// 网络失败提示
	private RelativeLayout noDataFaiLay = null;// 无数据警告信息视图
	/**
	 * Stays null until setUserCredit is called, so getUserCredit returns null before that.
	 */
	private String integrationTotal = null;// 计算后的积分总量
	private LinearLayout integralRecordLay = null;// 记录界面
	/**
	 * Assigned only when a request starts in getDataFromCloud; on the offline path it stays null,
	 * and getProgressDialog then returns null.
	 */
	private ProgressDialog progressDialog = null;

	public static ProgressDialog getProgressDialog(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.progressDialog;
	}

	/**
	 * 拿到IntegralRecordActivity 里的集合数据，这个集合是展示数据的担载者
	 */
	public static ArrayList getRecords(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.records;
	}

	/**
	 * 获取积分总量值
	 */
	public static String getUserCredit(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.integrationTotal;
	}

	/**
	 * 拿到显示积分总值的TextView 对象
	 */
	public static TextView getCreditView(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.totalIntegrationTxt;
	}

	/**
	 * 拿到用来显示积分数据的集合对象
	 */
	public static ListView getListView(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.listViewData;
	}

	/**
	 * 网络失败提示，对应网络失败的界面
	 */
	public static RelativeLayout getTopLayout(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.netWorkedFailLay;
	}

	/**
	 * 拿到关于积分记录的布局界面
	 */
	public static LinearLayout getContentLayout(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.integralRecordLay;
	}

	/**
	 * 拿到无数据警告视图
	 */
	public static RelativeLayout getBottomLayout(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.noDataFaiLay;
	}

	/**
	 * 拿到这个类的本身
	 */
	public static Activity getActivity(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.context;
	}

	/**
	 * 设置积分总量值
	 */
	public static void setUserCredit(
			IntegralRecordActivity integral, String flag) {
		integral.integrationTotal = flag;
	}

	/**
	 * Only stores the holder; getAdapter returns null until this has been called.
	 */
	public static void setAdapter(
			IntegralRecordActivity integralRecordAct,
			IntegralRecordHolder integralRecordHolder) {
		integralRecordAct.integralRecordHolder = integralRecordHolder;
	}

	/**
	 * 拿到从网络获取积分数据的对象
	 */
	public static IntegralRecordHolder getAdapter(
			IntegralRecordActivity integralRecordActivity) {
		return integralRecordActivity.integralRecordHolder;
	}

	/**
	 * 初始化组件
	 */
	private void initControl() {
		// 用来展示具体数据的集合对象
		listViewData = (ListView) findViewById(R.id.integral_listview);
		backBtn = (Button) findViewById(R.id.title_btn_return);
		title = (TextView) findViewById(R.id.title_btn_info);
		totalIntegrationTxt = (TextView) findViewById(R.id.total_integration);
		// These three layouts are the record list, the network-failure notice and the no-data
		// notice; getContentLayout, getTopLayout and getBottomLayout return them so outside code
		// can choose which one shows.
		this.integralRecordLay = (LinearLayout) findViewById(R.id.integral_record);
		this.netWorkedFailLay = (RelativeLayout) findViewById(R.id.network_failure);
		this.noDataFaiLay = (RelativeLayout) findViewById(R.id.no_integral_data);
	}

	/**
	 * 事件处理
	 */
	private void initEvent() {
		// 注册监听
		backBtn.setOnClickListener(new IntegralRecordBackListener(this));

	}

	/**
	 * 从网络获取数据
	 */
	private void getDataFromCloud() {
		if (!NetworkUtil.isConnected(context)) {
			// 联网失败提示用户联网
			Intent intent = new Intent();
			intent.setClass(context, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			finish();
		} else {
			try {
				// 加载滚动条，以便从网漏取数据时界面的等待状态
				progressDialog = ProgressDialog.show(context, "提示", "系统正在处理您的请求...");
				// 传递给服务器所需的参数
				String validateId = PrefsUtil.getPreference(
						getApplicationContext(), "VALIDATEKEY");
				// The time field and the hash both come from this one currentTime value, so the
				// hash the server receives always matches the time sent with it.
				long currentTime = System.currentTimeMillis();
				String hash = HashUtil.hash(currentTime + "");
				Map<String, String> data = new HashMap<String, String>();
				data.put("time", currentTime + "");
				data.put("hash", hash);
				data.put("token", validateId);
				// Asks the server for at most 100 credit-log entries.
				data.put("limit", "100");
				SignedRequest signedRequest = new SignedRequest();
				// onCreate runs on the main thread, so Looper.myLooper() here is the main looper,
				// and messages the handler receives are processed on the UI thread where views may
				// be touched.
				signedRequest
						.startRequest(Constants.SERVER_URL + "/rest.php/User/getCreditLog", data, context,
								new IntegralRecordHandler(
										IntegralRecordActivity.this, Looper
												.myLooper()));
			} catch (Exception e) {
				// A duration of 0 is Toast.LENGTH_SHORT. Hiding all three layouts leaves only the
				// title bar on screen.
				Toast.makeText(context, "系统繁忙，请稍后重试", 0).show();
				integralRecordLay.setVisibility(View.GONE);
				netWorkedFailLay.setVisibility(View.GONE);
				noDataFaiLay.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 自己的UI :返回按钮和标题
	 */
	private void initUI() {
		backBtn.setVisibility(View.VISIBLE);
		title.setText(R.string.integration_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, and the title layout set
		// after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.integral_record);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		// 初始化组件
		initControl();
		// 初始化事件
		initEvent();
		// 加载自己的UI
		initUI();
		// 从网络获取数据
		getDataFromCloud();
	}

	/**
	 * 页面跳转时记录数据
	 **/
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause below; together the two calls mark the start and end of
		// this page's analytics session.
		MobclickAgent.onResume(this);
	}

	/**
	 * 页面跳转时记录数据
	 **/
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

}
