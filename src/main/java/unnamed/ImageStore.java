/*
 * One shared list of picture items, so the list page and the large-image page see the same
 * entries; add and size pass to addImage and getCount.
 */
package unnamed;

import com.sw.easydrive.bean.illdetail.IllImageMsgInfo;

/**
 * 违章照片列表页与大图页共用的照片信息
 */
public class ImageStore extends ImageMsgListAdapter {
	public static final ImageStore instance = new ImageStore();

	public void add(IllImageMsgInfo image) {
		addImage(image);
	}

	public int size() {
		return getCount();
	}
}
