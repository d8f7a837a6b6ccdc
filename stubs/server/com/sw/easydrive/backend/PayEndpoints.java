package com.sw.easydrive.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴费区接口：缴罚记录（User/getUserViolationOrder），收货地址，订单列表。违章缴款下单在 IllegalEndpoints，
 * 只记账不收款：订单生成后一直是未支付。缴罚记录由缴款下单时的 addFineRecord 记入
 */
public class PayEndpoints {

	/** 缴罚记录在 User.data 中的键 */
	public static final String FINE_RECORDS = "fineRecords";

	/** 违章字段：罚款、滞纳金、手续费、号牌号码、违法内容、号牌种类、缴款编号、决定书编号 */
	private static final String[] VIOLATION_FIELDS = { "wfje", "znj", "sxf", "hphm", "wfnr", "hpzl", "jkbh", "jdsbh" };

	public static void register(final Backend backend) {
		registerContacts(backend);
		registerOrders(backend);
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

	/** 收货地址、订单在 User.data 中的键 */
	public static final String CONTACTS = "expressContacts";
	public static final String ORDERS = "orders";

	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	// ------------------------------------------------------------ 收货地址

	private static void registerContacts(final Backend backend) {
		backend.on("User/getExpressContact", r -> {
			List<Map<String, Object>> contacts = backend.userFor(r).list(CONTACTS);
			return Backend.ok(contacts.isEmpty() ? "" : new ArrayList<Map<String, Object>>(contacts));
		});
		backend.on("User/addExpressContact", r -> {
			Backend.User user = backend.userFor(r);
			Map<String, Object> contact = Backend.map("id", String.valueOf(NEXT_ID.getAndIncrement()),
					"name", r.require("name"), "mobile", r.require("mobile"), "address", r.require("address"));
			user.<Map<String, Object>>list(CONTACTS).add(contact);
			return Backend.ok("添加成功", contact);
		});
		backend.on("User/deleteExpressContact", r -> {
			Backend.User user = backend.userFor(r);
			user.<Map<String, Object>>list(CONTACTS).remove(contact(user, r.require("id")));
			return Backend.ok("删除成功", "");
		});
	}

	private static Map<String, Object> contact(Backend.User user, String id) throws Backend.Fail {
		for (Map<String, Object> contact : user.<Map<String, Object>>list(CONTACTS)) {
			if (id.equals(contact.get("id"))) {
				return contact;
			}
		}
		throw new Backend.Fail(Backend.REJECTED, "收货地址不存在");
	}

	// ------------------------------------------------------------ 订单（下单与流水号在 ConsumptionEndpoints）

	private static void registerOrders(final Backend backend) {
		backend.on("Purchase/getOrderList", r -> {
			Backend.User user = backend.userFor(r);
			synchronized (user) {
				List<Map<String, Object>> orders = user.list(ORDERS);
				return Backend.ok(orders.isEmpty() ? "" : new ArrayList<Map<String, Object>>(orders));
			}
		});
	}
}
