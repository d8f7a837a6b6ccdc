/*
 * Registers the account endpoints on a Backend: sign-up, login that issues a token, SMS codes kept
 * in User.data under SMS_CODE and returned in the reply, password reset and change, profile and
 * avatar upload; each handler throws Backend.Fail, which Backend.serve turns into a failure
 * envelope.
 */
package com.sw.easydrive.backend;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 帐号接口：注册与登录（Index/register、Index/login）；短信验证码与重置密码、修改密码，
 * 用户资料与头像（Index/sendSMSCode、Index/resetPassword、User/changePassword、User/getUserInfo、
 * User/changeUserData、User/changeAvatar）。没有短信网关，验证码随回复一起返回（data.sms_code）。
 */
public class AccountEndpoints {
	/** 最近发给用户的短信验证码在 User.data 中的键（用过即删） */
	public static final String SMS_CODE = "smsCode";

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
		final Random random = new Random();
		final AtomicInteger avatars = new AtomicInteger();
		backend.on("Index/sendSMSCode", r -> {
			Backend.User user = backend.userByMobile(r.require("mobile"));
			r.require("type");
			if (user == null) {
				throw new Backend.Fail(Backend.REJECTED, "该手机号未注册");
			}
			// Zero-padded to six digits, so 4217 becomes "004217".
			String code = String.format("%06d", random.nextInt(1000000));
			user.data.put(SMS_CODE, code);
			return Backend.ok("验证码已发送", Backend.map("sms_code", code));
		});
		backend.on("Index/resetPassword", r -> {
			String mobile = r.require("mobile");
			String password = r.require("password");
			if (!password.equals(r.require("password2"))) {
				throw new Backend.Fail(Backend.REJECTED, "两次输入的密码不一致");
			}
			Backend.User user = backend.userByMobile(mobile);
			if (user == null || !r.require("sms_code").equals(user.data.get(SMS_CODE))) {
				throw new Backend.Fail(Backend.REJECTED, "验证码错误");
			}
			user.password = password;
			user.data.remove(SMS_CODE);
			return Backend.ok("密码重置成功", "");
		});
		backend.on("User/changePassword", r -> {
			Backend.User user = backend.userFor(r);
			if (!user.password.equals(r.require("original_password"))) {
				throw new Backend.Fail(Backend.WRONG_PASSWORD, "原密码错误");
			}
			user.password = r.require("new_password");
			return Backend.ok("密码修改成功", "");
		});
		backend.on("User/getUserInfo", r -> {
			Backend.User user = backend.userFor(r);
			return Backend.ok(Backend.map("uid", user.id, "mobile", user.mobile, "uname", user.nickname,
					"gender", user.gender, "area", user.area, "avatar", user.avatar));
		});
		backend.on("User/changeUserData", r -> {
			Backend.User user = backend.userFor(r);
			user.nickname = r.require("uname");
			user.gender = r.param("gender") == null ? "" : r.param("gender");
			user.area = r.param("area") == null ? "" : r.param("area");
			return Backend.ok("保存成功", "");
		});
		backend.on("User/changeAvatar", r -> {
			Backend.User user = backend.userFor(r);
			byte[] image = r.files.get("image");
			if (image == null || image.length == 0) {
				throw new Backend.Fail(Backend.MISSING_FIELD, "缺少参数：image");
			}
			user.avatar = backend.image("/uploads/avatar/" + user.id + "_" + avatars.incrementAndGet() + ".png", image);
			return Backend.ok("头像上传成功", Backend.map("avatar", user.avatar));
		});
	}
}
