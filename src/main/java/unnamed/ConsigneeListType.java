/*
 * Gson type token that captures LinkedList<ConsigneeInfo>, so a JSON array can be deserialized
 * into that generic type. The activity reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sw.easydrive.bean.buyservice.ConsigneeInfo;
import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

import java.util.LinkedList;

public class ConsigneeListType extends TypeToken<LinkedList<ConsigneeInfo>> {
	
	final ConsigneeManageActivity activity;
	
	/**
	 * Typed to produce a LinkedList of ConsigneeInfo; keeps the activity it serves.
	 */
	public ConsigneeListType(ConsigneeManageActivity act) {
		super();
		this.activity = act;
	}
}
