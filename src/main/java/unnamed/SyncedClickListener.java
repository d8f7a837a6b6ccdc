/*
 * Forwards clicks to FeedAdapter.handleItemClick while holding this listener's own monitor. Only
 * clicks routed through the same instance are serialized, not clicks handled by other listeners.
 */
package unnamed;

import android.view.View;

class SyncedClickListener implements View.OnClickListener {
    final FeedAdapter owner;

    private final int position;

    private final ItemViewHolder data;

    SyncedClickListener(final FeedAdapter owner, int position, ItemViewHolder data) {
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        synchronized (this) {
            owner.handleItemClick(view, position, data);
        }
    }
}
