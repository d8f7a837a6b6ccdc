/*
 * Lets the user query violations for any vehicle by plate number, plate type, optional
 * engine-number tail and a date range, then opens IllegalListActivity with a signed request ready
 * to send. The date fields share one Calendar and a dateTarget flag. A click listener sets the
 * target (1 for start, 2 for end) and opens the picker seeded from the Calendar. After a pick,
 * updateDateText writes the Calendar's date into the matching field. Outside listener classes
 * reach the private fields through the static accessors. startQuery runs validateInput first,
 * which also copies the field values into the string fields the request is built from.
 */
package com.sw.easydrive.ui.illegal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.Constants;
import unnamed.ActionClickListener;
import unnamed.DateUtils;
import unnamed.DatePickerListener;
import unnamed.EndDateClickListener;
import unnamed.FinishClickListener;
import unnamed.HashUtil;
import unnamed.StartDateClickListener;
import unnamed.StringUtil;
import unnamed.UppercaseOnFocusListener;
import unnamed.VehicleInfo;
import unnamed.VehicleTypeDialogClickListener;

public class OtherVehiclesActivity extends Activity {
    private TextView titleView = null;
    private Button backButton = null;
    private TextView hintView = null;
    private TextView brandView = null;
    private EditText plateNumberEdit = null;
    private EditText engineNumberEdit = null;
    private TextView startDateView = null;
    private TextView endDateView = null;
    private Button queryButton = null;
    /**
     * Shared by both date fields; it holds whichever date was last parsed or picked, not one per
     * field.
     */
    private Calendar calendar = Calendar.getInstance();
    private String engineNumber = "";
    private String plateNumber = "";
    private String startDate = "";
    private String endDate = "";
    private String plateTypeCode = "";
    /**
     * 1 means the next picked date goes to the start field and 2 to the end field; any other value
     * makes updateDateText write nothing.
     */
    private int dateTarget = 0;
    /**
     * Plate type number, default 2. validateInput formats it as a two-digit code, and a value of 0
     * or below is rejected as "not chosen".
     */
    private int plateType = 2;
    /**
     * Sent as "engineIsFill"; it becomes false only when the engine field is left empty.
     */
    private boolean engineFilled = true;
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerListener(this);

    /**
     * Loads a year-month-day string into the shared Calendar so the picker opens on that date. The
     * month is reduced by one because Calendar months start at 0, so a month part of 03 becomes
     * index 2. Strings with fewer than three dash-separated parts leave the Calendar unchanged,
     * and non-numeric parts throw NumberFormatException.
     */
    public static void parseDate(OtherVehiclesActivity activity, String yearStr){
        if (!StringUtil.isEmpty(yearStr)){
            String [] date = yearStr.split("-");
            if (date.length>=3){
                activity.calendar.set(Calendar.YEAR,Integer.valueOf(date[0]).intValue());
                activity.calendar.set(Calendar.MONTH,Integer.valueOf(date[1]).intValue()-1);
                activity.calendar.set(Calendar.DATE,Integer.valueOf(date[2]).intValue());
            }
        }

    }

    public static void refreshDateDisplay(OtherVehiclesActivity activity){
        activity.updateDateText();
    }

    public static TextView getStartDateView(OtherVehiclesActivity activity){
        return activity.startDateView;
    }

    public  static void setPlateType(OtherVehiclesActivity activity, int plateType) {
        activity.plateType = plateType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_vehicles);
        initViews();
        setDefaultDates();
        setupListeners();
        setupHeader();
        // Places the cursor after any text already in the plate field, so typing appends rather
        // than inserting at the start.
        CharSequence text = plateNumberEdit.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    private void setupHeader() {
        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.addOthersTitle);
        hintView.setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_navigation_layout_title);
        backButton = (Button) findViewById(R.id.btn_go_back);
        hintView = (TextView) findViewById(R.id.btn_right_button);
        brandView = (TextView) findViewById(R.id.tv_vehicleType_other);
        plateNumberEdit = (EditText) findViewById(R.id.edit_plateNumber_other);
        engineNumberEdit = (EditText) findViewById(R.id.edit_engineNumber);
        startDateView = (TextView) findViewById(R.id.tv_startDate_other);
        endDateView = (TextView) findViewById(R.id.tv_endDate_other);
        queryButton = (Button) findViewById(R.id.btn_query_other);
    }

    public static TextView getBrandView(OtherVehiclesActivity activity) {
        return activity.brandView;
    }

    public static EditText getPlateNumberEdit(OtherVehiclesActivity activity){
        return activity.plateNumberEdit;
    }

    public static TextView getEndDateView(OtherVehiclesActivity activity){
        return activity.endDateView;
    }

    public static int getPlateType(OtherVehiclesActivity activity) {
        return activity.plateType;
    }

    public static Calendar getCalendar(OtherVehiclesActivity activity) {
        return activity.calendar;
    }

    private void setupListeners() {
        brandView.setText("小型汽车（蓝牌）");
        // The label starts on the type that matches plateType's default of 2; the dialog listener
        // changes both through setPlateType and getBrandView.
        brandView.setOnClickListener(new VehicleTypeDialogClickListener(this));
        startDateView.setOnClickListener(new StartDateClickListener(this));
        endDateView.setOnClickListener(new EndDateClickListener(this));
        queryButton.setOnClickListener(new ActionClickListener(this));
        plateNumberEdit.setOnFocusChangeListener(new UppercaseOnFocusListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    private void setDefaultDates() {
        // TYPE_NULL keeps the soft keyboard from opening, so dates change only through the picker.
        startDateView.setInputType(InputType.TYPE_NULL);
        endDateView.setInputType(InputType.TYPE_NULL);
        // The range starts at DateUtils.getDateTwoYearsAgo and ends at DateUtils.getToday, so a
        // query can be run without touching the dates.
        String minDate = DateUtils.getDateTwoYearsAgo();
        startDateView.setText(minDate);
        String currentDate = DateUtils.getToday();
        endDateView.setText(currentDate);
    }

    /**
     * Builds the request only after validateInput has refreshed plateNumber, plateTypeCode,
     * engineNumber, startDate and endDate. postData lists plate, type code, engine number, start,
     * end, millis and the hash of those millis, each followed by a comma. Any exception raised
     * while building or starting the intent shows a failure toast instead of crashing.
     */
    private void startQuery() {
        try {
            if (validateInput()) {
                long timestamp = System.currentTimeMillis();
                String signature = HashUtil.computeHash(String.valueOf(timestamp));
                StringBuilder urlBuilder = new StringBuilder(Constants.SERVER_URL + "/rest.php/Index/violations");
                StringBuffer params = new StringBuffer()
                        .append(plateNumber.toUpperCase()).append(",")
                        .append(plateTypeCode).append(",")
                        .append(engineNumber.toUpperCase()).append(",")
                        .append(startDate).append(",")
                        .append(endDate).append(",")
                        .append(timestamp).append(",")
                        .append(signature).append(",");
                Bundle args = new Bundle();
                // Fills the same VehicleInfo slots parseVehicles uses for a saved vehicle: plate
                // in insureDate, type code in frameNo and engine number in insureCompany. The list
                // screen can therefore treat both sources alike.
                VehicleInfo vehicle = new VehicleInfo();
                vehicle.setInsureDate(plateNumber.toUpperCase());
                vehicle.setFrameNo(plateTypeCode);
                vehicle.setInsureCompany(engineNumber.toUpperCase());
                args.putString("url", urlBuilder.toString());
                args.putString("postData", params.toString());
                args.putString("hphm", plateNumber.toUpperCase());
                args.putBoolean("engineIsFill", engineFilled);
                Intent intent = new Intent(getApplicationContext(), IllegalListActivity.class);
                intent.putExtras(args);
                // Putting a VehicleInfo into an Intent requires it to be Serializable or
                // Parcelable.
                intent.putExtra("carInfo", vehicle);
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(this, "查询违章数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static void triggerQuery(OtherVehiclesActivity activity){
        activity.startQuery();
    }

    /**
     * Checks run in order and stop at the first failure: plate present, type chosen, engine number
     * empty or at least six characters, start date present, then end not before start. For
     * example, plateType 2 becomes code "02" and 12 stays "12". An engine value of "12345" is
     * rejected, but leaving it blank is accepted with engineFilled false.
     */
    private boolean validateInput() {
        boolean isValid = false;
        plateNumber = plateNumberEdit.getText().toString();
        if (StringUtil.isEmpty(plateNumber)) {
            Toast.makeText(getApplicationContext(), "车牌号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (plateType <= 0) {
            Toast.makeText(getApplicationContext(), "请选择号牌种类", Toast.LENGTH_SHORT).show();
        } else {
            plateTypeCode=String.format("%02d",plateType);
            engineNumber = engineNumberEdit.getText().toString();
            engineFilled=true;
            if (StringUtil.isEmpty(engineNumber)){
                engineFilled = false;
            }else if (engineNumber.length() < 6) {
                Toast.makeText(getApplicationContext(), "发动机号码尾数不足6位", Toast.LENGTH_SHORT).show();
                return isValid;
            }
            startDate = startDateView.getText().toString();
            if (StringUtil.isEmpty(startDate)){
                Toast.makeText(getApplicationContext(), "开始时间不能为空", Toast.LENGTH_SHORT).show();
            } else {
                endDate=endDateView.getText().toString();
                if (StringUtil.isEmpty(endDate)){
                    String currentDate = DateUtils.getToday();
                    endDateView.setText(currentDate);
                }
                // The dates are compared as strings. With zero-padded yyyy-MM-dd values, as
                // written by updateDateText, text order matches date order.
                if (endDate.compareTo(startDate)<0){
                    Toast.makeText(getApplicationContext(), "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                }else {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Opens on the Calendar's current date; the chosen date goes to dateSetListener, not directly
     * into a field.
     */
    public void showDatePicker() {
        new DatePickerDialog(this,dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)).show();
    }

    private void updateDateText() {
        // Writes zero-padded yyyy-MM-dd, the format parseDate splits and validateInput compares as
        // text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (dateTarget == 1) {
            startDateView.setText(sdf.format(calendar.getTime()));
        } else if (dateTarget == 2) {
            endDateView.setText(sdf.format(calendar.getTime()));
        }
    }

    public static void setDateTarget(OtherVehiclesActivity activity, int target) {
        activity.dateTarget = target;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void applyDateString(OtherVehiclesActivity activity, String dateStr) {
        parseDate(activity, dateStr);
    }

    public static EditText getEngineNumberEdit(OtherVehiclesActivity activity) {
        return activity.engineNumberEdit;
    }
}
