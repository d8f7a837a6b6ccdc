/*
 * Shows one year's bill records, requested from the server, as up to twelve month sections on a
 * single screen, and opens a detail screen for a tapped record. onCreate binds the views and sends
 * the request for the year given in the launching Intent's "year" extra; handleYearBills then
 * sorts each returned record into one of twelve per-month item lists. showMonthTitles reveals only
 * the sections whose list is non-empty, and bindAdapters binds each list to its ListView. A tap
 * maps the ListView back to the list that backs it, and the row is sent to ExpenseDetailActivity
 * as string extras. The static accessors give collaborating classes that hold the activity
 * instance access to its private fields and methods.
 */
package com.sw.easydrive.ui.utility.books;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConsumeDAL;
import unnamed.DialogHelper;
import unnamed.EveryYearDetailCloseListener;
import unnamed.EveryYearDetailList01ClickListener;
import unnamed.EveryYearDetailList02ClickListener;
import unnamed.EveryYearDetailList03ClickListener;
import unnamed.EveryYearDetailList04ClickListener;
import unnamed.EveryYearDetailList05ClickListener;
import unnamed.EveryYearDetailList06ClickListener;
import unnamed.EveryYearDetailList07ClickListener;
import unnamed.EveryYearDetailList08ClickListener;
import unnamed.EveryYearDetailList09ClickListener;
import unnamed.EveryYearDetailList10ClickListener;
import unnamed.EveryYearDetailList11ClickListener;
import unnamed.EveryYearDetailList12ClickListener;
import unnamed.EveryYearDetailCallback;
import unnamed.ListViewUtils;
import com.loopj.android.http.RequestParams;
import unnamed.StringUtil;

/**
 * The per-month state is kept as twelve parallel sets of layout, title, ListView and item list.
 * January has no set of its own and is held in the otherMonth set.
 */
public class EveryYearDetailActivity extends Activity {

	/**
	 * Each section layout is made visible only by showMonthTitles, and only when its item list has
	 * at least one entry.
	 */
	private LinearLayout decemberLayout = null, novemberLayout = null,
			octoberLayout = null, septemberLayout = null, augustLayout = null,
			julyLayout = null, juneLayout = null, mayLayout = null,
			aprilLayout = null, marchLayout = null, februaryLayout = null,
			otherMonthLayout = null;
	private TextView decemberTitle = null, novemberTitle = null,
			octoberTitle = null, septemberTitle = null, augustTitle = null,
			julyTitle = null, juneTitle = null, mayTitle = null,
			aprilTitle = null, marchTitle = null, februaryTitle = null,
			otherMonthTitle = null;
	private ListView decemberList = null, novemberList = null,
			octoberList = null, septemberList = null, augustList = null,
			julyList = null, juneList = null, mayList = null, aprilList = null,
			marchList = null, februaryList = null, otherMonthList = null;
	private ProgressDialog progressDialog = null;
	/**
	 * These lists are created once per instance and are only ever appended to. Each one is the
	 * same object that bindAdapters hands to a SimpleAdapter and that openBillDetail indexes, so a
	 * row position in a ListView is an index into its list.
	 */
	private List<Map<String, Object>> decemberItems = new ArrayList<Map<String, Object>>(),
			novemberItems = new ArrayList<Map<String, Object>>(),
			octoberItems = new ArrayList<Map<String, Object>>(),
			septemberItems = new ArrayList<Map<String, Object>>(),
			augustItems = new ArrayList<Map<String, Object>>(),
			julyItems = new ArrayList<Map<String, Object>>(),
			juneItems = new ArrayList<Map<String, Object>>(),
			mayItems = new ArrayList<Map<String, Object>>(),
			aprilItems = new ArrayList<Map<String, Object>>(),
			marchItems = new ArrayList<Map<String, Object>>(),
			februaryItems = new ArrayList<Map<String, Object>>(),
			otherMonthItems = new ArrayList<Map<String, Object>>();
	private DialogHelper msgHelper;
	/**
	 * Refers to this same instance. It is handed out through getActivity and passed to ConsumeDAL
	 * as the request's context.
	 */
	private Activity hostActivity = EveryYearDetailActivity.this;

	/**
	 * Static accessors that read or write private state of a given instance, for use by the
	 * listener and callback classes built with this activity.
	 */
	public static Activity getActivity(EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.hostActivity;
	}

	public static void setProgressDialog(
			EveryYearDetailActivity everyYearDetailActivity,
			ProgressDialog progress) {
		everyYearDetailActivity.progressDialog = progress;
	}

	public static ListView getDecemberList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.decemberList;
	}

	public static ListView getNovemberList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.novemberList;
	}

	public static ListView getOctoberList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.octoberList;
	}

	public static ListView getSeptemberList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.septemberList;
	}

	public static ListView getAugustList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.augustList;
	}

	public static ListView getJulyList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.julyList;
	}

	public static ListView getJuneList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.juneList;
	}

	public static ListView getMayList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.mayList;
	}

	public static ListView getAprilList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.aprilList;
	}

	public static ListView getMarchList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.marchList;
	}

	public static ListView getFebruaryList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.februaryList;
	}

	public static ListView getOtherMonthList(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.otherMonthList;
	}

	public static DialogHelper getMsgHelper(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.msgHelper;
	}

	/**
	 * Lets holders of the activity trigger section display. Run it after the item lists are
	 * filled, because it reads each list's first entry.
	 */
	public static void runShowMonthTitles(
			EveryYearDetailActivity everyYearDetailActivity) {
		everyYearDetailActivity.showMonthTitles();
	}

	/**
	 * Binds the current item lists to their ListViews. Run it after the lists are filled so that
	 * the adapters see the rows.
	 */
	public static void runBindAdapters(EveryYearDetailActivity everyYearDetailActivity) {
		everyYearDetailActivity.bindAdapters();
	}

	public static ProgressDialog getProgressDialog(
			EveryYearDetailActivity everyYearDetailActivity) {
		return everyYearDetailActivity.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before initViews, because every findViewById there looks up
		// ids in this layout.
		setContentView(R.layout.every_year_detail_layout);

		msgHelper = new DialogHelper(this);

		// 初始化控件
		initViews();
		// 获取年账单
		requestYearBills();

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		TextView topTitle = (TextView) findViewById(R.id.details_top_title);
		topTitle.setText("年度账本明细");

		Button closeBtn = (Button) findViewById(R.id.details_cancel_btn);

		// The close button gets its own listener class, constructed with this activity.
		closeBtn.setOnClickListener(new EveryYearDetailCloseListener(this));

		// Each month's views are found by the ids month_NN_*, where NN is the two-digit month
		// number (month_12 for December down to month_02 for February). The otherMonth_* ids cover
		// everything else.
		decemberLayout = (LinearLayout) findViewById(R.id.month_12_layout);
		novemberLayout = (LinearLayout) findViewById(R.id.month_11_layout);
		octoberLayout = (LinearLayout) findViewById(R.id.month_10_layout);
		septemberLayout = (LinearLayout) findViewById(R.id.month_09_layout);
		augustLayout = (LinearLayout) findViewById(R.id.month_08_layout);
		julyLayout = (LinearLayout) findViewById(R.id.month_07_layout);
		juneLayout = (LinearLayout) findViewById(R.id.month_06_layout);
		mayLayout = (LinearLayout) findViewById(R.id.month_05_layout);
		aprilLayout = (LinearLayout) findViewById(R.id.month_04_layout);
		marchLayout = (LinearLayout) findViewById(R.id.month_03_layout);
		februaryLayout = (LinearLayout) findViewById(R.id.month_02_layout);
		otherMonthLayout = (LinearLayout) findViewById(R.id.otherMonth_layout);

		decemberTitle = (TextView) findViewById(R.id.month_12_title);
		novemberTitle = (TextView) findViewById(R.id.month_11_title);
		octoberTitle = (TextView) findViewById(R.id.month_10_title);
		septemberTitle = (TextView) findViewById(R.id.month_09_title);
		augustTitle = (TextView) findViewById(R.id.month_08_title);
		julyTitle = (TextView) findViewById(R.id.month_07_title);
		juneTitle = (TextView) findViewById(R.id.month_06_title);
		mayTitle = (TextView) findViewById(R.id.month_05_title);
		aprilTitle = (TextView) findViewById(R.id.month_04_title);
		marchTitle = (TextView) findViewById(R.id.month_03_title);
		februaryTitle = (TextView) findViewById(R.id.month_02_title);
		otherMonthTitle = (TextView) findViewById(R.id.otherMonth_title);

		decemberList = (ListView) findViewById(R.id.month_12_list);
		novemberList = (ListView) findViewById(R.id.month_11_list);
		octoberList = (ListView) findViewById(R.id.month_10_list);
		septemberList = (ListView) findViewById(R.id.month_09_list);
		augustList = (ListView) findViewById(R.id.month_08_list);
		julyList = (ListView) findViewById(R.id.month_07_list);
		juneList = (ListView) findViewById(R.id.month_06_list);
		mayList = (ListView) findViewById(R.id.month_05_list);
		aprilList = (ListView) findViewById(R.id.month_04_list);
		marchList = (ListView) findViewById(R.id.month_03_list);
		februaryList = (ListView) findViewById(R.id.month_02_list);
		otherMonthList = (ListView) findViewById(R.id.otherMonth_list);

		// 为各个列表增加选择事件
		bindItemClickListeners();

	}

	/**
	 * 为各个列表增加选择事件
	 */
	private void bindItemClickListeners() {

		// Each ListView gets a listener class named after its month number. These are expected to
		// pass the tapped list and position back to openBillDetail(ListView, int).
		decemberList.setOnItemClickListener(new EveryYearDetailList12ClickListener(this));
		novemberList.setOnItemClickListener(new EveryYearDetailList11ClickListener(this));
		octoberList.setOnItemClickListener(new EveryYearDetailList10ClickListener(this));
		septemberList.setOnItemClickListener(new EveryYearDetailList09ClickListener(this));
		augustList.setOnItemClickListener(new EveryYearDetailList08ClickListener(this));
		julyList.setOnItemClickListener(new EveryYearDetailList07ClickListener(this));
		juneList.setOnItemClickListener(new EveryYearDetailList06ClickListener(this));
		mayList.setOnItemClickListener(new EveryYearDetailList05ClickListener(this));
		aprilList.setOnItemClickListener(new EveryYearDetailList04ClickListener(this));
		marchList.setOnItemClickListener(new EveryYearDetailList03ClickListener(this));
		februaryList.setOnItemClickListener(new EveryYearDetailList02ClickListener(this));
		// The otherMonth list is paired with the 01 listener, because January records and any
		// unrecognised month all land in otherMonthItems.
		otherMonthList.setOnItemClickListener(new EveryYearDetailList01ClickListener(this));
	}

	/**
	 * 根据点击的列表和位置打开对应账单的详情
	 */
	public void onListItemSelected(ListView parent, int position) {

		// The tapped ListView is matched against each field in turn to find the item list that
		// backs it.
		if (parent.equals(decemberList)) {
			openBillDetail(decemberItems, position);
		} else if (parent.equals(novemberList)) {
			openBillDetail(novemberItems, position);
		} else if (parent.equals(octoberList)) {
			openBillDetail(octoberItems, position);
		} else if (parent.equals(septemberList)) {
			openBillDetail(septemberItems, position);
		} else if (parent.equals(augustList)) {
			openBillDetail(augustItems, position);
		} else if (parent.equals(julyList)) {
			openBillDetail(julyItems, position);
		} else if (parent.equals(juneList)) {
			openBillDetail(juneItems, position);
		} else if (parent.equals(mayList)) {
			openBillDetail(mayItems, position);
		} else if (parent.equals(aprilList)) {
			openBillDetail(aprilItems, position);
		} else if (parent.equals(marchList)) {
			openBillDetail(marchItems, position);
		} else if (parent.equals(februaryList)) {
			openBillDetail(februaryItems, position);
		} else {
			// Any ListView that matches none of the eleven month fields falls through to
			// otherMonthItems.
			openBillDetail(otherMonthItems, position);
		}
	}

	/**
	 * 绑定适配器
	 */
	private void bindAdapters() {
		// 为列表设置内容适配器
		SimpleAdapter m12Adapter = new SimpleAdapter(this, decemberItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		// Every adapter uses the same mapping: the item keys itemTypeTv, itemDateTv and
		// itemMoneyTv fill the views with the matching ids in bill_list_item. Changing a key here
		// also requires changing it where handleYearBills builds the items.
		decemberList.setAdapter(m12Adapter);
		// The height helper is called only after setAdapter, so it works on a list that already
		// has its rows bound.
		ListViewUtils.setListViewHeightBasedOnChildren(decemberList);

		SimpleAdapter m11Adapter = new SimpleAdapter(this, novemberItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		novemberList.setAdapter(m11Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(novemberList);

		SimpleAdapter m10Adapter = new SimpleAdapter(this, octoberItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		octoberList.setAdapter(m10Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(octoberList);

		SimpleAdapter m9Adapter = new SimpleAdapter(this, septemberItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		septemberList.setAdapter(m9Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(septemberList);

		SimpleAdapter m8Adapter = new SimpleAdapter(this, augustItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		augustList.setAdapter(m8Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(augustList);

		SimpleAdapter m7Adapter = new SimpleAdapter(this, julyItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		julyList.setAdapter(m7Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(julyList);

		SimpleAdapter m6Adapter = new SimpleAdapter(this, juneItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		juneList.setAdapter(m6Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(juneList);

		SimpleAdapter m5Adapter = new SimpleAdapter(this, mayItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		mayList.setAdapter(m5Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(mayList);

		SimpleAdapter m4Adapter = new SimpleAdapter(this, aprilItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		aprilList.setAdapter(m4Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(aprilList);

		SimpleAdapter m3Adapter = new SimpleAdapter(this, marchItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		marchList.setAdapter(m3Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(marchList);

		SimpleAdapter m2Adapter = new SimpleAdapter(this, februaryItems,
				R.layout.bill_list_item, new String[] { "itemTypeTv",
						"itemDateTv", "itemMoneyTv" }, new int[] {
						R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		februaryList.setAdapter(m2Adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(februaryList);

		SimpleAdapter otherMonthAdapter = new SimpleAdapter(this,
				otherMonthItems, R.layout.bill_list_item, new String[] {
						"itemTypeTv", "itemDateTv", "itemMoneyTv" },
				new int[] { R.id.itemTypeTv, R.id.itemDateTv, R.id.itemMoneyTv });
		otherMonthList.setAdapter(otherMonthAdapter);
		ListViewUtils.setListViewHeightBasedOnChildren(otherMonthList);
	}

	/**
	 * 显示各个月的标题(月份)
	 */
	private void showMonthTitles() {
		// A month section is shown only when it has records. Otherwise it keeps the visibility it
		// has in the layout.
		if (!decemberItems.isEmpty()) {
			decemberLayout.setVisibility(View.VISIBLE);
			// The title is the "month" value of the first record, which is the first seven
			// characters of its date (for a date in yyyy-MM-dd form, "yyyy-MM").
			decemberTitle.setText(decemberItems.get(0).get("month").toString());
		}
		if (!novemberItems.isEmpty()) {
			novemberLayout.setVisibility(View.VISIBLE);
			novemberTitle.setText(novemberItems.get(0).get("month").toString());
		}
		if (!octoberItems.isEmpty()) {
			octoberLayout.setVisibility(View.VISIBLE);
			octoberTitle.setText(octoberItems.get(0).get("month").toString());
		}
		if (!septemberItems.isEmpty()) {
			septemberLayout.setVisibility(View.VISIBLE);
			septemberTitle
					.setText(septemberItems.get(0).get("month").toString());
		}
		if (!augustItems.isEmpty()) {
			augustLayout.setVisibility(View.VISIBLE);
			augustTitle.setText(augustItems.get(0).get("month").toString());
		}
		if (!julyItems.isEmpty()) {
			julyLayout.setVisibility(View.VISIBLE);
			julyTitle.setText(julyItems.get(0).get("month").toString());
		}
		if (!juneItems.isEmpty()) {
			juneLayout.setVisibility(View.VISIBLE);
			juneTitle.setText(juneItems.get(0).get("month").toString());
		}
		if (!mayItems.isEmpty()) {
			mayLayout.setVisibility(View.VISIBLE);
			mayTitle.setText(mayItems.get(0).get("month").toString());
		}
		if (!aprilItems.isEmpty()) {
			aprilLayout.setVisibility(View.VISIBLE);
			aprilTitle.setText(aprilItems.get(0).get("month").toString());
		}
		if (!marchItems.isEmpty()) {
			marchLayout.setVisibility(View.VISIBLE);
			marchTitle.setText(marchItems.get(0).get("month").toString());
		}
		if (!februaryItems.isEmpty()) {
			februaryLayout.setVisibility(View.VISIBLE);
			februaryTitle
					.setText(februaryItems.get(0).get("month").toString());
		}
		if (!otherMonthItems.isEmpty()) {
			otherMonthLayout.setVisibility(View.VISIBLE);
			// For the otherMonth section the title comes from its first record only. That record
			// may be from any month that is not 02 to 12.
			otherMonthTitle.setText(otherMonthItems.get(0).get("month")
					.toString());
		}
	}

	/**
	 * 打开列表中该行账单的详情
	 */
	public void openBillDetail(ListView parent, int position) {
		// Public entry point for the per-list click listeners; it routes through
		// onListItemSelected to the matching item list.
		onListItemSelected(parent, position);
	}

	/**
	 * 打开账单详情
	 */
	private void openBillDetail(List<Map<String, Object>> billItems, int position) {

		Bundle bundle = new Bundle();
		// Every key read here is put by handleYearBills for each item, so each get finds a value.
		// The position must be within the list, and it is when it comes from the adapter bound to
		// that same list.
		bundle.putString("id", billItems.get(position).get("id").toString());
		bundle.putString("money", billItems.get(position).get("itemMoneyTv").toString());
		bundle.putString("type", billItems.get(position).get("itemTypeTv").toString());
		bundle.putString("date", billItems.get(position).get("itemDateTv").toString());
		// An empty note, as judged by StringUtil.isEmpty, is replaced by "" before it is sent to
		// the detail screen.
		bundle.putString("note", (StringUtil.isEmpty(billItems.get(position).get(
				"note").toString())) ? ""
				: billItems.get(position).get("note").toString());

		bundle.putString("oil_current_km", billItems.get(position)
				.get("oil_current_km").toString());
		bundle.putString("oil_price", billItems.get(position).get("oil_price")
				.toString());
		// oil_remain gets the same empty-to-"" handling as the note. The other oil fields are
		// passed through as received.
		String oilRemain = billItems.get(position).get("oil_remain").toString();
		bundle.putString("oil_remain", (StringUtil.isEmpty(oilRemain)) ? ""
				: oilRemain);
		bundle.putString("oil_increment", billItems.get(position)
				.get("oil_increment").toString());

		// All values reach ExpenseDetailActivity as String extras, including money, which still
		// carries the currency suffix added in handleYearBills.
		Intent intent = new Intent(EveryYearDetailActivity.this,
				ExpenseDetailActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 请求年账单数据
	 */
	private void requestYearBills() {

		// Records a "BillListQuery" analytics event through Umeng before the request is sent.
		MobclickAgent.onEvent(this, "BillListQuery");

		RequestParams params = new RequestParams();
		// The year comes only from the launching Intent. onRestart carries it forward when it
		// relaunches this screen.
		params.put("year", this.getIntent().getStringExtra("year"));

		ConsumeDAL consumeDAL = new ConsumeDAL(hostActivity);
		// The response is handled by EveryYearDetailCallback, which is built with this activity
		// and is expected to call handleYearBills.
		consumeDAL.updateConsume("Bill/getYearBillList", params,
				new EveryYearDetailCallback(this));
	}

	/**
	 * 处理年账单数据
	 */
	public void handleYearBills(JSONObject responseJO) {

		String errorCode = "";
		String message = "";

		try {
			// Both error_code and message must be present. If either is missing, getString throws,
			// the catch below only prints the stack trace, and nothing is added or shown.
			errorCode = responseJO.getString("error_code");
			message = responseJO.getString("message");

			// An error_code of "0" means success. Any other code shows the server's message
			// instead.
			if ("0".equals(errorCode)) {

				// 把返回过来的json数据按月份分别赋给各个月的HashMap列表
				if (!StringUtil.isEmpty(responseJO.getString("data"))) {
					// The items are appended to the existing month lists, so calling this twice on
					// one instance would list the records twice.
					JSONArray ja = responseJO.getJSONArray("data");

					// The records are read in array order, so each month list, and so each
					// section, keeps the order the server sent.
					for (int k = 0; k < ja.length(); k++) {

						JSONObject jsonObject = ja.getJSONObject(k);
						// If a record lacks any of the fields read below, getString throws
						// JSONException. The loop stops, the records already added stay in their
						// lists, and the rest are skipped.
						Map<String, Object> item = new HashMap<String, Object>();

						// 获取账单日期的月，并按月进行归类
						String monthStr = jsonObject.getString("date")
								.toString().substring(0, 7);
						// The month is taken from the date by position: characters 5 and 6. For a
						// date in yyyy-MM-dd form this is "MM", for example "03" for March. A date
						// shorter than seven characters makes substring throw, and the
						// JSONException catch does not handle that.
						String monthStr_ = jsonObject.getString("date")
								.toString().substring(5, 7);
						// The "month" key holds the first seven characters of the date and becomes
						// the section title in showMonthTitles.
						item.put("month", monthStr);
						item.put("id", jsonObject.getString("id"));
						// The money is stored as display text, with a currency suffix and trailing
						// spaces appended to the raw value.
						item.put("itemMoneyTv", jsonObject.getString("money") + " 元   ");
						item.put("itemTypeTv", jsonObject.getString("type"));
						item.put("itemDateTv", jsonObject.getString("date"));
						item.put("note", jsonObject.getString("remark"));

						// 加油相关数据
						item.put("oil_current_km", jsonObject
								.getString("oil_current_km"));
						item.put("oil_price", jsonObject.getString("oil_price"));
						item.put("oil_remain",
								jsonObject.getString("oil_remain"));
						item.put("oil_increment",
								jsonObject.getString("oil_increment"));

						// 把各个月的数据列表进行区分
						if (!StringUtil.isEmpty(monthStr_)) {
							// Matching is by exact two-character text, so "12" goes to December,
							// while a month written without a leading zero, such as "3", falls to
							// otherMonth.
							if ("12".equals(monthStr_)) {
								decemberItems.add(item);
							} else if ("11".equals(monthStr_)) {
								novemberItems.add(item);
							} else if ("10".equals(monthStr_)) {
								octoberItems.add(item);
							} else if ("09".equals(monthStr_)) {
								septemberItems.add(item);
							} else if ("08".equals(monthStr_)) {
								augustItems.add(item);
							} else if ("07".equals(monthStr_)) {
								julyItems.add(item);
							} else if ("06".equals(monthStr_)) {
								juneItems.add(item);
							} else if ("05".equals(monthStr_)) {
								mayItems.add(item);
							} else if ("04".equals(monthStr_)) {
								aprilItems.add(item);
							} else if ("03".equals(monthStr_)) {
								marchItems.add(item);
							} else if ("02".equals(monthStr_)) {
								februaryItems.add(item);
							} else {
								// "01" and any text that matches no case from 02 to 12 end up
								// here.
								otherMonthItems.add(item);
							}

						}
					}
				} else {
					// Shown when the data field is empty, as judged by StringUtil.isEmpty. In that
					// case all month lists stay empty.
					msgHelper.showMessage("本年度没有数据！",true);
				}

			} else {
				// The server's message is shown when error_code is anything other than "0".
				msgHelper.showMessage(message,true);
			}

		} catch (JSONException e) {

			// JSON errors are only printed. No message is shown to the user, and the lists keep
			// whatever was added before the error.
			e.printStackTrace();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When the screen comes back to the foreground, for example after the detail screen
		// closes, a fresh instance is started with the same year. Its onCreate sends a new request
		// into empty lists, so the lists show current data with no duplicates.
		Intent in = new Intent(this,EveryYearDetailActivity.class);
		in.putExtra("year", this.getIntent().getStringExtra("year"));
		startActivity(in);
		// Finishing this instance leaves only the relaunched one on the back stack.
		this.finish();
	}
}
