/*
 * Shows the search screen for chosen plate numbers. onCreate creates the ConsumeDAL service and
 * the DialogHelper, then initViews binds the input box and gives the back and search buttons their
 * listener classes, each built with this activity. Those listeners work on the private fields
 * through the static getters and setters: they read the input box, store plateNumber and keep the
 * progress dialog. They report outcomes through invokeShowAlert. The service and helper are
 * created before initViews, so both exist before any button listener is attached.
 */
package com.sw.easydrive.ui.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.ConsumeDAL;
import unnamed.DialogHelper;
import unnamed.PlateRetrievalBackListener;
import unnamed.PlateRetrievalDismissListener;
import unnamed.PlateRetrievalSearchListener;

/**
 * 车牌检索
 */
public class PlateRetrievalActivity extends Activity {

	private EditText plateEditText = null;// 车牌输入框

	/**
	 * Starts empty and changes only through setPlateNumber.
	 */
	private String plateNumber = "";// 车牌号码

	/**
	 * Null until stored through setProgressDialog; this class never creates one itself.
	 */
	private ProgressDialog progressDialog;// 进度条

	private ConsumeDAL retrievalService;// 车牌检索服务实现类

	private DialogHelper messageHelper;// 对话框辅助类
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 设置标题内容
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText("自选号牌检索");

		// 车牌输入框
		plateEditText = (EditText) findViewById(R.id.retrieval_carnumber_edit);

		// 返回按钮
		Button backBtn = (Button) findViewById(R.id.back_Btn);
		backBtn.setOnClickListener(new PlateRetrievalBackListener(this));

		// 搜索按钮
		Button searchBtn = (Button) findViewById(R.id.btn_query);
		searchBtn.setOnClickListener(new PlateRetrievalSearchListener(this));
	}
	
	/**
	 * 显示提示框
	 */
	private void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(PlateRetrievalActivity.this);
		builder.setMessage(msg);
		builder.setTitle("提示");
		// The confirm button is handled by PlateRetrievalDismissListener, which is given this
		// activity.
		builder.setPositiveButton("确 定", new PlateRetrievalDismissListener(this));
		builder.create().show();
	}

	/**
	 * Get & Set Method
	 */
	public static ProgressDialog getProgressDialog(PlateRetrievalActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(PlateRetrievalActivity activity,
			ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static ConsumeDAL getRetrievalService(PlateRetrievalActivity activity) {
		return activity.retrievalService;
	}

	public static DialogHelper getMessageHelper(PlateRetrievalActivity activity) {
		return activity.messageHelper;
	}

	public static EditText getPlateEditText(PlateRetrievalActivity activity) {
		return activity.plateEditText;
	}

	public static String getPlateNumber(PlateRetrievalActivity activity) {
		return activity.plateNumber;
	}

	public static void setPlateNumber(PlateRetrievalActivity activity,
			String plateNumber) {
		activity.plateNumber = plateNumber;
	}

	/**
	 * Invoke Method
	 * @param info
	 */
	public static void invokeShowAlert(PlateRetrievalActivity activity,String info){
		// Static entry to the private showAlert, for callers holding an instance.
		activity.showAlert(info);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plateretrieval);
		// 消费业务层实例化
		retrievalService = new ConsumeDAL(this);
		// 创建对话框
		messageHelper = new DialogHelper(this);
		// 初始化按钮
		initViews();
	}
}
