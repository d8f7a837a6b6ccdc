package com.sw.easydrive.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 车辆管家接口：我的车辆与驾照（User/vehiclesAndLicenses）、添加/修改/删除车辆、添加/查看/删除驾照。
 * 车辆与驾照记在用户的 data 中（键 VEHICLES、LICENSES）；车管部门掌握的车辆档案（品牌型号、登记、年检、保险日期）
 * 与驾照档案（记分、有效期、体检日期）取自旁边的 vehicle_registry.txt 与 driving_licenses.txt
 */
public class VehicleEndpoints {
	/** 用户车辆列表在 User.data 中的键（行的字段即 User/vehiclesAndLicenses 的字段） */
	public static final String VEHICLES = "vehicles";
	/** 用户驾照列表在 User.data 中的键 */
	public static final String LICENSES = "drivingLicenses";
	/** 每个会员最多三辆车、三本驾照 */
	static final int LIMIT = 3;

	private static final AtomicInteger nextId = new AtomicInteger(1);

	/** 车辆档案，键为“号牌种类 号牌号码” */
	public static final Map<String, String[]> REGISTRY = load("vehicle_registry.txt", 2);
	/** 驾照档案，键为驾驶证号 */
	public static final Map<String, String[]> LICENSE_FILES = load("driving_licenses.txt", 1);

	private static Map<String, String[]> load(String name, int keyFields) {
		Map<String, String[]> rows = new HashMap<String, String[]>();
		for (String line : Backend.lines(name)) {
			String[] f = line.split("\\s+");
			rows.put(keyFields == 2 ? f[0] + " " + f[1] : f[0], f);
		}
		return rows;
	}

	public static void register(final Backend backend) {

		backend.on("User/vehiclesAndLicenses", r -> {
			Backend.User user = backend.userFor(r);
			synchronized (user) {
				return Backend.ok(Backend.map("vehicles", new ArrayList<Object>(user.list(VEHICLES)),
						"drivingLicense", new ArrayList<Object>(user.list(LICENSES))));
			}
		});

		backend.on("User/addVehicle", r -> {
			addVehicle(backend.userFor(r), r.params);
			return Backend.ok("成功添加车辆", "");
		});

		backend.on("User/editVehicle", r -> {
			Backend.User user = backend.userFor(r);
			synchronized (user) {
				List<Map<String, Object>> vehicles = user.list(VEHICLES);
				Map<String, Object> vehicle = find(vehicles, "id", r.require("id"));
				if (vehicle == null) {
					throw new Backend.Fail(Backend.REJECTED, "车辆不存在");
				}
				Map<String, Object> changed = new HashMap<String, Object>(vehicle);
				fill(changed, r.params);
				Map<String, Object> same = find(vehicles, "plate_no", changed.get("plate_no"));
				if (same != null && same != vehicle) {
					throw new Backend.Fail(Backend.REJECTED, "该车辆已添加");
				}
				vehicle.putAll(changed);
			}
			return Backend.ok("修改成功", "");
		});

		backend.on("User/removeVehicle", r -> {
			Backend.User user = backend.userFor(r);
			synchronized (user) {
				List<Map<String, Object>> vehicles = user.list(VEHICLES);
				if (!vehicles.remove(find(vehicles, "id", r.require("id")))) {
					throw new Backend.Fail(Backend.REJECTED, "车辆不存在");
				}
			}
			return Backend.ok("删除成功", "");
		});

		backend.on("User/addDrivingLicense", r -> {
			addLicense(backend.userFor(r), r.require("driving_id"));
			return Backend.ok("成功添加驾照", "");
		});

		backend.on("User/getDrivingLicenseInfo", r -> {
			Backend.User user = backend.userFor(r);
			String number = r.require("driving_id");
			synchronized (user) {
				Map<String, Object> license = find(user.list(LICENSES), "driving_license_no", number);
				if (license == null) {
					throw new Backend.Fail(Backend.REJECTED, "驾照不存在");
				}
				Map<String, Object> info = new HashMap<String, Object>(license);
				info.put("ZJCX", LICENSE_FILES.get(number)[1]);
				return Backend.ok(info);
			}
		});

		backend.on("User/removeDrivingLicense", r -> {
			Backend.User user = backend.userFor(r);
			synchronized (user) {
				List<Map<String, Object>> licenses = user.list(LICENSES);
				if (!licenses.remove(find(licenses, "id", r.require("id")))) {
					throw new Backend.Fail(Backend.REJECTED, "驾照不存在");
				}
			}
			return Backend.ok("删除成功", "");
		});
	}

	/** 给用户添加车辆（字段 plate_type、plate_no、engine_no、user_name），返回新车辆 */
	public static Map<String, Object> addVehicle(Backend.User user, Map<String, String> fields)
			throws Backend.Fail {
		Map<String, Object> vehicle = Backend.map("id", String.valueOf(nextId.getAndIncrement()),
				"user_mobile", user.mobile, "id_no", "", "brand_type", "",
				"can_pay_count", "0", "can_not_pay_count", "0");
		fill(vehicle, fields);
		synchronized (user) {
			List<Map<String, Object>> vehicles = user.list(VEHICLES);
			if (vehicles.size() >= LIMIT) {
				throw new Backend.Fail(Backend.REJECTED, "每个会员只能添加三辆车");
			}
			if (find(vehicles, "plate_no", vehicle.get("plate_no")) != null) {
				throw new Backend.Fail(Backend.REJECTED, "该车辆已添加");
			}
			vehicles.add(vehicle);
		}
		return vehicle;
	}

	/** 给用户添加驾照；车管部门档案中没有的驾照号以 REJECTED 失败 */
	public static void addLicense(Backend.User user, String number) throws Backend.Fail {
		number = number.trim().toUpperCase();
		String[] file = LICENSE_FILES.get(number);
		if (file == null) {
			throw new Backend.Fail(Backend.REJECTED, "未查询到该驾驶证信息");
		}
		synchronized (user) {
			List<Map<String, Object>> licenses = user.list(LICENSES);
			if (licenses.size() >= LIMIT) {
				throw new Backend.Fail(Backend.REJECTED, "每个会员只能添加三本驾照");
			}
			if (find(licenses, "driving_license_no", number) != null) {
				throw new Backend.Fail(Backend.REJECTED, "该驾照已添加");
			}
			licenses.add(Backend.map("id", String.valueOf(nextId.getAndIncrement()), "uid", user.id,
					"driving_license_no", number, "LJJF", Integer.valueOf(file[2]),
					"SYRQ", seconds(file[5]), "YXQS", seconds(file[3]), "YXQZ", seconds(file[4])));
		}
	}

	/** 用请求的车主、号牌与发动机号填车辆，并按号牌从车辆档案取品牌型号与各日期 */
	private static void fill(Map<String, Object> vehicle, Map<String, String> fields)
			throws Backend.Fail {
		String type = require(fields, "plate_type");
		String plate = require(fields, "plate_no").trim().toUpperCase();
		String engine = require(fields, "engine_no").trim().toUpperCase();
		String name = require(fields, "user_name");
		if (!type.matches("\\d{2}")) {
			throw new Backend.Fail(Backend.REJECTED, "号牌种类有误");
		}
		if (engine.length() < 6) {
			throw new Backend.Fail(Backend.REJECTED, "发动机号码尾数不足6位");
		}
		String[] file = REGISTRY.get(type + " " + plate);
		if (file != null && !file[2].endsWith(engine)) {
			throw new Backend.Fail(Backend.REJECTED, "发动机号码与车辆档案不符");
		}
		vehicle.put("user_name", name);
		vehicle.put("plate_type", type);
		vehicle.put("plate_no", plate);
		vehicle.put("engine_no", engine);
		vehicle.put("CLPP1", file == null ? "" : file[3]);
		vehicle.put("CLXH", file == null ? "" : file[4]);
		vehicle.put("CCDJRQ", file == null ? "" : date(file[5]));
		vehicle.put("YXQZ", file == null ? "" : date(file[6]));
		vehicle.put("BXZZRQ", file == null ? "" : date(file[7]) + " 00:00:00");
	}

	private static String require(Map<String, String> fields, String name) throws Backend.Fail {
		String value = fields.get(name);
		if (value == null || value.trim().length() == 0) {
			throw new Backend.Fail(Backend.MISSING_FIELD, "缺少参数：" + name);
		}
		return value;
	}

	private static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
		for (Map<String, Object> row : rows) {
			if (row.get(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** 档案中的日期：yyyy-MM-dd 原样，today±N 换算为相对今天的日期 */
	public static String date(String text) {
		if (!text.startsWith("today")) {
			return text;
		}
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(text.substring(5).replace("+", "")));
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	/** 档案中的日期换为 Unix 秒（驾照接口的日期格式） */
	private static String seconds(String text) {
		try {
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date(text)).getTime() / 1000);
		} catch (java.text.ParseException e) {
			throw new IllegalStateException("bad date in driving_licenses.txt: " + text);
		}
	}
}
