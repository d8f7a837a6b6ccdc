package com.sw.easydrive.backend;

import java.util.List;
import java.util.Map;

/**
 * 设置区接口：积分记录（User/getCreditLog）。积分由 Backend.addCredit 记入
 */
public class SettingsEndpoints {

	public static void register(final Backend backend) {
		backend.on("User/getCreditLog", r -> {
			Backend.User user = backend.userFor(r);
			int limit = 100;
			if (r.param("limit") != null) {
				try {
					limit = Integer.parseInt(r.param("limit"));
				} catch (NumberFormatException e) {
					throw new Backend.Fail(Backend.REJECTED, "limit 应为数字");
				}
			}
			List<Map<String, Object>> log = user.list(Backend.CREDIT_LOG);
			synchronized (user) {
				int from = Math.max(0, log.size() - limit);
				return Backend.ok(new java.util.ArrayList<Map<String, Object>>(log.subList(from, log.size())));
			}
		});
	}
}
