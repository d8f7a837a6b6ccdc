/*
 * Records one expense entry: amount, category, date and remark, plus odometer, fuel price and
 * remaining fuel for the fuel category, and saves it to the server. onCreate creates the
 * DialogHelper and binds the views, and onClick routes the save, date, type and back buttons.
 * Saving runs validateInput, which on success calls buildBill to fill billParams and then sendBill
 * to post them. pageIndex holds the chosen category as a 1-based position, and static accessors
 * expose the type button, dialogs, table and pageIndex to outside classes.
 */
package com.sw.easydrive.ui.utility.books;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;

import unnamed.ConsumeDAL;
import unnamed.DialogHelper;
import unnamed.FormatUtil;
import unnamed.NetworkUtil;
import unnamed.RecordActivityOptionDialogListener;
import unnamed.RecordActivityTypeDialogListener;
import unnamed.RecordSaveCallback;
import com.loopj.android.http.RequestParams;
import unnamed.StringUtil;

/*
 *记一笔 
 */
public class RecordActivity extends Activity implements View.OnClickListener{
	private EditText amountInput = null;
	private Button typeButton = null;
	private Button dateButton = null;
	private EditText remarkInput = null;
	private TableLayout recordTable = null;
	private EditText kmInput;
	private EditText priceInput;
	private EditText remainInput;
	/**
	 * Rebuilt by every buildBill call and read by sendBill, so it always holds the last validated
	 * entry.
	 */
	private RequestParams billParams;
	private Activity activity= this;
	/**
	 * 1-based category position; the type dialog pre-checks pageIndex - 1, so the default 1 checks
	 * the first entry.
	 */
	private int pageIndex = 1;
	private DialogHelper tipHelper;
	/**
	 * Never assigned in this class itself; it is set and read only through the static accessors.
	 */
	private ProgressDialog progressDialog=null;
	
	
	
	private void initViews(){
		TextView titleText = (TextView)findViewById(R.id.header_text);
		titleText.setText("记一笔");
		Button backButton = (Button)findViewById(R.id.header_btn_back);
		backButton.setOnClickListener(this);
		
		amountInput = (EditText)findViewById(R.id.amount_input);
		typeButton = (Button)findViewById(R.id.type_button);
		typeButton.setOnClickListener(this);
		dateButton = (Button)findViewById(R.id.date_button);
		dateButton.setOnClickListener(this);
		recordTable = (TableLayout)findViewById(R.id.record_table);
		kmInput = (EditText)findViewById(R.id.et_km);
		priceInput = (EditText)findViewById(R.id.et_price);
		remainInput = (EditText)findViewById(R.id.et_remain);
		remarkInput = (EditText)findViewById(R.id.remark_input);
		Button saveButton = (Button)findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_button:{
				// With no network the save is abandoned: TipsActivity opens with
				// FLAG_ACTIVITY_CLEAR_TOP and this screen finishes, so the typed values are
				// discarded.
				if(!NetworkUtil.isNetworkAvailable(activity)){
					Intent intent = new Intent();
					intent.setClass(activity, TipsActivity.class);
					intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					this.finish();
					return ;
				}
			validateInput();
		}
			break;
		case R.id.date_button:
			tipHelper.showDatePicker(dateButton);
			break;
		case R.id.type_button:{
			// The positive-button listener gets the same types array, so positions chosen in the
			// dialog line up with it.
			final String[] types = getResources().getStringArray(R.array.record_consume_types);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("请选择类别");
			builder.setSingleChoiceItems(types, pageIndex - 1, new RecordActivityTypeDialogListener(this));
			builder.setPositiveButton("确定", new RecordActivityOptionDialogListener(this,types));
			builder.setNegativeButton("取消", null);
			builder.show();
		}
			break;
		case R.id.header_btn_back:
			this.finish();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.record);
		// tipHelper must exist before any click, since the date picker and every validation
		// message go through it.
		tipHelper = new DialogHelper(this);
		initViews();
	}
	
	@SuppressWarnings("deprecation")
	private void buildBill(String billMoney, String billType, String billDate, String km,String price, String remain,String remark){
		billParams = new RequestParams();
		if(billType.equals("加油")){
			billParams.put("oil_current_km", FormatUtil.format(km));
			billParams.put("oil_price", FormatUtil.format(price));
			billParams.put("oil_remain",remain.equals("")?"":FormatUtil.format(remain));
		}
		billParams.put("money", FormatUtil.format(billMoney));
		billParams.put("type", billType);
		billParams.put("date", billDate);
		billParams.put("remark", remark);
	}
	 private void validateInput(){
			int i;
		    String money = amountInput.getText().toString().trim();
			String type = typeButton.getText().toString().trim();
			String date = dateButton.getText().toString().trim();
			String km=kmInput.getText().toString().trim();
			String price=priceInput.getText().toString().trim();
			String remain=remainInput.getText().toString().trim();
			String remark = remarkInput.getText().toString().trim();
		
		// A completely blank form gets one combined message. After that, money, type and date are
		// checked in that order, and the first empty one stops the save.
		if (StringUtil.isEmpty(money) && StringUtil.isEmpty(type) 
			    && StringUtil.isEmpty(date) && StringUtil.isEmpty(remark)){
			tipHelper.showMessage("您还没有输入任何信息，请输入！", true);
			return;
		}
		if (StringUtil.isEmpty(money)){
			tipHelper.showMessage("金额不能为空,请输入！", true);
			return;
		}
		if (StringUtil.isEmpty(type)){
			tipHelper.showMessage("类型不能为空,请输入！", true);
			return;
		}
		if (StringUtil.isEmpty(date)){
			tipHelper.showMessage("日期不能为空,请输入！", true);
			return;
		}
		
		// Records the position just past the last '.'. For "12.345" that is 3, and 6 - 3 = 3
		// fraction digits is rejected, while "12.34" leaves 2 and passes. With no dot the value
		// stays 0 and the check is skipped.
		char[] moneySplitChars = money.toCharArray();
		int endIndexBeforePoint = 0;
		for (i=0; i<moneySplitChars.length; i++){
			if ('.' == moneySplitChars[i])
				endIndexBeforePoint = i + 1;
		}
		// at most two digits after the decimal point
		if (endIndexBeforePoint > 0 && moneySplitChars.length - endIndexBeforePoint > 2){
			tipHelper.showMessage("金额输入有误，小数点后限两位，请重新输入！", true);
			return;
		}
		// For fuel, odometer and price are required but remaining fuel may stay empty; both
		// branches then build and send the bill the same way.
		if(type.equals("加油"))
		{
		   if(StringUtil.isEmpty(km))
		   {
			  tipHelper.showMessage("公里数不能为空,请输入！", true);
			  return;
		   }
		   if(StringUtil.isEmpty(price))
		   {
			  tipHelper.showMessage("油价不能为空,请输入！", true);
			  return;
		   }
		   this.buildBill(money, type, date,km,price,remain,remark);
		   sendBill();
		}
		else{
			this.buildBill(money, type, date,km,price,remain,remark);
			sendBill();
		}
	}
	 private void sendBill (){
			// Posts billParams to the "Bill/addBill" path; RecordSaveCallback receives the result
			// together with this activity.
			ConsumeDAL consumeDAL = new ConsumeDAL(activity);
			consumeDAL.queryConsumeByParams("Bill/addBill", billParams, 
					new RecordSaveCallback(this));
		}
             public static ProgressDialog getProgressDialog(RecordActivity activity){
                 return activity.progressDialog;
             }
          public static void setPageIndex(RecordActivity activity,int pageIndex){
        	  activity.pageIndex=pageIndex;
          }
          
	   public static void setProgressDialog(RecordActivity activity,ProgressDialog progressDialog){
		   activity.progressDialog=progressDialog;
	   }
	
	public static Button getTypeButton(RecordActivity activity){
		return activity.typeButton;
	}
	
	public static DialogHelper getTipHelper(RecordActivity activity){
		return activity.tipHelper;
	}
	
	public static int getPageIndex(RecordActivity activity){
		return activity.pageIndex;
	}
	public static TableLayout getRecordTable(RecordActivity activity){
		return activity.recordTable;
	}
	
}
