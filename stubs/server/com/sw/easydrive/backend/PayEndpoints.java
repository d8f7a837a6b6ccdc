package com.sw.easydrive.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缴费区接口：缴罚记录（User/getUserViolationOrder）。记录由下单时的 addFineRecord 记入
 */
public class PayEndpoints {

	/** 缴罚记录在 User.data 中的键 */
	public static final String FINE_RECORDS = "fineRecords";

	/** 违章字段：罚款、滞纳金、手续费、号牌号码、违法内容、号牌种类、缴款编号、决定书编号 */
	private static final String[] VIOLATION_FIELDS = { "wfje", "znj", "sxf", "hphm", "wfnr", "hpzl", "jkbh", "jdsbh" };

	public static void register(final Backend backend) {
		backend.on("User/getUserViolationOrder", r -> {
			Backend.User user = backend.userFor(r);
			List<Map<String, Object>> records = user.list(FINE_RECORDS);
			synchronized (user) {
				return Backend.ok(new ArrayList<Map<String, Object>>(records));
			}
		});
	}

	/**
	 * 把一条违章记入订单 orderId 的缴罚记录；status 为订单状态（1 未付款，2 已付款，3 已成功修改违章，4 退款处理中，5 其他）
	 */
	public static Map<String, Object> addFineRecord(Backend.User user, String orderId, String status,
			Map<String, Object> violation) throws Backend.Fail {
		Map<String, Object> row = Backend.map("orderid", orderId, "zttype", status,
				"ordertime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		for (String field : VIOLATION_FIELDS) {
			Object value = violation.get(field);
			if (value == null) {
				throw new Backend.Fail(Backend.MISSING_FIELD, "缺少违章字段：" + field);
			}
			row.put(field, String.valueOf(value));
		}
		synchronized (user) {
			user.<Map<String, Object>>list(FINE_RECORDS).add(row);
		}
		return row;
	}
}
