/*
 * One click listener for the books menu that switches on the clicked view's id: close finishes the
 * activity, and the new-bill, month and month-link items open the record, current-month list and
 * year-count screens. Other ids are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.utility.books.BooksMenuActivity;
import com.sw.easydrive.ui.utility.books.CurrentMonthListActivity;
import com.sw.easydrive.ui.utility.books.RecordActivity;
import com.sw.easydrive.ui.utility.books.YearCountActivity;

public class BooksMenuClickListener implements View.OnClickListener {

    final BooksMenuActivity activity;

    public BooksMenuClickListener(BooksMenuActivity booksmenuactivity) {
        activity = booksmenuactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBut: {
                BooksMenuActivity.getActivity(activity).finish();
                break;
            }
            case R.id.newBill: {
                Intent intent = new Intent();
                // The new screen opens on top of the menu, which stays in the back stack because
                // nothing here finishes it.
                intent.setClass(activity, RecordActivity.class);
                activity.startActivity(intent);

                break;
            }

            case R.id.itemMonth: {
                Intent intent = new Intent(activity, CurrentMonthListActivity.class);
                activity.startActivity(intent);
                break;
            }

            case R.id.itemMonthLink: {
                Intent intent = new Intent(activity, YearCountActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
