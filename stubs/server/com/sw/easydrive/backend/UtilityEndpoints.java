package com.sw.easydrive.backend;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 实用工具接口：自选号牌检索（Index/isPlateNoExist）。已被占用的号牌由车管部门掌握，取自旁边的 plates_taken.txt
 */
public class UtilityEndpoints {

	public static void register(final Backend backend) {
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
}
