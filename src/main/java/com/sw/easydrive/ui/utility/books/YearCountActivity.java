/*
 * Shows a list of yearly ledger entries. onCreate binds the views, shows a loading dialog and
 * starts a thread running loadRunnable. loadYearData fills the shared items list and bindAdapter
 * displays it. The handler, items list and progress dialog are reachable from outside through
 * static accessors, and refreshList rebinds the adapter.
 */
package com.sw.easydrive.ui.utility.books;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sw.easydrive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogHelper;
import unnamed.YearCountFinishListener;
import unnamed.YearCountHandler;
import unnamed.YearCountQueryTask;
import unnamed.YearItemClickListener;

@SuppressLint("HandlerLeak")
@SuppressWarnings("unchecked")
public class YearCountActivity extends Activity {
	private ListView listView=null;
	/**
	 * Each entry maps the key "itemYearTv" to the text shown in item_year_txt. The adapter reads
	 * this list, so entries must be added before bindAdapter runs.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String,Object>>();
    private ProgressDialog progressDialog =null;
    private Handler handler=new YearCountHandler(this);			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.year_count);
		initViews();
		DialogHelper dialogHelper = new DialogHelper(this);
		progressDialog = dialogHelper.showLoading("1");
		new Thread(loadRunnable).start();
	}
	
	private void initViews(){
		TextView titleText = (TextView)findViewById(R.id.header_text);
		titleText.setText("总计");
		Button backButton = (Button)findViewById(R.id.header_btn_back);
		backButton.setOnClickListener(new YearCountFinishListener(this));
		listView = (ListView)findViewById(R.id.year_list_view);
		listView.setOnItemClickListener(new YearItemClickListener(this));
	}

	 /**
	  * Created as a field initializer, so it already exists when onCreate starts the thread.
	  */
	 Runnable loadRunnable = new YearCountQueryTask(this);
	/**
	 * Appends two fixed entries on every call, so calling it twice adds duplicates.
	 */
	public void loadYearData() {
		try{												
			 Map<String, Object> item;
		    item = new HashMap<String, Object>();					
			item.put("itemYearTv", "2013年账本明细");
			items.add(item);
			 item = new HashMap<String, Object>();					
			 item.put("itemYearTv", "2014年账本明细");
			items.add(item);
			
		}catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	private void bindAdapter(){
		// Each call sets a fresh adapter, so a refresh redraws the whole list from items.
		SimpleAdapter adapter = new SimpleAdapter(this, items, 
				R.layout.year_item, new String[]{"itemYearTv"}, 
				new int[]{R.id.item_year_txt});
		listView.setAdapter(adapter);
	}
	
	public static Handler getHandler(YearCountActivity activity){
		return activity.handler;
	}
	public static void refreshList(YearCountActivity activity){
        activity.bindAdapter();
	}
	
	public static List getItems(YearCountActivity activity){
		return activity.items;
	}
	
	public static ProgressDialog getProgressDialog(YearCountActivity activity){
		return activity.progressDialog;
	}
}
