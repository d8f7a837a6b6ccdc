/*
 * Full-screen image viewer. onCreate reads the "picture_url" extra and loads the derived image
 * into the single ImageView through the shared ImageLoader; any tap on that image closes the
 * activity.
 */
package com.sw.easydrive.ui.picture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sw.easydrive.R;

/**
 * 动态图片的原图，点击关闭
 */
public class PictureDetailActivity extends Activity implements View.OnClickListener {
	private ImageView imageView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_detail);
		imageView = (ImageView) findViewById(R.id.picture_detail_image);
		imageView.setOnClickListener(this);
		String pictureUrl = getIntent().getStringExtra("picture_url");
		// A missing or zero-length extra leaves the image blank, but the view stays tappable, so
		// the page can still be closed.
		if (pictureUrl != null && pictureUrl.length() > 0) {
			// 列表里是缩略图，去掉"_thumb"即原图
			ImageLoader.getInstance().displayImage(pictureUrl.replace("_thumb", ""), imageView);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
