/*
 * Runs the delayed refresh for OneselfFragment on its handler.
 */
package unnamed;

class OneselfRefreshTask implements Runnable {

	final OneselfRefreshListener listener;
	
	OneselfRefreshTask(OneselfRefreshListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		// The flag is set first, so OneselfListCallback's empty-data branch treats this load as a
		// load-more.
		listener.fragment.setLoadingMore(true);
		listener.fragment.triggerLoadMoods();
		listener.fragment.getAdapter().notifyDataSetChanged();
		listener.fragment.triggerRefresh();
		
	}

}
