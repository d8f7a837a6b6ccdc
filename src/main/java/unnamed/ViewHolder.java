package unnamed;

import android.widget.TextView;

/**
 * <p>
 * 车辆列表视图容器，功能介绍：保存车辆列表item相关数据
 * </p>
 *  
 */
class ViewHolder {
	/** 车牌号数据标签视图 */
	TextView title;
	/** 年检到期视图  */
	TextView firstLabel;
	/** 年检到期日期 */
	TextView firstDate;
	/** 保险到期视图 */
	TextView secondLabel;
	/** 保险到期日期 */
	TextView secondDate;
}
