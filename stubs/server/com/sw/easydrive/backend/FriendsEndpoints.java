package com.sw.easydrive.backend;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * 车友圈接口：动态列表、我的动态、发布、点赞、评论与回复、删除（Mood/*），以及新浪微博分享页（动态与应用）。
 * 运营方的链接动态来自旁边的 mood_links.txt，图标是旁边的图片文件。
 */
public class FriendsEndpoints {
	/** 每页条数 */
	public static final int PAGE = 10;
	/** 运营方的名字 */
	static final String OPERATOR = "驾驶无忧";
	private static final Map<Backend, FriendsEndpoints> BY_BACKEND = new WeakHashMap<Backend, FriendsEndpoints>();

	/** 一条动态：0 文字，1 图片，2 链接 */
	public static class Mood {
		final int id;
		final Backend.User author;
		final String msgtype;
		final String content;
		final String images;
		final String path;
		final long ctime = System.currentTimeMillis();
		final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
		final Set<String> praisers = new HashSet<String>();

		Mood(int id, Backend.User author, String msgtype, String content, String images, String path) {
			this.id = id;
			this.author = author;
			this.msgtype = msgtype;
			this.content = content;
			this.images = images;
			this.path = path;
		}
	}

	private final Backend backend;
	/** 按发布先后 */
	private final List<Mood> moods = new ArrayList<Mood>();
	/** 发过言的用户，按 id */
	private final Map<String, Backend.User> speakers = new HashMap<String, Backend.User>();
	private int nextMood = 1;
	private int nextComment = 1;

	private FriendsEndpoints(Backend backend) {
		this.backend = backend;
	}

	/** 该后台的车友圈数据 */
	public static synchronized FriendsEndpoints of(Backend backend) {
		return BY_BACKEND.get(backend);
	}

	public static void register(final Backend backend) {
		final FriendsEndpoints f = new FriendsEndpoints(backend);
		synchronized (FriendsEndpoints.class) {
			BY_BACKEND.put(backend, f);
		}
		for (String line : Backend.lines("mood_links.txt")) {
			String[] parts = line.split("\\|");
			backend.page(parts[1], "<html><head><meta charset=\"utf-8\"><title>" + parts[2] + "</title></head><body><h2>"
					+ parts[2] + "</h2><p>" + parts[3] + "</p></body></html>");
			// 链接的图标：原图与缩略图（文件名多 "_thumb"）都可下载
			byte[] icon = StartEndpoints.read(parts[4]);
			String name = "/uploads/link_" + f.nextMood;
			backend.image(name + ".png", icon);
			f.add(null, "2", parts[0], backend.image(name + "_thumb.png", thumbnail(icon)), parts[1]);
		}
		// Unlike the Weibo share pages they imitate, both share pages here are fixed text only:
		// they offer no login and no posting, so nothing is ever shared.
		backend.page("/index.php/Share/mood", "<html><head><meta charset=\"utf-8\"><title>分享到新浪微博</title></head>"
				+ "<body><h2>分享到新浪微博</h2><p>登录微博后即可把这条车友圈动态分享给你的粉丝。</p></body></html>");
		backend.page("/index.php/Share/app", "<html><head><meta charset=\"utf-8\"><title>分享易驾</title></head>"
				+ "<body><h2>易驾</h2><p>违章查询与缴费、车辆与驾驶证管理、车主消费，开车的事一个应用就够了。"
				+ "登录微博后即可把易驾推荐给你的粉丝。</p></body></html>");

		backend.on("Mood/getList", r -> Backend.ok(rows(f.page(null, r.param("lastid")))));
		backend.on("Mood/getMyMood", r -> Backend.ok(rows(f.page(backend.userFor(r), r.param("lastid")))));
		backend.on("Mood/post", r -> {
			Backend.User user = f.poster(r);
			byte[] image = r.files.get("image");
			String content = r.param("content") == null ? "" : r.param("content").trim();
			if ((image == null || image.length == 0) && content.length() == 0) {
				throw new Backend.Fail(Backend.MISSING_FIELD, "内容不能为空");
			}
			if (image == null || image.length == 0) {
				f.add(user, "0", content, "", "");
			} else {
				f.addPicture(user, content, image);
			}
			return Backend.ok("发布成功", "");
		});
		backend.on("Mood/praise", r -> {
			Backend.User user = backend.userFor(r);
			Mood mood = f.find(r.require("id"));
			if (!mood.praisers.add(user.id)) {
				throw new Backend.Fail(Backend.REJECTED, "您已经赞过了");
			}
			return Backend.ok("点赞成功", String.valueOf(mood.praisers.size()));
		});
		backend.on("Mood/getCommet", r -> {
			Mood mood = f.find(r.require("mid"));
			int after = r.param("lastid") == null || r.param("lastid").length() == 0 ? 0
					: Integer.parseInt(r.param("lastid"));
			List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> comment : mood.comments) {
				if (Integer.parseInt((String) comment.get("id")) > after && page.size() < PAGE) {
					page.add(comment);
				}
			}
			return Backend.ok(rows(page));
		});
		backend.on("Mood/commet", r -> {
			Backend.User user = f.poster(r);
			String tuid = r.param("tuid") == null ? "" : r.param("tuid");
			f.comment(r.require("mid"), user, tuid, r.require("content").trim());
			return Backend.ok("评论成功", "");
		});
		backend.on("Mood/delMood", r -> {
			Backend.User user = backend.userFor(r);
			Mood mood = f.find(r.require("id"));
			if (mood.author != user) {
				throw new Backend.Fail(Backend.REJECTED, "只能删除自己发布的内容");
			}
			f.moods.remove(mood);
			return Backend.ok("删除成功", "");
		});
	}

	/** 一页的行；没有更多时 data 为空串 */
	private static Object rows(List<Map<String, Object>> page) {
		return page.isEmpty() ? "" : page;
	}

	/** 发布一条动态（author 为 null 时是运营方），返回它的 id */
	public synchronized String add(Backend.User author, String msgtype, String content, String images, String path) {
		Mood mood = new Mood(nextMood++, author, msgtype, content, images, path);
		if (author != null) {
			speakers.put(author.id, author);
		}
		moods.add(mood);
		return String.valueOf(mood.id);
	}

	/** 评论动态 mid；tuid 不为空时是回复该用户 */
	public synchronized void comment(String mid, Backend.User user, String tuid, String content) throws Backend.Fail {
		Mood mood = find(mid);
		String tuname = tuid.length() == 0 ? "" : nickname(tuid);
		if (tuname == null) {
			throw new Backend.Fail(Backend.REJECTED, "回复的用户不存在");
		}
		speakers.put(user.id, user);
		mood.comments.add(Backend.map("id", String.valueOf(nextComment++), "mid", String.valueOf(mood.id),
				"uid", user.id, "uname", user.nickname, "avatar", user.avatar, "tuid", tuid, "tuname", tuname,
				"content", content, "ctime", String.valueOf(System.currentTimeMillis())));
	}

	/** 现有动态的条数 */
	public synchronized int count() {
		return moods.size();
	}

	/** 发布图片动态：原图与缩略图（文件名多 "_thumb"）都可下载 */
	private void addPicture(Backend.User author, String content, byte[] png) {
		String name = "/uploads/mood_" + System.nanoTime();
		backend.image(name + ".png", png);
		add(author, "1", content, backend.image(name + "_thumb.png", thumbnail(png)), "");
	}

	/** 最长边缩到 200 像素；读不出的图片原样作缩略图 */
	private static byte[] thumbnail(byte[] png) {
		try {
			BufferedImage source = ImageIO.read(new ByteArrayInputStream(png));
			if (source == null) {
				return png;
			}
			double scale = Math.min(1.0, 200.0 / Math.max(source.getWidth(), source.getHeight()));
			int w = Math.max(1, (int) (source.getWidth() * scale));
			int h = Math.max(1, (int) (source.getHeight() * scale));
			BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			thumb.getGraphics().drawImage(source.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(thumb, "png", out);
			return out.toByteArray();
		} catch (Exception e) {
			return png;
		}
	}

	/** 能发言的用户：已登录且设置了昵称 */
	private Backend.User poster(Backend.Request r) throws Backend.Fail {
		Backend.User user = backend.userFor(r);
		if (user.nickname == null || user.nickname.trim().length() == 0) {
			throw new Backend.Fail(Backend.REJECTED, "请先在个人资料中设置昵称");
		}
		synchronized (this) {
			speakers.put(user.id, user);
		}
		return user;
	}

	/** 发过言的用户的昵称，"0" 为运营方；没有时为 null */
	private synchronized String nickname(String uid) {
		if ("0".equals(uid)) {
			return OPERATOR;
		}
		Backend.User user = speakers.get(uid);
		return user == null ? null : user.nickname;
	}

	private synchronized Mood find(String id) throws Backend.Fail {
		for (Mood mood : moods) {
			if (String.valueOf(mood.id).equals(id)) {
				return mood;
			}
		}
		throw new Backend.Fail(Backend.REJECTED, "该内容不存在或已删除");
	}

	/** 从新到旧一页；author 不为 null 时只列其本人的，lastid 之后（更旧）的 */
	private synchronized List<Map<String, Object>> page(Backend.User author, String lastid) {
		int before = lastid == null || lastid.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt(lastid);
		List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
		for (int i = moods.size() - 1; i >= 0 && page.size() < PAGE; i--) {
			Mood m = moods.get(i);
			if (m.id < before && (author == null || m.author == author)) {
				page.add(Backend.map("id", String.valueOf(m.id), "uid", m.author == null ? "0" : m.author.id,
						"uname", m.author == null ? OPERATOR : m.author.nickname,
						"avatar", m.author == null ? "" : m.author.avatar, "msgtype", m.msgtype,
						"ctime", String.valueOf(m.ctime),
						"images", m.images.startsWith("/") ? backend.url() + m.images : m.images, "content", m.content,
						"comments", String.valueOf(m.comments.size()), "praises", String.valueOf(m.praisers.size()),
						"url", m.path.length() == 0 ? "" : backend.url() + m.path));
			}
		}
		return page;
	}
}
