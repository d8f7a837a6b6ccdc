package com.sw.easydrive.backend;

/**
 * 帐号接口：注册与登录（Index/register、Index/login）
 */
public class AccountEndpoints {

	public static void register(final Backend backend) {
		backend.on("Index/register", r -> {
			String mobile = r.require("mobile");
			String password = r.require("password");
			if (!password.equals(r.require("password2"))) {
				throw new Backend.Fail(Backend.REJECTED, "两次输入的密码不一致");
			}
			r.require("sms_code");
			Backend.User user = backend.addUser(mobile, password, mobile);
			return Backend.ok("注册成功", Backend.map("uid", user.id, "mobile", user.mobile));
		});
		backend.on("Index/login", r -> {
			String mobile = r.require("mobile");
			String token = backend.login(mobile, r.require("password"));
			Backend.User user = backend.userFor(token);
			return Backend.ok("登录成功", Backend.map("token", token, "uid", user.id, "mobile", user.mobile,
					"uname", user.nickname));
		});
	}
}
