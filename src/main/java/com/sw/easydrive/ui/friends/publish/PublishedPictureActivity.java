/*
 * Posts a picture with optional text to the friends circle. The bitmap arrives in the launching
 * Intent under the "picture" extra and is shown for preview. The submit listener calls publish.
 * Publishing first writes the bitmap to a PNG file on external storage. If the network is up, it
 * then sends that file and the trimmed text to "Mood/post". The shared PublishedPictureCallback
 * handles the reply. When the activity is destroyed, the bitmap is recycled.
 */
package com.sw.easydrive.ui.friends.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.DialogHelper;
import unnamed.ImageUtils;
import unnamed.JsonRequestCallback;
import unnamed.NetworkUtil;
import unnamed.PublishedPictureCallback;
import unnamed.PublishedPictureCloseListener;
import unnamed.PublishedPictureSubmitListener;
import com.loopj.android.http.RequestParams;
import unnamed.UserDAL;

public class PublishedPictureActivity extends Activity {
	private EditText contentInput = null;
	private ImageView imageView = null;
	/**
	 * Kept as a plain Activity reference so that this activity's listeners and callback can use it
	 * as a Context.
	 */
	private Activity activity = this;
	private DialogHelper dialog = null;
	private JsonRequestCallback requestCallback = new PublishedPictureCallback(
			this);
	private Bitmap picture = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_input_layout);
		// Read before initViews so the preview has a bitmap to show; if the extra is missing,
		// picture is null and the preview stays empty.
		picture = getIntent().getParcelableExtra("picture");
		initViews();
		dialog = new DialogHelper(activity);
		MobclickAgent.onEvent(this, "CarFriRingPost");
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		((TextView) findViewById(R.id.topbar_title)).setText("发布图片");
		contentInput = (EditText) findViewById(R.id.input);
		imageView = (ImageView) findViewById(R.id.publish_image);
		imageView.setVisibility(ImageView.VISIBLE);
		imageView.setImageBitmap(picture);
		((Button) findViewById(R.id.topbar_cancel_button))
				.setOnClickListener(new PublishedPictureCloseListener(this));
		((Button) findViewById(R.id.topbar_finish_button))
				.setOnClickListener(new PublishedPictureSubmitListener(this));
	}

	/**
	 * 发布消息
	 */
	public void publish() {
		// No empty check is made here, so a blank caption is sent as an empty content value.
		String content = contentInput.getText().toString().trim();
		String path = Environment.getExternalStorageDirectory().getPath()
				+ "/EasyDrive_Images";
		// The PNG is written even when the network check below fails, and each publish writes over
		// the same "temp" name.
		File file = ImageUtils.saveBitmapAsPng(picture, path, "temp");
		if (NetworkUtil.isNetworkAvailable(activity)) {
			RequestParams params = new RequestParams();
			params.put("content", content);
			// If the file cannot be opened, the exception is only printed and the request is still
			// sent, with content but no image part.
			try {
				params.put("image", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			UserDAL dal = new UserDAL(activity);
			dal.resetPassword("Mood/post", params, requestCallback);
		} else {
			Intent intent = new Intent(activity, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
    @Override  
    protected void onResume() {    
       super.onResume();    
       MobclickAgent.onResume(this);
     }  
    @Override  
    protected void onPause() {  
       super.onPause();  
       MobclickAgent.onPause(this);  
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Recycling frees the bitmap's pixel memory; it is checked first because recycling twice
    	// is an error, and the field is then nulled so it is not used again.
    	if (picture != null && !picture.isRecycled()) {
    		picture.recycle();
    		picture = null;
    	}
    	System.gc();
    }

	public static DialogHelper getDialog(PublishedPictureActivity activity) {
		return activity.dialog;
	}

	public static Activity getHostActivity(PublishedPictureActivity activity) {
		return activity.activity;
	}

	public DialogHelper getDialog() {
		return dialog;
	}

	public Activity getHostActivity() {
		return activity;
	}
}
