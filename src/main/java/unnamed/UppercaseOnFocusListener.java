/*
 * Upper-cases the engine-number field when focus leaves it, for example "ab12c" becomes "AB12C",
 * and does nothing when focus arrives. The field is fetched from the activity, not taken from the
 * view passed in.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

public class UppercaseOnFocusListener implements View.OnFocusChangeListener {
    final OtherVehiclesActivity activity;

    public UppercaseOnFocusListener(OtherVehiclesActivity otherVehiclesActivity) {
        this.activity = otherVehiclesActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            OtherVehiclesActivity.getEngineNumberEdit(this.activity).setText(OtherVehiclesActivity.getEngineNumberEdit(this.activity).getText().toString().toUpperCase());
        }
    }
}
