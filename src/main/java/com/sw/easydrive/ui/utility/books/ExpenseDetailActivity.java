/*
 * Shows one bill's fields, passed as Intent extras from the year list, and lets the user delete
 * that bill on the server. initViews fills the labels from the extras, shows the refuel table only
 * for the refuel type, and keeps the bill id. The delete button's listener calls runDeleteBill,
 * which posts that id through ConsumeDAL.
 */
package com.sw.easydrive.ui.utility.books;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.ConsumeDAL;
import unnamed.DialogHelper;
import unnamed.ExpenseDetailCallback;
import unnamed.ExpenseDetailClickListener;
import com.loopj.android.http.RequestParams;

public class ExpenseDetailActivity extends Activity {

	private ProgressDialog progressDialog;
	private DialogHelper msgHelper;
	/**
	 * Set from the "id" extra in initViews. deleteBill sends it, so a delete is only valid after
	 * onCreate has run.
	 */
	private String billId = "";

	private Activity hostActivity = ExpenseDetailActivity.this;

	public static Activity getActivity(
			ExpenseDetailActivity expenseDetailActivity) {
		return expenseDetailActivity.hostActivity;
	}

	public static void setProgressDialog(
			ExpenseDetailActivity expenseDetailActivity, ProgressDialog progress) {
		expenseDetailActivity.progressDialog = progress;
	}

	public static ProgressDialog getProgressDialog(
			ExpenseDetailActivity expenseDetailActivity) {
		return expenseDetailActivity.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_details);

		msgHelper = new DialogHelper(this);

		// 初始化控件
		initViews();
	}

	/**
	 * 初始化账单详细信息、控件和事件
	 */
	private void initViews() {

		TextView topTitle = (TextView) findViewById(R.id.details_top_title);
		topTitle.setText("详情信息");

		// A single listener instance serves both the close button and the delete button, so it
		// must tell them apart by the view that was clicked.
		ExpenseDetailClickListener expenseDetailClickListener = new ExpenseDetailClickListener(
				this);

		Button closeBtn = (Button) findViewById(R.id.details_cancel_btn);
		closeBtn.setOnClickListener(expenseDetailClickListener);

		// 获取bundle传过来的账单id和详情
		Bundle bundle = this.getIntent().getExtras();
		// The extras are required: a missing bundle or missing "type" would make the calls below
		// throw.
		billId = bundle.getString("id");
		TextView expenseMoney = (TextView) findViewById(R.id.bill_money);
		expenseMoney.setText(bundle.getString("money"));

		TextView billType = (TextView) findViewById(R.id.bill_type);
		billType.setText(bundle.getString("type"));
		TextView billDate = (TextView) findViewById(R.id.bill_date);
		billDate.setText(bundle.getString("date"));
		TextView billNote = (TextView) findViewById(R.id.bill_note);
		billNote.setText(bundle.getString("note"));

		// 若为加油，则显示加油信息
		TableLayout refuelTable = (TableLayout) findViewById(R.id.refuel_table);
		String type = bundle.getString("type");
		// Exact text match on the type string. Any other type hides the refuel table, though its
		// fields are still filled.
		if (type.equals("加油")) {
			refuelTable.setVisibility(View.VISIBLE);
		} else {
			refuelTable.setVisibility(View.GONE);
		}
		TextView currentKm = (TextView) findViewById(R.id.oil_current_km);
		currentKm.setText(bundle.getString("oil_current_km"));
		TextView oilPrice = (TextView) findViewById(R.id.oil_price);
		oilPrice.setText(bundle.getString("oil_price"));
		TextView remain = (TextView) findViewById(R.id.remain);
		remain.setText(bundle.getString("oil_remain"));

		Button deleteBtn = (Button) findViewById(R.id.delete_bill_btn);
		deleteBtn.setOnClickListener(expenseDetailClickListener);

	}

	/**
	 * 删除账单信息
	 */
	public static void runDeleteBill(ExpenseDetailActivity expenseDetailActivity) {
		// Static entry point so that the click listener can start the delete on a given instance.
		expenseDetailActivity.deleteBill();
	}

	/**
	 * 删除账单信息
	 */
	private void deleteBill() {
		RequestParams params = new RequestParams();
		params.put("id", billId);

		ConsumeDAL consumeDAL = new ConsumeDAL(hostActivity);
		// The server's reply is handled by ExpenseDetailCallback, which is built with this
		// activity.
		consumeDAL.deleteConsume("Bill/deleteBill", params,
				new ExpenseDetailCallback(this));
	}

	public static DialogHelper getMsgHelper(
			ExpenseDetailActivity expenseDetailActivity) {
		return expenseDetailActivity.msgHelper;
	}

}
