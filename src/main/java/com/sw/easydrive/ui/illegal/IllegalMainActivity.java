/*
 * Shows the violation-query home screen: the signed-in user's registered vehicles, an entry to add
 * a vehicle, an entry to query some other vehicle, and a button into the consumption screen.
 * onCreate wires the views. It then checks the network and either sends a signed vehicle-list
 * request or hands off to TipsActivity. The reply arrives through IllegalMainHandler, which gets
 * this activity. The static accessors let that handler and the item listener read private fields
 * and call parseVehicles and updateVisibility, so vehicleList and progressDialog are shared
 * between the activity and those helpers. onRestart reloads or empties the list depending on
 * global flags in EnvironmenParams.
 */
package com.sw.easydrive.ui.illegal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.ui.consumption.ConsumptionActivity;
import com.sw.easydrive.ui.vehicle.AddVehicleActivity;
import com.sw.easydrive.util.CommonUtil;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Constants;
import unnamed.BitmapSampler;
import unnamed.DialogHelper;
import unnamed.HashUtil;
import unnamed.IllegalCarItemClickListener;
import unnamed.IllegalMainHandler;
import unnamed.NetworkUtil;
import unnamed.NoticeConstants;
import unnamed.PrefsUtil;
import unnamed.ResultInfo;
import unnamed.SignedRequest;
import unnamed.StringUtil;
import unnamed.VehicleInfo;

/**
 * Handles clicks for the close button, the consumption button and the two entry layouts itself;
 * list item clicks go to IllegalCarItemClickListener.
 */
public class IllegalMainActivity extends Activity implements View.OnClickListener{
    private RelativeLayout backgroundLayout = null;
    private TextView titleView = null;
    private Button closeButton = null;
    private Button consumptionButton = null;
    private ListView vehicleListView = null;
    private RelativeLayout addVehicleLayout = null;
    private RelativeLayout otherVehiclesLayout = null;
    /**
     * Kept as a field so the static accessors can hand the activity out as a plain Activity to
     * helpers outside this class.
     */
    private Activity currentActivity = this;
    private ProgressDialog progressDialog = null;
    /**
     * Stays null until loadVehicles runs, so updateVisibility and onRestart must both treat null
     * as "no vehicles".
     */
    private ArrayList<VehicleInfo> vehicleList = null;
    /**
     * Whatever the launching intent put under "source"; it may be null when the extra is absent,
     * since getStringExtra replaces the empty default.
     */
    private String source = "";
    private String defaultType = "1";
    private StringUtil loginManager = null;
    private DialogHelper messageHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.illegal_main);
        loginManager = new StringUtil(currentActivity);
        messageHelper = new DialogHelper(currentActivity);
        // Read before any request is sent, so getSource already has its value when the handler
        // asks for it.
        source = getIntent().getStringExtra("source");
        initViews();
        showBackground();
        setupListeners();
        updateVisibility();
        // Without a network the activity never stays open: it opens TipsActivity with CLEAR_TOP
        // and finishes itself. When signed out it stays open with an empty list and the
        // add-vehicle entry visible.
        if (NetworkUtil.isNetworkAvailable(currentActivity)) {
            if (loginManager.isLoggedIn()) {
                loadVehicles();
            }
        } else {
            Intent notice = new Intent();
            notice.setClass(currentActivity, TipsActivity.class);
            notice.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.startActivity(notice);
            finish();
        }
    }

    /**
     * Static accessors expose private state to classes outside the activity; each one reads or
     * calls through the instance passed in.
     */
    public static ProgressDialog getProgressDialog(IllegalMainActivity activity) {
        return activity.progressDialog;
    }

    public static void parseVehicles(IllegalMainActivity activity, String jsonString) {
        activity.parseVehicles(jsonString);
    }

    public static Activity getCurrentActivity(IllegalMainActivity activity) {
        return activity.currentActivity;
    }

    public static String getSource(IllegalMainActivity activity) {
        return activity.source;
    }

    public static ArrayList getVehicleList(IllegalMainActivity activity) {
        return activity.vehicleList;
    }

    public static RelativeLayout getAddVehicleLayout(IllegalMainActivity activity) {
        return activity.addVehicleLayout;
    }

    public static DialogHelper getMessageHelper(IllegalMainActivity activity) {
        return activity.messageHelper;
    }

    public static ListView getVehicleListView(IllegalMainActivity activity) {
        return activity.vehicleListView;
    }

    public static void updateVisibility(IllegalMainActivity activity) {
        activity.updateVisibility();
    }

    public static String getDefaultType(IllegalMainActivity activity) {
        return activity.defaultType;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_navigation_layout_title);
        closeButton = (Button) findViewById(R.id.btn_go_back);
        consumptionButton = (Button) findViewById(R.id.btn_right_button);
        addVehicleLayout = (RelativeLayout) findViewById(R.id.layout_add_vehicle);
        vehicleListView = (ListView) findViewById(R.id.listView_vehicles);
        otherVehiclesLayout = (RelativeLayout) findViewById(R.id.layout_other_vehicles);
        backgroundLayout = (RelativeLayout) findViewById(R.id.ill_main_layout);
    }

    /**
     * Loads the downloaded background in two passes. The first pass decodes only the bounds so the
     * sampler can pick inSampleSize from the real dimensions; the second decodes the scaled
     * bitmap. If the file is missing or decoding returns null, the background is left as it is. An
     * OutOfMemoryError or any other exception falls back to the bundled background drawable.
     */
    public void loadBackgroundImage(ResultInfo result) {
        // The file path is the download directory followed by the result data held in the
        // ResultInfo.
        String fileName = new StringBuilder(String.valueOf(Constants.DOWNLOAD_DIR)).append(result.getResultData()).toString();
        if (new File(fileName).exists()) {
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile fills opt.outWidth/outHeight and returns
                // no bitmap, so no pixel memory is spent here.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fileName, opt);
                opt.inSampleSize = BitmapSampler.calculateSampleSize(opt, -1, Constants.SEARCH_RADIUS);
                // Must be reset before the second decode, otherwise it would again return only
                // bounds and bm would be null.
                opt.inJustDecodeBounds = false;
                Bitmap bm = BitmapFactory.decodeFile(fileName, opt);
                if (bm != null) {
                    this.backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bm));
                    return;
                }
                return;
            } catch (OutOfMemoryError e) {
                this.backgroundLayout.setBackgroundResource(R.drawable.background);
                return;
            } catch (Exception e2) {
                this.backgroundLayout.setBackgroundResource(R.drawable.background);
                return;
            }
        }
        return;
    }

    private void setupListeners() {
        titleView.setText("查违章看曝光");
        closeButton.setOnClickListener(this);
        consumptionButton.setText(NoticeConstants.noticeText);
        consumptionButton.setVisibility(View.VISIBLE);
        consumptionButton.setOnClickListener(this);
        vehicleListView.setOnItemClickListener(new IllegalCarItemClickListener(this));
        addVehicleLayout.setOnClickListener(this);
        otherVehiclesLayout.setOnClickListener(this);
    }

    /**
     * Acts only when EnvironmenParams.backgroundLoaded is set; otherwise the layout keeps the
     * background from its XML. A stored "mainImageInfo" that is not a ResultInfo, including a
     * missing one, selects the bundled drawable.
     */
    private void showBackground() {
        if (EnvironmenParams.backgroundLoaded) {
            Object info = PrefsUtil.getObject(currentActivity, "mainImageInfo");
            if (info instanceof ResultInfo) {
                loadBackgroundImage((ResultInfo) info);
            } else {
                backgroundLayout.setBackgroundResource(R.drawable.background);
            }
        }
    }

    /**
     * Two independent rules. The list shows only with at least one vehicle, and the add entry
     * hides once three or more exist. For example, 0 vehicles gives list gone and add visible; 2
     * gives both visible; 3 gives list visible and add gone.
     */
    private void updateVisibility() {
        if (vehicleList == null || vehicleList.size() <= 0) {
            vehicleListView.setVisibility(View.GONE);
        } else {
            vehicleListView.setVisibility(View.VISIBLE);
        }
        if (vehicleList == null || vehicleList.size() < 3) {
            addVehicleLayout.setVisibility(View.VISIBLE);
        } else {
            addVehicleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces vehicleList with the vehicles in the reply's "data" array, so vehicleList must
     * already exist (loadVehicles creates it). A reply without "data" or with malformed JSON ends
     * in the JSONException branch and shows a busy message, leaving the list empty.
     */
    private void parseVehicles(String jsonString) {
        vehicleList.clear();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!StringUtil.isEmpty(jsonObject.get("data"))) {
                JSONArray js = jsonObject.getJSONArray("data");
                if (js != null) {
                    for (int i = 0; i < js.length(); i++) {
                        JSONObject item = js.getJSONObject(i);
                        // Each array item is turned into a map, and its fields are copied into
                        // VehicleInfo slots. plate_no lands in insureDate and plate_type in
                        // frameNo. engine_no lands in insureCompany, and buildQueryString reads it
                        // back from there. Plate and engine values are upper-cased.
                        Map<String, Object> map = CommonUtil.parseJsonToMap(item.toString());
                        VehicleInfo info = new VehicleInfo();
                        info.setVehicleId("");
                        info.setPlateNumber(map.get("user_name").toString());
                        info.setInsureDate(map.get("plate_no").toString().toUpperCase());
                        info.setFrameNo(map.get("plate_type").toString());
                        info.setInsureCompany(map.get("engine_no").toString().toUpperCase());
                        info.setColor(map.get("user_mobile").toString());
                        info.setVehicleType("");
                        info.setBrand("");
                        info.setModel(map.get("id_no").toString());
                        info.setRegisterDate(map.get("brand_type").toString());
                        info.setInspectDate(map.get("brand").toString());
                        info.setOwnerName("");
                        info.setOwnerPhone(map.get("can_pay_count").toString());
                        info.setRemark(map.get("can_not_pay_count").toString());
                        info.setPurchaseDate(map.get("violation_count").toString());
                        info.setNextInspectDate(map.get("is_verified").toString());
                        vehicleList.add(info);
                    }
                }
            }
        } catch (JSONException e) {
            messageHelper.showMessage("系统繁忙，请稍后重试", true);
        }
    }

    /**
     * Sends the signed vehicle-list request. time is the current millis, hash is HashUtil's hash
     * of that same string, and token is the stored "VALIDATEKEY" preference. The handler is bound
     * to the calling thread's looper, so its callbacks run on the UI thread when this is called
     * from onCreate or onRestart.
     */
    private void loadVehicles() {
        vehicleList = new ArrayList<>();
        String timeStr = Long.toString(System.currentTimeMillis());
        String signature = HashUtil.computeHash(timeStr);
        vehicleList = new ArrayList<>();
        String token = PrefsUtil.getPreference(getApplicationContext(), "VALIDATEKEY");
        Map<String, String> params = new HashMap<>();
        params.put("time", timeStr);
        params.put("hash", signature);
        params.put("token", token);
        // Stored in a field so the handler can dismiss it through getProgressDialog, and so
        // onDestroy can close it if the activity dies first.
        progressDialog = ProgressDialog.show(currentActivity, "提示", "系统正在处理您的请求...");
        new SignedRequest().startRequest(Constants.SERVER_URL + "/rest.php/User/vehicles", params, currentActivity, new IllegalMainHandler(this, Looper.myLooper()));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-showing dialog so it does not outlive its window.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (loginManager.isLoggedIn() && !EnvironmenParams.vehicleOrLicenseChanged && !EnvironmenParams.paymentSucceeded) loadVehicles();
        if (loginManager.isLoggedIn() && (EnvironmenParams.vehicleOrLicenseChanged || EnvironmenParams.paymentSucceeded)) {
            EnvironmenParams.vehicleOrLicenseChanged = false;
            EnvironmenParams.paymentSucceeded = false;
            if (vehicleList != null) {
                vehicleList.clear();
            }
            loadVehicles();
        }
        if (EnvironmenParams.loginChanged) {
            EnvironmenParams.loginChanged = false;
            if (vehicleList != null) {
                vehicleList.clear();
            }
            vehicleListView.removeAllViewsInLayout();
            updateVisibility();
        }
        updateVisibility();
    }

    /**
     * Builds the same comma-separated post body that OtherVehiclesActivity sends: plate, plate
     * type, last six engine characters, two empty date fields, millis, the hash of those millis,
     * and a trailing comma. It reads the slots parseVehicles filled: insureDate for the plate and
     * frameNo for the type.
     */
    public String buildQueryString(VehicleInfo info) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(info.getInsureDate());
        buffer.append(info.getFrameNo());
        String vehicleCode = info.getInsureCompany();
        // Engine codes shorter than six characters, or null, are passed whole. For example,
        // "AB1234567" becomes "234567", while "AB12" stays "AB12".
        if (vehicleCode == null || vehicleCode.length() < 6) {
            buffer.append(vehicleCode);
        } else {
            vehicleCode = vehicleCode.substring(vehicleCode.length() - 6, vehicleCode.length());
            buffer.append(vehicleCode);
        }
        long currentMillis = System.currentTimeMillis();
        String hash = HashUtil.computeHash(String.valueOf(currentMillis));
        StringBuffer stringBuffer = new StringBuffer().append(info.getInsureDate()).append(",").append(info.getFrameNo()).append(",").append(vehicleCode).append(",").append("").append(",").append("").append(",").append(currentMillis).append(",").append(hash).append(",");
        return stringBuffer.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_back:
                currentActivity.finish();
                return;
            case R.id.btn_right_button:
                // The consumption screen needs a signed-in user; otherwise only a message is
                // shown.
                if (!loginManager.isLoggedIn()) {
                    messageHelper.showMessage("您还没有登录，请登录后重试！", true);
                    return;
                } else {
                    startActivity(new Intent(currentActivity, ConsumptionActivity.class));
                    return;
                }
            case R.id.layout_add_vehicle:
                if (loginManager.isLoggedIn()) {
                    Intent t = new Intent(currentActivity, AddVehicleActivity.class);
                    // Tag "0" is the value AddVehicleActivity receives from this entry point.
                    t.putExtra("tag", "0");
                    currentActivity.startActivity(t);
                    return;
                }
                messageHelper.showLoginTip();
                return;
            case R.id.layout_other_vehicles:
                // Querying another vehicle needs no login check.
                startActivity(new Intent(getApplicationContext(), OtherVehiclesActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 closes the screen; every item still reaches the superclass handler.
        if (item.getItemId() == 1) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same as the parseVehicles accessor, kept under a second name for callers outside the
     * activity.
     */
    public static void handleVehicleList(IllegalMainActivity activity, String jsonString) {
        activity.parseVehicles(jsonString);
    }

    public static void refreshVisibility(IllegalMainActivity activity) {
        activity.updateVisibility();
    }
}
