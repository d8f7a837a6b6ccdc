/*
 * Binds feed entries, each a map of string-keyed values, to rows whose layout depends on itemType.
 * Type "0" shows text, "1" shows a picture, and any other value shows an action panel with icon
 * and text. Each bind attaches click listeners built from this adapter, the position and the row
 * holder. handleItemClick chooses by the clicked view's id: it opens the detail, link or comment
 * screens, sends a praise request, or shows a share menu. Actions needing an account check the
 * session first: logged out shows a message, a guest sees a hint.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sw.easydrive.R;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sw.easydrive.ui.friends.homepage.LinkDetailActivity;
import com.sw.easydrive.ui.friends.homepage.OriginalAndCommentsActivity;
import com.sw.easydrive.ui.friends.homepage.WriteOrReplyCommentActivity;

import java.util.List;
import java.util.Map;

public class FeedAdapter extends BaseAdapter {
	Activity activity = null;
	List<Map<String, Object>> items = null;
	private DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private StringUtil session = null;
	private DialogHelper prompter = null;

	/**
	 * These options serve only the avatar; action-panel icons build their own.
	 */
	public FeedAdapter(Activity activity, List<Map<String, Object>> items,
			DisplayImageOptions displayOptions) {
		this.activity = activity;
		this.items = items;
		this.displayOptions = displayOptions;

		this.prompter = new DialogHelper(this.activity);
		this.session = new StringUtil(this.activity);
	}

	/**
	 * itemId is read before the switch, so every click needs that key; the branches read further
	 * keys with toString(), so those values must be non-null.
	 */
	final void handleItemClick(View v, int position, ItemViewHolder holder) {
		String id = items.get(position).get("itemId").toString();

		switch (v.getId()) {
		// Entries whose itemType is not "2" open the detail screen with author, time, text and
		// picture; type "2" opens the link screen only when itemUrl is non-empty, else nothing
		// happens.
		case R.id.itemTopLayout:
			if (!"2".equals(items.get(position).get("itemType").toString())) {
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				bundle.putString("headPortraitUrl", items.get(position)
						.get("itemHeadPortrait").toString());
				bundle.putString("username", items.get(position)
						.get("itemUsername").toString());
				bundle.putString("time", items.get(position).get("itemTime")
						.toString());
				bundle.putString("content", items.get(position)
						.get("itemContent").toString());
				bundle.putString("pictureUrl",
						items.get(position).get("itemContentPictureUrl")
								.toString());

				Intent intent = new Intent(activity,
						OriginalAndCommentsActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				String url = items.get(position).get("itemUrl").toString();
				if (!StringUtil.isEmpty(url)) {
					Intent intent = new Intent(activity,
							LinkDetailActivity.class);
					intent.putExtra("url", url);
					activity.startActivity(intent);
				}
			}
			break;
		case R.id.itemSync:
			// Login is checked before guest status, so a logged-out user always gets the login
			// message and never the guest hint.
			if (!session.isLoggedIn()) {
				prompter.showMessage("您还没有登录，请登录后重试！",
						Boolean.valueOf(true));
				return;
			}
			if (session.isGuest()) {
				prompter.showHint();
				return;
			}
			// Posts the item id to Mood/praise; the response handler is given this adapter, the
			// position and the row holder.
			RequestParams params = new RequestParams();
			params.put("id", items.get(position).get("itemId").toString());

			UserDAL userDAL = new UserDAL(activity);
			userDAL.saveUser("Mood/praise", params,
					new PraiseResponseHandler(this, position, holder));
			break;
		case R.id.itemComment:
			String comment = items.get(position).get("itemComment").toString();
			String uid = items.get(position).get("itemUid").toString();
			// An empty or "0" comment count opens the write-comment screen, which needs a
			// logged-in non-guest user; any other count opens the detail screen, plus uid, without
			// any login check.
			if (StringUtil.isEmpty(comment) || "0".equals(comment)) {
				if (!session.isLoggedIn()) {
					prompter.showMessage("您还没有登录，请登录后重试！",
							Boolean.valueOf(true));
					return;
				}
				if (session.isGuest()) {
					prompter.showHint();
					return;
				}

				Intent intent = new Intent(activity,
						WriteOrReplyCommentActivity.class);
				intent.putExtra("type", "write");
				intent.putExtra("id", id);
				intent.putExtra("uid", uid);
				activity.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				bundle.putString("uid", uid);
				bundle.putString("headPortraitUrl", items.get(position)
						.get("itemHeadPortrait").toString());
				bundle.putString("username", items.get(position)
						.get("itemUsername").toString());
				bundle.putString("time", items.get(position).get("itemTime")
						.toString());
				bundle.putString("content", items.get(position)
						.get("itemContent").toString());
				bundle.putString("pictureUrl",
						items.get(position).get("itemContentPictureUrl")
								.toString());

				Intent intent = new Intent(activity,
						OriginalAndCommentsActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.itemShare:
			// The share menu receives id, type, text, picture URL and link URL, and is anchored to
			// the clicked view.
			String type = items.get(position).get("itemType").toString();
			String content = items.get(position).get("itemContent").toString();
			String pictureUrl = items.get(position).get("itemContentPictureUrl")
					.toString();
			String itemUrl = items.get(position).get("itemUrl").toString();

			SharePopupMenu popupMenu = new SharePopupMenu(activity, id, type,
					content, pictureUrl, itemUrl);
			popupMenu.show(v);
			break;
		default:
			break;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// Child views are looked up only for a newly inflated row; a recycled row reuses the
		// holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_feed, null);

			holder = new ItemViewHolder();
			holder.topLayout = (LinearLayout) convertView
					.findViewById(R.id.itemTopLayout);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.iv_item_head_portrait);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_item_username);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_time);
			holder.actionLayout = (LinearLayout) convertView
					.findViewById(R.id.itemActionLayout);
			holder.actionIcon = (ImageView) convertView
					.findViewById(R.id.itemActionIcon);
			holder.actionText = (TextView) convertView
					.findViewById(R.id.itemActionText);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.itemBottomLayout);
			holder.countText = (TextView) convertView
					.findViewById(R.id.tv_item_content);
			holder.shareIcon = (ImageView) convertView
					.findViewById(R.id.itemShareIcon);

			// Field names differ from the ids: replyButton is the itemShare view, deleteButton
			// itemComment and praiseButton itemSync; handleItemClick chooses its case by these
			// ids, not by the field names.
			holder.replyButton = (Button) convertView
					.findViewById(R.id.itemShare);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.itemComment);
			holder.praiseButton = (Button) convertView
					.findViewById(R.id.itemSync);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// Listeners are rebuilt on every bind so they carry a recycled row's current position and
		// holder.
		holder.topLayout.setOnClickListener(new PraiseClickListener(this,
				position, holder));

		String type = items.get(position).get("itemType").toString();
		String itemContentPictureUrl = items.get(position).get(
				"itemContentPictureUrl").toString();
		// Every branch sets both panels' visibility because a recycled row may have shown another
		// type; type "1" hides the text and shows the picture in shareIcon.
		if ("0".equals(type)) {
			holder.actionLayout.setVisibility(View.GONE);
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.countText.setText(items.get(position).get(
					"itemContent").toString());
			holder.countText.setVisibility(View.VISIBLE);
			holder.shareIcon.setVisibility(View.GONE);
		} else if ("1".equals(type)) {
			holder.actionLayout.setVisibility(View.GONE);
			holder.bottomLayout.setVisibility(View.VISIBLE);
			// No options are passed, so the loader's default display options apply to this
			// picture.
			imageLoader.displayImage(itemContentPictureUrl, holder.shareIcon);
			holder.countText.setVisibility(View.GONE);
			holder.shareIcon.setVisibility(View.VISIBLE);
		} else {
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.bottomLayout.setVisibility(View.GONE);
			holder.actionText.setText(items.get(position).get(
					"itemContent").toString());
			// Built anew on each bind of an action row; a corner radius of 0 leaves the bitmap's
			// corners square.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.common_loading_icon)
					.showImageForEmptyUri(R.drawable.common_no_icon)
					.showImageOnFail(R.drawable.common_error_icon)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();
			imageLoader.displayImage(itemContentPictureUrl, holder.actionIcon, options);
		}

		String headPortrait = items.get(position).get("itemHeadPortrait").toString();
		imageLoader.displayImage(headPortrait, holder.avatarImage,
				this.displayOptions);

		holder.nameText.setText(items.get(position).get("itemUsername").toString());
		holder.timeText.setText(items.get(position).get("itemTime").toString());

		holder.replyButton
				.setOnClickListener(new CommentClickListener(this, position, holder));

		// Labels put the count after the word: itemComment "3" shows 评论 3, itemPraise "12" shows 赞
		// 12.
		String comment = items.get(position).get("itemComment").toString();
		holder.deleteButton.setText("评论 " + comment);
		holder.deleteButton.setOnClickListener(new ShareClickListener(this,
				position, holder));

		String praise = items.get(position).get("itemPraise").toString();
		holder.praiseButton.setText("赞 " + praise);
		holder.praiseButton.setOnClickListener(new SyncedClickListener(this,
				position, holder));
		return convertView;
	}
}
