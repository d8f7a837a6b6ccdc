/*
 * Main menu of the utility tools. onCreate binds the back button and four image buttons to this
 * activity's onClick and starts loadRunnable on a background thread. onClick finishes the menu,
 * opens the books menu for a logged-in user only, or opens AttributionActivity or
 * PlateRetrievalActivity. The gas-station button opens Constants.SEARCH_URL when the network is up
 * and TipsActivity when it is not. The handler and activity are exposed through static getters, so
 * UtilityMenuHandler and UtilityMenuRunnable, both built with this activity, can reach them.
 */
package com.sw.easydrive.ui.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.Constants;
import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.UtilityMenuHandler;
import unnamed.UtilityMenuRunnable;
import unnamed.ValidationUtils;

/**
 * 实用工具 主菜单
 */
public class UtilityMenuActivity extends Activity implements View.OnClickListener {

	/**
	 * Holds this same activity; it is returned by getActivity.
	 */
	private Activity activity = this;

	private Handler handler = new UtilityMenuHandler(this);// Handler

	Runnable loadRunnable = new UtilityMenuRunnable(this);// 线程运行类

	/**
	 * Get & Set Method
	 */
	public static Handler getHandler(UtilityMenuActivity activity) {
		return activity.handler;
	}

	public static Activity getActivity(UtilityMenuActivity activity) {
		return activity.activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Btn:
			activity.finish();
			break;
		case R.id.utilitymenu_books_btn:
			ValidationUtils validationUtils = new ValidationUtils(activity);
			boolean isLogin = validationUtils.isLoggedIn();
			// A user who is not logged in sees a message and stays on the menu.
			if (isLogin) {
				activity.startActivity(new Intent(activity,
						com.sw.easydrive.ui.utility.books.BooksMenuActivity.class));
			} else {
				DialogHelper messageHelper = new DialogHelper(activity);
				messageHelper.showMessage("您还没有登录，请登录后重试！",
						Boolean.valueOf(true));
			}
			break;
		case R.id.utilitymenu_traffic_btn:
			activity.startActivity(new Intent(activity,
					com.sw.easydrive.ui.utility.AttributionActivity.class));
			break;
		case R.id.utilitymenu_maintainance_btn:
			activity.startActivity(new Intent(activity,
					com.sw.easydrive.ui.utility.PlateRetrievalActivity.class));
			break;
		case R.id.utilitymenu_gasstation_btn:
			// 判断是否有联网
			if (!NetworkUtil.isNetworkAvailable(this)) {
				Intent intent = new Intent(this, TipsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(intent);
			} else {
				// 友盟统计活动ID
				MobclickAgent.onEvent(UtilityMenuActivity.this,
						"GasStationMap");

				Uri uri = Uri.parse(Constants.SEARCH_URL);// 打开地图搜索
				// ACTION_VIEW lets the system pick the app that handles the search URI.
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.utilitymenu);
		// 设置标题内容
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText("实用工具");

		// 返回上一层
		Button backBtn = (Button) findViewById(R.id.back_Btn);
		backBtn.setOnClickListener(this);

		// 车辆档案
		ImageButton booksBtn = (ImageButton) findViewById(R.id.utilitymenu_books_btn);
		booksBtn.setOnClickListener(this);

		// 车牌归属地
		ImageButton trafficBtn = (ImageButton) findViewById(R.id.utilitymenu_traffic_btn);
		trafficBtn.setOnClickListener(this);

		// 车牌检索
		ImageButton maintainanceBtn = (ImageButton) findViewById(R.id.utilitymenu_maintainance_btn);
		maintainanceBtn.setOnClickListener(this);

		// 加油站地图
		ImageButton oilStationBtn = (ImageButton) findViewById(R.id.utilitymenu_gasstation_btn);
		oilStationBtn.setOnClickListener(this);

		// 启动加载线程
		new Thread(loadRunnable).start();
	}
}
