/*
 * Shows a swipeable guide made of four full-screen images. onCreate decodes each drawable into a
 * bitmap, wraps it in an ImageView, and hands the finished list to a pager adapter. It then
 * attaches an enter-button click listener and a page-change listener, and both receive this
 * activity. The static accessors give code outside the class access to the enter button and to the
 * image table.
 */
package com.sw.easydrive.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sw.easydrive.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePageChangeListener;
import unnamed.GuideStartClickListener;
import unnamed.ViewListPagerAdapter;

public class GuideActivity extends Activity {
	private ViewPager viewPager;
	private RelativeLayout enterButton = null;
	private List<View> pageViews;
	/**
	 * The order of this array is the page order, first entry shown first.
	 */
	private static final int[] guideImages = {
		R.drawable.guide_first,
		R.drawable.guide_second,
		R.drawable.guide_third,
		R.drawable.guide_fourth
	};
	private ViewListPagerAdapter pagerAdapter;
	
	/**
	 * RGB_565 uses two bytes per pixel instead of four, so a 720x1280 image takes about 1.8 MB
	 * rather than 3.7 MB. inPurgeable and inInputShareable only take effect on older platform
	 * versions, where they let decoded pixels be reclaimed. The IOException can only come from
	 * closing the stream, and null is returned in that case. decodeStream also returns null for
	 * data it cannot decode.
	 */
	public Bitmap loadBitmap(Context context, int resId) 
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try (InputStream is = context.getResources().openRawResource(resId)) {
			return BitmapFactory.decodeStream(is, null, opt);
		} catch (IOException e) {
			return null;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		pageViews = new ArrayList<View>();
		
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		
		// 加载图片到bitmap
        for(int i = 0; i<guideImages.length; i++) {
        	ImageView iv = new ImageView(this); 
        	iv.setLayoutParams(mParams);
        	
        	iv.setImageBitmap(loadBitmap(getApplicationContext(), guideImages[i]));
        	pageViews.add(iv);
        } 

        // All pages are built before the adapter is set, so the pager has all four views when it
        // first lays out.
        viewPager = (ViewPager) findViewById(R.id.guidePages);
        pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        
        enterButton = (RelativeLayout)findViewById(R.id.guide_enter_button);
        enterButton.setOnClickListener(new GuideStartClickListener(this));
        
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	
	public static RelativeLayout getEnterButton(GuideActivity guideActivity) {
		return guideActivity.enterButton;
	}
	
	/**
	 * Returns the shared array itself, not a copy, so writing into it changes the page table for
	 * every later guide.
	 */
	public static int[] getGuideImages() {
		return guideImages;
	}
}
