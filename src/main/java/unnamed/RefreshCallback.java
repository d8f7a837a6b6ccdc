/*
 * Single-method callback, called with no arguments when a list needs reloading.
 */
package unnamed;

/**
 * 列表刷新(或加载下一页)的回调
 */
public interface RefreshCallback {
	void onRefresh();
}
