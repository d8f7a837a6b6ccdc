/*
 * Handles the violation-query response for IllegalListActivity and builds the whole result screen
 * from it. Once handleResult accepts the message, the JSON text is parsed and each entry of "data"
 * goes to either the payable array (CAN_PAY "1") or the record array. Each array becomes a list of
 * content and summary maps that back its own list view, adapter and total text. The visibility of
 * the notice, detail, empty, result and engine-tip sections then follows from the array sizes, the
 * stored "VALIDATEKEY" and the first entry's engine flag. A JSONException sends the user to
 * TipsActivity and closes this activity, and finally always dismisses the progress dialog.
 */
package unnamed;

import com.sw.easydrive.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.ui.illegal.IllegalListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IllegalQueryHandler extends Handler {
    final IllegalListActivity activity;

    public IllegalQueryHandler(IllegalListActivity illegalListActivity, Looper looper) {
        super(looper);
        this.activity = illegalListActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        try {
            // The paid flag is cleared for every message and set again further down only when the
            // server message qualifies.
            IllegalListActivity.setPaid(this.activity, false);
            Log.d("IllQueryResultActivity.java", "--------->>" + msg.obj.toString());
            // Busy text is only counted for analytics here; it still goes through handleResult
            // below.
            if ("系统繁忙，请稍后重试".equals(msg.obj.toString())) {
                MobclickAgent.onEvent(IllegalListActivity.getContext(this.activity), "APIInaccessible");
            }
            if (SignedRequest.handleResult(IllegalListActivity.getProgressDialog(this.activity), msg)) {
                MobclickAgent.onEvent(IllegalListActivity.getContext(this.activity), "ViolationQuery");
                // The response and both split arrays are replaced for each message, so a later
                // response never adds to an earlier one's arrays.
                IllegalListActivity.setResponseJson(this.activity, new JSONObject((String) msg.obj));
                IllegalListActivity.setViolationArray(this.activity, new JSONArray());
                IllegalListActivity.setRecordArray(this.activity, new JSONArray());
                // get throws JSONException when "data" is absent, which leads to the catch. If the
                // value counts as empty, none of the steps below run and only the dialog is
                // dismissed.
                if (!StringUtil.isEmpty(IllegalListActivity.getResponseJson(this.activity).get("data"))) {
                    IllegalListActivity.setIllegalArray(this.activity, IllegalListActivity.getResponseJson(this.activity).getJSONArray("data"));
                    // entries with CAN_PAY "1" go to the payable list, all others to the record list
                    for (int i = 0; i < IllegalListActivity.getIllegalArray(this.activity).length(); i++) {
                        // getString throws when either key is missing from an entry, which
                        // abandons the whole response through the catch.
                        String canPay = IllegalListActivity.getIllegalArray(this.activity).getJSONObject(i).getString("CAN_PAY");
                        String isVerified = IllegalListActivity.getIllegalArray(this.activity).getJSONObject(i).getString("IS_VERIFIED");
                        // Every entry writes to the same authorization widgets, so the last entry
                        // with a non-empty IS_VERIFIED decides what is shown. Values other than
                        // "0" and "1" leave the widgets as they were.
                        if (!StringUtil.isEmpty(isVerified)) {
                            if ("0".equals(isVerified)) {
                                // 8 is View.GONE and 0 is View.VISIBLE. An unverified result hides
                                // the fine text and shows the state-zero layout with a clickable
                                // authorization image.
                                IllegalListActivity.getFineText(this.activity).setVisibility(8);
                                IllegalListActivity.getStateZeroLayout(this.activity).setVisibility(0);
                                IllegalListActivity.getStateImage(this.activity).setBackgroundResource(R.drawable.authorization2);
                                // Only the unverified state attaches a click listener; the
                                // verified branch below sets none.
                                IllegalListActivity.getStateImage(this.activity).setOnClickListener(new AuthorizationClickListener(this));
                            } else if ("1".equals(isVerified)) {
                                IllegalListActivity.getFineText(this.activity).setVisibility(0);
                                IllegalListActivity.getStateZeroLayout(this.activity).setVisibility(8);
                                IllegalListActivity.getStateImage(this.activity).setBackgroundResource(R.drawable.authorization1);
                            }
                        }
                        // For example, entries with CAN_PAY "1", "0", "1" give a payable array of
                        // two and a record array of one, each in response order.
                        if ("1".equals(canPay)) {
                            IllegalListActivity.getViolationArray(this.activity).put(IllegalListActivity.getIllegalArray(this.activity).getJSONObject(i));
                        } else {
                            IllegalListActivity.getRecordArray(this.activity).put(IllegalListActivity.getIllegalArray(this.activity).getJSONObject(i));
                        }
                    }
                    // This check comes after the loop, which did nothing for zero entries. The
                    // user is then sent to TipsActivity with the query mode under "noillegal" and
                    // this screen closes. The return still runs the finally block.
                    if (IllegalListActivity.getIllegalArray(this.activity) == null || IllegalListActivity.getIllegalArray(this.activity).length() <= 0) {
                        Intent intent = new Intent();
                        intent.setClass(IllegalListActivity.getContext(this.activity), TipsActivity.class);
                        intent.putExtra("noillegal", IllegalListActivity.getQueryMode(this.activity));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        IllegalListActivity.getContext(this.activity).startActivity(intent);
                        this.activity.finish();
                        return;
                    }
                    // All four sections start visible; the size checks further down hide those
                    // with nothing to show.
                    IllegalListActivity.getResultLayout(this.activity).setVisibility(0);
                    IllegalListActivity.getNoticeLayout(this.activity).setVisibility(0);
                    IllegalListActivity.getDetailLayout(this.activity).setVisibility(0);
                    IllegalListActivity.getEmptyView(this.activity).setVisibility(0);
                    String paidTip = IllegalListActivity.getResponseJson(this.activity).getString("message");
                    // The server message is shown as a toast and marks the result paid only when
                    // at least two entries came back. For example, a single entry with a message
                    // shows no toast and stays unpaid.
                    if (!StringUtil.isEmpty(paidTip) && IllegalListActivity.getIllegalArray(this.activity).length() >= 2) {
                        IllegalListActivity.setPaid(this.activity, true);
                        Toast.makeText(IllegalListActivity.getContext(this.activity), paidTip, Toast.LENGTH_SHORT).show();
                    }
                    // isDataReady is the opposite of the engine-filled flag. With the engine
                    // number filled, rows show fine, points and date; without it they show only
                    // the raw WFSJ value.
                    if (IllegalListActivity.isEngineFilled(this.activity)) {
                        IllegalListActivity.setDataReady(this.activity, false);
                    } else {
                        IllegalListActivity.setDataReady(this.activity, true);
                    }
                    IllegalListActivity.setItemList(this.activity, new ArrayList<>());
                    IllegalListActivity.getItemList(this.activity).clear();
                    // Each payable entry becomes a map with "content" taken from WFNR and
                    // "otherItems" as its summary. For example, with WFJE "200" and WFJFS "3" the
                    // summary starts "罚200元  扣3分  ", followed by the date when WFSJ is not empty.
                    for (int i = 0; i < IllegalListActivity.getViolationArray(this.activity).length(); i++) {
                        JSONObject tempData = IllegalListActivity.getViolationArray(this.activity).getJSONObject(i);
                        if (tempData != null) {
                            HashMap item = new HashMap<>();
                            String violationContent = tempData.getString("WFNR");
                            StringBuilder otherBuilder = new StringBuilder();
                            if (IllegalListActivity.isDataReady(this.activity)) {
                                otherBuilder.append(tempData.getString("WFSJ"));
                            } else {
                                otherBuilder.append("罚").append(tempData.getString("WFJE")).append("元").append("  ").append("扣").append(tempData.getString("WFJFS")).append("分").append("  ");
                                if (!StringUtil.isEmpty(tempData.getString("WFSJ"))) {
                                    // Dashes are replaced with slashes before
                                    // DateUtils.formatDateString reformats the value to
                                    // yyyy-MM-dd.
                                    otherBuilder.append(DateUtils.formatDateString(tempData.getString("WFSJ").replace("-", "/"), "yyyy-MM-dd"));
                                }
                            }
                            item.put("content", violationContent);
                            item.put("otherItems", otherBuilder.toString());
                            IllegalListActivity.getItemList(this.activity).add(item);
                        }
                    }
                    // The record array goes through the same conversion; these rows feed the
                    // second list view.
                    IllegalListActivity.setSecondItemList(this.activity, new ArrayList<>());
                    IllegalListActivity.getSecondItemList(this.activity).clear();
                    for (int i = 0; i < IllegalListActivity.getRecordArray(this.activity).length(); i++) {
                        JSONObject tempData2 = IllegalListActivity.getRecordArray(this.activity).getJSONObject(i);
                        if (tempData2 != null) {
                            HashMap item2 = new HashMap<>();
                            String violationContent2 = tempData2.getString("WFNR");
                            StringBuilder otherBuilder2 = new StringBuilder();
                            if (IllegalListActivity.isDataReady(this.activity)) {
                                otherBuilder2.append(tempData2.getString("WFSJ"));
                            } else {
                                otherBuilder2.append("罚").append(tempData2.getString("WFJE")).append("元").append("  ").append("扣").append(tempData2.getString("WFJFS")).append("分").append("  ");
                                if (!StringUtil.isEmpty(tempData2.getString("WFSJ"))) {
                                    otherBuilder2.append(DateUtils.formatDateString(tempData2.getString("WFSJ").replace("-", "/"), "yyyy-MM-dd"));
                                }
                            }
                            item2.put("content", violationContent2);
                            item2.put("otherItems", otherBuilder2.toString());
                            IllegalListActivity.getSecondItemList(this.activity).add(item2);
                        }
                    }
                    // Every payable row starts checked, keyed by row index from 0 to n-1. With no
                    // payable rows the checked-state map is left as it was.
                    if (IllegalListActivity.getItemList(this.activity) != null && IllegalListActivity.getItemList(this.activity).size() > 0) {
                        IllegalListActivity.setCheckedStates(this.activity, new HashMap());
                        for (int i = 0; i < IllegalListActivity.getItemList(this.activity).size(); i++) {
                            IllegalListActivity.getCheckedStates(this.activity).put(i, true);
                        }
                    }
                    // The check adapter gets a PaymentHandler on this thread's looper. Messages
                    // sent to that handler replace the checked-state map and add to the total.
                    IllegalListActivity.setAdapter(this.activity, new IllegalCheckAdapter(this.activity, IllegalListActivity.getViolationArray(this.activity), IllegalListActivity.getItemList(this.activity), IllegalListActivity.isDataReady(this.activity), new PaymentHandler(this.activity, Looper.myLooper()), IllegalListActivity.getCarInfo(this.activity), IllegalListActivity.isPaid(this.activity)));
                    IllegalListActivity.getListView(this.activity).setAdapter(IllegalListActivity.getAdapter(this.activity));
                    ListViewUtils.fixListViewHeight(IllegalListActivity.getListView(this.activity));
                    // The payable array goes to the total text, and below the record array goes to
                    // the notice text, each paired with the list it fills.
                    IllegalListActivity.sumFines(this.activity, IllegalListActivity.getViolationArray(this.activity), IllegalListActivity.getTotalText(this.activity));
                    IllegalListActivity.setItemAdapter(this.activity, new IllegalListAdapter(this.activity, IllegalListActivity.getRecordArray(this.activity), IllegalListActivity.getSecondItemList(this.activity), IllegalListActivity.isDataReady(this.activity), IllegalListActivity.getCarInfo(this.activity), IllegalListActivity.isPaid(this.activity)));
                    IllegalListActivity.getSecondListView(this.activity).setAdapter(IllegalListActivity.getItemAdapter(this.activity));
                    ListViewUtils.fixListViewHeight(IllegalListActivity.getSecondListView(this.activity));
                    IllegalListActivity.sumFines(this.activity, IllegalListActivity.getRecordArray(this.activity), IllegalListActivity.getNoticeText(this.activity));
                    // For example, two payable entries and no records keep the notice layout but
                    // hide the detail layout and the empty view. The empty view comes back only
                    // when both arrays are non-empty.
                    if (IllegalListActivity.getViolationArray(this.activity).length() == 0) {
                        IllegalListActivity.getEmptyView(this.activity).setVisibility(8);
                        IllegalListActivity.getNoticeLayout(this.activity).setVisibility(8);
                    } else {
                        IllegalListActivity.getNoticeLayout(this.activity).setVisibility(0);
                    }
                    if (IllegalListActivity.getRecordArray(this.activity).length() == 0) {
                        IllegalListActivity.getEmptyView(this.activity).setVisibility(8);
                        IllegalListActivity.getDetailLayout(this.activity).setVisibility(8);
                    } else {
                        IllegalListActivity.getDetailLayout(this.activity).setVisibility(0);
                    }
                    if (IllegalListActivity.getViolationArray(this.activity).length() > 0 && IllegalListActivity.getRecordArray(this.activity).length() > 0) {
                        IllegalListActivity.getEmptyView(this.activity).setVisibility(0);
                    }
                    // The result layout stays visible only when a VALIDATEKEY is stored, there is
                    // a payable entry and the engine flag is "1". Otherwise it becomes 4,
                    // View.INVISIBLE, which keeps its space in the layout.
                    boolean isRegistered = !StringUtil.isEmpty(PrefsUtil.getPreference(this.activity.getApplicationContext(), "VALIDATEKEY"));
                    boolean hasViolations = IllegalListActivity.getViolationArray(this.activity).length() > 0;
                    boolean hasRecords = IllegalListActivity.getRecordArray(this.activity).length() > 0;
                    boolean isEngineValid = false;
                    // The engine flag is read from the first payable entry, or from the first
                    // record entry when nothing is payable. get throws when IS_VALID_ENGINE_NO is
                    // absent, and "1".equals is false for a numeric 1.
                    if (hasViolations) {
                        JSONObject tempData3 = IllegalListActivity.getViolationArray(this.activity).getJSONObject(0);
                        if (tempData3 != null) {
                            isEngineValid = "1".equals(tempData3.get("IS_VALID_ENGINE_NO"));
                        }
                    } else if (hasRecords) {
                        JSONObject tempData4 = IllegalListActivity.getRecordArray(this.activity).getJSONObject(0);
                        if (tempData4 != null) {
                            isEngineValid = "1".equals(tempData4.get("IS_VALID_ENGINE_NO"));
                        }
                    }
                    if (isRegistered && hasViolations && isEngineValid) {
                        IllegalListActivity.getResultLayout(this.activity).setVisibility(0);
                    } else {
                        IllegalListActivity.getResultLayout(this.activity).setVisibility(4);
                    }
                    String totalIllegal;
                    if (IllegalListActivity.getIllegalArray(this.activity) != null && IllegalListActivity.getIllegalArray(this.activity).length() > 0) {
                        // TOTAL is read from the first entry of the full response only.
                        totalIllegal = IllegalListActivity.getIllegalArray(this.activity).getJSONObject(0).getString("TOTAL");
                    } else {
                        totalIllegal = "";
                    }
                    // For example, TOTAL "5" with an invalid engine number shows the engine tip
                    // with 5 in its text, while TOTAL "2" or an empty value hides the tip and
                    // clears the text.
                    boolean isShowDetail = !StringUtil.isEmpty(totalIllegal) && Integer.parseInt(totalIllegal) > 2;
                    if (!isEngineValid && isShowDetail) {
                        IllegalListActivity.getEngineTipLayout(this.activity).setVisibility(0);
                        IllegalListActivity.getDetailText(this.activity).setText("您共有" + totalIllegal + "条违章，查询全部违章信息，请输入正确的发动机号");
                    } else {
                        IllegalListActivity.getEngineTipLayout(this.activity).setVisibility(8);
                        IllegalListActivity.getDetailText(this.activity).setText("");
                    }
                }
            }
        } catch (JSONException e) {
            // Reached on malformed or incomplete JSON. The pay mode is sent under "getfailed", and
            // this activity closes.
            Intent intent = new Intent();
            intent.setClass(IllegalListActivity.getContext(this.activity), TipsActivity.class);
            intent.putExtra("getfailed", IllegalListActivity.getPayMode(this.activity));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            IllegalListActivity.getContext(this.activity).startActivity(intent);
            this.activity.finish();
        } finally {
            // Runs on every path, including the early return after the empty-result redirect.
            IllegalListActivity.getProgressDialog(this.activity).dismiss();
        }
    }
}
