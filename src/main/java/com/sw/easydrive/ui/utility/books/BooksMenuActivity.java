/*
 * Shows a car-expense dashboard. onCreate builds the views, wires one click listener, creates the
 * message helper and requests "Bill/getDashboard" through ConsumeDAL with a BooksMenuCallback
 * built on this activity. handleDashboard takes a JSON reply and fills the month, total and
 * oil-average labels, with "0.00" as the fallback, or shows a message. onRestart sends the same
 * request again, so the figures are reloaded each time the screen comes back. The static accessors
 * read or replace this instance's dialog fields from outside the class.
 */
package com.sw.easydrive.ui.utility.books;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.sw.easydrive.R;

import unnamed.BooksMenuCallback;
import unnamed.BooksMenuClickListener;
import unnamed.ConsumeDAL;
import unnamed.DialogHelper;
import unnamed.ValidationUtils;

public class BooksMenuActivity extends Activity{
	private TextView monthText = null;
	private TextView totalText = null;
	private TextView oilAvgText = null;
	private ProgressDialog progressDialog = null;
	private DialogHelper  messageHelper;
	/**
	 * Keeps a reference to this instance, returned by getActivity and passed to ConsumeDAL.
	 */
	private Activity activity = this;
	
//	---内部set，get方法
	public static void setProgressDialog(
			BooksMenuActivity booksMenuActivity, ProgressDialog progressDialog) {
		booksMenuActivity.progressDialog = progressDialog;
	}

	public static Activity getActivity(BooksMenuActivity booksMenuActivity) {
		return booksMenuActivity.activity;
	}


	public static DialogHelper getMessageHelper(BooksMenuActivity booksMenuActivity) {
		return booksMenuActivity.messageHelper;
	}

	public static ProgressDialog getProgressDialog(BooksMenuActivity booksMenuActivity) {
		return booksMenuActivity.progressDialog;
	}

//	---内部控制方法
	private void initViews(){
		TextView tv = (TextView) findViewById(R.id.titleText);
		tv.setText("爱车账本");
		// A single listener object is set on the close button, both month rows and the new-bill
		// button.
		BooksMenuClickListener l = new BooksMenuClickListener(this);
		Button closeBut = (Button)findViewById(R.id.closeBut);
		closeBut.setOnClickListener(l);
		TableRow itemMonth = (TableRow)findViewById(R.id.itemMonth);
		itemMonth.setOnClickListener(l);
		TableRow itemMonthLink = (TableRow)findViewById(R.id.itemMonthLink);
		itemMonthLink.setOnClickListener(l);
		monthText = (TextView)findViewById(R.id.monthText);
		totalText = (TextView)findViewById(R.id.totalText);
		oilAvgText = (TextView)findViewById(R.id.oilAvgText);
		Button newBill = (Button)findViewById(R.id.newBill);
		newBill.setOnClickListener(l);
	}

	private void loadDashboard(){
		ConsumeDAL dynDal = new ConsumeDAL(activity);
		dynDal.queryConsume("Bill/getDashboard",
				new BooksMenuCallback(this));
	}
	
	public void handleDashboard(JSONObject jsonObject){
		try {
			// "data" is read before error_code is checked; a reply without a data object reads as
			// no data.
			JSONObject dashboard = jsonObject.optJSONObject("data");
			// getString throws JSONException when error_code or message is missing; the catch then
			// leaves every label unchanged.
			String state = jsonObject.getString("error_code");
			String message = jsonObject.getString("message");
			if ("0".equals(state)) {
				// A success reply whose data is empty shows the no-data message and leaves the
				// labels as they were.
				if(ValidationUtils.isEmpty(dashboard)){
					messageHelper.showMessage("没有数据！", false);
				}else{
					// Each field falls back to "0.00" when empty, and the padding spaces follow
					// the value. getString throws on a missing key, so a reply with "month" but no
					// "total" updates only the month label.
					String month = dashboard.getString("month").toString();
					if(ValidationUtils.isEmpty(month)){
						this.monthText.setText("0.00   ");
					}else{
						this.monthText.setText(month + "   ");
					}
					
					String total = dashboard.getString("total").toString();
					if(ValidationUtils.isEmpty(total)){
						this.totalText.setText("0.00   ");
					}else{
						this.totalText.setText(total + "   ");
					}
					
					String oil_avg = dashboard.getString("oil_avg").toString();
					if(ValidationUtils.isEmpty(oil_avg)){
						// The oil label is padded with four spaces; the other two labels use
						// three.
						this.oilAvgText.setText("0.00    ");
					}else{
						this.oilAvgText.setText(oil_avg + "    ");
					}
					
				}
				
			}else{
				// A nonzero error_code shows the server's message.
				messageHelper.showMessage(message, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_books_menu);
		initViews();
		
		// messageHelper must exist before loadDashboard, because handleDashboard shows messages
		// through it.
		messageHelper = new DialogHelper(this);
		
		loadDashboard();
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();
		loadDashboard();
	}

}
