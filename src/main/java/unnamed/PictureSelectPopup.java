package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.friends.FriendsCircleTabsActivity;

/**
 * 选图弹窗：拍照(请求码0，照片写入ImageUtils.getImageDir())、从相册选择(请求码1)、取消。
 * 结果回到FriendsCircleTabsActivity.onActivityResult。
 */
public class PictureSelectPopup implements View.OnClickListener {
	private final FriendsCircleTabsActivity activity;
	/** 为true时请求裁成正方形 */
	private final boolean crop;
	private PopupWindow popupWindow = null;

	public PictureSelectPopup(FriendsCircleTabsActivity activity, boolean crop) {
		this.activity = activity;
		this.crop = crop;
	}

	public void show(View anchor) {
		View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_layout_picture, null);
		view.findViewById(R.id.btn_photograph).setOnClickListener(this);
		view.findViewById(R.id.btn_choose_local_image).setOnClickListener(this);
		view.findViewById(R.id.btn_picture_cancel).setOnClickListener(this);
		popupWindow = new PopupWindow(view, -1, -1, true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		switch (v.getId()) {
		case R.id.btn_photograph:
			ImageUtils.setImageDir(ImageUtils.createImageFile());
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageUtils.getImageDir()));
			askCrop(camera);
			activity.startActivityForResult(camera, 0);
			break;
		case R.id.btn_choose_local_image:
			Intent gallery = new Intent(Intent.ACTION_PICK);
			gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			askCrop(gallery);
			activity.startActivityForResult(gallery, 1);
			break;
		default:
			break;
		}
	}

	private void askCrop(Intent intent) {
		if (crop) {
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
	}
}
