/*
 * Adapter for message rows: each item map supplies a type, a picture URL, text and a time. getView
 * binds these into a recycled or newly inflated row and loads the picture asynchronously through
 * the shared ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sw.easydrive.R;

import java.util.List;
import java.util.Map;

public class MessageListAdapter extends BaseAdapter {
	private Context context = null;
	private List<Map<String, Object>> items = null;
	/**
	 * The process-wide loader singleton, so its memory and disk caches are shared with every other
	 * getInstance caller.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 构造函数，从外部获得context，item信息
	 */
	public MessageListAdapter(Context context,List<Map<String, Object>> itemList){
		 this.context = context;
		 items = itemList;
	}
	
	/**
	 * get the count of Item 
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * get item detail by position
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * get the ItemID by position
	 */
	@Override
	public long getItemId(int position) {
		 return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 MessageViewHolder holder = null;
	        // The holder is kept in the view tag so recycled rows reuse the views they already
	        // looked up.
	        if (convertView == null) {
	            // 首次加载item view
	            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_friends_oneself_list_item, null);
	            holder = new MessageViewHolder();

	            holder.contentText = (TextView) convertView.findViewById(R.id.msgContentText);
	            holder.image = (ImageView) convertView.findViewById(R.id.avatar_message);
	            holder.timeText = (TextView) convertView.findViewById(R.id.msgTimeText);
	            
	            convertView.setTag(holder);
	        } else {
	            holder = (MessageViewHolder) convertView.getTag();
	        }
	        
	        // toString throws NullPointerException if the map lacks the key; the same holds for
	        // the picture URL, content and time below.
	        String itemType = items.get(position).get("itemType").toString();
	        // Types other than "0" and "1" leave the visibility the recycled row had before.
	        if ("0".equals(itemType)) {
	        	holder.image.setVisibility(View.GONE);
	        } else if ("1".equals(itemType)) {
	        	holder.image.setVisibility(View.VISIBLE);
	        }
	        String imageUrl = items.get(position).get("itemContentPictureUrl").toString();
			// The image is requested even when the view is hidden. An empty URI shows the no-icon
			// drawable and a failed load shows the error drawable. The options object is rebuilt
			// on every bind.
			imageLoader.displayImage(
					imageUrl,
					holder.image,
					new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.common_loading_icon)
							.showImageForEmptyUri(R.drawable.common_no_icon)
							.showImageOnFail(R.drawable.common_error_icon)
							.cacheInMemory(true).cacheOnDisc(true)
							.considerExifParams(true).build());


			holder.contentText.setText(items.get(position).get("itemContent").toString());

			holder.timeText.setText(items.get(position).get("itemTime").toString());
	        
		return convertView;
	}

}
