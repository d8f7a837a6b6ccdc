/*
 * Position-based data source: subclasses report a count and the item at each index.
 */
package unnamed;

/**
 * 图片加载器的数据源：按位置取条目
 */
public abstract class BaseListAdapter {
	public abstract int getCount();

	public abstract Object getItem(int position);
}
