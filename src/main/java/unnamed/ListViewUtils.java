/*
 * Sets a ListView's height to the sum of its rows' heights, so every row shows inside a ScrollView
 * without the list scrolling itself. The other static methods all call
 * setListViewHeightBasedOnChildren.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 按子项高度设置ListView高度，使其能放在ScrollView中
 */
public class ListViewUtils {
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// A list with no adapter keeps its current height.
		if (adapter == null) {
			return;
		}
		// 尚未布局时宽度为0：不限宽度量，免得每个字各占一行
		int width = listView.getWidth() > 0 ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is created fresh, with no convertView, and measured at its full
			// unconstrained height.
			View item = adapter.getView(i, null, listView);
			item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three rows of 60 px with 2 px dividers give 180 + 4 =
		// 184. An empty adapter gives 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		// Setting the layout params again requests a new layout with the fixed height.
		listView.setLayoutParams(params);
	}

	public static void setListViewHeight(ListView listView) {
		setListViewHeightBasedOnChildren(listView);
	}

	public static void fixListViewHeight(ListView listView) {
		setListViewHeightBasedOnChildren(listView);
	}

	public static void adjustHeight(ListView listView) {
		setListViewHeightBasedOnChildren(listView);
	}

	public static void fitHeight(ListView listView) {
		setListViewHeightBasedOnChildren(listView);
	}

	public static void configure(ListView listView) {
		setListViewHeightBasedOnChildren(listView);
	}
}
