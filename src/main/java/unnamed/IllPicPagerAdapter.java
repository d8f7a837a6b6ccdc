/*
 * Feeds a ViewPager a fixed number of IllPicFragment pages. The count is set once at construction,
 * and each page is made from its position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sw.easydrive.ui.illegal.ShowIllPicActivity;

public class IllPicPagerAdapter extends FragmentStatePagerAdapter {
    private final int count;
    final ShowIllPicActivity activity;

    public IllPicPagerAdapter(ShowIllPicActivity showIllPicActivity, FragmentManager supportFragmentManager, int imgCount) {
        super(supportFragmentManager);
        this.activity = showIllPicActivity;
        this.count = imgCount;
    }

    /**
     * Frees the page through IllPicFragment.recycle before the superclass removes it. The cast
     * holds because getItem only ever returns IllPicFragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((IllPicFragment) object).recycle();
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        // Makes a new fragment for each requested position; FragmentStatePagerAdapter saves the
        // state of pages it removes and supplies it when they are recreated.
        return IllPicFragment.newInstance(position);
    }
}
