package com.sw.easydrive.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台替身：127.0.0.1 上的 HTTP 服务，按 /rest.php/ 之后的路径分派到各区域注册的接口，
 * 以 {error_code, message, data} 作答；用户、令牌与各区域数据都在内存中。
 */
public class Backend {

	/** 一个接口：读请求，返回信封文本（用 ok/fail 生成），出错时抛 Fail */
	public interface Endpoint {
		String answer(Request request) throws Exception;
	}

	/** 以非 "0" 的 error_code 作答的失败 */
	public static class Fail extends Exception {
		public final String code;

		public Fail(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** 缺少字段 */
	public static final String MISSING_FIELD = "1001";
	/** 未登录或令牌无效 */
	public static final String BAD_TOKEN = "1002";
	/** 帐号或密码错误 */
	public static final String WRONG_PASSWORD = "1003";
	/** 数据不合规则（已存在、不一致、找不到等） */
	public static final String REJECTED = "1004";

	/** 用户：固定字段之外，各区域把自己的数据放在 data 里 */
	public static class User {
		public final String id;
		public final String mobile;
		public String password;
		public String nickname;
		public String gender = "";
		public String area = "";
		public String avatar = "";
		/** 积分余额 */
		public int credit;
		public final Map<String, Object> data = new ConcurrentHashMap<String, Object>();

		User(String id, String mobile, String password, String nickname) {
			this.id = id;
			this.mobile = mobile;
			this.password = password;
			this.nickname = nickname;
		}

		/** 该用户在 key 下的列表（没有则新建） */
		@SuppressWarnings("unchecked")
		public synchronized <T> List<T> list(String key) {
			Object value = data.get(key);
			if (value == null) {
				value = new ArrayList<T>();
				data.put(key, value);
			}
			return (List<T>) value;
		}
	}

	/** 一次请求：查询串、表单与 multipart 的字段合在 params 中，文件在 files 中 */
	public static class Request {
		public final String method;
		public final String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		Request(String method, String path) {
			this.method = method;
			this.path = path;
		}

		/** 字段值，没有时为 null */
		public String param(String name) {
			return params.get(name);
		}

		/** 必填字段，缺少或为空时以 MISSING_FIELD 失败 */
		public String require(String name) throws Fail {
			String value = params.get(name);
			if (value == null || value.trim().length() == 0) {
				throw new Fail(MISSING_FIELD, "缺少参数：" + name);
			}
			return value;
		}
	}

	private static Backend shared;

	private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	private final Map<String, String> pages = new ConcurrentHashMap<String, String>();
	private final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();
	private final Map<String, User> usersByMobile = new ConcurrentHashMap<String, User>();
	private final Map<String, User> usersByToken = new ConcurrentHashMap<String, User>();
	private final AtomicInteger nextId = new AtomicInteger(1);
	private HttpServer server;

	public Backend() {
		AccountEndpoints.register(this);
		UtilityEndpoints.register(this);
		SettingsEndpoints.register(this);
		PayEndpoints.register(this);
		IllegalEndpoints.register(this);
		ConsumptionEndpoints.register(this);
		FriendsEndpoints.register(this);
		StartEndpoints.register(this);
		VehicleEndpoints.register(this);
	}

	/** 测试共用的实例（首次调用时启动） */
	public static synchronized Backend shared() {
		if (shared == null) {
			shared = new Backend();
			shared.start();
		}
		return shared;
	}

	/** 在 127.0.0.1 的空闲端口上启动 */
	public synchronized Backend start() {
		try {
			// Port 0 lets the system pick a free port, which url() then reads back from the server
			// address.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** 服务地址，如 http://127.0.0.1:12345（不带末尾斜杠） */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** 注册接口，path 为 /rest.php/ 之后的部分，如 "User/getCreditLog" */
	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** 发布一张图片（如上传的头像），返回它的完整地址；尚未启动时返回路径 */
	public String image(String path, byte[] png) {
		images.put(path, png);
		return server == null ? path : url() + path;
	}

	/** 注册纯页面，path 为完整路径，如 "/mobile.php/Index/faqs" */
	public void page(String path, String html) {
		pages.put(path, html);
	}

	// ---------------------------------------------------------------- 信封

	/** 成功信封 */
	public static String ok(String message, Object data) {
		return envelope("0", message, data);
	}

	/** 成功信封，提示为"操作成功" */
	public static String ok(Object data) {
		return ok("操作成功", data);
	}

	/** 失败信封 */
	public static String fail(String code, String message) {
		return envelope(code, message, "");
	}

	private static String envelope(String code, String message, Object data) {
		try {
			JSONObject json = new JSONObject();
			json.put("error_code", code);
			json.put("message", message);
			json.put("data", toJson(data));
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Map、List 与数组转为 JSON；其余原样 */
	@SuppressWarnings("unchecked")
	public static Object toJson(Object value) throws JSONException {
		if (value == null) {
			// A null data becomes "", the same empty data that fail() sends.
			return "";
		}
		if (value instanceof Map) {
			JSONObject object = new JSONObject();
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
				object.put(entry.getKey(), toJson(entry.getValue()));
			}
			return object;
		}
		if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection<Object>) value) {
				array.put(toJson(item));
			}
			return array;
		}
		return value;
	}

	/** 按成对的键值建 Map，如 map("tn", tn, "zje", "10") */
	public static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// A trailing key without a value is dropped, so map("a", 1, "b") gives {a=1}.
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	// ---------------------------------------------------------------- 用户

	/** 新建用户；手机号已注册时以 REJECTED 失败 */
	public User addUser(String mobile, String password, String nickname) throws Fail {
		synchronized (usersByMobile) {
			if (usersByMobile.containsKey(mobile)) {
				throw new Fail(REJECTED, "该手机号已注册");
			}
			User user = new User(String.valueOf(nextId.getAndIncrement()), mobile, password, nickname);
			usersByMobile.put(mobile, user);
			return user;
		}
	}

	/** 按手机号找用户，没有时为 null */
	public User userByMobile(String mobile) {
		return mobile == null ? null : usersByMobile.get(mobile);
	}

	/** 核对密码并发新令牌 */
	public String login(String mobile, String password) throws Fail {
		User user = userByMobile(mobile);
		if (user == null || !user.password.equals(password)) {
			throw new Fail(WRONG_PASSWORD, "帐号或密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		usersByToken.put(token, user);
		return token;
	}

	/** 积分记录在 User.data 中的键（行：uid, rule, time, increment, total） */
	public static final String CREDIT_LOG = "creditLog";

	/** 按规则增减积分并记一行积分记录；余额不足时以 REJECTED 失败 */
	public Map<String, Object> addCredit(User user, String rule, int increment) throws Fail {
		synchronized (user) {
			if (user.credit + increment < 0) {
				throw new Fail(REJECTED, "积分不足");
			}
			user.credit += increment;
			Map<String, Object> row = map("uid", user.id, "rule", rule,
					"time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
					"increment", String.valueOf(increment), "total", String.valueOf(user.credit));
			user.<Map<String, Object>>list(CREDIT_LOG).add(row);
			return row;
		}
	}

	/** 令牌对应的用户；令牌为空或无效时以 BAD_TOKEN 失败 */
	public User userFor(String token) throws Fail {
		if (token == null || token.length() == 0) {
			throw new Fail(BAD_TOKEN, "请先登录");
		}
		User user = usersByToken.get(token);
		if (user == null) {
			throw new Fail(BAD_TOKEN, "登录已失效，请重新登录");
		}
		return user;
	}

	/** 请求中 token 字段对应的用户 */
	public User userFor(Request request) throws Fail {
		return userFor(request.param("token"));
	}

	// ---------------------------------------------------------------- 数据文件

	/** 本包旁的数据文件，按行读出（忽略空行与 # 开头的行） */
	public static List<String> lines(String name) {
		List<String> lines = new ArrayList<String>();
		InputStream in = Backend.class.getResourceAsStream(name);
		if (in == null) {
			throw new IllegalStateException("missing data file " + name);
		}
		for (String line : new String(readAll(in), StandardCharsets.UTF_8).split("\r?\n")) {
			if (line.trim().length() > 0 && !line.startsWith("#")) {
				lines.add(line.trim());
			}
		}
		return lines;
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange exchange) throws IOException {
		// 每次应答后关闭连接：客户端不复用可能已被服务端按空闲超时关掉的连接
		exchange.getResponseHeaders().set("Connection", "close");
		String path = exchange.getRequestURI().getPath();
		byte[] image = images.get(path);
		if (image != null) {
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
			return;
		}
		int status = 200;
		String type = "application/json; charset=utf-8";
		String body;
		try {
			if (path.startsWith("/rest.php/")) {
				Endpoint endpoint = endpoints.get(path.substring("/rest.php/".length()));
				if (endpoint == null) {
					status = 404;
					body = fail("404", "接口不存在：" + path);
				} else {
					Request request = parse(exchange, path);
					try {
						// Every endpoint runs under this lock, so handlers never interleave even
						// on the cached thread pool. A Fail becomes a failure envelope with HTTP
						// 200. Any other exception falls to the 500 branch below.
						synchronized (this) {
							body = endpoint.answer(request);
						}
					} catch (Fail f) {
						body = fail(f.code, f.getMessage());
					}
				}
			} else if (pages.containsKey(path)) {
				type = "text/html; charset=utf-8";
				body = pages.get(path);
			} else {
				status = 404;
				type = "text/plain; charset=utf-8";
				body = "not found: " + path;
			}
		} catch (Exception e) {
			status = 500;
			body = fail("500", "系统繁忙：" + e);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static Request parse(HttpExchange exchange, String path) throws IOException {
		Request request = new Request(exchange.getRequestMethod(), path);
		parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), request);
		} else if (body.length > 0) {
			parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
		}
		return request;
	}

	/** a=1&b=2 形式（查询串或表单） */
	static void parseQuery(String query, Map<String, String> into) throws UnsupportedEncodingException {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			into.put(key, value);
		}
	}

	/** multipart/form-data：文本字段进 params，带 filename 的进 files */
	private static void parseMultipart(byte[] body, String boundary, Request request) {
		// ISO-8859-1 maps each byte to one char and back, so file bytes pass through the string
		// split unchanged. Text fields are then decoded as UTF-8.
		String all = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		for (String part : all.split(java.util.regex.Pattern.quote(delimiter))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = headerValue(headers, "name");
			if (name == null) {
				continue;
			}
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (headerValue(headers, "filename") != null) {
				request.files.put(name, bytes);
			} else {
				request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String headerValue(String headers, String key) {
		String marker = " " + key + "=\"";
		int start = headers.indexOf(marker);
		if (start < 0) {
			marker = ";" + key + "=\"";
			start = headers.indexOf(marker);
		}
		if (start < 0) {
			return null;
		}
		start += marker.length();
		return headers.substring(start, headers.indexOf('"', start));
	}

	static byte[] readAll(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) != -1) {
				out.write(chunk, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
