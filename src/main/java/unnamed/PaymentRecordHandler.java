/*
 * Turns the penalty-payment query reply into grouped order lists and shows them. When
 * SignedRequest.handleResult accepts the message, each element of the reply's "data" array becomes
 * a PayPenaltyOrderDetailInfo appended to the activity's order list. Details are then grouped by
 * order id into PayPenaltyOrderList objects with summed amounts, and these go into group one.
 * Every order in group one is sorted by its createTime code into one of five other group lists,
 * and each non-empty list is shown in its own container and ListView. These lists live on the
 * activity and are never cleared here, so a second message adds to what the first left.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.bean.paypenaltyorder.PayPenaltyOrderDetailInfo;
import com.sw.easydrive.ui.settings.payment.PaymentRecordActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 缴罚记录查询结果的处理<br>
 */
public class PaymentRecordHandler extends Handler {
	final PaymentRecordActivity activity;
    public PaymentRecordHandler(PaymentRecordActivity paramActvity,Looper looper){
        super(looper);
        activity = paramActvity;
    }
    @Override
    public void handleMessage(Message msg) {
        try{
	     	// Only the reply parsing depends on handleResult; the sorting and display below run
	     	// either way.
	     	if(SignedRequest.handleResult(PaymentRecordActivity.getProgressDialog(PaymentRecordHandler.this.activity),msg)){
				String response = (String)msg.obj;
				JSONObject obj;
				obj = new JSONObject(response);
				// getString throws when "data" is missing, and the outer catch turns that into the
				// busy toast.
				if (!ValidationUtils.isEmpty(obj.getString("data"))){
					JSONArray strObj = obj.getJSONArray("data");
					PayPenaltyOrderDetailInfo info ;
					JSONObject value;
					for(int i = 0; i < strObj.length() ; i ++){
						info = new PayPenaltyOrderDetailInfo();
						value = strObj.getJSONObject(i);
						// Each key goes to the setter shown, and the grouping and summing below
						// read the values back through the same fields. For example, "orderid" is
						// read via getOrderId and "wfje" via getPenaltyReason.
						info.setOrderId(value.getString("orderid"));
						info.setPlateNumber(value.getString("zttype"));
						info.setPenaltyAmount(value.getString("ordertime"));
						
						String wfje = value.getString("wfje");
						String znj = value.getString("znj");
						String sxf = value.getString("sxf");
						
						info.setPenaltyReason(wfje);
						info.setPayTime(znj);
						info.setPenaltyTime(value.getString("hphm"));
						info.setOrderStatus(value.getString("wfnr"));
						info.setLocation(sxf);
						info.setPayerName(value.getString("hpzl"));
						info.setPhone(value.getString("jkbh"));
						info.setRemark(value.getString("jdsbh"));
						
						
					  	PaymentRecordActivity.getPenaltyOrderList(PaymentRecordHandler.this.activity).add(info);
					}
					// The first pass makes an empty list for each distinct order id, and the
					// second appends each detail to its id's list in response order. HashMap gives
					// no order between ids, so groups may not follow the reply's order.
					Map<String, List<PayPenaltyOrderDetailInfo>> map = new HashMap<String, List<PayPenaltyOrderDetailInfo>>();
					for (PayPenaltyOrderDetailInfo pay : PaymentRecordActivity.getPenaltyOrderList(PaymentRecordHandler.this.activity)) {
						map.put(pay.getOrderId(), new ArrayList<PayPenaltyOrderDetailInfo>());
					}
					for (PayPenaltyOrderDetailInfo pay : PaymentRecordActivity.getPenaltyOrderList(PaymentRecordHandler.this.activity)) {
						String ids = pay.getOrderId();
						if(map.containsKey(ids)){
							List<PayPenaltyOrderDetailInfo> pays = map.get(ids);
							pays.add(pay);
						}
					}
					Set<String> ids = map.keySet();
					Iterator<String> iterator = ids.iterator();
					while (iterator.hasNext()) {
						String penaltysId = iterator.next();
						List<PayPenaltyOrderDetailInfo> pays = map.get(penaltysId);
						PayPenaltyOrderList order = new PayPenaltyOrderList();
						double ZHJE = 0;
						double ZNJ = 0;
						double SXF = 0;
						// A new list is set on the activity for each order id, and after the loop
						// it becomes that order's details.
						PaymentRecordActivity.setPenaltyOrders(PaymentRecordHandler.this.activity, new ArrayList<PayPenaltyOrderDetailInfo>());
						for (int i = 0; i < pays.size(); i++) {
							PayPenaltyOrderDetailInfo details = pays.get(i);
							PaymentRecordActivity.getPenaltyOrders(PaymentRecordHandler.this.activity).add(details);
							if(!ValidationUtils.isEmpty(details.getPenaltyReason())){
								// Integer.valueOf accepts only whole numbers, so "12.5" throws and
								// ends in the busy toast. Example: wfje "200", znj "10" and sxf
								// "5" sum to 215, stored as "215.0".
								ZHJE = ZHJE + Integer.valueOf(details.getPenaltyReason()).intValue();
							}
							if(!ValidationUtils.isEmpty(details.getPayTime())){
								ZNJ = ZNJ + Integer.valueOf(details.getPayTime()).intValue();
							}
							if(!ValidationUtils.isEmpty(details.getLocation())){
								SXF = SXF + Integer.valueOf(details.getLocation()).intValue();
							}
							// Title, status and createTime are overwritten for each detail, so the
							// last detail in the group sets them.
							order.setTitle(details.getOrderId());
							order.setStatus(details.getPenaltyAmount());
							order.setCreateTime(details.getPlateNumber());
						}
						order.setDetails(PaymentRecordActivity.getPenaltyOrders(PaymentRecordHandler.this.activity));
						order.setAmount(String.valueOf(ZHJE + ZNJ +SXF));
						PaymentRecordActivity.getGroupOneRecords(PaymentRecordHandler.this.activity).add(order);
					}
				}
			}
 			for (int i = 0; i < PaymentRecordActivity.getGroupOneRecords(PaymentRecordHandler.this.activity).size() ; i++) {
				PayPenaltyOrderList records = PaymentRecordActivity.getGroupOneRecords(PaymentRecordHandler.this.activity).get(i);
				// Codes map to lists as follows: 2 to group two, 1 to group three, 3 to group six,
				// 4 to group five and 5 to group four. Orders with any other code remain only in
				// group one.
				if("2".equals(records.getCreateTime())){
					records.getTitle();
					records.getStatus();
					records.getCreateTime();
					records.getAmount();
					records.getDetails();
					PaymentRecordActivity.getGroupTwoRecords(PaymentRecordHandler.this.activity).add(records);
				}else if("1".equals(records.getCreateTime())){
					records.getTitle();
					records.getStatus();
					records.getCreateTime();
					records.getAmount();
					records.getDetails();
					PaymentRecordActivity.getGroupThreeRecords(PaymentRecordHandler.this.activity).add(records);
				}else if("3".equals(records.getCreateTime())){
					records.getTitle();
					records.getStatus();
					records.getCreateTime();
					records.getAmount();
					records.getDetails();
					PaymentRecordActivity.getGroupSixRecords(PaymentRecordHandler.this.activity).add(records);
				}else if("4".equals(records.getCreateTime())){
					records.getTitle();
					records.getStatus();
					records.getCreateTime();
					records.getAmount();
					records.getDetails();
					PaymentRecordActivity.getGroupFiveRecords(PaymentRecordHandler.this.activity).add(records);
				}else if("5".equals(records.getCreateTime())){
					records.getTitle();
					records.getStatus();
					records.getCreateTime();
					records.getAmount();
					records.getDetails();
					PaymentRecordActivity.getGroupFourRecords(PaymentRecordHandler.this.activity).add(records);
				}
			}
			// Group one holds every order, so this tests whether any order exists. When it is
			// empty, the containers keep their previous visibility and only a toast is shown.
			if (PaymentRecordActivity.getGroupOneRecords(PaymentRecordHandler.this.activity) != null
					&& PaymentRecordActivity.getGroupOneRecords(PaymentRecordHandler.this.activity).size() > 0) { 
				// Lists pair with views as follows: group two with container one and list one,
				// group three with container two and list two, and group six with container three
				// and list five. Group five goes with container four and list four, and group four
				// with container five and list three.
				if (PaymentRecordActivity.getGroupTwoRecords(PaymentRecordHandler.this.activity) != null && PaymentRecordActivity.getGroupTwoRecords(PaymentRecordHandler.this.activity).size() > 0) {
					PaymentRecordActivity.getGroupOneContainer(PaymentRecordHandler.this.activity).setVisibility(View.VISIBLE);
					PaymentRecordActivity.getGroupOneList(PaymentRecordHandler.this.activity).setAdapter(
							new PaymentRecordAdapter(activity,PaymentRecordActivity.getContext(PaymentRecordHandler.this.activity), PaymentRecordActivity.getGroupTwoRecords(PaymentRecordHandler.this.activity)));
					// setListViewHeight runs after setAdapter, so it works with the new adapter.
					ListViewUtils.setListViewHeight(PaymentRecordActivity.getGroupOneList(PaymentRecordHandler.this.activity));
				} else {
					PaymentRecordActivity.getGroupOneContainer(PaymentRecordHandler.this.activity).setVisibility(View.GONE);
				}
				if (PaymentRecordActivity.getGroupThreeRecords(PaymentRecordHandler.this.activity) != null && PaymentRecordActivity.getGroupThreeRecords(PaymentRecordHandler.this.activity).size() > 0) {
					PaymentRecordActivity.getGroupTwoContainer(PaymentRecordHandler.this.activity).setVisibility(View.VISIBLE);
					PaymentRecordActivity.getGroupTwoList(PaymentRecordHandler.this.activity).setAdapter(
							new PaymentRecordAdapter(activity,PaymentRecordActivity.getContext(PaymentRecordHandler.this.activity), PaymentRecordActivity.getGroupThreeRecords(PaymentRecordHandler.this.activity)));
					ListViewUtils.setListViewHeight(PaymentRecordActivity.getGroupTwoList(PaymentRecordHandler.this.activity));
				} else {
					PaymentRecordActivity.getGroupTwoContainer(PaymentRecordHandler.this.activity).setVisibility(View.GONE);
				}
				if (PaymentRecordActivity.getGroupSixRecords(PaymentRecordHandler.this.activity) != null && PaymentRecordActivity.getGroupSixRecords(PaymentRecordHandler.this.activity).size() > 0) {
					PaymentRecordActivity.getGroupThreeContainer(PaymentRecordHandler.this.activity).setVisibility(View.VISIBLE);
					PaymentRecordActivity.getGroupFiveList(PaymentRecordHandler.this.activity).setAdapter(
							new PaymentRecordAdapter(activity,PaymentRecordActivity.getContext(PaymentRecordHandler.this.activity), PaymentRecordActivity.getGroupSixRecords(PaymentRecordHandler.this.activity)));
					ListViewUtils.setListViewHeight(PaymentRecordActivity.getGroupFiveList(PaymentRecordHandler.this.activity));
				} else {
					PaymentRecordActivity.getGroupThreeContainer(PaymentRecordHandler.this.activity).setVisibility(View.GONE);
				}
				if (PaymentRecordActivity.getGroupFiveRecords(PaymentRecordHandler.this.activity) != null && PaymentRecordActivity.getGroupFiveRecords(PaymentRecordHandler.this.activity).size() > 0) {
					PaymentRecordActivity.getGroupFourContainer(PaymentRecordHandler.this.activity).setVisibility(View.VISIBLE);
					PaymentRecordActivity.getGroupFourList(PaymentRecordHandler.this.activity).setAdapter(
							new PaymentRecordAdapter(activity,PaymentRecordActivity.getContext(PaymentRecordHandler.this.activity), PaymentRecordActivity.getGroupFiveRecords(PaymentRecordHandler.this.activity)));
					ListViewUtils.setListViewHeight(PaymentRecordActivity.getGroupFourList(PaymentRecordHandler.this.activity));
				} else {
					PaymentRecordActivity.getGroupFourContainer(PaymentRecordHandler.this.activity).setVisibility(View.GONE);
				}
				if (PaymentRecordActivity.getGroupFourRecords(PaymentRecordHandler.this.activity) != null && PaymentRecordActivity.getGroupFourRecords(PaymentRecordHandler.this.activity).size() > 0) {
					PaymentRecordActivity.getGroupFiveContainer(PaymentRecordHandler.this.activity).setVisibility(View.VISIBLE);
					PaymentRecordActivity.getGroupThreeList(PaymentRecordHandler.this.activity).setAdapter(
							new PaymentRecordAdapter(activity,PaymentRecordActivity.getContext(PaymentRecordHandler.this.activity), PaymentRecordActivity.getGroupFourRecords(PaymentRecordHandler.this.activity)));
					ListViewUtils.setListViewHeight(PaymentRecordActivity.getGroupThreeList(PaymentRecordHandler.this.activity));
				} else {
					PaymentRecordActivity.getGroupFiveContainer(PaymentRecordHandler.this.activity).setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(PaymentRecordActivity.getContext(PaymentRecordHandler.this.activity), "无缴罚记录", Toast.LENGTH_SHORT).show();
			}
        }catch(Exception ex){
  			// Any exception here shows this toast, whether from JSON parsing, number parsing or a
  			// null list on the activity. The lists may be left partly filled.
  			Toast.makeText(PaymentRecordActivity.getContext(PaymentRecordHandler.this.activity), "系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
  		}
    }
}
