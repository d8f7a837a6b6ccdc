/*
 * Registers the shopping endpoints and pages. The card catalogue and the credit price are read
 * once from cards.txt and credit_price.txt beside the class. Orders are appended to the user's
 * ORDERS list with status ordered, and getOrderSignatureNew attaches a fresh tn to an unpaid
 * order. openCard adds a bought-card row directly, and no endpoint in this class marks an order
 * paid.
 */
package com.sw.easydrive.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 生活消费接口：服务卡目录与购买（Purchase/getCardList、buyCard）、积分价格与购买（getCreditPerYuan、buyCredit）、
 * 积分说明地址、订单的银联流水号（getOrderSignatureNew）、已购服务（User/getUserBoughtService）、短信服务的车辆与设置
 * （User/switchVehicle；车辆列表 User/vehicles 在 IllegalEndpoints）、手机验证（Index/verifyMobile），以及彩票、车饰商城、积分说明与服务卡详情页。
 * 卡目录与积分价格由发卡方掌握，取自旁边的 cards.txt 与 credit_price.txt。只下单、发流水号，从不付款。
 */
public class ConsumptionEndpoints {
	/** 用户订单在 User.data 中的键（行的字段即 Purchase/getOrderList 的字段，status 为 ordered 未支付） */
	public static final String ORDERS = PayEndpoints.ORDERS;
	/** 用户已开通的服务卡在 User.data 中的键（行的字段即 User/getUserBoughtService 的字段） */
	public static final String BOUGHT = "boughtServices";
	/** 手机已验证的标记在 User.data 中的键 */
	public static final String MOBILE_VERIFIED = "mobileVerified";
	/** 短信服务接收短信的手机号在 User.data 中的键 */
	public static final String SMS_MOBILE = "smsServiceMobile";
	/** 用户收货地址在 User.data 中的键（行有 id、name、mobile、address） */
	public static final String EXPRESS_CONTACTS = PayEndpoints.CONTACTS;
	/** 短信服务的服务编号 */
	static final String SMS_SERVICE = "1";
	/** 记次服务的服务编号 */
	static final String COUNTED_SERVICE = "9";
	/** 积分最低购买金额（元） */
	static final int MIN_CREDIT_AMOUNT = 10;

	/** 卡目录，键为卡编号 */
	public static final Map<String, Map<String, Object>> CARDS = loadCards();
	/** 每元可得积分 */
	public static final int CREDIT_PER_YUAN = Integer.parseInt(Backend.lines("credit_price.txt").get(0));

	private static final AtomicInteger nextOrder = new AtomicInteger(1);
	private static final AtomicInteger nextCardNo = new AtomicInteger(1);

	private static Map<String, Map<String, Object>> loadCards() {
		Map<String, Map<String, Object>> cards = new LinkedHashMap<String, Map<String, Object>>();
		for (String line : Backend.lines("cards.txt")) {
			// Each line holds the pipe-separated fields
			// id|alias|price|need_contact|months|services|note, and services is a
			// semicolon-separated list of id:name[:max_count]. For example, "1:A;9:B:5" gives two
			// service maps, the first with max_count "".
			String[] f = line.split("\\|");
			List<Map<String, Object>> services = new ArrayList<Map<String, Object>>();
			for (String service : f[5].split(";")) {
				String[] s = service.split(":");
				services.add(Backend.map("service_id", s[0], "service_name", s[1], "max_count", s.length > 2 ? s[2] : ""));
			}
			cards.put(f[0], Backend.map("id", f[0], "alias", f[1], "price", f[2], "need_contact", f[3], "months",
					Integer.valueOf(f[4]), "service", services, "note", f[6]));
		}
		return cards;
	}

	public static void register(final Backend backend) {
		backend.on("Purchase/getCardList", r -> {
			backend.userFor(r);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> card : CARDS.values()) {
				List<Map<String, Object>> services = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> s : services(card)) {
					services.add(Backend.map("service_id", s.get("service_id"), "service_name", s.get("service_name")));
				}
				list.add(Backend.map("id", card.get("id"), "alias", card.get("alias"), "price", card.get("price"),
						"need_contact", card.get("need_contact"), "url", backend.url() + cardPage(card), "service",
						services));
			}
			return Backend.ok(list);
		});

		backend.on("Purchase/getCreditPerYuan", r -> {
			backend.userFor(r);
			return Backend.ok(String.valueOf(CREDIT_PER_YUAN));
		});

		backend.on("Purchase/getCreditIntroductionUrl", r -> {
			backend.userFor(r);
			return Backend.ok(backend.url() + "/mobile.php/Index/creditIntroduction");
		});

		backend.on("Purchase/buyCard", r -> {
			Backend.User user = backend.userFor(r);
			Map<String, Object> card = CARDS.get(r.require("card_id"));
			if (card == null) {
				throw new Backend.Fail(Backend.REJECTED, "服务卡不存在");
			}
			Object contact = "";
			if ("1".equals(card.get("need_contact"))) {
				contact = expressContact(user, r.require("express_contact_id"));
			}
			Map<String, Object> order = newOrder(user, card.get("price").toString(), contact,
					Backend.map("target", "card", "count", "1", "card", Backend.map("id", card.get("id"), "alias",
							card.get("alias"))));
			return Backend.ok("订单已生成", order);
		});

		backend.on("Purchase/buyCredit", r -> {
			Backend.User user = backend.userFor(r);
			int amount;
			try {
				amount = Integer.parseInt(r.require("amount"));
			} catch (NumberFormatException e) {
				throw new Backend.Fail(Backend.REJECTED, "金额格式错误");
			}
			if (amount < MIN_CREDIT_AMOUNT) {
				throw new Backend.Fail(Backend.REJECTED, "金额最低" + MIN_CREDIT_AMOUNT + "元");
			}
			// The amount is widened to long before multiplying, so a large amount cannot overflow
			// int; 10 yuan at 100 credits per yuan gives "1000".
			String count = String.valueOf((long) amount * CREDIT_PER_YUAN);
			Map<String, Object> order = newOrder(user, String.valueOf(amount), "",
					Backend.map("target", "credit", "count", count, "card", ""));
			Map<String, Object> data = new LinkedHashMap<String, Object>(order);
			data.put("count", count);
			return Backend.ok("订单已生成", data);
		});

		backend.on("Purchase/getOrderSignatureNew", r -> {
			Backend.User user = backend.userFor(r);
			synchronized (user) {
				Map<String, Object> order = null;
				for (Map<String, Object> o : user.<Map<String, Object>>list(ORDERS)) {
					if (o.get("id").toString().equals(r.require("order_id"))) {
						order = o;
					}
				}
				if (order == null) {
					throw new Backend.Fail(Backend.REJECTED, "订单不存在");
				}
				if (!"ordered".equals(order.get("status"))) {
					throw new Backend.Fail(Backend.REJECTED, "订单已支付");
				}
				// 银联交易流水号：每次请求一个新的
				String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
						+ String.format("%07d", nextOrder.getAndIncrement());
				// The tn is 14 date digits plus the shared nextOrder counter padded to seven
				// digits, so it also uses up an order id. A second request replaces the stored tn.
				order.put("tn", tn);
				return Backend.ok(Backend.map("tn", tn, "zje", order.get("price"), "code", "00"));
			}
		});

		backend.on("User/getUserBoughtService", r -> {
			Backend.User user = backend.userFor(r);
			synchronized (user) {
				// 没有已购服务时 data 为空串：页面只在 data 为空时收起已购服务栏
				List<Object> bought = user.list(BOUGHT);
				return Backend.ok(bought.isEmpty() ? "" : new ArrayList<Object>(bought));
			}
		});

		backend.on("User/switchVehicle", r -> {
			Backend.User user = backend.userFor(r);
			String mobile = r.require("mobile");
			if (!mobile.matches("1\\d{10}")) {
				throw new Backend.Fail(Backend.REJECTED, "手机号码不正确");
			}
			String plate = r.require("plate_no");
			synchronized (user) {
				boolean own = false;
				for (Map<String, Object> v : user.<Map<String, Object>>list(VehicleEndpoints.VEHICLES)) {
					own |= plate.equals(v.get("plate_no"));
				}
				if (!own) {
					throw new Backend.Fail(Backend.REJECTED, "该车辆不在您的车辆列表中");
				}
				boolean set = false;
				for (Map<String, Object> card : user.<Map<String, Object>>list(BOUGHT)) {
					for (Map<String, Object> s : services(card)) {
						if (SMS_SERVICE.equals(s.get("service_id"))) {
							s.put("note", new JSONObject(Backend.map("plate_no", plate)).toString());
							set = true;
						}
					}
				}
				if (!set) {
					throw new Backend.Fail(Backend.REJECTED, "您还没有开通短信服务");
				}
				user.data.put(SMS_MOBILE, mobile);
			}
			return Backend.ok("设置成功", "");
		});

		backend.on("Index/verifyMobile", r -> {
			Backend.User user = backend.userFor(r);
			String mobile = r.require("mobile");
			if (!mobile.equals(user.mobile)) {
				throw new Backend.Fail(Backend.REJECTED, "只能验证本帐号的手机号码");
			}
			if (!r.require("sms_code").equals(user.data.get(AccountEndpoints.SMS_CODE))) {
				throw new Backend.Fail(Backend.REJECTED, "验证码错误");
			}
			user.data.remove(AccountEndpoints.SMS_CODE);
			user.data.put(MOBILE_VERIFIED, Boolean.TRUE);
			return Backend.ok("手机验证成功", "");
		});

		backend.page("/mobile.php/Index/mall", page("车饰商城", "<p>脚垫、座套、行车记录仪等车饰用品。</p>"));
		backend.page("/mobile.php/Index/lottery", page("购买彩票", "<p>双色球、大乐透、福彩3D。</p>"));
		backend.page("/mobile.php/Index/creditIntroduction", page("积分说明",
				"<p>每充值1元可得" + CREDIT_PER_YUAN + "个积分，最低充值" + MIN_CREDIT_AMOUNT + "元；积分可抵扣服务费用。</p>"));
		for (Map<String, Object> card : CARDS.values()) {
			StringBuilder body = new StringBuilder("<p>" + card.get("note") + "</p><p>价格：" + card.get("price")
					+ "元，有效期" + card.get("months") + "个月</p><ul>");
			for (Map<String, Object> s : services(card)) {
				body.append("<li>").append(s.get("service_name")).append("</li>");
			}
			backend.page(cardPage(card), page(card.get("alias").toString(), body.append("</ul>").toString()));
		}
	}

	/**
	 * 开通一张服务卡（付款经发卡方确认后由它调用；测试以此准备已购服务），返回已购服务行
	 */
	public static Map<String, Object> openCard(Backend.User user, String cardId) throws Backend.Fail {
		Map<String, Object> card = CARDS.get(cardId);
		if (card == null) {
			throw new Backend.Fail(Backend.REJECTED, "服务卡不存在");
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Calendar end = Calendar.getInstance();
		String from = day.format(end.getTime());
		end.add(Calendar.MONTH, (Integer) card.get("months"));
		List<Map<String, Object>> services = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> s : services(card)) {
			Object note = "";
			if (COUNTED_SERVICE.equals(s.get("service_id"))) {
				// Counted services start with current_count equal to max_count.
				note = new JSONObject(Backend.map("max_count", s.get("max_count"), "current_count", s.get("max_count")))
						.toString();
			}
			services.add(Backend.map("service_id", s.get("service_id"), "service_name", s.get("service_name"), "note",
					note, "from_time", from, "end_time", day.format(end.getTime())));
		}
		Map<String, Object> row = Backend.map("card_no", String.format("SV%08d", nextCardNo.getAndIncrement()),
				"card_name", card.get("alias"), "from_time", from, "end_time", day.format(end.getTime()), "service",
				services);
		synchronized (user) {
			user.<Map<String, Object>>list(BOUGHT).add(row);
		}
		return row;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> services(Map<String, Object> card) {
		return (List<Map<String, Object>>) card.get("service");
	}

	private static String cardPage(Map<String, Object> card) {
		return "/mobile.php/Card/detail/" + card.get("id");
	}

	/** 用户的收货地址（id 对应），没有时以 REJECTED 失败 */
	private static Map<String, Object> expressContact(Backend.User user, String id) throws Backend.Fail {
		synchronized (user) {
			for (Map<String, Object> c : user.<Map<String, Object>>list(EXPRESS_CONTACTS)) {
				if (id.equals(String.valueOf(c.get("id")))) {
					return Backend.map("address", c.get("address"), "name", c.get("name"), "mobile", c.get("mobile"));
				}
			}
		}
		throw new Backend.Fail(Backend.REJECTED, "收货地址不存在");
	}

	/** 新订单（未支付），记入用户订单 */
	private static Map<String, Object> newOrder(Backend.User user, String price, Object contact, Map<String, Object> item) {
		int id = nextOrder.getAndIncrement();
		Map<String, Object> order = Backend.map("id", String.valueOf(id), "order_no",
				new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id), "express_no", "",
				"express_type", "", "user_express_contact", contact, "ctime", System.currentTimeMillis() / 1000,
				"status", "ordered", "price", price, "items", new ArrayList<Object>(java.util.Arrays.asList(item)));
		synchronized (user) {
			user.<Map<String, Object>>list(ORDERS).add(order);
		}
		return order;
	}

	/** 纯页面 */
	private static String page(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
				+ body + "</body></html>";
	}
}
