package com.sw.easydrive.ui.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.AttributionDialogListener;
import unnamed.AttributionHandler;
import unnamed.AttributionItemListener;
import unnamed.AttributionLoadRunnable;
import unnamed.AttributionRegionListener;
import unnamed.AttributionTypeListener;
import unnamed.DialogHelper;
import unnamed.ValidationUtils;

/**
 * 车牌归属地
 */

public class AttributionActivity extends Activity implements View.OnClickListener {

	private String[] cityNames;// 城市名称

	private String[] cityCodes;// 城市编码

	private DialogHelper messageHelper;// 对话框辅助类

	private TextView provinceView = null;// 省份显示视图

	private TextView cityView = null;// 城市显示视图

	private int provinceIndex = 0;// 省份索引

	private int cityIndex = 0;// 城市索引

	private String provinceCode = "";// 省份编码

	private TextView resultView = null;// 结果显示视图

	private String queryFlag = "0";// 查询标示

	public Handler handler = new AttributionHandler(this);// Handler

	Runnable queryRunnable = new AttributionLoadRunnable(this);// 线程运行类

	/**
	 * Get & Set Method
	 */
	public static TextView getResultView(AttributionActivity activity) {
		return activity.resultView;
	}

	public static void setProvinceIndex(AttributionActivity activity,
			int provinceIndex) {
		activity.provinceIndex = provinceIndex;
	}

	public static void setProvinceCode(AttributionActivity activity,
			String provinceCode) {
		activity.provinceCode = provinceCode;
	}

	public static void setCityNames(AttributionActivity activity,
			String[] cityNames) {
		activity.cityNames = cityNames;
	}

	public static String getProvinceCode(AttributionActivity activity) {
		return activity.provinceCode;
	}

	public static void setCityIndex(AttributionActivity activity,
			int cityIndex) {
		activity.cityIndex = cityIndex;
	}

	public static void setCityCodes(AttributionActivity activity,
			String[] cityCodes) {
		activity.cityCodes = cityCodes;
	}

	public static String getQueryFlag(AttributionActivity activity) {
		return activity.queryFlag;
	}

	public static TextView getProvinceView(AttributionActivity activity) {
		return activity.provinceView;
	}

	public static int getProvinceIndex(AttributionActivity activity) {
		return activity.provinceIndex;
	}

	public static TextView getCityView(AttributionActivity activity) {
		return activity.cityView;
	}

	public static String[] getCityNames(AttributionActivity activity) {
		return activity.cityNames;
	}

	public static int getCityIndex(AttributionActivity activity) {
		return activity.cityIndex;
	}

	public static String[] getCityCodes(AttributionActivity activity) {
		return activity.cityCodes;
	}

	/**
	 * 查询结果：所选号牌的归属区域
	 */
	public static String getResultText(AttributionActivity activity) {
		return activity.provinceCode;
	}

	/**
	 * 显示省份选择对话框
	 */
	private void showProvinceDialog() {
		// 从资源文件获取省份名称
		final String[] provinceItems = getResources().getStringArray(
				2131034117);
		// 各省份的城市名称数组
		final String[] citiNames = getResources().getStringArray(
				2131034118);
		final String[] citiNames2 = getResources().getStringArray(
				2131034119);
		final String[] citiNames3 = getResources().getStringArray(
				2131034120);
		final String[] citiNames4 = getResources().getStringArray(
				2131034121);
		final String[] citiNames5 = getResources().getStringArray(
				2131034122);
		final String[] citiNames6 = getResources().getStringArray(
				2131034123);
		final String[] citiNames7 = getResources().getStringArray(
				2131034124);
		final String[] citiNames8 = getResources().getStringArray(
				2131034125);
		final String[] citiNames9 = getResources().getStringArray(
				2131034126);
		final String[] citiNames10 = getResources().getStringArray(
				2131034127);
		final String[] citiNames11 = getResources().getStringArray(
				2131034128);
		final String[] citiNames12 = getResources().getStringArray(
				2131034129);
		final String[] citiNames13 = getResources().getStringArray(
				2131034130);
		final String[] citiNames14 = getResources().getStringArray(
				2131034131);
		final String[] citiNames15 = getResources().getStringArray(
				2131034132);
		final String[] citiNames16 = getResources().getStringArray(
				2131034133);
		final String[] citiNames17 = getResources().getStringArray(
				2131034134);
		final String[] citiNames18 = getResources().getStringArray(
				2131034135);
		final String[] citiNames19 = getResources().getStringArray(
				2131034136);
		final String[] citiNames20 = getResources().getStringArray(
				2131034137);
		final String[] citiNames21 = getResources().getStringArray(
				2131034138);
		final String[] citiNames22 = getResources().getStringArray(
				2131034139);
		final String[] citiNames23 = getResources().getStringArray(
				2131034140);
		final String[] citiNames24 = getResources().getStringArray(
				2131034141);
		final String[] citiNames25 = getResources().getStringArray(
				2131034142);
		final String[] citiNames26 = getResources().getStringArray(
				2131034143);
		final String[] citiNames27 = getResources().getStringArray(
				2131034144);
		final String[] citiNames28 = getResources().getStringArray(
				2131034145);
		final String[] citiNames29 = getResources().getStringArray(
				2131034146);
		final String[] citiNames30 = getResources().getStringArray(
				2131034147);
		final String[] citiNames31 = getResources().getStringArray(
				2131034148);

		// 各省份的城市编码数组
		final String[] citiCodes = getResources().getStringArray(
				2131034149);
		final String[] citiCodes2 = getResources().getStringArray(
				2131034150);
		final String[] citiCodes3 = getResources().getStringArray(
				2131034151);
		final String[] citiCodes4 = getResources().getStringArray(
				2131034152);
		final String[] citiCodes5 = getResources().getStringArray(
				2131034153);
		final String[] citiCodes6 = getResources().getStringArray(
				2131034154);
		final String[] citiCodes7 = getResources().getStringArray(
				2131034155);
		final String[] citiCodes8 = getResources().getStringArray(
				2131034156);
		final String[] citiCodes9 = getResources().getStringArray(
				2131034157);
		final String[] citiCodes10 = getResources().getStringArray(
				2131034158);
		final String[] citiCodes11 = getResources().getStringArray(
				2131034159);
		final String[] citiCodes12 = getResources().getStringArray(
				2131034160);
		final String[] citiCodes13 = getResources().getStringArray(
				2131034161);
		final String[] citiCodes14 = getResources().getStringArray(
				2131034162);
		final String[] citiCodes15 = getResources().getStringArray(
				2131034163);
		final String[] citiCodes16 = getResources().getStringArray(
				2131034164);
		final String[] citiCodes17 = getResources().getStringArray(
				2131034165);
		final String[] citiCodes18 = getResources().getStringArray(
				2131034166);
		final String[] citiCodes19 = getResources().getStringArray(
				2131034167);
		final String[] citiCodes20 = getResources().getStringArray(
				2131034168);
		final String[] citiCodes21 = getResources().getStringArray(
				2131034169);
		final String[] citiCodes22 = getResources().getStringArray(
				2131034170);
		final String[] citiCodes23 = getResources().getStringArray(
				2131034171);
		final String[] citiCodes24 = getResources().getStringArray(
				2131034172);
		final String[] citiCodes25 = getResources().getStringArray(
				2131034173);
		final String[] citiCodes26 = getResources().getStringArray(
				2131034174);
		final String[] citiCodes27 = getResources().getStringArray(
				2131034175);
		final String[] citiCodes28 = getResources().getStringArray(
				2131034176);
		final String[] citiCodes29 = getResources().getStringArray(
				2131034177);
		final String[] citiCodes30 = getResources().getStringArray(
				2131034178);
		final String[] citiCodes31 = getResources().getStringArray(
				2131034179);

		final String[][] cNamess = { citiNames, citiNames2, citiNames3,
				citiNames4, citiNames5, citiNames6, citiNames7, citiNames8,
				citiNames9, citiNames10, citiNames11, citiNames12, citiNames13,
				citiNames14, citiNames15, citiNames16, citiNames17, citiNames18,
				citiNames19, citiNames20, citiNames21, citiNames22, citiNames23,
				citiNames24, citiNames25, citiNames26, citiNames27, citiNames28,
				citiNames29, citiNames30, citiNames31 };

		final String[][] cCodess = { citiCodes, citiCodes2, citiCodes3,
				citiCodes4, citiCodes5, citiCodes6, citiCodes7, citiCodes8,
				citiCodes9, citiCodes10, citiCodes11, citiCodes12, citiCodes13,
				citiCodes14, citiCodes15, citiCodes16, citiCodes17, citiCodes18,
				citiCodes19, citiCodes20, citiCodes21, citiCodes22, citiCodes23,
				citiCodes24, citiCodes25, citiCodes26, citiCodes27, citiCodes28,
				citiCodes29, citiCodes30, citiCodes31 };

		// 创建对话框
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// 设置对话框标题
		dialog.setTitle("请选择城市");

		dialog.setSingleChoiceItems(provinceItems, provinceIndex,
				new AttributionDialogListener(this));

		// 设置对话框确定按钮
		dialog.setPositiveButton("确定",
				new AttributionRegionListener(this, provinceItems, cNamess, cCodess));

		// 设置对话框取消按钮
		dialog.setNegativeButton("取消", null).show();
	}

	/**
	 * 显示城市选择对话框
	 */
	private void showCityDialog() {
		if (ValidationUtils.isEmpty(cityNames)) {
			messageHelper.showMessage("请先选择左侧省、直辖市或自治区！",
					Boolean.valueOf(true));
			return;
		}
		// 重置右侧区域
		cityView.setText("");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("请选择城市代码");
		// 显示城市选择对话框
		dialog.setSingleChoiceItems(cityNames, cityIndex,
				new AttributionTypeListener(this));
		dialog.setPositiveButton("确定",
				new AttributionItemListener(this));
		dialog.setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attribution_provinceSelect:
			// 重置右侧区域
			provinceView.setText("");
			cityView.setText("");
			resultView.setText("");
			// 显示省份选择对话框
			showProvinceDialog();
			break;
		case R.id.attribution_cityselect_Btn:
			// 重置右侧区域
			cityView.setText("");
			resultView.setText("");
			// 显示城市选择对话框
			showCityDialog();
			break;
		case R.id.back_Btn:
			finish();
			break;
		case 2131361987:
			if (provinceView.getText().equals("")
					&& cityView.getText().equals("")) {
				messageHelper.showMessage("您还没有选择，请选择后再查询！",
						Boolean.valueOf(true));
				return;
			} else if (cityView.getText().equals("")) {
				messageHelper.showMessage("请选择城市后再查询！",
						Boolean.valueOf(true));
				return;
			} else {
				queryFlag = "1";
				new Thread(queryRunnable).start();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attribution);
		// 创建对话框
		messageHelper = new DialogHelper(this);
		// 设置标题内容
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText("车牌归属地");

		Button backBtn = (Button) findViewById(R.id.back_Btn);
		backBtn.setOnClickListener(this);

		// 选择省份
		provinceView = (TextView) findViewById(R.id.attribution_provinceSelect);
		provinceView.setOnClickListener(this);
		// 选择城市
		cityView = (TextView) findViewById(R.id.attribution_cityselect_Btn);
		cityView.setOnClickListener(this);

		Button queryBnt = (Button) findViewById(2131361987);
		queryBnt.setOnClickListener(this);

		resultView = (TextView) findViewById(R.id.attribution_result_tv);
		// 启动查询线程
		new Thread(queryRunnable).start();
	}
}
