/*
 * Bottom popup that lets the user take a photo or pick one from the gallery. It starts the
 * matching activity for a result on the page last passed to a constructor. Request codes are
 * fixed: camera 0 and gallery 1, or 2 for both in avatar mode, so the page's result handler tells
 * them apart by code. A camera photo is read back from ImageUtils.getImageDir(). When no app
 * handles an intent, a toast is shown instead.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.sw.easydrive.R;

/**
 * 选图弹窗：拍照或从相册选择；头像模式下两者都以请求码2返回，再裁剪（请求码由调用方给出）
 */
public class ImagePicker implements View.OnClickListener {
	/** 裁剪是静态方法，用最近一个弹窗的页面启动 */
	private static Activity activity;
	private final boolean avatar;
	private PopupWindow popupWindow;

	public ImagePicker(Activity activity, boolean avatar) {
		// Overwrites the static page for every new picker, so cropImage and the buttons of any
		// older picker also start activities from the newest page.
		ImagePicker.activity = activity;
		this.avatar = avatar;
	}

	/**
	 * 在页面底部弹出拍照、相册、取消
	 */
	public void showPicker(View anchor) {
		View content = activity.getLayoutInflater().inflate(R.layout.popupwindow_image_picker, null);
		content.findViewById(R.id.btn_photograph).setOnClickListener(this);
		content.findViewById(R.id.btn_choose_local_image).setOnClickListener(this);
		content.findViewById(R.id.btn_cancel).setOnClickListener(this);
		// Being focusable lets a tap outside or the back key dismiss the popup, and setting a
		// background lets outside touches reach it.
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Dismissed for every button, so Cancel needs no branch of its own.
		popupWindow.dismiss();
		if (v.getId() == R.id.btn_photograph) {
			// 相机把照片写进这个文件，返回后由页面从ImageUtils.getImageDir()取
			ImageUtils.setImageDir(ImageUtils.createImageFile());
			// 相机要的是file://地址，放开对它的限制
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full photo to this file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageUtils.getImageDir()));
			start(intent, avatar ? 2 : 0);
		} else if (v.getId() == R.id.btn_choose_local_image) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			start(intent, avatar ? 2 : 1);
		}
	}

	/**
	 * 裁剪图片，结果以data地址或"data"位图返回
	 */
	public static void cropImage(Uri uri, int aspectX, int aspectY, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		// Asks the crop activity to return the bitmap in the result's "data" extra.
		intent.putExtra("return-data", true);
		// Lets the crop activity read a content URI it is given.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		start(intent, requestCode);
	}

	private static void start(Intent intent, int requestCode) {
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.picture_no_app, Toast.LENGTH_SHORT).show();
		}
	}
}
