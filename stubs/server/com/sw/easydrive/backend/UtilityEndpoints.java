package com.sw.easydrive.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 实用工具接口：爱车账本（Bill/*），每个用户的账单在内存中；自选号牌检索（Index/isPlateNoExist）。已被占用的号牌由车管部门掌握，取自旁边的 plates_taken.txt
 */
public class UtilityEndpoints {

	private static final AtomicInteger billIds = new AtomicInteger();

	public static void register(final Backend backend) {
		backend.on("Bill/addBill", r -> {
			Backend.User user = backend.userFor(r);
			String type = r.require("type");
			String money = amount(r.require("money"));
			String date = r.require("date");
			Map<String, Object> bill = Backend.map("id", String.valueOf(billIds.incrementAndGet()), "type", type,
					"date", date, "money", money, "remark", value(r.param("remark")), "oil_current_km", "",
					"oil_price", "", "oil_remain", "", "oil_increment", "");
			if ("加油".equals(type)) {
				String price = amount(r.require("oil_price"));
				bill.put("oil_current_km", amount(r.require("oil_current_km")));
				bill.put("oil_price", price);
				bill.put("oil_remain", value(r.param("oil_remain")));
				bill.put("oil_increment", new BigDecimal(money).divide(new BigDecimal(price), 2, BigDecimal.ROUND_HALF_UP).toPlainString());
			}
			user.<Map<String, Object>>list("bills").add(bill);
			return Backend.ok("保存成功", "");
		});
		backend.on("Bill/deleteBill", r -> {
			List<Map<String, Object>> bills = backend.userFor(r).list("bills");
			String id = r.require("id");
			synchronized (bills) {
				if (!bills.removeIf(bill -> id.equals(bill.get("id")))) {
					throw new Backend.Fail(Backend.REJECTED, "账单不存在");
				}
			}
			return Backend.ok("删除成功", "");
		});
		backend.on("Bill/getBillList", r -> {
			Backend.User user = backend.userFor(r);
			return listOrEmpty(billsOf(user, r.require("year") + "-" + r.require("month")));
		});
		backend.on("Bill/getYearBillList", r -> listOrEmpty(billsOf(backend.userFor(r), r.require("year") + "-")));
		backend.on("Bill/getDashboard", r -> {
			Backend.User user = backend.userFor(r);
			List<Map<String, Object>> bills = billsOf(user, "");
			if (bills.isEmpty()) {
				return Backend.ok(Backend.map());
			}
			String month = new SimpleDateFormat("yyyy-MM").format(new Date());
			return Backend.ok(Backend.map("month", sum(billsOf(user, month)), "total", sum(bills), "oil_avg", oilAverage(bills)));
		});
		final Set<String> taken = new HashSet<String>();
		for (String line : Backend.lines("plates_taken.txt")) {
			List<String> fields = java.util.Arrays.asList(line.split("\\s+"));
			taken.add(fields.get(0) + " " + fields.get(1));
		}
		backend.on("Index/isPlateNoExist", r -> {
			String plate = r.require("plate_no").toUpperCase();
			if (plate.length() != 7) {
				throw new Backend.Fail(Backend.REJECTED, "车牌号码有误");
			}
			boolean exists = taken.contains(r.require("plate_type") + " " + plate);
			return Backend.ok(exists ? "1" : "0");
		});
	}

	/** 该用户日期以 prefix 开头的账单，按日期排列 */
	private static List<Map<String, Object>> billsOf(Backend.User user, String prefix) {
		List<Map<String, Object>> bills = user.list("bills");
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		synchronized (bills) {
			for (Map<String, Object> bill : bills) {
				if (bill.get("date").toString().startsWith(prefix)) {
					found.add(bill);
				}
			}
		}
		found.sort((a, b) -> a.get("date").toString().compareTo(b.get("date").toString()));
		return found;
	}

	/** 没有账单时 data 为空串 */
	private static String listOrEmpty(List<Map<String, Object>> bills) {
		return Backend.ok(bills.isEmpty() ? "" : bills);
	}

	private static String sum(List<Map<String, Object>> bills) {
		BigDecimal total = BigDecimal.ZERO;
		for (Map<String, Object> bill : bills) {
			total = total.add(new BigDecimal(bill.get("money").toString()));
		}
		return total.setScale(2).toPlainString();
	}

	/** 百公里油耗：两次加油之间的里程与其间加入的油量；不足两次加油时为 "" */
	private static String oilAverage(List<Map<String, Object>> bills) {
		BigDecimal litres = BigDecimal.ZERO;
		BigDecimal first = null;
		BigDecimal last = null;
		for (Map<String, Object> bill : bills) {
			if (!"加油".equals(bill.get("type"))) {
				continue;
			}
			BigDecimal km = new BigDecimal(bill.get("oil_current_km").toString());
			if (first == null) {
				first = km;
			} else {
				litres = litres.add(new BigDecimal(bill.get("oil_increment").toString()));
			}
			last = km;
		}
		if (first == null || last.compareTo(first) <= 0) {
			return "";
		}
		return litres.multiply(new BigDecimal(100)).divide(last.subtract(first), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	private static String amount(String number) throws Backend.Fail {
		try {
			return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			throw new Backend.Fail(Backend.REJECTED, "金额有误：" + number);
		}
	}

	private static String value(String text) {
		return text == null ? "" : text;
	}
}
