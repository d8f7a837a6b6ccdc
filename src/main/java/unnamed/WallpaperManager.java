/*
 * Shows the saved home wallpaper and refreshes it from remote config. showBackgroundAndUpdate
 * stores the handler and draws the ResultInfo saved under mainImageInfo, or the default drawable.
 * It then checks whether the configured URL or update time calls for a new download through
 * WallpaperLoader. A missing file or an out-of-memory decode also triggers a download.
 * EnvironmenParams.backgroundLoaded records whether a bitmap was applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.sw.easydrive.R;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class WallpaperManager {
	/**
	 * Set only by showBackgroundAndUpdate; calling the other entry points first passes null to
	 * WallpaperLoader.
	 */
	private Handler handler = null;

	private void checkWallpaperUpdate(Context context) {
		String url = MobclickAgent.getConfigParams(context, "wallpaper_url");
		String update_time = MobclickAgent.getConfigParams(context, "wallpaper_update_time");

		boolean noUrl = StringUtil.isEmpty(url);
		boolean noUpdateTime = StringUtil.isEmpty(update_time);
		ResultInfo resultinfo = new ResultInfo();
		resultinfo.setResultCode(update_time);
		resultinfo.setResultMessage(url);
		resultinfo.setResultData("newMainBackgroundImage.png");
		Object obj = PrefsUtil.getObject(context, "mainImageInfo");
		// Nothing saved yet, so a download starts only when both the URL and the update time are
		// configured.
		if (!(obj instanceof ResultInfo)) {
			if (!noUpdateTime && !noUrl)
				(new WallpaperLoader()).load(context, resultinfo, handler);
		} else {
			ResultInfo savedInfo = (ResultInfo) obj;
			String savedTime = savedInfo.getResultCode();
			String newTime = resultinfo.getResultCode();
			boolean timeChanged = false;
			// Times compare as strings, so a saved value that differs from the configured one
			// counts as a change; an empty saved time or a missing URL never does.
			if (!StringUtil.isEmpty(savedTime) && !noUrl && savedTime.compareTo(newTime) != 0)
				timeChanged = true;
			// Also downloads again when the last download was not marked successful.
			if (!savedInfo.isSuccess() || timeChanged)
				(new WallpaperLoader()).load(context, resultinfo, handler);
		}
	}

	public void showBackground(Context paramContext, RelativeLayout paramRelativeLayout) {
		ResultInfo localResultInfo = null;
		try {
			Object localObject = PrefsUtil.getObject(paramContext,"mainImageInfo");
			if ((localObject instanceof ResultInfo)) {
				localResultInfo = (ResultInfo) localObject;
			}
			if (localResultInfo == null) {
				paramRelativeLayout.setBackgroundResource(R.drawable.home_bg_default);
			} else {
				loadBackgroundBitmap(paramContext, localResultInfo,paramRelativeLayout);
			}
		} catch (Exception localException) {
			paramRelativeLayout.setBackgroundResource(R.drawable.home_bg_default);
		}
	}

	public void showBackgroundAndUpdate(Context paramContext, RelativeLayout paramRelativeLayout,Handler paramHandler) {
		handler = paramHandler;
		showBackground(paramContext, paramRelativeLayout);
		checkWallpaperUpdate(paramContext);
	}

	public void loadBackgroundBitmap(Context paramContext,ResultInfo paramResultInfo,RelativeLayout paramRelativeLayout) {
		String path = Constants.DOWNLOAD_DIR + paramResultInfo.getResultData();
		if (new File(path).exists() ) {
			try {
				BitmapFactory.Options localOptions = new BitmapFactory.Options();
				// The first pass reads only width and height, which the sampler needs before the
				// real decode.
				localOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, localOptions);
				// Uses no side limit and Constants.SEARCH_RADIUS as the pixel budget, rounded as
				// in BitmapSampler.
				localOptions.inSampleSize = BitmapSampler.calculateSampleSize(localOptions,-1, Constants.SEARCH_RADIUS);
				localOptions.inJustDecodeBounds = false; // 解码位图
				Bitmap localBitmap = BitmapFactory.decodeFile(path,localOptions);
				if (localBitmap != null) {
					paramRelativeLayout.setBackgroundDrawable(new BitmapDrawable(localBitmap));
					EnvironmenParams.backgroundLoaded = true;
				}
			} catch (Exception localException) {
				paramRelativeLayout.setBackgroundResource(R.drawable.home_bg_default);
			} catch (OutOfMemoryError localOutOfMemoryError) {
				EnvironmenParams.backgroundLoaded = false;
				(new WallpaperLoader()).load(paramContext, paramResultInfo,handler);
				paramRelativeLayout.setBackgroundResource(R.drawable.home_bg_default);
			}
		} else {
			EnvironmenParams.backgroundLoaded = false;
			(new WallpaperLoader()).load(paramContext, paramResultInfo, handler);
		}
	}
}
