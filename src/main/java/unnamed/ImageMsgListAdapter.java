/*
 * Keeps image-message records in a list that callers fill with addImage and empty with clear.
 * getCount and getItem read that list, and getItem returns null while the list is empty.
 */
package unnamed;

import com.sw.easydrive.bean.illdetail.IllImageMsgInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageMsgListAdapter extends BaseListAdapter {

	private int pendingCount = 0;
	private int lastPosition = 0;
	private int maxCount = 0;
	private HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
	private ArrayList<IllImageMsgInfo> images = new ArrayList<IllImageMsgInfo>();

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		if(images != null && images.size() > 0) {
			return images.get(position);
		}
		return null;
	}

	public void addImage(IllImageMsgInfo image) {
		images.add(image);
	}
	
	public void clear() {
		images.clear();
	}
}
