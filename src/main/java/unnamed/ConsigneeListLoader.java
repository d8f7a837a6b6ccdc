package unnamed;

import com.sw.easydrive.bean.buyservice.ConsigneeInfo;
import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

import java.util.LinkedList;

public class ConsigneeListLoader extends ResultTask<LinkedList<ConsigneeInfo>> {
	
	final ConsigneeManageActivity activity;
	
	/**
	 * Typed to produce a LinkedList of ConsigneeInfo; keeps the activity it serves.
	 */
	public ConsigneeListLoader(ConsigneeManageActivity act) {
		super();
		this.activity = act;
	}
}
