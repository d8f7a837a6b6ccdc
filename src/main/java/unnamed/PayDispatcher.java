/*
 * Picks one of four pay-related tasks by threadFlag, each built with the same activity, type,
 * handleType and handler, and execute runs the chosen one; a threadFlag matching none of the four
 * constants leaves worker null.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public class PayDispatcher {
	private PayTask worker = null;
	
	public PayDispatcher(Activity context, String type, String handleType, Handler h, int threadFlag) {
		if (threadFlag==Constants.STATE_IDLE) {
			worker = new ServicePayTask(context,type,handleType,h);
		} else if (threadFlag==Constants.STATE_LOADING) {
			worker = new ServiceQueryTask(context,type,handleType,h);
		} else if (threadFlag==Constants.STATE_SUCCESS) {
			worker = new ServiceCheckTask(context,type,handleType,h);
		} else if (threadFlag==Constants.STATE_FAILED) {
			worker = new OrderTask(context,type,handleType,h);
		} 
	}
	
	public void execute() {
		worker.execute();
	}
}
