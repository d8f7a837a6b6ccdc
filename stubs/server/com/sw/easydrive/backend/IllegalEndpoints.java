package com.sw.easydrive.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 违章区接口：查违章用的我的车辆（User/vehicles，车辆由 VehicleEndpoints 添加）、违章查询（Index/violations）、违章曝光照片的授权、查看权限与照片，
 * 以及违章罚款的下单（银联 User/uniPayNew、农行 abcwzjkrequest、订单明细 User/showOrderDetail）。
 * 违章记录与照片是车管部门的数据，取自旁边的 violations.txt；授权、已看过的照片与订单记在内存中。下单不收款。
 */
public class IllegalEndpoints {
	/** 查看一次新违章的曝光照片所扣积分 */
	static final int PHOTO_CREDIT = 100;
	/** 商户号 */
	static final String MERCHANT_ID = "10021";
	/** 用户已授权查看照片的车辆（“号牌种类 号牌号码”）在 User.data 中的键 */
	static final String AUTHORIZED = "violationPictureAuth";
	/** 用户已看过照片的监控编号在 User.data 中的键 */
	static final String VIEWED = "violationPictureViewed";
	/** 没填发动机号或填错时只给出的条数 */
	static final int LIMITED_ROWS = 2;

	/** 车辆档案：键“号牌种类 号牌号码”，值为发动机号 */
	static final Map<String, String> ENGINES = new LinkedHashMap<String, String>();
	/** 违章档案：每行的字段见 violations.txt */
	static final List<String[]> RECORDS = new ArrayList<String[]>();
	/** 订单号到所缴违章 */
	static final Map<String, List<String[]>> ORDERS = new ConcurrentHashMap<String, List<String[]>>();
	private static final AtomicInteger nextOrder = new AtomicInteger(1);

	static {
		for (String line : Backend.lines("violations.txt")) {
			String[] f = line.split("\\|", -1);
			if ("V".equals(f[0])) {
				ENGINES.put(f[1] + " " + f[2], f[3]);
			} else {
				RECORDS.add(f);
			}
		}
	}

	public static void register(final Backend backend) {
		backend.on("User/vehicles", r -> {
			Backend.User user = backend.userFor(r);
			List<Object> rows = new ArrayList<Object>();
			synchronized (user) {
				for (Map<String, Object> v : user.<Map<String, Object>>list(VehicleEndpoints.VEHICLES)) {
					String type = text(v.get("plate_type"));
					String plate = text(v.get("plate_no"));
					List<String[]> found = records(type, plate, "", "");
					int canPay = 0;
					for (String[] f : found) {
						canPay += "1".equals(f[10]) ? 1 : 0;
					}
					rows.add(Backend.map("user_name", text(v.get("user_name")), "plate_no", plate, "plate_type", type,
							"engine_no", text(v.get("engine_no")), "user_mobile", text(v.get("user_mobile")),
							"id_no", text(v.get("id_no")), "brand_type", text(v.get("brand_type")),
							"brand", text(v.get("CLPP1")), "can_pay_count", String.valueOf(canPay),
							"can_not_pay_count", String.valueOf(found.size() - canPay),
							"violation_count", String.valueOf(found.size()),
							"is_verified", authorized(user, type, plate) ? "1" : "0"));
				}
			}
			return Backend.ok(rows);
		});

		backend.on("Index/violations", r -> {
			Backend.User user = backend.userFor(r);
			String type = r.require("plate_type");
			String plate = r.require("plate_no").trim().toUpperCase();
			String engine = text(r.param("engine_no")).trim().toUpperCase();
			List<String[]> found = records(type, plate, text(r.param("from_time")), text(r.param("end_time")));
			String onFile = ENGINES.get(type + " " + plate);
			boolean full = engine.length() >= 6 && onFile != null && onFile.endsWith(engine);
			String verified = authorized(user, type, plate) ? "1" : "0";
			List<Object> rows = new ArrayList<Object>();
			for (String[] f : found) {
				if (!full && rows.size() >= LIMITED_ROWS) {
					break;
				}
				List<Object> pictures = new ArrayList<Object>();
				for (String photo : full ? photos(f) : new ArrayList<String>()) {
					pictures.add(picture(backend, photo));
				}
				rows.add(Backend.map("CAN_PAY", full ? f[10] : "0", "IS_VERIFIED", verified, "WFNR", f[12],
						"WFSJ", time(f[5]), "WFJE", f[6], "WFJFS", f[9], "JDSBH", f[4], "JKBH", f[3],
						"HPZL", String.valueOf(Integer.parseInt(type)), "HPHM", plate, "WFDZ", full ? f[11] : "",
						"PICTURE", pictures, "IS_VALID_ENGINE_NO", full ? "1" : "0", "TOTAL", String.valueOf(found.size())));
			}
			return Backend.ok("", rows);
		});

		backend.on("User/addViolationPictureAuth", r -> {
			Backend.User user = backend.userFor(r);
			String type = r.require("plate_type");
			String plate = r.require("plate_no").trim().toUpperCase();
			String engine = r.require("engine_no").trim().toUpperCase();
			r.require("person_name");
			String mobile = r.require("mobile");
			if (text(r.param("driving_id")).trim().isEmpty() && text(r.param("company_id")).trim().isEmpty()) {
				throw new Backend.Fail(Backend.MISSING_FIELD, "车辆所有人证件号或公司组织结构代码,请选其一填写！");
			}
			if (!mobile.matches("1\\d{10}")) {
				throw new Backend.Fail(Backend.REJECTED, "输入的手机号码有误，请重新输入！");
			}
			String onFile = ENGINES.get(type + " " + plate);
			if (onFile == null || engine.length() < 6 || !onFile.endsWith(engine)) {
				throw new Backend.Fail(Backend.REJECTED, "车辆信息与车管档案不符，无法授权");
			}
			synchronized (user) {
				if (!authorized(user, type, plate)) {
					user.<String>list(AUTHORIZED).add(type + " " + plate);
				}
			}
			return Backend.ok("授权成功，可以查看该车辆的违章照片", "");
		});

		backend.on("User/canViewViolationPicture", r -> {
			Backend.User user = backend.userFor(r);
			String[] f = byMonitor(r.require("monitor_id"));
			synchronized (user) {
				boolean authorized = authorized(user, f[1], f[2]);
				boolean first = !user.<String>list(VIEWED).contains(f[3]);
				boolean points = user.credit >= PHOTO_CREDIT;
				return Backend.ok(Backend.map("can_view", flag(authorized && (!first || points)),
						"first_view", flag(first), "authorized", flag(authorized), "enough_points", flag(points)));
			}
		});

		backend.on("User/getViolationPicture", r -> {
			Backend.User user = backend.userFor(r);
			String[] f = byMonitor(r.require("monitor_id"));
			List<Object> pictures = new ArrayList<Object>();
			synchronized (user) {
				if (!authorized(user, f[1], f[2])) {
					throw new Backend.Fail(Backend.REJECTED, "您还没有授权查看该车辆的违章照片");
				}
				// 无曝光照片不扣积分
				if (!photos(f).isEmpty() && !user.<String>list(VIEWED).contains(f[3])) {
					backend.addCredit(user, "查看违章照片", -PHOTO_CREDIT);
					user.<String>list(VIEWED).add(f[3]);
				}
			}
			for (String photo : photos(f)) {
				pictures.add(picture(backend, photo));
			}
			return Backend.ok(pictures);
		});

		backend.on("User/uniPayNew", r -> {
			Backend.User user = backend.userFor(r);
			if (!MERCHANT_ID.equals(r.param("merid"))) {
				throw new Backend.Fail("104", "商户号不正确");
			}
			List<String> items = new ArrayList<String>();
			for (int i = 0; r.param("jdsbhjkbhs[" + i + "]") != null; i++) {
				items.add(r.param("jdsbhjkbhs[" + i + "]"));
			}
			String orderId = order(user, items);
			double sum = sum(ORDERS.get(orderId));
			// Unlike UnionPay, which issues the tn from its own system, this stub builds it from
			// the clock and the order counter. No payment follows from it.
			String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + String.format("%07d", nextOrder.get());
			return Backend.ok("订单已生成", Backend.map("tn", tn, "zje", String.valueOf(sum), "code", "00", "orderId", orderId));
		});

		backend.on("abcwzjkrequest", r -> {
			JSONObject inner = new JSONObject();
			try {
				// 签名串：时间#时间的哈希#令牌#jdsbhjkbhs=决定书编号,监控编号&...#
				String[] sign = r.require("payDataArray").split("#");
				Backend.User user = backend.userFor(sign.length > 2 ? sign[2] : "");
				if (!MERCHANT_ID.equals(r.param("merid"))) {
					throw new Backend.Fail("104", "商户号不正确");
				}
				List<String> items = new ArrayList<String>();
				for (String pair : (sign.length > 3 ? sign[3] : "").split("&")) {
					if (pair.startsWith("jdsbhjkbhs=")) {
						items.add(pair.substring("jdsbhjkbhs=".length()));
					}
				}
				String orderId = order(user, items);
				String page = "/abcpay/" + orderId;
				// Unlike a real bank payment page, this page takes no money. The order is never
				// marked paid, and its fine records keep status 1 for good.
				backend.page(page, "<html><body><h3>中国农业银行网上支付（替身）</h3><p>订单号：" + orderId + "</p><p>应缴金额："
						+ sum(ORDERS.get(orderId)) + "元</p><p>本页面不收款，订单未支付。</p></body></html>");
				inner.put("error_code", "0");
				inner.put("data", new JSONObject().put("orderid", orderId).put("url", backend.url() + page));
			} catch (Backend.Fail fail) {
				inner.put("error_code", fail.code.matches("10[1-7]") ? fail.code : "103");
			}
			return new JSONObject().put("error_code", inner.getString("error_code")).put("message", inner).put("data", "").toString();
		});

		backend.on("User/showOrderDetail", r -> {
			List<String[]> order = ORDERS.get(r.require("orderid"));
			if (order == null) {
				throw new Backend.Fail(Backend.REJECTED, "订单不存在");
			}
			List<Object> rows = new ArrayList<Object>();
			for (String[] f : order) {
				rows.add(Backend.map("jkbh", f[3], "jdsbh", f[4], "wfje", f[6], "znj", f[7], "sxf", f[8]));
			}
			// 银联缴款读 data，农行缴款读 message.data
			Object data = Backend.toJson(rows);
			return new JSONObject().put("error_code", "0").put("message", new JSONObject().put("error_code", "0").put("data", data))
					.put("data", data).toString();
		});
	}

	/** 为选中的违章（“决定书编号,监控编号”）下单，只有可在线缴款的违章能下单；记入缴罚记录（未付款） */
	static String order(Backend.User user, List<String> items) throws Backend.Fail {
		List<String[]> chosen = new ArrayList<String[]>();
		for (String item : items) {
			String[] ids = item.split(",", -1);
			String[] f = byMonitor(ids.length > 1 ? ids[1] : "");
			if (!"1".equals(f[10]) || !f[4].equals(ids[0])) {
				throw new Backend.Fail("105", "监控编号不能缴款");
			}
			chosen.add(f);
		}
		if (chosen.isEmpty()) {
			throw new Backend.Fail("103", "违章缴款请求失败");
		}
		String orderId = "WZ" + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date())
				+ String.format("%05d", nextOrder.getAndIncrement());
		for (String[] f : chosen) {
			PayEndpoints.addFineRecord(user, orderId, "1", Backend.map("wfje", f[6], "znj", f[7], "sxf", f[8],
					"hphm", f[2], "wfnr", f[12], "hpzl", f[1], "jkbh", f[3], "jdsbh", f[4]));
		}
		ORDERS.put(orderId, chosen);
		return orderId;
	}

	private static double sum(List<String[]> order) {
		double sum = 0;
		for (String[] f : order) {
			sum += Double.parseDouble(f[6]) + Double.parseDouble(f[7]) + Double.parseDouble(f[8]);
		}
		return sum;
	}

	/** 车辆在日期范围（yyyy-MM-dd，空为不限）内的违章 */
	static List<String[]> records(String type, String plate, String from, String end) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] f : RECORDS) {
			String day = time(f[5]).substring(0, 10);
			if (f[1].equals(type) && f[2].equals(plate) && (from.isEmpty() || day.compareTo(from) >= 0)
					&& (end.isEmpty() || day.compareTo(end) <= 0)) {
				found.add(f);
			}
		}
		return found;
	}

	static String[] byMonitor(String monitorId) throws Backend.Fail {
		for (String[] f : RECORDS) {
			if (f[3].equals(monitorId)) {
				return f;
			}
		}
		throw new Backend.Fail(Backend.REJECTED, "没有该监控编号的违章");
	}

	static boolean authorized(Backend.User user, String type, String plate) {
		return user.<String>list(AUTHORIZED).contains(type + " " + plate);
	}

	private static List<String> photos(String[] f) {
		List<String> names = new ArrayList<String>();
		for (String name : f[13].split(",")) {
			if (!name.trim().isEmpty()) {
				names.add(name.trim());
			}
		}
		return names;
	}

	/** 曝光照片在用到时发布：每张一幅按名称取色的纯色图 */
	private static Map<String, Object> picture(Backend backend, String photo) throws java.io.IOException {
		// Unlike a real exposure photo taken by a camera, each picture here is a 160×120 block of
		// one colour, picked from the hash of the photo's name.
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
		int rgb = 0x404040 | (photo.hashCode() & 0xBFBFBF);
		for (int x = 0; x < 160; x++) {
			for (int y = 0; y < 120; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", png);
		String url = backend.image("/photos/" + photo + ".jpg", png.toByteArray());
		return Backend.map("origin", url, "thumb_100", url + "?size=100");
	}

	/** today-N HH:mm:ss 换算为日期，其余原样 */
	static String time(String text) {
		if (!text.startsWith("today")) {
			return text;
		}
		String[] parts = text.split(" ");
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0].substring(5).replace("+", "")));
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + parts[1];
	}

	private static String flag(boolean value) {
		return value ? "1" : "0";
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}
