/*
 * The life-consumption home screen, which lists service cards. onCreate creates a DialogHelper,
 * then binds views, which also sets the title and attaches listeners. When online it asks
 * VehicleDAL for Purchase/getCardList and passes a CardListHandler. The static accessors expose
 * cardList, the dialogs and renderCardList to outside classes, so cards added to the shared list
 * appear once showCardList builds the adapter and reveals the container.
 */
package com.sw.easydrive.ui.consumption;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CardItemClickListener;
import unnamed.CardListHandler;
import unnamed.DialogHelper;
import unnamed.ListViewUtils;
import unnamed.NetworkUtil;
import unnamed.TabClickListener;
import unnamed.VehicleDAL;

public class ConsumptionActivity extends Activity {
	private TextView titleText = null; // 标题文本框
	private Button backButton = null; // 返回按钮
	/**
	 * The three tabs share one TabClickListener with the back button, which tells them apart
	 * itself.
	 */
	private LinearLayout tabLayoutA = null;
	private LinearLayout tabLayoutB = null;
	private LinearLayout tabLayoutC = null;
	private LinearLayout cardListContainer = null; // 卡列表布局
	private ListView cardListView = null; // 卡列表视图
	private Activity activity = this; // Activity

	/**
	 * This same list is returned by getCardList and bound into the adapter, so entries must be
	 * added before showCardList for them to appear.
	 */
	private List<Map<String, Object>> cardList = new ArrayList<Map<String, Object>>(); // 生活服务卡列表

	private DialogHelper cardLoader = null;
	private ProgressDialog progressDialog = null; // 进度条

	/**
	 * 绑定界面控件
	 */
	private void bindViews() {
		titleText = (TextView) findViewById(R.id.tv_navTitle);
		backButton = (Button) findViewById(R.id.ib_navLeftBtn);
		tabLayoutA = (LinearLayout) findViewById(R.id.tabA);
		tabLayoutB = (LinearLayout) findViewById(R.id.tabB);
		tabLayoutC = (LinearLayout) findViewById(R.id.tabC);
		cardListContainer = (LinearLayout) findViewById(R.id.cardListContainer);
		cardListView = (ListView) findViewById(R.id.cardItemLv);

		// Listeners are attached only after every findViewById above has run, because
		// bindListeners uses each of these fields.
		bindListeners();
	}

	/**
	 * 绑定事件监听器
	 */
	public void bindListeners() {
		// 设置标题
		titleText.setText("生活消费");

		// 设置监听器
		TabClickListener listener = new TabClickListener(this);

		backButton.setOnClickListener(listener);
		tabLayoutA.setOnClickListener(listener);
		tabLayoutB.setOnClickListener(listener);
		tabLayoutC.setOnClickListener(listener);

		cardListView.setOnItemClickListener(new CardItemClickListener(this));
	}

	/**
	 * 加载生活服务卡列表
	 */
	private void loadCardList() {
		// 判断网络是否连接
		if (NetworkUtil.isNetworkAvailable(this)) {
			// This event is recorded every time the device is online, before the card request
			// starts.
			MobclickAgent.onEvent(activity, "APIInaccessible");

			VehicleDAL vehicleDAL = new VehicleDAL(activity);
			vehicleDAL.queryVehicles("Purchase/getCardList",
					new CardListHandler(ConsumptionActivity.this));
		}
	}

	/**
	 * 显示生活服务卡列表
	 */
	private void renderCardList() {
		// Each map's value under "itemTitleTv" fills the row's itemTitleTv TextView. Other keys in
		// the map are not shown.
		SimpleAdapter adapter = new SimpleAdapter(activity, cardList,
				R.layout.item_title, new String[] { "itemTitleTv" },
				new int[] { R.id.itemTitleTv });
		cardListView.setAdapter(adapter);

		// Called after setAdapter so the height is computed from the new rows.
		ListViewUtils.adjustHeight(cardListView);

		cardListContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumption_home);

		cardLoader = new DialogHelper(activity);

		bindViews(); // 绑定界面控件

		loadCardList(); // 加载生活服务卡列表
	}

	public static Activity getActivity(ConsumptionActivity c) {
		return c.activity;
	}

	public static ProgressDialog getProgressDialog(ConsumptionActivity c) {
		return c.progressDialog;
	}

	public static DialogHelper getCardLoader(ConsumptionActivity c) {
		return c.cardLoader;
	}

	/**
	 * Returns the raw list instance, not a copy, so callers' changes affect what renderCardList
	 * binds.
	 */
	public static List getCardList(ConsumptionActivity c) {
		return c.cardList;
	}

	public static void setProgressDialog(ConsumptionActivity c,
			ProgressDialog progressDialog) {
		c.progressDialog = progressDialog;
	}

	public static void showCardList(ConsumptionActivity c) {
		c.renderCardList();
	}
}
