/*
 * Lists the bills of one month. The dateButton text, "YYYY-MM", is the only input to a request:
 * updateMonthLabel writes it from the year and month fields and also posts what=1 to the
 * CurrentMonthListHandler. loadBillList cuts the year and month out of that text and queries
 * "Bill/getBillList". handleBillList appends one map per returned record to billItems, and
 * setupAdapter binds that list to the ListView. Dialog id 1 is a date picker seeded from the year,
 * month and day fields. Static wrappers give callers outside the class access to these fields and
 * private methods.
 */
package com.sw.easydrive.ui.utility.books;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sw.easydrive.R;

import unnamed.ConsumeDAL;
import unnamed.CurrentMonthListCallback;
import unnamed.CurrentMonthListCloseListener;
import unnamed.CurrentMonthListDateListener;
import unnamed.CurrentMonthListHandler;
import unnamed.CurrentMonthListItemClickListener;
import unnamed.CurrentMonthListRefreshListener;
import unnamed.DialogHelper;
import com.loopj.android.http.RequestParams;
import unnamed.ValidationUtils;

public class CurrentMonthListActivity extends Activity{
	private Button dateButton = null;
	private LinearLayout listContainer = null;
	private ListView billList = null;
	/**
	 * Zero-based, as returned by Calendar.MONTH; updateMonthLabel adds one for display.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * The same list object is bound by setupAdapter, appended to by handleBillList and emptied by
	 * onRestart.
	 */
	private List<Map<String, Object>> billItems = new ArrayList<Map<String,Object>>();
	private DialogHelper  messageHelper;
	private ProgressDialog progressDialog = null;
	private Handler handler = new CurrentMonthListHandler(this);
	private Activity activity = this;
	
//	---内部set，get方法
	public static void setYear(CurrentMonthListActivity currentMonthListActivity, int year) {
		currentMonthListActivity.year = year;
	}

	public static void setMonth(CurrentMonthListActivity currentMonthListActivity, int month) {
		currentMonthListActivity.month = month;
	}

	public static void setDay(CurrentMonthListActivity currentMonthListActivity, int day) {
		currentMonthListActivity.day = day;
	}

	public static Handler getHandler(CurrentMonthListActivity currentMonthListActivity) {
		return currentMonthListActivity.handler;
	}
	
	public static void setProgressDialog(
			CurrentMonthListActivity currentMonthListActivity, ProgressDialog progressDialog) {
		currentMonthListActivity.progressDialog = progressDialog;
	}

	public static Activity getActivity(
			CurrentMonthListActivity currentMonthListActivity) {
		return currentMonthListActivity.activity;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show up in the bound adapter.
	 */
	public static List<Map<String, Object>> getBillItems(CurrentMonthListActivity currentMonthListActivity) {
		return currentMonthListActivity.billItems;
	}

	public static LinearLayout getListContainer(CurrentMonthListActivity currentMonthListActivity) {
		return currentMonthListActivity.listContainer;
	}
	
	public static DialogHelper getMessageHelper(CurrentMonthListActivity currentMonthListActivity) {
		return currentMonthListActivity.messageHelper;
	}

	public static ProgressDialog getProgressDialog(CurrentMonthListActivity currentMonthListActivity) {
		return currentMonthListActivity.progressDialog;
	}
	
//	---内部control方法
	private void initViews(){
		TextView tv = (TextView) findViewById(R.id.titleText);
		tv.setText("本月账本明细");
		dateButton = (Button)findViewById(R.id.dateButton);
		
		Button closeBut = (Button)findViewById(R.id.closeBut);
		closeBut.setOnClickListener(new CurrentMonthListCloseListener(this));
		dateButton.setOnClickListener(new CurrentMonthListRefreshListener(this));
		
		listContainer = (LinearLayout)findViewById(R.id.listContainer);
		billList = (ListView)findViewById(R.id.billList);
		billList.setOnItemClickListener(new CurrentMonthListItemClickListener(this));
	}

	/**
	 * Reads today's date into the three fields and then rewrites the label, which also posts the
	 * handler message.
	 */
	private void initDateFromCalendar(){
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		updateMonthLabel();	
	}
	
	/**
	 * Expects the button label to be at least seven characters, as "YYYY-MM". A shorter label
	 * makes substring throw StringIndexOutOfBoundsException.
	 */
	private void loadBillList(){
		RequestParams params = new RequestParams();
		String date = dateButton.getText().toString();
		String year = date.substring(0,4);
		// Sends the one-based, zero-padded month. For example, month field 2 gives the label
		// "YYYY-03", so "03" is sent.
		String month = date.substring(5,7);
		params.put("year", year);
		params.put("month", month);
		ConsumeDAL dynDal = new ConsumeDAL(activity);
		dynDal.queryConsumeByParams("Bill/getBillList", params, new CurrentMonthListCallback(this));
	}
	
	public void handleBillList(JSONObject jsonObject){
		try {
			String state = jsonObject.getString("error_code");
			String message = jsonObject.getString("message");
			if ("0".equals(state)) {
				// getString throws if "data" is absent, and getJSONArray throws if it is not an
				// array; the catch handles both.
				if(!ValidationUtils.isEmpty(jsonObject.getString("data"))){
					JSONArray jArray = jsonObject.getJSONArray("data");
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonMarker = jArray.getJSONObject(i);
						Map<String, Object> item = new HashMap<String, Object>();
						item.put("item_type", jsonMarker.getString("type").toString());
						item.put("item_date", jsonMarker.getString("date").toString());
						// The money text gets a currency suffix for display, so it is no longer a
						// plain number.
						item.put("item_money", jsonMarker.getString("money").toString() + " 元  ");
						item.put("item_id", jsonMarker.getString("id").toString());
						item.put("item_note", jsonMarker.getString("remark").toString());
						//油耗条目
						item.put("item_oil_current_km", jsonMarker.getString("oil_current_km").toString());
						item.put("item_oil_price", jsonMarker.getString("oil_price").toString());
						item.put("item_oil_remain", jsonMarker.getString("oil_remain").toString());
						item.put("item_oil_increment", jsonMarker.getString("oil_increment").toString());
						// Any missing key throws and ends the loop. Records added before that
						// point stay in billItems.
						billItems.add(item);
						// Set inside the loop, so the container becomes visible only when at least
						// one record was added.
						listContainer.setVisibility(View.VISIBLE);
					}
				}else{
					// A success reply with empty data shows the zero-spend message instead of
					// rows.
					messageHelper.showMessage("本月爱车花费为零！", true);
				}
			}else{
				messageHelper.showMessage(message, true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void refreshDisplay(CurrentMonthListActivity currentMonthListActivity){
		currentMonthListActivity.updateMonthLabel();
	}	
	public static void refreshBillList(CurrentMonthListActivity currentMonthListActivity){
		currentMonthListActivity.loadBillList();
	}
	private void updateMonthLabel() {
		// Pads one-digit months: month 8 becomes 9 and is shown as "09", while month 10 becomes 11
		// and is appended as the int 11.
		dateButton.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)));
		// Every relabel posts a message with what=1 to this activity's handler.
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	private void setupAdapter(){
		// Only type, date and money are shown. The id, note and oil values stay in each map but
		// are not bound to views.
		SimpleAdapter adapter = new SimpleAdapter(this,
				billItems,
				R.layout.billlist_item,
				new String[]{"item_type","item_date","item_money"},
				new int[]{R.id.item_type,R.id.item_date,R.id.item_money});
		billList.setAdapter(adapter);
	}
	public static void setupAdapter(CurrentMonthListActivity currentMonthListActivity){
		currentMonthListActivity.setupAdapter();
	}
	
	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener dateSetListener = new CurrentMonthListDateListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_month_list);
		// Created before initViews and before any reply can arrive, since handleBillList reports
		// through it.
		messageHelper = new DialogHelper(this);
		// capture our View elements
		initViews();
		// get the current date
		Calendar c = Calendar.getInstance();
		// initDateFromCalendar reads the calendar again below and also writes the label.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// display the current date
		initDateFromCalendar();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 is built, as a DatePickerDialog; any other id returns null.
		switch (id) {
		case 1:
			return new DatePickerDialog(this,
					dateSetListener,
					year, month, day);
		}
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	    DatePickerDialog _dialog;
		switch (id) {
		case 1:
			_dialog = (DatePickerDialog) dialog;
			// A managed dialog is reused after its first creation, so the picker is reset here to
			// the current fields each time it opens.
			_dialog.updateDate(year, month, day);
			break;
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Hides the list and empties billItems before reloading. handleBillList only appends, so
		// without the clear the rows would be duplicated. The adapter is rebound to the emptied
		// list before the new request.
		listContainer.setVisibility(android.view.View.GONE);
		billItems.clear();
		setupAdapter();
		loadBillList();
	}
}
