/*
 * Shows one violation record passed as a string list and drives the flow for viewing its exposure
 * photos and for building a payment request. onCreate binds views, reads the record, limit flag,
 * deduct points, photo mark and VehicleInfo from the intent, fills the fields, then reads the
 * stored token and computes one timestamp/hash pair that both photo requests reuse. When the photo
 * mark is "0" it asks the server whether the photos may be viewed. The state flags (canViewPhoto,
 * firstView, photoAuthorized, hasPoints, systemBusy) and imageUrls are changed from outside only
 * through the public static setters, and showViewPhotoDialog reads them to decide whether to
 * prompt, warn or fetch the photos directly. buildRequestUrl fills requestUrl and signedParams,
 * which callers read through getRequestUrl and getSignedParams.
 */
package com.sw.easydrive.ui.illegal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.DetailBackClickListener;
import unnamed.HashUtil;
import unnamed.NetworkUtil;
import unnamed.PayDispatcher;
import unnamed.PayFineLinkClickListener;
import unnamed.PayResultDialogListener;
import unnamed.PrefsUtil;
import unnamed.CanViewResponseHandler;
import unnamed.SignedRequest;
import unnamed.TextFormatter;
import unnamed.ValidationUtils;
import unnamed.VehicleInfo;
import unnamed.ViewPhotoCancelListener;
import unnamed.ViewPhotoConfirmListener;
import unnamed.ViewPhotoLayoutClickListener;
import unnamed.ViewPhotoResponseHandler;
import unnamed.ViolationRequest;

public class IllegalDetailActivity extends Activity {
	
	private Button backButton = null;
	private TextView viewPhotoLink = null;
	private TextView titleText = null;
	private TextView monitorIdText = null;
	private TextView decisionNoText = null;
	private TextView plateTypeText = null;
	private TextView plateNoText = null;
	private TextView contentText = null;
	private TextView placeText = null;
	private TextView fineText = null;
	private TextView timeText = null;
	private TextView pointsText = null;
	private LinearLayout photoLayoutOne = null;
	private LinearLayout photoLayoutTwo = null;
	private ImageView photoViewOne = null;
	private ImageView photoViewTwo = null;
	private LinearLayout detailLayout = null;

	/**
	 * Record values by position: index 0 is the monitor id used in requests, 1 to 4 fill the first
	 * text rows, the last element "1" enables the view-photo link, and buildRequestUrl also reads
	 * index 8.
	 */
	private ArrayList<String> recordFields = null;
	/**
	 * Defaults to true when the intent lacks "msgIsLimit", which selects the shorter layout
	 * without photos.
	 */
	private boolean msgLimited = true;
	private Context hostContext = IllegalDetailActivity.this;
	private PayDispatcher payResultTask = null;
	private StringBuilder requestUrl = null;
	private StringBuffer signedParams = null;
	private LinearLayout viewPhotoLayout = null;
	private boolean loggedIn = false;
	private boolean canViewPhoto = false;
	/**
	 * photoAuthorized and hasPoints start true, so the dialog only shows the authorization or
	 * recharge message after a setter clears them.
	 */
	private boolean photoAuthorized = true;
	private boolean firstView = false;
	private boolean hasPoints = true;
	private VehicleInfo carInfo = null;
	/**
	 * Set from outside through setSystemBusy; when true, showViewPhotoDialog only shows a busy
	 * toast.
	 */
	private boolean systemBusy = false;
	/**
	 * Starts as an empty array rather than null until setImageUrls replaces it.
	 */
	private String[] imageUrls = new String[] {};
	private ProgressDialog progressDialog = null;
	
	/**
	 * timestamp, signHash and token are set once in onCreate and reused by both photo requests;
	 * buildRequestUrl computes its own fresh pair.
	 */
	private String timestamp = null;
	private String signHash = null;
	private String token = null;
	private String deductPoints = "";
	private String viewPhotoMark = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.illegal_detail_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		
		this.bindViews();
		this.bindListeners();
		this.showHintState();
		recordFields = this.getIntent().getStringArrayListExtra("currentRec");
		msgLimited = this.getIntent().getBooleanExtra("msgIsLimit", true);
		deductPoints = this.getIntent().getStringExtra("deductPoints");
		viewPhotoMark = this.getIntent().getStringExtra("viewPhotoMark");
		carInfo = (VehicleInfo) this.getIntent().getSerializableExtra("carInfo");
		this.fillDetailFields();
		// The token, timestamp and hash must be set before checkNetworkAndMark, because
		// checkViewPhotoPermission sends them.
		token = PrefsUtil.getPreference(getApplicationContext(), "VALIDATEKEY");
		timestamp = System.currentTimeMillis() + "";
		signHash = HashUtil.hash(timestamp);
		this.checkNetworkAndMark();
	}
	
	private void checkNetworkAndMark() {
		// Without a connection the user is sent to TipsActivity and this screen finishes before
		// any request.
		if(!NetworkUtil.isConnected(hostContext)) {
			Intent intent = new Intent();
			intent.setClass(hostContext, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			hostContext.startActivity(intent);
			finish();
		}else {
			try {
				// Comparing from the literal handles a missing extra without error; only mark "0"
				// hides the details and starts the permission check.
				if("0".equals(viewPhotoMark)) {
					titleText.setText(R.string.illegal_details_photo_not_support_view_photo);
					detailLayout.setVisibility(View.GONE);
					viewPhotoLink.setVisibility(View.INVISIBLE);
					checkViewPhotoPermission();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void bindViews() {
		backButton = (Button) findViewById(R.id.submit);
		viewPhotoLink = (TextView) findViewById(R.id.tvSubmitHint);
		titleText = (TextView) findViewById(R.id.tvSubmitStatus);
		monitorIdText = (TextView) findViewById(R.id.tvRequestMonitorNo);
		decisionNoText = (TextView) findViewById(R.id.tvViolatPlace);
		plateTypeText = (TextView) findViewById(R.id.tvBehavior);
		plateNoText = (TextView) findViewById(R.id.tvStartTime);
		contentText = (TextView) findViewById(R.id.tvTotalPayView);
		placeText = (TextView) findViewById(R.id.tvTotalPayConfim);
		fineText = (TextView) findViewById(R.id.tvTotalPayPros);
		timeText = (TextView) findViewById(R.id.tvPunishFine);
		pointsText = (TextView) findViewById(R.id.tvPunishDedection);
		photoLayoutOne = (LinearLayout) findViewById(R.id.layoutViewPhotoTwo);
		photoLayoutTwo = (LinearLayout) findViewById(R.id.layoutViewPhotoThr);
		photoViewOne = (ImageView) findViewById(R.id.ivViewPhotoTwo);
		photoViewTwo = (ImageView) findViewById(R.id.ivViewPhotoThr);
		viewPhotoLayout = (LinearLayout) findViewById(R.id.vrWzZcsx);
		detailLayout = (LinearLayout) findViewById(R.id.lyDetails);
	}
	
	/**
	 * Toggles only the enabled state of the view-photo link; lifecycle callbacks re-enable it.
	 */
	private void setViewPhotoEnabled(boolean allow) {
		if(allow) {
			viewPhotoLink.setEnabled(true);
		}else {
			viewPhotoLink.setEnabled(false);
		}
	}

	private void showHintState() {
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(R.string.illegal_can_view);
		viewPhotoLink.setVisibility(View.INVISIBLE);
		viewPhotoLink.setText(R.string.illegal_details_view_photo);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new DetailBackClickListener(this));
		viewPhotoLayout.setOnClickListener(new ViewPhotoLayoutClickListener(this));
		viewPhotoLink.setOnClickListener(new PayFineLinkClickListener(this));
	}
	
	/**
	 * Resolves login from the token, then either shows the login prompt or asks
	 * canViewViolationPicture whether the photos may be viewed.
	 */
	private void checkViewPhotoPermission() {
		// loggedIn is only ever set to true in this class, never reset.
		if(!ValidationUtils.isEmpty(token)) {
			loggedIn = true;
		}
		if(!loggedIn) {
			showViewPhotoDialog();
		}else {
			// A record without a monitor id cannot be queried, so only a toast is shown.
			if(ValidationUtils.isEmpty(recordFields.get(0))) {
				Toast.makeText(hostContext, "无监控编号,不允许查看曝光照片", Toast.LENGTH_LONG).show();
			}else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("token", token);
				map.put("monitor_id", recordFields.get(0));
				map.put("time", timestamp);
				map.put("hash", signHash);
				map.put("token", token);
				// Opened before the request; it is closed by showViewPhotoDialog, by the catch in
				// requestViewPhoto or by onPause, onDestroy and onRestart.
				progressDialog = ProgressDialog.show(hostContext,
						"提示",
						"系统正在处理您的请求...");
				new ViolationRequest().send(Constants.SERVER_URL + "/rest.php/User/canViewViolationPicture", map, hostContext,
						new CanViewResponseHandler(this, Looper.myLooper()));
			}	
		}
	}
	
	/**
	 * Chooses between prompts from the flags: not logged in gives the login message, busy gives a
	 * toast and returns, allowed but not first view fetches the photos with no dialog, allowed on
	 * first view asks to confirm the 100-point charge, and not allowed gives the authorization or
	 * recharge message.
	 */
	private void showViewPhotoDialog() {
		String message = "首次查看曝光照片，系统将扣除100个积分，是否继续？（无曝光照片不扣积分）";
		if (!ValidationUtils.isEmpty(token)) {
			loggedIn = true;
		}
		if (!loggedIn) {
			message = "您还没有登录或注册";
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} else {
			if (systemBusy) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Toast.makeText(hostContext, "系统繁忙，请稍后重试",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (canViewPhoto) {
				if (canViewPhoto && firstView) {
					message = "首次查看曝光照片，系统将扣除100个积分，是否继续？（无曝光照片不扣积分）";
				}
				if (canViewPhoto && !firstView) {
					// Allowed and already viewed before, so the photos are fetched directly and
					// the progress dialog stays open for the response handler.
					requestViewPhoto();
					return;
				}
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// Missing authorization takes precedence over missing points; with both flags true
				// the default charge message is kept.
				if (!photoAuthorized) {
					message = "是否授权驾驶无忧获取违章照片？";
				}else if(!hasPoints) {
					message = "积分不足，请先充值";
				}
			}
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The dialog cannot be dismissed with back, so the user must pick confirm or cancel, both
		// of which receive this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
		builder.setTitle("提示");
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setPositiveButton("确定",
				new ViewPhotoConfirmListener(this));
		builder.setNegativeButton("取消",
				new ViewPhotoCancelListener(this));
		builder.create().show();
	}
	
	/**
	 * Reuses the onCreate timestamp and hash, and sends through SignedRequest rather than
	 * ViolationRequest.
	 */
	private void requestViewPhoto() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			map.put("monitor_id", recordFields.get(0));
			map.put("time", timestamp + "");
			map.put("hash", signHash);
			map.put("token", token);
			new SignedRequest().startRequest(Constants.SERVER_URL + "/rest.php/User/getViolationPicture",
					map, hostContext, new ViewPhotoResponseHandler(this, Looper.myLooper()));
		}catch(Exception e) {
			// On failure only the progress dialog is closed; no message is shown.
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * The limited layout reads indices 0 to 5 and hides the photos; the full one reads 0 to 6 plus
	 * size-2 for the time, e.g. with 10 elements the time is index 8 and the link flag is index 9.
	 */
	private void fillDetailFields() {
		if(msgLimited) {
			monitorIdText.setText(recordFields.get(0));
			decisionNoText.setText(recordFields.get(1));
			plateTypeText.setText(recordFields.get(2));
			plateNoText.setText(TextFormatter.format(recordFields.get(3)));
			contentText.setText(recordFields.get(4));
			placeText.setText("");
			fineText.setText("");
			timeText.setText(recordFields.get(5));
			pointsText.setText(deductPoints + "分");
			photoLayoutOne.setVisibility(View.GONE);
			photoLayoutTwo.setVisibility(View.GONE);
			photoViewOne.setVisibility(View.GONE);
			photoViewTwo.setVisibility(View.GONE);
		}else {
			monitorIdText.setText(recordFields.get(0));
			decisionNoText.setText(recordFields.get(1));
			plateTypeText.setText(recordFields.get(2));
			plateNoText.setText(TextFormatter.format(recordFields.get(3)));
			contentText.setText(recordFields.get(4));
			placeText.setText(recordFields.get(5));
			fineText.setText(recordFields.get(6));
			timeText.setText(recordFields.get(recordFields.size()-2));
			pointsText.setText(deductPoints + "分");
			photoLayoutOne.setVisibility(View.VISIBLE);
			photoLayoutTwo.setVisibility(View.VISIBLE);
			photoViewOne.setVisibility(View.VISIBLE);
			photoViewTwo.setVisibility(View.VISIBLE);
		}
		// noKey becomes true when a key is stored, despite its name.
		boolean noKey = false;
		String key = PrefsUtil.getPreference(getApplicationContext(), "VALIDATEKEY");
		if(ValidationUtils.isEmpty(key)) {
			noKey = false;
		}else {
			noKey = true;
		}
		// The link shows only when the record's last element is "1" and a key is stored.
		if("1".equals(recordFields.get(recordFields.size() -1)) && noKey) {
			viewPhotoLink.setVisibility(View.VISIBLE);
		}else {
			viewPhotoLink.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Treats an empty value and the text "null" in any case alike.
	 */
	private boolean isEmptyValue(String src) {
		return ValidationUtils.isEmpty(src)||"null".equals(src.toLowerCase());
	}
	
	public static void invokeBuildRequestUrl(IllegalDetailActivity illegalDetailActivity, int state) {
		illegalDetailActivity.buildRequestUrl(state);
	}
	
	public static void setPayResultTask(IllegalDetailActivity activity, PayDispatcher dispatcher) {
		activity.payResultTask = dispatcher;
	}
	
	public static Context getHostContext(IllegalDetailActivity illegalDetailActivity) {
		return illegalDetailActivity.hostContext;
	}
	
	/**
	 * Precondition: state must be STATE_IDLE or STATE_LOADING, otherwise the earlier requestUrl is
	 * reused, and it is null before the first call.
	 */
	private void buildRequestUrl(int state) {
		String key = PrefsUtil.getPreference(hostContext, "VALIDATEKEY");
		if (state == Constants.STATE_IDLE) {
			requestUrl = new StringBuilder(Constants.SERVER_URL + "/rest.php/User/uniPayNew");
		} else if (state == Constants.STATE_LOADING) {
			requestUrl = new StringBuilder(Constants.SERVER_URL + "/rest.php/abcwzjkrequest");
		}
		// Resulting URL: base path, then "?key=" with the stored key, "&merid=10021", and
		// "&flag=2" only in the loading state.
		requestUrl.append("?key=");
		requestUrl.append(key);
		// signed parameters: time#hash#key#[monitor info]#
		signedParams = new StringBuffer();
		long timestamp = System.currentTimeMillis();
		String hash = HashUtil.hash((timestamp + ""));
		signedParams.append(timestamp);
		signedParams.append("#");
		signedParams.append(hash);
		signedParams.append("#");
		signedParams.append(key);
		signedParams.append("#");
		// Only a record whose index 8 is "1" adds the monitor part to the third slot.
		if(this.recordFields != null && "1".equals(this.recordFields.get(8))) {
			signedParams.append("jdsbhjkbhs=");
			StringBuilder monitorNo = new StringBuilder();
			try {
				if (!isEmptyValue(this.recordFields.get(1))) {
					monitorNo.append(this.recordFields.get(1));
				}
				// The comma is always written, so the parts stay in position, e.g. index 1 "A12"
				// and index 0 "null" give "A12,".
				monitorNo.append(",");
				if (!isEmptyValue(this.recordFields.get(0))) {
					monitorNo.append(this.recordFields.get(0));
				}
			} catch (Exception e) {
				// On failure signedParams is cleared and the method returns before merid and flag
				// are appended.
				signedParams.delete(0, signedParams.length());
				Toast.makeText(hostContext, "系统繁忙，请稍后重试",
						Toast.LENGTH_SHORT).show();
				return;
			}
			signedParams.append(monitorNo.toString());
		}
		signedParams.append("#");
		requestUrl.append("&merid=");
		requestUrl.append("10021");
		if (state == Constants.STATE_LOADING) {
			requestUrl.append("&flag=");
			requestUrl.append("2");
		}
	}
	
	public static void invokeShowViewPhotoDialog(IllegalDetailActivity illegalDetailActivity) {
		illegalDetailActivity.showViewPhotoDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String payResult = "";
			String resultMsg = "";
			Bundle extras = data.getExtras();
			payResult = extras.getString("pay_result");
			if (payResult.equalsIgnoreCase("success")) {
				// Sets a process-wide flag that onRestart reports to analytics.
				EnvironmenParams.payViolationSuccess = true;
				resultMsg = "缴款支付成功！\n\n" + "\t请勿重复缴款，10秒后再查违章！";
			} else if (payResult.equalsIgnoreCase("fail")) {
				resultMsg = "缴款支付失败！";
			} else if (payResult.equalsIgnoreCase("cancel")) {
				resultMsg = "用户取消了缴款支付！";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(resultMsg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确 定", new PayResultDialogListener(this));
			builder.create().show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always finishes and consumes the key; other keys go to the default handling.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The static getters and setters below are the only outside access to the view-photo flags,
	 * request strings and progress dialog.
	 */
	public static boolean isPhotoAuthorized(IllegalDetailActivity detailActivity) {
		return detailActivity.photoAuthorized;
	}
	
	public static VehicleInfo getCarInfo(IllegalDetailActivity detailActivity) {
		return detailActivity.carInfo;
	}
	
	public static boolean hasPoints(IllegalDetailActivity detailActivity) {
		return detailActivity.hasPoints;
	}

	public static boolean canViewPhoto(IllegalDetailActivity detailActivity) {
		return detailActivity.canViewPhoto;
	}
	
	public static void invokeRequestViewPhoto(IllegalDetailActivity detailActivity) {
		detailActivity.requestViewPhoto();
	}
	
	public static void setCanViewPhoto(IllegalDetailActivity detailActivity, boolean canViewAllValid) {
		detailActivity.canViewPhoto = canViewAllValid;
	}
	
	public static void setFirstView(IllegalDetailActivity detailActivity, boolean firstView) {
		detailActivity.firstView = firstView;
	}
	
	public static void setPhotoAuthorized(IllegalDetailActivity illegalDetailActivity, boolean perm) {
		illegalDetailActivity.photoAuthorized = perm;
	}
	
	public static void setImageUrls(IllegalDetailActivity detailActivity, String[] images) {
		detailActivity.imageUrls = images;
	}
	
	public static String[] getImageUrls(IllegalDetailActivity detailActivity) {
		return detailActivity.imageUrls;
	}

	public static ProgressDialog getProgressDialog(IllegalDetailActivity viewPhotoActivity) {
		return viewPhotoActivity.progressDialog;
	}

	public static void invokeCheckViewPhotoPermission(IllegalDetailActivity detailActivity) {
		detailActivity.checkViewPhotoPermission();
	}
	
	public static void setSystemBusy(IllegalDetailActivity detailActivity, boolean busy) {
		detailActivity.systemBusy = busy;
	}
	
	public static void setHasPoints(IllegalDetailActivity detailActivity, boolean hasPoints) {
		detailActivity.hasPoints = hasPoints;
	}
	
	public static void invokeSetViewPhotoEnabled(IllegalDetailActivity detailActivity, boolean enabled) {
		detailActivity.setViewPhotoEnabled(enabled);
	}
	
	public static StringBuilder getRequestUrl(IllegalDetailActivity detailActivity) {
		return detailActivity.requestUrl;
	}
	
	public static StringBuffer getSignedParams(IllegalDetailActivity detailActivity) {
		return detailActivity.signedParams;
	}

	public static boolean isLoggedIn(IllegalDetailActivity detailActivity) {
		return detailActivity.loggedIn;
	}

	public static PayDispatcher getPayResultTask(IllegalDetailActivity detailActivity) {
		return detailActivity.payResultTask;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The dialog is closed so it cannot outlive the paused screen, and the link is re-enabled
		// for the next tap.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
		this.setViewPhotoEnabled(true);
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		this.setViewPhotoEnabled(true);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onRestart() {
		// Clears any leftover dialog and link state when returning, e.g. from the payment screen.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
		// Reads the process-wide flag set by a successful payment in onActivityResult.
		if(EnvironmenParams.payViolationSuccess) {
			MobclickAgent.onEvent(hostContext, "PayViolationSuccess");//上报成功交费
		}
		this.setViewPhotoEnabled(true);
		super.onRestart();
	}
}
