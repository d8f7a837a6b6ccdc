/*
 * Shared click handler for the expense detail buttons, dispatching on view id: the cancel button
 * finishes the page and the delete button calls runDeleteBill. Views with any other id are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.utility.books.ExpenseDetailActivity;

public class ExpenseDetailClickListener implements View.OnClickListener {

	final ExpenseDetailActivity activity;

	public ExpenseDetailClickListener(ExpenseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_cancel_btn:
			// 结束当前页
			ExpenseDetailActivity.getActivity(activity).finish();
			break;
		case R.id.delete_bill_btn:
			// 执行删除
			ExpenseDetailActivity.runDeleteBill(activity);
			break; 
		}
	}

}
