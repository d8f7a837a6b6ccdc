/*
 * Click listener for the plate search: it copies the entered text into the activity and validates
 * it. Valid input logs a CustomizePlate event and sends Index/isPlateNoExist, and
 * PlateRetrievalCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.sw.easydrive.ui.utility.PlateRetrievalActivity;
import com.umeng.analytics.MobclickAgent;

public class PlateRetrievalSearchListener implements View.OnClickListener {

    final PlateRetrievalActivity activity;

    public PlateRetrievalSearchListener(PlateRetrievalActivity plateretrievalactivity) {
        activity = plateretrievalactivity;
    }

    @Override
    public void onClick(View view) {
        // The text is stored before validation, so the activity holds it even when it is rejected.
        PlateRetrievalActivity.setPlateNumber(activity, PlateRetrievalActivity.getPlateEditText(activity).getText().toString());
        System.out.println(PlateRetrievalActivity.getPlateNumber(activity));
        // Empty input shows one error message; otherwise any length other than exactly 6, such as
        // five or seven characters, shows another.
        if (PlateRetrievalActivity.getPlateNumber(activity).equals("") || PlateRetrievalActivity.getPlateNumber(activity) == null) {
            PlateRetrievalActivity.getMessageHelper(activity)
                    .showMessage("\u8F66\u724C\u53F7\u4E0D\u80FD\u4E3A\u7A7A\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01", Boolean.valueOf(true));
        } else
        if (PlateRetrievalActivity.getPlateNumber(activity).length() != 6) {
            PlateRetrievalActivity.getMessageHelper(activity)
                    .showMessage("\u8F93\u5165\u7684\u8F66\u724C\u53F7\u6709\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01", Boolean.valueOf(true));
        } else {
            MobclickAgent.onEvent(activity, "CustomizePlate");
            RequestParams requestparams = new RequestParams();
            // the entered six characters follow a fixed province prefix
            requestparams.put("plate_no", "\u82CF" + PlateRetrievalActivity.getPlateNumber(activity));
            // plate_type is fixed at "02" for every search.
            requestparams.put("plate_type", "02");
            // The callback receives this listener so it can reach the same activity.
            PlateRetrievalActivity.getRetrievalService(activity)
                    .sendRequest("Index/isPlateNoExist", requestparams, new PlateRetrievalCallback(this));
        }
    }

}
