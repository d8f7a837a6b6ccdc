package unnamed;

import android.widget.TextView;

/**
 * <p>
 * 车辆详情保持容器
 * </p>
 *  
 */
class DetailViewHolder {
	/** 车牌号标题 */
	TextView title;
	/** 品牌标题 */
	TextView brand;
	/** 车牌号 */
	TextView plate;
	/** 标签1 */
	TextView label1;
	/** 标签1值 */
	TextView value1;
	/** 标签2 */
	TextView label2;
	/** 标签2值 */
	TextView value2;
}
