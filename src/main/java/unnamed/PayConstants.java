package unnamed;

/**
 * 支付任务的标志（与 Constants 的状态值一致，PayDispatcher 据此选任务）
 */
public class PayConstants {
	/** 购买积分：PayDispatcher 的第三种任务 */
	public static int STATE_SUCCESS = Constants.STATE_SUCCESS;
}
