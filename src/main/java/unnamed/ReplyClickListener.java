/*
 * Opens the reply screen for one comment, only for a logged-in non-guest user; otherwise it shows
 * a login message or a guest hint. The reply uses the comment's itemMid as id and itemUid as uid.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sw.easydrive.ui.friends.homepage.WriteOrReplyCommentActivity;

class ReplyClickListener implements View.OnClickListener {

	final CommentsAdapter adapter;
	private final int position;

	ReplyClickListener(CommentsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.session.isLoggedIn()) {
			adapter.prompter
					.showMessage("您还没有登录，请登录后重试！", Boolean.valueOf(true));
			return;
		}
		if (adapter.session.isGuest()) {
			adapter.prompter.showHint();
			return;
		}

		Intent intent = new Intent(adapter.activity,
				WriteOrReplyCommentActivity.class);
		intent.putExtra("type", "reply");
		intent.putExtra("id", adapter.comments
				.get(position).get("itemMid").toString());
		intent.putExtra("uid", adapter.comments
				.get(position).get("itemUid").toString());
		// Reads itemId and itemUid with toString(), so both need non-null values or this throws
		// before the screen starts.
		Log.d("CommentsAdapter.java",
				"--------->>itemId: "
						+ adapter.comments.get(position)
								.get("itemId").toString()
						+ "-------itemUid"
						+ adapter.comments.get(position)
								.get("itemUid").toString());
		adapter.activity.startActivity(intent);
	}
}
