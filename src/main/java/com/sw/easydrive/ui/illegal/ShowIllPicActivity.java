/*
 * Shows violation pictures full-screen in a swipeable pager. It sizes the image loader to the
 * longer screen side and points it at the shared ImageStore.instance. The page count comes from
 * the loader's source, and the start page comes from the "ILL_PIC_LIST" intent extra.
 */
package com.sw.easydrive.ui.illegal;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sw.easydrive.R;

import unnamed.HttpImageLoader;
import unnamed.ImageCacheFactory;
import unnamed.ImageLoaderBase;
import unnamed.ImageSource;
import unnamed.ImageStore;
import unnamed.IllPicPagerAdapter;

public class ShowIllPicActivity extends FragmentActivity {

    private ViewPager viewPager;
    private IllPicPagerAdapter pagerAdapter;
    private ImageLoaderBase imageLoader;

    public ImageSource getImageSource() {
        return imageLoader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_ill_pic_layout);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        // the longer screen side is used as the image size
        int longestSide = screenHeight <= screenWidth ? screenWidth : screenHeight;
        imageLoader = new HttpImageLoader(this, longestSide);
        imageLoader.setStore(ImageStore.instance);
        imageLoader.setCache(ImageCacheFactory.create(this, "image"));
        imageLoader.setEnabled(false);
        // The page count is read once here, so the store must already be filled before this
        // activity starts.
        pagerAdapter = new IllPicPagerAdapter(this, getSupportFragmentManager(),imageLoader.getSource().getCount());
        viewPager = (ViewPager) findViewById(R.id.show_ill_pic_viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin((int) getResources().getDimension(R.dimen.pagerMargin));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int acquiredIndex = getIntent().getIntExtra("ILL_PIC_LIST", -1);
        // -1 is the default when the extra is missing, which keeps the pager on its first page.
        if (acquiredIndex != -1) {
            viewPager.setCurrentItem(acquiredIndex);
        }
    }

}
