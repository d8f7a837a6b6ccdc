/*
 * Click handler that forwards the clicked view, the row position captured at bind time and that
 * row's view holder to FeedAdapter.handleItemClick.
 */
package unnamed;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final FeedAdapter owner;

    private final int position;

    private final ItemViewHolder data;

    CommentClickListener(final FeedAdapter owner, int position, ItemViewHolder data) {
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        owner.handleItemClick(view, position, data);
    }
}
