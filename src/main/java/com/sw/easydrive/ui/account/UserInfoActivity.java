/*
 * Shows and edits the signed-in user's profile (nickname, gender, area and avatar) and sends
 * changes to the server. onCreate binds the views, attaches the gender and area listeners, then
 * requests the current profile with a UserInfoHandler tied to this activity and the current
 * thread's Looper. Submit validates the three fields and posts them with the same time, hash and
 * token parameters. A new avatar passes through onActivityResult twice: once to crop the picked
 * image, then to save, upload and show the crop. The static accessors let the outside listener and
 * handler classes read the widgets and write genderIndex, areaIndex and genderCode.
 */
package com.sw.easydrive.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AreaClickListener;
import unnamed.AvatarUploadHandler;
import unnamed.Constants;
import unnamed.GenderClickListener;
import unnamed.ImagePicker;
import unnamed.ImageUtils;
import unnamed.HashUtil;
import unnamed.NetworkUtil;
import unnamed.OrderDAL;
import unnamed.PrefsUtil;
import com.loopj.android.http.RequestParams;
import unnamed.SignedRequest;
import unnamed.UserDataHandler;
import unnamed.UserInfoHandler;
import unnamed.ValidationUtils;

public class UserInfoActivity extends Activity implements View.OnClickListener {
	private ImageView avatarImage = null; //头像图片
	private Button avatarButton = null; //头像按钮
	private EditText nicknameEdit = null; //昵称编辑框
	private Button genderButton = null; //性别按钮
	private Button areaButton = null; //地区按钮
	/**
	 * Holds this same instance so the network checks, dialogs and intents can pass it as a
	 * Context, and outside classes can reach it through getActivity.
	 */
	private Activity activity = this; //Activity

	private String nicknameText = ""; //昵称
	private String genderText = ""; //性别
	private String areaText = ""; //地区省份

	/**
	 * genderIndex and areaIndex both start at 1. In this class they are written only through the
	 * static setters and read only through the static getters.
	 */
	private int genderIndex = 1; //性别选择索引
	private int areaIndex = 1; //省份选择索引

	/**
	 * This value, not the visible gender text, is sent as the gender field on submit. It stays
	 * empty until setGenderCode is called.
	 */
	private String genderCode = ""; //性别代码

	public ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Assigned each time a request starts and never dismissed in this class. getProgressDialog
	 * exposes it to other classes.
	 */
	private ProgressDialog progressDialog; //处理中

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		TextView tv = (TextView) findViewById(R.id.tv_navTitle);
		tv.setText("用户信息");

		// The back button and the right-hand nav button (relabelled to change the password) both
		// route to onClick and are told apart by view id.
		Button backButton = (Button) findViewById(R.id.ib_navLeftBtn);
		backButton.setOnClickListener(this);

		Button psdButton = (Button) findViewById(R.id.btn_navRightBtn);
		psdButton.setVisibility(View.VISIBLE);
		psdButton.setText("修改密码");
		psdButton.setOnClickListener(this);

		avatarImage = (ImageView) findViewById(R.id.userAvatarIv);
		avatarButton = (Button) findViewById(R.id.userAvatarBtn);
		avatarButton.setOnClickListener(this);

		nicknameEdit = (EditText) findViewById(R.id.userNameTv);

		genderButton = (Button) findViewById(R.id.userGenderBtn);
		areaButton = (Button) findViewById(R.id.userAreaBtn);

		Button submitButton = (Button) findViewById(R.id.btn_userSubmit);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 绑定监听器
	 */
	private void setListeners() {
		genderButton.setOnClickListener(new GenderClickListener(this));
		areaButton.setOnClickListener(new AreaClickListener(this));
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// When offline, opens TipsActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen,
		// so no profile request is sent.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Intent intent = new Intent();
			intent.setClass(activity, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);

			UserInfoActivity.this.finish();
		} else {
			try {
				// Signs the call with three values: the current millisecond time as a string,
				// HashUtil's hash of that same string, and the token stored under VALIDATEKEY. For
				// example, time 123456 gives time="123456" and hash=HashUtil.hash("123456").
				Long time = System.currentTimeMillis();
				String hash = HashUtil.hash(Long.toString(time));
				String token = PrefsUtil.getPreference(
						getApplicationContext(), "VALIDATEKEY");

				Map<String, String> queryParam = new HashMap<String, String>();
				queryParam.put("time", Long.toString(time));
				queryParam.put("hash", hash);
				queryParam.put("token", token);

				// The dialog is shown before the request starts and is left open here.
				progressDialog = ProgressDialog.show(activity, "提示",
						"系统正在处理您的请求...");

				SignedRequest request = new SignedRequest();
				request.startRequest(
						Constants.SERVER_URL + "/rest.php/User/getUserInfo",
						queryParam, activity, new UserInfoHandler(
								UserInfoActivity.this, Looper.myLooper()));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检验输入数据
	 * 
	 * @return 检验是否通过
	 */
	private boolean validateInput() {
		boolean isValidate = false;

		// Stores the trimmed values in fields so that submit sends exactly what was checked. The
		// gender text is only checked, never sent.
		nicknameText = nicknameEdit.getText().toString().trim();
		genderText = genderButton.getText().toString().trim();
		areaText = areaButton.getText().toString().trim();

		// The checks run in order and stop at the first empty field, so only one toast appears.
		// With both the nickname and the area empty, only the nickname message shows.
		if (ValidationUtils.isEmpty(nicknameText)) {
			Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
		} else if (ValidationUtils.isEmpty(genderText)) {
			Toast.makeText(this, "性别不能为空", Toast.LENGTH_SHORT).show();
		} else if (ValidationUtils.isEmpty(areaText)) {
			Toast.makeText(this, "地区不能为空", Toast.LENGTH_SHORT).show();
		} else {
			isValidate = true;
		}

		return isValidate;
	}

	/**
	 * 重写返回事件，以获取图像指定事件返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. Any other result code, such as a cancel, reaches the outer
		// default and does nothing.
		switch (resultCode) {
		case -1:
			switch (requestCode) {
			// Request code 2 returns the picked image. When data is null, the Uri of
			// ImageUtils.getImageDir is used instead.
			case 2:
				Uri photoUri = null;
				if (data != null) {
					photoUri = data.getData();
				} else {
					photoUri = Uri.fromFile(ImageUtils.getImageDir());
				}

				// The final argument 3 matches the case below, which handles the result of the
				// crop.
				ImagePicker.cropImage(photoUri, 1, 1, 480, 480, 3);
				break;
			// Decodes the bitmap from the path of the returned Uri first. Only if that yields
			// nothing does it fall back to the bitmap stored under the "data" extra.
			case 3:
				Bitmap photo = null;
				Uri photoUriA = data.getData();
				if (photoUriA != null) {
					photo = BitmapFactory.decodeFile(photoUriA.getPath());
				}

				if (photo == null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						photo = (Bitmap) bundle.get("data");

						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					}
				}

				// Writes the bitmap to EasyDrive_Images under external storage with the name
				// avatar_temp, and that file becomes the upload's "image" part.
				File file = ImageUtils.saveBitmapAsPng(photo, Environment
						.getExternalStorageDirectory().getPath()
						+ "/EasyDrive_Images", "avatar_temp");

				RequestParams params = new RequestParams();
				try {
					params.put("image", file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// If the saved file cannot be opened, leaves the case before the analytics
					// event, the upload and the preview.
					break;
				}

				// Records the analytics event, then OrderDAL posts the file to User/changeAvatar,
				// and AvatarUploadHandler receives the reply.
				MobclickAgent.onEvent(this, "ChangeHeadImage");

				OrderDAL orderDAL = new OrderDAL(this);
				orderDAL.createOrder("User/changeAvatar", params,
						new AvatarUploadHandler(this));

				// The preview is updated right away and does not wait for the upload reply.
				avatarImage.setImageBitmap(photo);
				break;
			default:
				break;
			}
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;

		// Dispatches by view id. Back finishes the screen, the right nav button opens
		// ChangePasswordActivity, submit validates and posts the profile, and the avatar button
		// opens ImagePicker.
		switch (view.getId()) {
		case R.id.ib_navLeftBtn:
			UserInfoActivity.this.finish();

			break;
		case R.id.btn_navRightBtn: // 修改密码
			intent = new Intent(activity, ChangePasswordActivity.class);
			activity.startActivity(intent);

			break;
		case R.id.btn_userSubmit: // 提交
			// validateInput also refreshes nicknameText and areaText, so the values sent below are
			// the trimmed ones read at the moment of the click.
			boolean isValidate = validateInput();

			if (isValidate) {
				if (!NetworkUtil.isNetworkAvailable(activity)) {
					Intent intentA = new Intent();
					intentA.setClass(activity, TipsActivity.class);
					intentA.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intentA);

					UserInfoActivity.this.finish();
				} else {
					try {
						Long time = System.currentTimeMillis();
						String hash = HashUtil.hash(Long.toString(time));
						String token = PrefsUtil.getPreference(
								getApplicationContext(), "VALIDATEKEY");

						Map<String, String> queryParam = new HashMap<String, String>();
						queryParam.put("time", Long.toString(time));
						queryParam.put("hash", hash);
						queryParam.put("token", token);

						// The profile fields are added to the same signature parameters used by
						// loadUserInfo.
						queryParam.put("uname", nicknameText);
						queryParam.put("gender", genderCode);
						queryParam.put("area", areaText);

						progressDialog = ProgressDialog.show(activity, "提示",
								"系统正在处理您的请求...");

						SignedRequest request = new SignedRequest();
						request.startRequest(
								Constants.SERVER_URL + "/rest.php/User/changeUserData",
								queryParam, activity, new UserDataHandler(
										UserInfoActivity.this, Looper
												.myLooper()));

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			break;
		case R.id.userAvatarBtn: // 更换头像
			new ImagePicker(activity, true).showPicker(avatarButton);

			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_user_info);

		// initViews must run first because setListeners uses genderButton and areaButton, which
		// initViews assigns. The profile request comes last, once all widgets exist.
		initViews(); // 初始化界面控件
		setListeners(); // 绑定监听器

		loadUserInfo(); // 加载用户信息
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so the analytics session matches the time
		// this screen is in the foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * These static accessors take the instance as a parameter, which gives outside classes access
	 * to the private fields.
	 */
	public static Activity getActivity(UserInfoActivity userInfoActivity) {
		return userInfoActivity.activity;
	}

	public static Button getAvatarButton(UserInfoActivity userInfoActivity) {
		return userInfoActivity.avatarButton;
	}

	public static ImageView getAvatarImage(UserInfoActivity userInfoActivity) {
		return userInfoActivity.avatarImage;
	}

	public static Button getGenderButton(UserInfoActivity userInfoActivity) {
		return userInfoActivity.genderButton;
	}

	public static EditText getNicknameEdit(UserInfoActivity userInfoActivity) {
		return userInfoActivity.nicknameEdit;
	}

	public static Button getAreaButton(UserInfoActivity userInfoActivity) {
		return userInfoActivity.areaButton;
	}

	public static int getGenderIndex(UserInfoActivity userInfoActivity) {
		return userInfoActivity.genderIndex;
	}

	public static int getAreaIndex(UserInfoActivity userInfoActivity) {
		return userInfoActivity.areaIndex;
	}

	public static void setGenderIndex(UserInfoActivity userInfoActivity,
			int genderIndex) {
		userInfoActivity.genderIndex = genderIndex;
	}

	public static void setAreaIndex(UserInfoActivity userInfoActivity,
			int areaIndex) {
		userInfoActivity.areaIndex = areaIndex;
	}

	public static void setGenderCode(UserInfoActivity userInfoActivity,
			String genderCode) {
		userInfoActivity.genderCode = genderCode;
	}

	public static ProgressDialog getProgressDialog(
			UserInfoActivity userInfoActivity) {
		return userInfoActivity.progressDialog;
	}
}
