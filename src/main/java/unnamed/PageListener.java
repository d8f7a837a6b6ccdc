/*
 * Single-method listener; implementers receive the page number that is now showing.
 */
package unnamed;

/**
 * 图片详情翻页的回调
 */
public interface PageListener {
	void onPageChanged(int page);
}
