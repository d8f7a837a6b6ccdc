/*
 * Handles a tap on a row of the vehicle list. It takes the vehicle at that position, builds its
 * query string and opens one of two screens. With no network it opens TipsActivity. If the count
 * read from the vehicle is zero or less, it opens TipsActivity with the "noillegal" extra.
 * Otherwise it opens IllegalListActivity with the violations URL, the query string as POST data
 * and the vehicle itself. Any exception ends in a failure message instead of a crash.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.ui.illegal.IllegalListActivity;
import com.sw.easydrive.ui.illegal.IllegalMainActivity;

/**
 * The position indexes the vehicle list directly, so the list view rows must keep the same order as
 * that list.
 */
public class IllegalCarItemClickListener implements AdapterView.OnItemClickListener {
    final IllegalMainActivity activity;

    public IllegalCarItemClickListener(IllegalMainActivity illegalMainActivity) {
        this.activity = illegalMainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // With an empty vehicle list the tap does nothing.
            if (IllegalMainActivity.getVehicleList(this.activity).size() > 0) {
                IllegalMainActivity.getVehicleListView(this.activity).setVisibility(View.VISIBLE);
                VehicleInfo carInfo = (VehicleInfo) IllegalMainActivity.getVehicleList(this.activity).get(position);
                String queryString = this.activity.buildQueryString(carInfo);
                // This value is parsed as an integer below. For example, "0" or "-1" leads to the
                // tips screen, "3" to the query, and "abc" throws NumberFormatException, which the
                // catch turns into the failure message. An empty value skips the check and goes to
                // the query.
                String carInfoCount = carInfo.getOwnerAddress();
                if (!NetworkUtil.isConnected(IllegalMainActivity.getCurrentActivity(this.activity))) {
                    Intent intent = new Intent(IllegalMainActivity.getCurrentActivity(this.activity), TipsActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing TipsActivity
                    // in the task instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    IllegalMainActivity.getCurrentActivity(this.activity).startActivity(intent);
                } else if (!StringUtil.isEmpty(carInfoCount) && Integer.valueOf(carInfoCount).intValue() <= 0) {
                    Intent intent = new Intent(IllegalMainActivity.getCurrentActivity(this.activity), TipsActivity.class);
                    intent.putExtra("noillegal", IllegalMainActivity.getDefaultType(this.activity));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    IllegalMainActivity.getCurrentActivity(this.activity).startActivity(intent);
                } else {
                    Bundle bundles = new Bundle();
                    // The URL is built from Constants.SERVER_URL, and queryString from
                    // buildQueryString is passed as the request body.
                    bundles.putString("url", Constants.SERVER_URL + "/rest.php/Index/violations");
                    bundles.putString("postData", queryString);
                    // On this path engineIsFill is always true, so the list screen treats the
                    // engine number as filled in.
                    bundles.putBoolean("engineIsFill", true);
                    Intent intent = new Intent(this.activity.getApplicationContext(), IllegalListActivity.class);
                    intent.putExtra("source", "mainActivity");
                    intent.putExtras(bundles);
                    intent.putExtra("carInfo", carInfo);
                    this.activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            IllegalMainActivity.getMessageHelper(this.activity).showMessage("查询违章数据失败", true);
        }
    }
}
