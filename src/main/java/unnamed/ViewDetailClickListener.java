/*
 * Detail-button handler for a violation row that first requires a logged-in user and then checks
 * authorization. A vehicle value of "0" shows only an authorize dialog. Otherwise the row's JSON
 * record is flattened into the adapter's recordInfo, imageUrls, deductPoints and engineNoCorrect
 * fields and passed as extras to the detail activity. The dialog buttons receive this listener so
 * they can reach the adapter's Context and carInfo.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ViewDetailClickListener implements View.OnClickListener {

        private final int position;

        final IllegalListAdapter adapter;

        ViewDetailClickListener(final IllegalListAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Without a login only a toast is shown and carInfo is not touched.
            if (!new StringUtil(adapter.context).isLoggedIn()) {
                Toast.makeText(adapter.context, "您还没有登录，请登录后重试！", Toast.LENGTH_SHORT).show();
            } else {
                // The value comes from getNextInspectDate. "0" takes the dialog path, "" also
                // enables the per-record IS_VERIFIED check below, and null or any other value goes
                // straight to the detail parsing.
                final String isPublicSV = adapter.carInfo.getNextInspectDate();

                if(!StringUtil.isEmpty(isPublicSV) && "0".equals(isPublicSV)){
                    // The positive button opens the authorization screen, and the cancel handler
                    // receives this listener as well.
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

                    builder.setMessage("未授权，是否授权？");
                    builder.setTitle("提示");

                    builder.setPositiveButton("确定", new AuthorizePositiveListener(this));

                    builder.setNegativeButton("取消", new VehicleAuthorizeCancelListener(this));

                    // On this path no record is read and no activity is started unless the
                    // positive button is pressed.
                    builder.create().show();
                }else{

                    try {
                        // New lists per click. deductPoints and engineNoCorrect keep the previous
                        // click's values if records is null, and the activity is then still
                        // started with empty lists.
                        adapter.recordInfo = new ArrayList<String>();
                        adapter.imageUrls = new ArrayList<String>();

                        if(adapter.records != null){
                            // Throws JSONException for a position past the end or for a non-object
                            // entry.
                            final JSONObject newRecord = adapter.records.getJSONObject(position); //新的违章记录
                            if(newRecord != null){
                                // Reached only when the vehicle value was not "0"; "".equals also
                                // rejects null, so a null value skips the record check.
                                if("".equals(isPublicSV)){
                                    // getString throws when IS_VERIFIED is missing, so with an
                                    // empty vehicle value every record needs that key.
                                    final String isAuth = newRecord.getString("IS_VERIFIED");
                                    if(!StringUtil.isEmpty(isAuth) && "0".equals(isAuth)){

                                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

                                        builder.setMessage("未授权，是否授权？");
                                        builder.setTitle("提示");

                                        builder.setPositiveButton("确定", new AuthorizeConfirmListener(this));

                                        builder.setNegativeButton("取消", new RecordAuthorizeCancelListener(this));

                                        // Showing the dialog does not stop this method: parsing
                                        // continues and the detail activity is still started.
                                        builder.create().show();

                                    }

                                }

                                // get throws JSONException when PICTURE is absent, which ends in
                                // the failure toast.
                                if(!StringUtil.isEmpty(newRecord.get("PICTURE"))){
                                    JSONArray jsonList = newRecord.getJSONArray("PICTURE");

                                    for(int index=0;index<jsonList.length();index++){
                                        final JSONObject imgRecord = jsonList.getJSONObject(index);
                                        boolean oriInv = StringUtil.isEmpty(imgRecord.getString("origin"));
                                        boolean thumb100Inv = StringUtil.isEmpty(imgRecord.getString("thumb_100"));
                                        // Both URLs must be non-empty; they are joined with '#',
                                        // so "p.jpg" and "p_t.jpg" give "p.jpg#p_t.jpg".
                                        if(!oriInv && !thumb100Inv){
                                            adapter.imageUrls.add(imgRecord.getString("origin")+"#"+imgRecord.getString("thumb_100"));
                                        }
                                    }
                                }

                                //扣分点
                                adapter.deductPoints = newRecord.getString("WFJFS");
                                // Every field adds one entry, "" for an empty value or any letter
                                // case of "null", so each field keeps a fixed index in recordInfo.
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
                                    // HPZL "2" maps to vehicleTypes[1]. A "0", an out-of-range
                                    // code or non-digits throw an exception that the catch below
                                    // turns into the read-failure toast.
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
                                // Unrestricted queries add the WFDZ, WFJE and first CAN_PAY
                                // entries, giving 10 entries instead of 7 and moving the WFSJ
                                // entry and the second pay flag three places later.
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
                                        // An amount "150" is stored as "150元".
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
                                    // Repeats the CAN_PAY test, so unrestricted queries hold that
                                    // flag twice.
                                    adapter.recordInfo.add("1");
                                }else{
                                    adapter.recordInfo.add("0");
                                }

                                //发动机号是否正确
                                if("1".equals(newRecord.get("IS_VALID_ENGINE_NO"))){
                                    // Only the string "1" matches the raw value from get; a JSON
                                    // number 1 gives false.
                                    adapter.engineNoCorrect = true;
                                }else{
                                    adapter.engineNoCorrect = false;
                                }
                            }
                        }

                        Intent intent=new Intent(adapter.context,IllegalDetailActivity.class);
                        intent.putStringArrayListExtra("currentRec", adapter.recordInfo);//违章详细
                        intent.putStringArrayListExtra("imgUrlList", adapter.imageUrls);//违章图片地址列表
                        intent.putExtra("isEngineNoCorrect", adapter.engineNoCorrect);//发动机号码是否正确
                        intent.putExtra("deductPoints", adapter.deductPoints);//扣分点
                        intent.putExtra("msgIsLimit", adapter.msgIsLimit);//是否是受限查询
                        intent.putExtra("carInfo", adapter.carInfo);//车辆信息
                        // Unlike the row-tap path, this path also sends viewPhotoMark.
                        intent.putExtra("viewPhotoMark",adapter.viewPhotoMark);
                        adapter.context.startActivity(intent);
                    } catch (JSONException | NumberFormatException | IndexOutOfBoundsException e) {
                        // Catches a missing key, a zero or out-of-range or non-numeric HPZL code
                        // and a bad position. Entries already added remain in the adapter, and no
                        // activity starts.
                        Toast.makeText(adapter.context, "读取违章信息失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }
    }
