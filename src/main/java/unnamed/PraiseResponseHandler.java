/*
 * Handles the JSON reply to a praise request for one feed row. After the base handling and a 400
 * ms pause, a reply with error_code "0" raises the button's shown count by one. The reply message
 * is toasted whatever the code.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PraiseResponseHandler extends JsonResponseHandler{
    final FeedAdapter owner;

    private final int position;

    private final ItemViewHolder data;

    PraiseResponseHandler(final FeedAdapter owner, int position, ItemViewHolder data) {
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);

        try{
            Thread.sleep(400);
            Log.d("HomePageAdapter.java", "--------->>response: " + response.toString());
            String error_code = response.getString("error_code");
            String msg = response.getString("message");

            if("0".equals(error_code)){

                // Only the button text changes and the stored itemPraise stays as it was, so with
                // a stored "5" the button reads "赞 6" after each success.
                int publishNum = Integer.parseInt(owner.items.get(position).get("itemPraise").toString());
                Log.d("HomePageAdapter.java", "--------->>praiseCount: " + publishNum);

                int praiseNum = publishNum + 1;
                data.praiseButton.setText("赞 " + String.valueOf(praiseNum));
            }

            Toast.makeText(owner.activity, msg,Toast.LENGTH_SHORT).show();
        }catch(NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
