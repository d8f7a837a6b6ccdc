/*
 * Binds a list of comment maps to reusable rows showing avatar, author line, text, time and a
 * reply button. The reply button is hidden when the author name equals the stored "uname"
 * preference. Otherwise ReplyClickListener handles it, reading this adapter's activity, comments,
 * session and prompter fields.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sw.easydrive.R;

import java.util.List;
import java.util.Map;

public class CommentsAdapter extends BaseAdapter {
	Activity activity = null;
	List<Map<String, Object>> comments = null;
	private DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	StringUtil session = null;
	DialogHelper prompter = null;

	public CommentsAdapter(Activity activity,
			List<Map<String, Object>> comments) {
		this.activity = activity;
		this.comments = comments;

		// Built once and shared by every avatar: loading, empty-URI and error icons, with memory
		// and disc caching.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_loading_icon)
				.showImageForEmptyUri(R.drawable.common_no_icon)
				.showImageOnFail(R.drawable.common_error_icon)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.build();

		this.prompter = new DialogHelper(this.activity);
		this.session = new StringUtil(this.activity);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		// A row is inflated and its views looked up only when no recycled row is given; otherwise
		// the holder stored in its tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_comment_one, null);

			holder = new CommentViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.iv_item_head_portrait);
			holder.userName = (TextView) convertView
					.findViewById(R.id.tv_item_username);
			holder.replyButton = (Button) convertView
					.findViewById(R.id.oneItemReplyButton);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_item_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_item_time);

			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// Each comment map needs non-null itemHeadPortraitUrl, itemUname, itemTuname, itemContent
		// and itemTime values, since each is read with toString().
		String url = comments.get(position).get("itemHeadPortraitUrl")
				.toString();
		imageLoader.displayImage(url, holder.avatar, displayOptions);

		String name = comments.get(position).get("itemUname").toString();
		String replyName = comments.get(position).get("itemTuname").toString();
		String theUserName = PrefsUtil.getPreference(activity, "uname");
		Log.d("CommentsAdapter.java", "--------->>userName=" + theUserName);
		// An empty reply target shows the author alone; author A replying to B renders as A, a
		// grey 回复, then B.
		if (StringUtil.isEmpty(replyName)) {
			holder.userName.setText(name);
		} else {
			holder.userName.setText(Html.fromHtml(name
					+ "<font color='#A0A0A0'> 回复 </font>" + replyName));
		}

		// Visibility is set both ways because a recycled row may still show another comment's
		// state.
		if (theUserName.equals(name)) {
			holder.replyButton.setVisibility(View.GONE);
		} else {
			holder.replyButton.setVisibility(View.VISIBLE);
		}

		holder.content.setText(comments.get(position).get("itemContent")
				.toString());
		holder.time.setText(comments.get(position).get("itemTime").toString());
		// A new listener per bind ties the button to this row's current position, not the one the
		// recycled view first showed.
		holder.replyButton.setOnClickListener(new ReplyClickListener(this,
				position));

		return convertView;
	}
}
