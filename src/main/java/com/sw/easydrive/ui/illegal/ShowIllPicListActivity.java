/*
 * Builds a grid of thumbnails for the exposure images passed in the "exposurImagesUrl" extra and
 * opens a picture when a thumbnail is tapped. loadImages first clears the shared
 * ImageStore.instance. It then adds one IllImageMsgInfo per URL pair and sets up an
 * HttpImageLoader backed by a memory cache sized from the device's memory class. Finally it adds a
 * fixed-size clickable item per stored image and loads the thumbnail into it. onCreate must
 * request the custom title before setContentView, and initViews must run before the listeners and
 * loading touch the views.
 */
package com.sw.easydrive.ui.illegal;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.bean.illdetail.IllImageMsgInfo;

import unnamed.DeviceUtil;
import unnamed.HttpImageLoader;
import unnamed.ImageCache;
import unnamed.ImageCacheFactory;
import unnamed.ImageLoaderBase;
import unnamed.ImageStore;
import unnamed.IllPicListCloseListener;
import unnamed.IllPicOpenListener;

public class ShowIllPicListActivity extends Activity {

    private Activity currentActivity = this;
    private Button backButton = null;
    private TextView titleView = null;
    private TextView hintText = null;
    private LinearLayout picListLayout = null;
    private ImageLoaderBase imageLoader;
    private ImageCache imageCache;
    private int splitLineHeight = 0;
    /**
     * Item views are 160 pixels square with a 150-pixel image centred inside, leaving a 5-pixel
     * border on each side for the selector background.
     */
    private final int minX = 0;
    private final int minY = 0;
    private final int imageWidth = 150;
    private final int imageHeight = 150;
    private final int itemWidth = 160;
    private final int itemHeight = 160;
    private final String defaultText = "";

    private void setupListeners(){
        backButton.setOnClickListener(new IllPicListCloseListener(this));
    }

    public static Activity getCurrentActivity(ShowIllPicListActivity activity) {
        return activity.currentActivity;
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.back_button_ill_pic_list);
        hintText = (TextView) findViewById(R.id.ill_pic_list_hint);
        titleView = (TextView) findViewById(R.id.title_text_ill_pic_list);
        picListLayout = (LinearLayout) findViewById(R.id.layout_ill_pic_list);
    }

    /**
     * Needs the "exposurImagesUrl" extra to be present. Each entry must hold two '#'-separated
     * parts: the original-image URL first and the thumbnail URL second.
     */
    private void loadImages() {
        int memClass;
        String[] exposureImages = getIntent().getStringArrayExtra("exposurImagesUrl");
        splitLineHeight = getResources().getDimensionPixelSize(R.dimen.illPicPadding);
        imageCache = new ImageCache("image");
        memClass = DeviceUtil.getMemoryClass(currentActivity);
        // The cache gets one eighth of the app's memory class. For example, a 64 MB class gives
        // 64*1024*1024/8 = 8388608 bytes.
        imageCache.maxSize = (memClass * 1024 * 1024) / 8;
        // The store is shared, so earlier pictures are cleared first; otherwise indexes would no
        // longer match this screen's items.
        ImageStore.instance.clear();
        for (int i = 0; i < exposureImages.length; i++) {
            String[] urls = exposureImages[i].split("#");
            // The keys combine a prefix, the index and the URL, such as "ORIGIN_0_..." and
            // "THUMB_100_0_...". Equal URLs at different positions therefore still get separate
            // keys.
            IllImageMsgInfo image = new IllImageMsgInfo("", "", "", "", "", "1", 0, 0, "", urls[0], "ORIGIN_" + i + "_" + urls[0], urls[1], "THUMB_100_" + i + "_" + urls[1], "", "");
            ImageStore.instance.add(image);
        }
        imageLoader = new HttpImageLoader(currentActivity, splitLineHeight);
        imageLoader.setStore(ImageStore.instance);
        imageLoader.setPlaceholder(R.drawable.ill_pic_placeholder);
        imageLoader.setCache(ImageCacheFactory.create(currentActivity, imageCache));
        for (int i = 0; i < ImageStore.instance.size(); i++) {
            LinearLayout item = new LinearLayout(getApplicationContext());
            item.setLayoutParams(new ViewGroup.LayoutParams(itemWidth,itemHeight));
            item.setGravity(Gravity.CENTER);
            item.setBackgroundResource(R.drawable.bg_ill_pic_item_selector);
            item.setOnClickListener(new IllPicOpenListener(this, i));
            ImageView view = new ImageView(getApplicationContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(imageWidth,imageHeight));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // The "THUMB_100" prefix and index i match the thumbnail key stored for entry i, so
            // each item shows its own thumbnail.
            imageLoader.display("THUMB_100", i, view);
            item.addView(view);
            picListLayout.addView(item);
        }
    }

    private void showErrorState() {
        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.illPicQueryError);
        hintText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom-title feature has to be requested before setContentView, and the title layout
        // can only be set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.show_ill_pic_list_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.navigation_title);
        initViews();
        setupListeners();
        // Sets the title and hint before any image is loaded, so the header shows that title even
        // while thumbnails are still loading.
        showErrorState();
        loadImages();
    }

    public static Activity getHostActivity(ShowIllPicListActivity activity) {
        return activity.currentActivity;
    }

}
