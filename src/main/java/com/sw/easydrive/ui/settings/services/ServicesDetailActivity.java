/*
 * Lists the user's services with their time ranges, loading them off the main thread. onCreate
 * finds the views, binds the back and extra buttons, shows a progress dialog and starts a thread
 * running fetchRunnable, which is built with this activity. serviceJson is set through
 * setServiceJson, parseServices turns it into row maps in serviceItems, and bindServicesAdapter
 * shows them. The last two are private and reached through static runParseServices and
 * runBindServicesAdapter. Binding should follow parsing, since nothing here notifies the adapter
 * of rows added later.
 */
package com.sw.easydrive.ui.settings.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sw.easydrive.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.ListConfig;
import unnamed.ServicesDetailBackListener;
import unnamed.ServicesDetailHandler;
import unnamed.ServicesDetailLoadRunnable;
import unnamed.ServicesDetailOpenListener;
import unnamed.StringUtil;

public class ServicesDetailActivity extends Activity {
	private TextView titleText = null;
	private Button backButton = null;
	private ListView servicesList = null;
	private Button extraButton = null;

	private List<Map<String, Object>> serviceItems = new ArrayList<Map<String, Object>>();
	/**
	 * Starts as an empty string, which new JSONArray rejects, so parsing before setServiceJson
	 * adds no rows.
	 */
	private String serviceJson = "";
	private ProgressDialog progressDialog = null;
	private DialogHelper tipHelper = null;

	Runnable fetchRunnable = new ServicesDetailLoadRunnable(this);

	/**
	 * Created while the activity is constructed and public, so code outside the class can post to
	 * it.
	 */
	public Handler uiHandler = new ServicesDetailHandler(this);

	public static ProgressDialog getProgressDialog(ServicesDetailActivity paramActivity) {
		return paramActivity.progressDialog;
	}

	private void initViews() {
		this.titleText = ((TextView) findViewById(R.id.tv_title));
		this.titleText.setText("服务详情");
		this.backButton = ((Button) findViewById(R.id.btn_back));
		this.servicesList = ((ListView) findViewById(R.id.lv_service));
		this.extraButton = ((Button) findViewById(R.id.btn_select_car));

		bindListeners();
	}

	public static void setServiceJson(ServicesDetailActivity paramActivity, String paramString) {
		paramActivity.serviceJson = paramString;
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(new ServicesDetailBackListener(this));
		this.extraButton.setOnClickListener(new ServicesDetailOpenListener(this));
	}

	public static void runParseServices(ServicesDetailActivity paramActivity) {
		paramActivity.parseServices();
	}

	/**
	 * A JSONException anywhere stops the loop, and rows added before it stay in serviceItems.
	 */
	private void parseServices() {
		try {
			JSONArray services = new JSONArray(this.serviceJson);

			for (int i = 0; i < services.length(); i++) {
				JSONObject service = (JSONObject) services.opt(i);
				String serviceId = service.get("service_id").toString();

				// Service id "1" makes the extra button visible; any other id leaves it as the
				// layout set it.
				if ("1".equals(serviceId)) {
					this.extraButton.setVisibility(View.VISIBLE);
				}

				String serviceNote = service.getString("note").toString();
				String serviceTips = "";

				// An empty note gives no suffix; otherwise note is itself a JSON object string.
				// For id "9" with max_count 5 and current_count 2, the suffix is a new line
				// followed by ——共 5 次；剩余 2 次.
				if (!StringUtil.isEmpty(serviceNote)) {
					JSONObject notes = new JSONObject(serviceNote);

					if ("1".equals(serviceId)) {
						// For id "1", the suffix is a new line, a dash and the note's plate_no.
						if (!StringUtil.isEmpty(notes.get("plate_no"))) {
							serviceTips = "\n——" + notes.get("plate_no").toString();
						}
					} else if ("9".equals(serviceId)) {
						if (!StringUtil.isEmpty(notes.get("max_count")) && !StringUtil.isEmpty(notes.get("current_count"))) {
							serviceTips = new StringBuffer().append("\n——共 ").append(notes.get("max_count").toString()).append(" 次；").append("剩余 ").append(notes.get("current_count").toString())
									.append(" 次").toString();
						}
					} else {
						serviceTips = "";
					}
				}

				Map<String, Object> item = new HashMap<String, Object>();
				// The row text is service_name followed directly by the suffix built above.
				item.put("itemServiceContent", service.get("service_name") + serviceTips);

				// Dashes become slashes before ListConfig.formatDate, as in the other service
				// screens.
				String startTime = service.get("from_time").toString().replace("-", "/");
				String endTime = service.get("end_time").toString().replace("-", "/");
				item.put("itemServiceStartTime", ListConfig.formatDate(startTime));
				item.put("itemServiceEndTime", ListConfig.formatDate(endTime));

				this.serviceItems.add(item);
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void runBindServicesAdapter(ServicesDetailActivity paramActivity) {
		paramActivity.bindServicesAdapter();
	}

	private void bindServicesAdapter() {
		SimpleAdapter adapter = new SimpleAdapter(this, this.serviceItems, R.layout.activity_settings_services_detail_item,
				new String[] { "itemServiceContent", "itemServiceStartTime", "itemServiceEndTime" }, new int[] { R.id.item_tv_service_content, R.id.item_tv_service_start_time, R.id.item_tv_service_end_time });
		this.servicesList.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_settings_services_detail);

		this.tipHelper = new DialogHelper(this);
		initViews();

		this.progressDialog = this.tipHelper.showProgressDialog("1");

		// fetchRunnable runs on a new thread, and Android allows view changes only on the main
		// thread; uiHandler, created with the activity, is the field available for getting back
		// there.
		new Thread(this.fetchRunnable).start();
	}
}
