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
 * 缴费区接口：缴罚记录（User/getUserViolationOrder），收货地址，订单列表，
 * 违章缴款（银联 uniPayNew、农行 abcwzjkrequest）与缴款订单明细、农行支付页。只记账不收款：订单生成后
 * 一直是未支付。缴罚记录由缴款下单时的 addFineRecord 记入
 */
public class PayEndpoints {

	/** 缴罚记录在 User.data 中的键 */
	public static final String FINE_RECORDS = "fineRecords";

	/** 违章字段：罚款、滞纳金、手续费、号牌号码、违法内容、号牌种类、缴款编号、决定书编号 */
	private static final String[] VIOLATION_FIELDS = { "wfje", "znj", "sxf", "hphm", "wfnr", "hpzl", "jkbh", "jdsbh" };

	public static void register(final Backend backend) {
		registerContacts(backend);
		registerOrders(backend);
		registerFinePayments(backend);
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
	/** 违章缴款订单：orderid → {orderid, bank, user, price, fines} */
	private static final Map<String, Map<String, Object>> FINE_ORDERS = new ConcurrentHashMap<String, Map<String, Object>>();

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** 交易流水号：时间加序号 */
	private static String newTn() {
		return now("yyyyMMddHHmmss") + String.format("%06d", NEXT_ID.getAndIncrement());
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

	// ------------------------------------------------------------ 违章缴款

	/** 按“决定书编号,监控编号”查交管部门的罚款 */
	static Map<String, Object> fine(String pair) throws Backend.Fail {
		String[] keys = pair.split(",", -1);
		for (String line : Backend.lines("fines.txt")) {
			String[] f = line.split("\\|");
			if (keys.length == 2 && (f[0].equals(keys[0]) || keys[0].length() == 0) && f[1].equals(keys[1])) {
				return Backend.map("jdsbh", f[0], "jkbh", f[1], "wfje", f[2], "znj", f[3], "sxf", f[4],
						"hphm", f[5], "wfnr", f[6], "hpzl", f[7]);
			}
		}
		throw new Backend.Fail("103", "违章缴款请求失败：查无此违章 " + pair);
	}

	/** 建缴款订单并记入缴罚记录（未付款） */
	private static Map<String, Object> fineOrder(Backend.User user, List<String> pairs, String bank) throws Backend.Fail {
		if (pairs.isEmpty()) {
			throw new Backend.Fail(Backend.MISSING_FIELD, "缺少参数：jdsbhjkbhs");
		}
		List<Map<String, Object>> fines = new ArrayList<Map<String, Object>>();
		int total = 0;
		for (String pair : pairs) {
			Map<String, Object> fine = fine(pair);
			fines.add(fine);
			total += Integer.parseInt((String) fine.get("wfje")) + Integer.parseInt((String) fine.get("znj"))
					+ Integer.parseInt((String) fine.get("sxf"));
		}
		String orderId = "WZ" + now("yyyyMMdd") + String.format("%06d", NEXT_ID.getAndIncrement());
		for (Map<String, Object> fine : fines) {
			addFineRecord(user, orderId, "1", fine);
		}
		Map<String, Object> order = Backend.map("orderid", orderId, "bank", bank, "price", String.valueOf(total), "fines", fines);
		FINE_ORDERS.put(orderId, order);
		return order;
	}

	/** 订单明细的行：jkbh, jdsbh, wfje, znj, sxf（数值） */
	private static List<Map<String, Object>> fineRows(Map<String, Object> order) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> fine : (List<Map<String, Object>>) order.get("fines")) {
			rows.add(Backend.map("jkbh", fine.get("jkbh"), "jdsbh", fine.get("jdsbh"),
					"wfje", Integer.valueOf((String) fine.get("wfje")), "znj", Integer.valueOf((String) fine.get("znj")),
					"sxf", Integer.valueOf((String) fine.get("sxf"))));
		}
		return rows;
	}

	/** 农行接口的应答把信封放在 message 中 */
	private static String abcAnswer(String code, Object data) throws JSONException {
		JSONObject inner = new JSONObject();
		inner.put("error_code", code);
		inner.put("data", Backend.toJson(data));
		return new JSONObject().put("message", inner).toString();
	}

	private static void registerFinePayments(final Backend backend) {
		backend.on("User/uniPayNew", r -> {
			Backend.User user = backend.userFor(r);
			List<String> pairs = new ArrayList<String>();
			for (int i = 0; r.param("jdsbhjkbhs[" + i + "]") != null; i++) {
				pairs.add(r.param("jdsbhjkbhs[" + i + "]"));
			}
			Map<String, Object> order = fineOrder(user, pairs, "unionpay");
			return Backend.ok(Backend.map("tn", newTn(), "zje", order.get("price"), "code", "00", "orderId", order.get("orderid")));
		});
		backend.on("abcwzjkrequest", r -> {
			// 唯一字段 payDataArray 为整个签名串：time#hash#token#jdsbhjkbhs=a,b&jdsbhjkbhs=c,d#
			String[] parts = r.param("payDataArray") == null ? new String[0] : r.param("payDataArray").split("#", -1);
			try {
				Backend.User user = backend.userFor(parts.length > 2 ? parts[2] : r.param("key"));
				List<String> pairs = new ArrayList<String>();
				if (parts.length > 3) {
					for (String pair : parts[3].split("&")) {
						if (pair.startsWith("jdsbhjkbhs=")) {
							pairs.add(pair.substring("jdsbhjkbhs=".length()));
						}
					}
				}
				Map<String, Object> order = fineOrder(user, pairs, "abc");
				String page = "/abcpay/" + order.get("orderid");
				backend.page(page, "<html><head><meta charset=\"utf-8\"><title>中国农业银行网上支付</title></head><body>"
						+ "<h3>中国农业银行网上支付（替身）</h3><p>订单号：" + order.get("orderid") + "</p><p>金额：" + order.get("price")
						+ " 元</p><p>本页不收款：订单未支付。</p></body></html>");
				return abcAnswer("0", Backend.map("orderid", order.get("orderid"), "url", backend.url() + page));
			} catch (Backend.Fail f) {
				return abcAnswer("103".equals(f.code) ? "103" : "108", "");
			}
		});
		backend.on("User/showOrderDetail", r -> {
			Map<String, Object> order = FINE_ORDERS.get(r.require("orderid"));
			if (order == null) {
				throw new Backend.Fail(Backend.REJECTED, "订单不存在");
			}
			if ("abc".equals(order.get("bank"))) {
				return abcAnswer("0", fineRows(order));
			}
			return Backend.ok(fineRows(order));
		});
	}
}
