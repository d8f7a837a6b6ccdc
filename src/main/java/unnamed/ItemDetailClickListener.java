/*
 * Row tap handler: it reads the tapped JSON record from the adapter and flattens it into an
 * ordered string list, an image URL list and a few flags stored on the adapter. It then starts the
 * detail activity with these as extras. Any JSON, number-format or index error stops the flow
 * before the activity starts and shows a failure toast instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemDetailClickListener implements View.OnClickListener {

        private final int position;

        final IllegalListAdapter adapter;

        ItemDetailClickListener(final IllegalListAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            try {
                // Fresh lists per tap keep entries from an earlier tap from carrying over.
                // deductPoints and engineNoCorrect are not reset, so they keep the previous tap's
                // values when records is null.
                adapter.recordInfo = new ArrayList<String>();
                adapter.imageUrls = new ArrayList<String>();

                // With no records the activity still starts, with both lists empty.
                if(adapter.records != null){
                    // getJSONObject throws for a position past the array end or for a non-object
                    // entry.
                    final JSONObject newRecord = adapter.records.getJSONObject(position);
                    if(newRecord != null){

                        // get throws JSONException when PICTURE is absent, so a record without
                        // that key ends in the toast.
                        if(!StringUtil.isEmpty(newRecord.get("PICTURE"))){
                            final JSONArray jsonList = newRecord.getJSONArray("PICTURE");

                            for(int index=0;index<jsonList.length();index++){
                                final JSONObject imgRecord = jsonList.getJSONObject(index);
                                // getString throws when origin or thumb_100 is missing, which also
                                // ends in the toast.
                                boolean oriInv = StringUtil.isEmpty(imgRecord.getString("origin"));
                                boolean thumb100Inv = StringUtil.isEmpty(imgRecord.getString("thumb_100"));
                                // Only images with both URLs are kept, joined by '#': origin
                                // "a.jpg" and thumb_100 "a_s.jpg" give "a.jpg#a_s.jpg".
                                if(!oriInv && !thumb100Inv){
                                    adapter.imageUrls.add(imgRecord.getString("origin")+"#"+imgRecord.getString("thumb_100"));
                                }
                            }
                        }

                        //扣分点
                        adapter.deductPoints = newRecord.getString("WFJFS");
                        // Each field adds exactly one entry, "" for an empty or "null" value, so
                        // every later field keeps a fixed index.
                        if(adapter.isEmptyValue(newRecord.getString("JKBH"))){
                            adapter.recordInfo.add("");
                        }else{
                            adapter.recordInfo.add(newRecord.getString("JKBH"));
                        }
                        if(adapter.isEmptyValue(newRecord.getString("JDSBH"))){
                            adapter.recordInfo.add("");
                        }else{
                            adapter.recordInfo.add(newRecord.getString("JDSBH"));
                        }
                        //号牌种类
                        if(adapter.isEmptyValue(newRecord.getString("HPZL"))){
                            adapter.recordInfo.add("");
                        }else{
                            // HPZL "1" maps to vehicleTypes[0]. Zero, out-of-range or non-numeric
                            // codes throw, and the catch below shows the read-failure toast.
                            final int num = Integer.valueOf(newRecord.getString("HPZL"));
                            adapter.recordInfo.add(adapter.vehicleTypes[num-1]);
                        }
                        //号牌号码
                        if(adapter.isEmptyValue(newRecord.getString("HPHM"))){
                            adapter.recordInfo.add("");
                        }else{
                            adapter.recordInfo.add(newRecord.getString("HPHM"));
                        }
                        //违章内容
                        if(adapter.isEmptyValue(newRecord.getString("WFNR"))){
                            adapter.recordInfo.add("");
                        }else{
                            adapter.recordInfo.add(newRecord.getString("WFNR"));
                        }
                        // Unrestricted queries add three entries here, so recordInfo has 10
                        // entries instead of 7 and the entries after this block shift by three.
                        if(!adapter.msgIsLimit){
                            //违章地址
                            if(adapter.isEmptyValue(newRecord.getString("WFDZ"))){
                                adapter.recordInfo.add("");
                            }else{
                                adapter.recordInfo.add(newRecord.getString("WFDZ"));
                            }
                            //罚款金额
                            if(adapter.isEmptyValue(newRecord.getString("WFJE"))){
                                adapter.recordInfo.add("");
                            }else{
                                // An amount "200" becomes "200元".
                                adapter.recordInfo.add(newRecord.getString("WFJE")+"元");
                            }
                            //是否可以缴款
                            if("1".equals(newRecord.getString("CAN_PAY")) ){
                                adapter.recordInfo.add("1");
                            }else{
                                adapter.recordInfo.add("0");
                            }
                        }

                        //违章时间
                        if(adapter.isEmptyValue(newRecord.getString("WFSJ"))){
                            adapter.recordInfo.add("");
                        }else{
                            adapter.recordInfo.add(newRecord.getString("WFSJ"));
                        }
                        //是否可以处理
                        if("1".equals(newRecord.getString("CAN_PAY")) ){
                            // Same CAN_PAY test as inside the block above, so an unrestricted
                            // query carries the flag twice.
                            adapter.recordInfo.add("1");
                        }else{
                            adapter.recordInfo.add("0");
                        }

                        //发动机号是否正确
                        if("1".equals(newRecord.get("IS_VALID_ENGINE_NO"))){
                            // get returns the raw value, and only the string "1" equals it; a
                            // numeric 1 in the JSON counts as false.
                            adapter.engineNoCorrect = true;
                        }else{
                            adapter.engineNoCorrect = false;
                        }
                    }
                }


                // Extras are read from the adapter fields just written; no viewPhotoMark extra is
                // sent on this path.
                final Intent intent=new Intent(adapter.context,IllegalDetailActivity.class);
                intent.putStringArrayListExtra("currentRec", adapter.recordInfo);//违章详细
                intent.putStringArrayListExtra("imgUrlList", adapter.imageUrls);//违章图片地址列表
                intent.putExtra("isEngineNoCorrect", adapter.engineNoCorrect);//发动机号码是否正确
                intent.putExtra("deductPoints", adapter.deductPoints);//扣分点
                intent.putExtra("msgIsLimit", adapter.msgIsLimit);//是否是受限查询
                intent.putExtra("carInfo", adapter.carInfo);//车辆信息
                adapter.context.startActivity(intent);
            } catch (JSONException | NumberFormatException | IndexOutOfBoundsException e) {
                // Entries already added stay in the adapter's lists, but no activity is started.
                Toast.makeText(adapter.context, "读取违章信息失败", Toast.LENGTH_SHORT).show();
            }

        }
    }
