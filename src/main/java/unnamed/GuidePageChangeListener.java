/*
 * Shows the guide screen's enter button only while the last guide page is selected and hides it on
 * every other page; the two scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sw.easydrive.ui.GuideActivity;

/**
 * 
 * 功能介绍：引导页切换监听，滑到最后一页时显示进入按钮
 * 
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With four guide images only position 3 shows the button; INVISIBLE still keeps the
		// button's space in the layout.
		if (position == GuideActivity.getGuideImages().length - 1) {
			GuideActivity.getEnterButton(activity).setVisibility(View.VISIBLE);
		} else {
			GuideActivity.getEnterButton(activity).setVisibility(View.INVISIBLE);
		}
	}

}
