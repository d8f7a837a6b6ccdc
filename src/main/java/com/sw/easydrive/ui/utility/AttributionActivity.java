/*
 * Lets the user pick a province and then a city from resource string arrays, then queries the
 * plate's home region on a background thread. Selection state lives in private fields: the
 * province and city indices, the chosen province's city names and codes, provinceCode and
 * queryFlag. Static getters and setters let the listener, handler and runnable classes, each given
 * this activity, read and change that state. Order matters: a province choice must fill cityNames
 * before the city dialog will open. The query button then sets queryFlag to "1" and runs
 * queryRunnable on a new thread, and results come back through handler. onCreate also starts one
 * run while queryFlag is still "0".
 */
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

	/**
	 * Null until a province is chosen and stored through setCityNames; showCityDialog refuses to
	 * open while it is empty.
	 */
	private String[] cityNames;// 城市名称

	/**
	 * Stored through setCityCodes for the chosen province, alongside cityNames.
	 */
	private String[] cityCodes;// 城市编码

	private DialogHelper messageHelper;// 对话框辅助类

	private TextView provinceView = null;// 省份显示视图

	private TextView cityView = null;// 城市显示视图

	/**
	 * Item checked when the province dialog opens; it starts at 0, so the first province is
	 * preselected the first time.
	 */
	private int provinceIndex = 0;// 省份索引

	/**
	 * Item checked when the city dialog opens, kept through setCityIndex in the same way as
	 * provinceIndex.
	 */
	private int cityIndex = 0;// 城市索引

	private String provinceCode = "";// 省份编码

	private TextView resultView = null;// 结果显示视图

	/**
	 * Stays "0" until the first query click sets it to "1". This class never resets it; other
	 * classes read it through getQueryFlag.
	 */
	private String queryFlag = "0";// 查询标示

	/**
	 * Public and built with this activity, so work on other threads can hand results back to the
	 * screen through it.
	 */
	public Handler handler = new AttributionHandler(this);// Handler

	/**
	 * The same instance is started on a fresh Thread in onCreate and on every valid query click,
	 * so repeated clicks can run it more than once at the same time.
	 */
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
		// Returns provinceCode, the same value that getProvinceCode returns.
		return activity.provinceCode;
	}

	/**
	 * 显示省份选择对话框
	 */
	private void showProvinceDialog() {
		// 从资源文件获取省份名称
		final String[] provinceItems = getResources().getStringArray(
				R.array.attribution_array);
		// 各省份的城市名称数组
		final String[] citiNames = getResources().getStringArray(
				R.array.beijing_jing_zm);
		final String[] citiNames2 = getResources().getStringArray(
				R.array.shanghai_lu_zm);
		final String[] citiNames3 = getResources().getStringArray(
				R.array.tianjin_jin_zm);
		final String[] citiNames4 = getResources().getStringArray(
				R.array.congqing_yu_zm);
		final String[] citiNames5 = getResources().getStringArray(
				R.array.sandong_lu_zm);
		final String[] citiNames6 = getResources().getStringArray(
				R.array.henan_yu_zm);
		final String[] citiNames7 = getResources().getStringArray(
				R.array.hebei_ji_zm);
		final String[] citiNames8 = getResources().getStringArray(
				R.array.shanxi_jin_zm);
		final String[] citiNames9 = getResources().getStringArray(
				R.array.neimenggu_meng_zm);
		final String[] citiNames10 = getResources().getStringArray(
				R.array.liaoning_liao_zm);
		final String[] citiNames11 = getResources().getStringArray(
				R.array.jilin_ji_zm);
		final String[] citiNames12 = getResources().getStringArray(
				R.array.heilongjiang_hei_zm);
		final String[] citiNames13 = getResources().getStringArray(
				R.array.jiangsu_su_zm);
		final String[] citiNames14 = getResources().getStringArray(
				R.array.zhejiang_zhe_zm);
		final String[] citiNames15 = getResources().getStringArray(
				R.array.anhui_wan_zm);
		final String[] citiNames16 = getResources().getStringArray(
				R.array.fujian_min_zm);
		final String[] citiNames17 = getResources().getStringArray(
				R.array.jiangxi_gan_zm);
		final String[] citiNames18 = getResources().getStringArray(
				R.array.hubei_e_zm);
		final String[] citiNames19 = getResources().getStringArray(
				R.array.hunna_xiang_zm);
		final String[] citiNames20 = getResources().getStringArray(
				R.array.guangdong_yue_zm);
		final String[] citiNames21 = getResources().getStringArray(
				R.array.guangxi_gui_zm);
		final String[] citiNames22 = getResources().getStringArray(
				R.array.hainan_qiong_zm);
		final String[] citiNames23 = getResources().getStringArray(
				R.array.sichuan_chuan_zm);
		final String[] citiNames24 = getResources().getStringArray(
				R.array.yunnna_yun_zm);
		final String[] citiNames25 = getResources().getStringArray(
				R.array.guizhou_gui_zm);
		final String[] citiNames26 = getResources().getStringArray(
				R.array.xizhang_zhang_zm);
		final String[] citiNames27 = getResources().getStringArray(
				R.array.sanxi_san_zm);
		final String[] citiNames28 = getResources().getStringArray(
				R.array.gansu_gan_zm);
		final String[] citiNames29 = getResources().getStringArray(
				R.array.ningxi_ning_zm);
		final String[] citiNames30 = getResources().getStringArray(
				R.array.qinghai_qing_zm);
		final String[] citiNames31 = getResources().getStringArray(
				R.array.xinjiang_xin_zm);

		// 各省份的城市编码数组
		final String[] citiCodes = getResources().getStringArray(
				R.array.beijing_jing_nr);
		final String[] citiCodes2 = getResources().getStringArray(
				R.array.shanghai_lu_nr);
		final String[] citiCodes3 = getResources().getStringArray(
				R.array.tianjin_jin_nr);
		final String[] citiCodes4 = getResources().getStringArray(
				R.array.congqing_yu_nr);
		final String[] citiCodes5 = getResources().getStringArray(
				R.array.sandong_lu_nr);
		final String[] citiCodes6 = getResources().getStringArray(
				R.array.henan_yu_nr);
		final String[] citiCodes7 = getResources().getStringArray(
				R.array.hebei_ji_nr);
		final String[] citiCodes8 = getResources().getStringArray(
				R.array.shanxi_jin_nr);
		final String[] citiCodes9 = getResources().getStringArray(
				R.array.neimenggu_meng_nr);
		final String[] citiCodes10 = getResources().getStringArray(
				R.array.liaoning_liao_nr);
		final String[] citiCodes11 = getResources().getStringArray(
				R.array.jilin_ji_nr);
		final String[] citiCodes12 = getResources().getStringArray(
				R.array.heilongjiang_hei_nr);
		final String[] citiCodes13 = getResources().getStringArray(
				R.array.jiangsu_su_nr);
		final String[] citiCodes14 = getResources().getStringArray(
				R.array.zhejiang_zhe_nr);
		final String[] citiCodes15 = getResources().getStringArray(
				R.array.anhui_wan_nr);
		final String[] citiCodes16 = getResources().getStringArray(
				R.array.fujian_min_nr);
		final String[] citiCodes17 = getResources().getStringArray(
				R.array.jiangxi_gan_nr);
		final String[] citiCodes18 = getResources().getStringArray(
				R.array.hubei_e_nr);
		final String[] citiCodes19 = getResources().getStringArray(
				R.array.hunna_xiang_nr);
		final String[] citiCodes20 = getResources().getStringArray(
				R.array.guangdong_yue_nr);
		final String[] citiCodes21 = getResources().getStringArray(
				R.array.guangxi_gui_nr);
		final String[] citiCodes22 = getResources().getStringArray(
				R.array.hainan_qiong_nr);
		final String[] citiCodes23 = getResources().getStringArray(
				R.array.sichuan_chuan_nr);
		final String[] citiCodes24 = getResources().getStringArray(
				R.array.yunnna_yun_nr);
		final String[] citiCodes25 = getResources().getStringArray(
				R.array.guizhou_gui_nr);
		final String[] citiCodes26 = getResources().getStringArray(
				R.array.xizhang_zhang_nr);
		final String[] citiCodes27 = getResources().getStringArray(
				R.array.sanxi_san_nr);
		final String[] citiCodes28 = getResources().getStringArray(
				R.array.gansu_gan_nr);
		final String[] citiCodes29 = getResources().getStringArray(
				R.array.ningxi_ning_nr);
		final String[] citiCodes30 = getResources().getStringArray(
				R.array.qinghai_qing_nr);
		final String[] citiCodes31 = getResources().getStringArray(
				R.array.xinjiang_xin_nr);

		// Both tables are indexed by province position: entry i must match item i of
		// attribution_array. Adding or moving a province therefore needs a name array, a code
		// array and a list item at the same position in all three. Each table has 31 entries.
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

		// Reopening the dialog checks the last stored provinceIndex.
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
		// With no province chosen yet, cityNames is empty, so the user is prompted and no dialog
		// opens.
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
		// Confirming the city choice is handled by AttributionItemListener, which is given this
		// activity.
		dialog.setPositiveButton("确定",
				new AttributionItemListener(this));
		dialog.setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A new province makes the earlier city and result invalid, so all three views are cleared
		// before the dialog opens.
		case R.id.attribution_provinceSelect:
			// 重置右侧区域
			provinceView.setText("");
			cityView.setText("");
			resultView.setText("");
			// 显示省份选择对话框
			showProvinceDialog();
			break;
		// Choosing a city again keeps the province but clears the city and the result.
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
		case R.id.btn_query:
			// Three cases: nothing chosen, a province without a city, or both chosen; only the
			// last one starts a query.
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
				// The flag is set before the thread starts, so the run it starts sees "1".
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

		Button queryButton = (Button) findViewById(R.id.btn_query);
		queryButton.setOnClickListener(this);

		// Once all views are bound, an initial run of queryRunnable is started with queryFlag
		// still "0".
		resultView = (TextView) findViewById(R.id.attribution_result_tv);
		// 启动查询线程
		new Thread(queryRunnable).start();
	}
}
