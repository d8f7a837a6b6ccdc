/*
 * Settings hub whose table rows open account, help, services, orders, credit history, payments,
 * SMS invite, sharing, feedback and about screens through onClick. onCreate builds the helpers,
 * binds the views, shows a stored account name, starts a credit query whose handler is tied to
 * this activity, and finally switches the layout by login state. onRestart repeats the login check
 * and the credit query. Outside classes reach the private context, the DialogHelper and the login
 * refresh through the static methods, and logout confirmation is handled by separate listener
 * classes.
 */
package com.sw.easydrive.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.ui.account.LoginActivity;
import com.sw.easydrive.ui.account.UserInfoActivity;
import com.sw.easydrive.ui.settings.about.AboutUsActivity;
import com.sw.easydrive.ui.settings.order.OrderManagementActivity;
import com.sw.easydrive.ui.settings.payment.PaymentRecordActivity;
import com.sw.easydrive.ui.settings.services.ExistingServicesActivity;
import com.sw.easydrive.ui.share.ShareToSinaActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.fb.util.FeedBackListener;

import unnamed.CityCache;
import unnamed.Constants;
import unnamed.CreditQueryTask;
import unnamed.CreditHandler;
import unnamed.FeedbackListener;
import unnamed.LogoutCancelClickListener;
import unnamed.LogoutClickListener;
import unnamed.NetworkUtil;
import unnamed.PrefsUtil;
import unnamed.TextFormatter;
import unnamed.DialogHelper;
import unnamed.ValidationUtils;

/**
 * 更多设置
 */
public class SettingsActivity extends Activity implements View.OnClickListener {

	/** 注销按钮 */
	private Button logoutBtn = null;
	/** 帐号栏标题 */
	private TextView userName = null;
	/** 帐号显示 */
	private TextView balance = null;
	/** 用户信息表格 */
	private TableLayout userInfo = null;
	/** 上下文 */
	private Activity context = this;
	/** 服务器计算的积分总量 */
	private String integrationTotal = null;
	/**
	 * Created in onCreate; isSimReady and getToaster depend on it, so before onCreate both would
	 * see null.
	 */
	private DialogHelper helper = null;
	/**
	 * Created in onCreate before checkIsLogin or onClick can use it.
	 */
	private ValidationUtils validationUtils  = null;
	
	/**
	 * Writes to the balance TextView, so it needs initUIResources to have run and must be called
	 * on the UI thread; for example, userPoint "120" shows as "积分：120".
	 */
	public static void setUserCredit(SettingsActivity setting,String userPoint){
		setting.integrationTotal = userPoint;
		setting.balance.setText("积分：" + userPoint);
	}
	
	/** 拿到本视图 */
	public static Activity getActivity(SettingsActivity settings){
		return settings.context;
	}
	
	/** 拿到提示框工具 */
	public static DialogHelper getToaster(SettingsActivity settings){
		return settings.helper;
	}
	
	/**
	 * 检查用户是否有登录过，以设置界面的显示
	 */
	public static void refreshUserState(SettingsActivity settingsActivity){
		settingsActivity.checkIsLogin();
	}
	
	/**
	 * 检查是否登录，并相应切换布局视图,如果登录过就显示用户信息，表格显示，反之，用户信息不显示，表格隐藏，注销不显示
	 */
	private void checkIsLogin(){
		// In the logged-out branch the balance text is cleared but its visibility is left as it
		// was, while the table and the logout button are removed from the layout with GONE.
		if(validationUtils.isLoggedIn()){
        	userName.setText("用户信息 ");
        	balance.setVisibility(View.VISIBLE);
        	userInfo.setVisibility(View.VISIBLE);
        	logoutBtn.setVisibility(View.VISIBLE);
        }else{
        	userName.setText("登录/注册");
        	balance.setText("");
        	userInfo.setVisibility(View.GONE);
        	logoutBtn.setVisibility(View.GONE);
        }
	}

	/**
	 * 加载XML中的UI并注册事件监听
	 */
	private void initUIResources() {
		// 加载XML中的UI
		// 标题
		((TextView) findViewById(R.id.settings_title_text)).setText("设置");
		((Button) findViewById(R.id.settings_btn_return)).setOnClickListener(this);
		logoutBtn = (Button) findViewById(R.id.settings_btn_logout);
		logoutBtn.setText("注销");
		// Shown here by default; checkIsLogin at the end of onCreate hides it again when no user
		// is logged in.
		logoutBtn.setVisibility(View.VISIBLE);
		logoutBtn.setOnClickListener(this);

		// 我的帐号栏
		((TableRow) findViewById(R.id.more_settings_myaccount))
				.setOnClickListener(this);
		userName = (TextView) findViewById(R.id.more_settings_username);

		balance = (TextView) findViewById(R.id.more_settings_balance);

		// 常见问题
		((TableRow) findViewById(R.id.more_settings_common_problems))
				.setOnClickListener(this);
		// 获取表格布局
		userInfo = (TableLayout) findViewById(R.id.more_settings_user_info);
		
		((TableRow) findViewById(R.id.more_settings_existing_services))
				.setOnClickListener(this);
		((TableRow) findViewById(R.id.more_settings_order_manage))
				.setOnClickListener(this);
		((TableRow) findViewById(R.id.more_settings_integral_record))
				.setOnClickListener(this);
		((TableRow) findViewById(R.id.more_settings_payment_record))
				.setOnClickListener(this);
		// 邀请同事
		((TableRow) findViewById(R.id.more_settings_invite_workmates))
				.setOnClickListener(this);
		((TableRow) findViewById(R.id.more_settings_share_to_sina))
				.setOnClickListener(this);
		((TableRow) findViewById(R.id.more_settings_user_advice))
				.setOnClickListener(this);
		((TableRow) findViewById(R.id.more_settings_about_us))
				.setOnClickListener(this);
	}

	/**
	 * 是否注销登录，清除用户信息
	 */
	private void logout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("您确定要注销吗？");
		
		// The dialog only asks the question; the actual logout, or the cancel, is carried out by
		// listener classes that are given this activity.
		builder.setPositiveButton("确 定",new LogoutClickListener(this));
		builder.setNegativeButton("取 消", new LogoutCancelClickListener(this));
		
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 页面跳转时记录数据
	 **/
	@Override
	public void onResume() {
		super.onResume();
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

	@Override
	public void onRestart() {
		super.onRestart();
		// A login or logout made from here (my-account row) shows on return, with the new credit total.
		checkIsLogin();
		// The handler is built on this thread's Looper, which is the main one in a lifecycle
		// callback, so the credit result is handled on the UI thread.
		new CreditQueryTask(context, new CreditHandler(this, Looper.myLooper())).execute(null,null,null);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.more_settings_myaccount:
			// 在没有登入情况下直接跳转登入界面
			if (!validationUtils.isLoggedIn()) {
				intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
			} else {
			// 有登入过进入用户信息
			intent = new Intent(getApplicationContext(),
				UserInfoActivity.class);
			startActivity(intent);
			}
			break;
		case R.id.more_settings_common_problems:
			startActivity(new Intent(context, CommonProblemsActivity.class));
			break;
		case R.id.more_settings_existing_services:
			startActivity(new Intent(context, ExistingServicesActivity.class));
			break;
		case R.id.more_settings_order_manage:
			startActivity(new Intent(context, OrderManagementActivity.class));
			break;
		case R.id.more_settings_integral_record:
			intent = new Intent(getApplicationContext(),
					IntegralRecordActivity.class);
			// integrationTotal is null until the credit query has answered through setUserCredit,
			// so this extra may be null.
			intent.putExtra("userCredit", integrationTotal);
			startActivity(intent);
			break;
		case R.id.more_settings_payment_record:
			startActivity(new Intent(context, PaymentRecordActivity.class));
			break;
		case R.id.more_settings_invite_workmates:
			// 通过短信邀请朋友
			if (isSimReady()) {
				final Uri SMS_URI = Uri.parse("smsto:");
				final Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
						SMS_URI);
				sendIntent
						.putExtra("sms_body",
								"我正在使用“驾驶无忧”手机客户端，足不出户便可随时随地查询、缴纳全省的交通违章，“交通互动”功能让大家来“管”交通 http://t.cn/zldjb9A");
				startActivity(sendIntent);
				// The analytics event is recorded only after the SMS screen has been started.
				MobclickAgent.onEvent(getApplicationContext(), "InviteSMS");
			}

			break;
		case R.id.more_settings_user_advice:
			/**
			 * 意见反馈
			 */
			UMFeedbackService.openUmengFeedbackSDK(this);
			// 监听未读反馈消息
			UMFeedbackService.setFeedBackListener(feedbackListener);
			break;
		
		case R.id.more_settings_share_to_sina:
			// Offline, this behaves like the other screens: TipsActivity clears the activities
			// above it and the settings screen finishes as well.
			if (!NetworkUtil.isConnected(context)) {
				// 联网失败提示用户联网
				intent = new Intent();
				intent.setClass(context, TipsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				intent = new Intent(context, ShareToSinaActivity.class);
				// The share screen receives the page address and the type "app" as extras.
				intent.putExtra("url", Constants.SERVER_URL + "/index.php/Share/app");
				intent.putExtra("type", "app");
				startActivity(intent);
			}
			break;

		case R.id.more_settings_about_us:
			startActivity(new Intent(context, AboutUsActivity.class));
			break;
		case R.id.settings_btn_return:
			context.finish();
			break;
		case R.id.settings_btn_logout:
			logout();
			break;
		default:
			break;
		}
	}

	/** 检查SIM卡是否就绪，未插入时提示用户 */
	private boolean isSimReady() {
		// If the service lookup or the state read throws, the method returns false without showing
		// any notice.
		boolean ready = false;
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

			if (TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
				ready = true;
			} else {
				helper.show("当前未插入SIM卡",true);
				ready = false;
			}
		} catch (Exception e) {
			ready = false;
		}
		return ready;
	}
	
	/**
     * 添加友盟的用户反馈功能
     */
    FeedBackListener feedbackListener = new FeedbackListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_settings);
		// The dialog helper and the login checker are created before anything that uses them:
		// checkIsLogin, onClick and isSimReady.
		helper = new DialogHelper(this);
		validationUtils  = new ValidationUtils(context);
		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);
		initUIResources();
		UMFeedbackService.setGoBackButtonVisible();
		CityCache cityCache = new CityCache();
		String userInformation = "";
		// The stored userInfo object is used only when it is a CityCache; otherwise
		// userInformation stays empty.
		if(PrefsUtil.getObject(getApplicationContext(), "userInfo") instanceof CityCache){
			cityCache = (CityCache) PrefsUtil.getObject(
					getApplicationContext(), "userInfo");
			userInformation = cityCache.getName();
		}
		String account = PrefsUtil.getPreference(getApplicationContext(),
				"ACCOUNT");
		// The ACCOUNT preference takes priority and the cached name is the fallback; if both are
		// empty, userName keeps the text from the layout.
		if (!ValidationUtils.isEmpty(account)) {
			this.userName.setText(TextFormatter.format(account));
		} else {
			if (!ValidationUtils.isEmpty(userInformation)) {
				this.userName.setText(TextFormatter.format(userInformation));
			}
		}
        // The query result arrives later through the handler, so the balance text is filled in
        // asynchronously after onCreate returns.
        CreditQueryTask creditQuery = new CreditQueryTask(context, new CreditHandler(this, Looper.myLooper()));
        creditQuery.execute(null,null,null);
        
        // Runs last so its login-dependent text and visibility override the defaults set earlier
        // in initUIResources.
        checkIsLogin();
        
	}
}
