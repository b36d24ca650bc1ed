/*
 * Stand-in for the game server's home-page, message, game-list and push commands, part of GameServer:
 * updateuserinfov06 and uploaduserpicv06 keep the profile and picture in the sender's GameServer.User (the
 * picture is then served from files at a fixed URL per user), getmsglistv06 / getmsginfov06 / getmsgpushinfov06
 * answer from the messages held here (the hall names the latest activity notice when it has a picture, served
 * from files), getgamedownlistv06 lists the games held here (their APKs and icons are served from files)
 * and downloadawardv06 adds the award to the user's beans.
 */
package com.norvavel.stubs;

import static com.norvavel.stubs.GameServer.el;

import com.norvavel.stubs.GameServer.Request;
import com.norvavel.stubs.GameServer.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class HomeCommands {
	/** Message types of the message list, in the order the app pairs them with its saved versions. */
	static final int[] LIST_TYPES = { 2, 3, 4, 5, 6 };
	static final String[] TYPE_NAMES = { "", "更新", "系统消息", "PK消息", "奖品消息", "活动", "私信" };
	private static final Map<GameServer, HomeCommands> ALL = new WeakHashMap<GameServer, HomeCommands>();

	/** One message; uid null = for everyone. Type 1 (update) carries a link. */
	public static class Msg {
		public final int id;
		public final int type;
		public final String uid;
		public final String info;
		public final String url;
		public final long time = System.currentTimeMillis();

		Msg(int id, int type, String uid, String info, String url) {
			this.id = id;
			this.type = type;
			this.uid = uid;
			this.info = info;
			this.url = url;
		}
	}

	/** One game of the download list. */
	public static class Game {
		public final String id, name, pkg;
		public final int star;
		public int users;

		Game(String id, String name, String pkg, int star, int users) {
			this.id = id;
			this.name = name;
			this.pkg = pkg;
			this.star = star;
			this.users = users;
		}
	}

	private final GameServer s;
	public final List<Msg> messages = new ArrayList<Msg>();
	public final List<Game> games = new ArrayList<Game>();
	/** Next push request after this many ms (reqtime). */
	public long pushIntervalMs = 10 * 60 * 1000;
	private int nextMsgId = 100;

	private HomeCommands(GameServer s) {
		this.s = s;
	}

	public static synchronized HomeCommands of(GameServer s) {
		return ALL.get(s);
	}

	static void register(GameServer s) {
		HomeCommands h = new HomeCommands(s);
		synchronized (HomeCommands.class) {
			ALL.put(s, h);
		}
		h.message(null, 2, "欢迎来到PK竞技场，每天登录大厅都可以领豆！");
		h.message(null, 5, "周末挑战赛开始了，获胜可得双倍豆子");
		h.game("1", "泡泡龙", "com.example.bubble", 4, 1200, 0x3366CC);
		h.game("2", "连连看", "com.example.link", 3, 800, 0x33AA55);
		s.on("updateuserinfov06", h::updateUserInfo);
		s.on("uploaduserpicv06", h::uploadPicture);
		s.on("getmsglistv06", h::messageList);
		s.on("getmsginfov06", h::notice);
		s.on("getmsgpushinfov06", h::push);
		s.on("getgamedownlistv06", h::gameList);
		s.on("downloadawardv06", h::award);
	}

	/** Holds a new message for uid (null: everyone); returns it. */
	public synchronized Msg message(String uid, int type, String info) {
		return message(uid, type, info, "");
	}

	public synchronized Msg message(String uid, int type, String info, String url) {
		Msg m = new Msg(nextMsgId++, type, uid, info, url);
		messages.add(m);
		return m;
	}

	/** Holds a new activity notice (type 5) for uid (null: everyone) with a picture of that colour, served from files. */
	public synchronized Msg activity(String uid, String info, int rgb) {
		Msg m = message(uid, 5, info);
		s.files.put("msg/" + m.id + ".png", GameServer.png(48, rgb));
		return m;
	}

	/** Holds a game whose APK (a small stand-in file) and icon are served from files. */
	public synchronized Game game(String id, String name, String pkg, int star, int users, int rgb) {
		Game g = new Game(id, name, pkg, star, users);
		games.add(g);
		s.files.put("games/" + id + ".apk", ("PK\u0003\u0004 stand-in apk " + pkg).getBytes());
		s.files.put("games/" + id + ".png", GameServer.png(32, rgb));
		return g;
	}

	// ---------------------------------------------------------------- commands

	/** updateuserinfov06 (902020): keeps the profile the app sent; an empty nickname is refused. */
	synchronized String updateUserInfo(Request req) {
		User u = s.userOf(req);
		String nick = req.text("nickname");
		if (u == null || nick.length() == 0) {
			return "<xml>" + el("st", "1") + "</xml>";
		}
		u.nickname = nick;
		u.sex = "1".equals(req.text("sex")) ? "1" : "0";
		u.email = req.text("email");
		u.mobile = req.text("mobile");
		return "<xml>" + el("st", "0") + edited(u) + "</xml>";
	}

	/** Which profile fields the user has filled in (a nickname other than the first one, mobile, email). */
	static String edited(User u) {
		return el("isnickname", u.nickname.equals("玩家" + u.uid) ? "0" : "1")
				+ el("ismobile", u.mobile.length() > 0 ? "1" : "0") + el("isemail", u.email.length() > 0 ? "1" : "0");
	}

	/** uploaduserpicv06 (902040): keeps the JPEG as the user's picture, served at a fixed URL. */
	synchronized String uploadPicture(Request req) {
		User u = s.userOf(req);
		byte[] pic;
		try {
			pic = Base64.getMimeDecoder().decode(req.text("pic"));
		} catch (IllegalArgumentException e) {
			pic = new byte[0];
		}
		if (u == null || pic.length == 0) {
			return "<xml>" + el("st", "1") + "</xml>";
		}
		u.picture = pic;
		s.files.put("pic/" + u.uid + ".jpg", pic);
		u.imgUrl = s.fileUrl("pic/" + u.uid + ".jpg");
		return "<xml>" + el("st", "0") + el("goldaward", "0") + el("isphoto", "1") + "</xml>";
	}

	/**
	 * getmsglistv06 (903002): for each list type, the user's messages newer than the version the app
	 * sent ("type,msgid#time" entries joined by "|"), with the new version when there are any.
	 */
	synchronized String messageList(Request req) {
		User u = s.userOf(req);
		Map<Integer, Integer> seen = versions(req.text("msgvsn"), "#");
		StringBuilder out = new StringBuilder("<xml>" + el("st", "0") + "<msglist>" + el("typecount", LIST_TYPES.length));
		for (int type : LIST_TYPES) {
			List<Msg> fresh = newer(u, type, seen);
			out.append("<msg>").append(el("type", type)).append(el("name", TYPE_NAMES[type])).append(el("count", fresh.size()));
			for (Msg m : fresh) {
				out.append("<i>").append(el("msgid", m.id)).append(el("info", m.info))
						.append(el("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.time))))
						.append("</i>");
			}
			if (fresh.size() > 0) {
				Msg last = fresh.get(fresh.size() - 1);
				out.append(el("lastmsgvsn", type + "," + last.id + "#" + last.time));
			}
			out.append("</msg>");
		}
		return out.append("</msglist></xml>").toString();
	}

	/** getmsginfov06 (903003): the latest activity notice (type 5). */
	synchronized String notice(Request req) {
		Msg m = latestActivity(s.userOf(req));
		if (m == null) {
			return "<xml>" + el("st", "1") + "</xml>";
		}
		return "<xml>" + el("st", "0") + el("type", 5) + el("name", TYPE_NAMES[5]) + el("count", 1) + el("info", m.info)
				+ el("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.time))) + "</xml>";
	}

	/**
	 * getmsgpushinfov06 (push URL): the user's messages of each type newer than the push version the
	 * app sent ("type,msgid" entries; the app sends its own version for type 1, so updates held are
	 * pushed on every ask); st 1 with only reqtime when there are none.
	 */
	synchronized String push(Request req) {
		User u = s.userOf(req);
		Map<Integer, Integer> seen = versions(req.text("msgvsn"), null);
		StringBuilder types = new StringBuilder();
		int total = 0;
		for (int type = 1; type <= 6; type++) {
			List<Msg> fresh = newer(u, type, seen);
			if (fresh.isEmpty()) {
				continue;
			}
			total += fresh.size();
			types.append("<msgtype>").append(el("ac", fresh.size())).append(el("type", type))
					.append(el("tname", TYPE_NAMES[type])).append(el("msgvsn", fresh.get(fresh.size() - 1).id));
			for (Msg m : fresh) {
				types.append("<msg>").append(el("id", m.id)).append(el("msginfo", m.info)).append(el("isfp", "0"))
						.append(el("ptime", m.time)).append(el("etime", m.time + 86400000L));
				if (type == 3) {
					types.append(el("pageid", "hall"));
				}
				if (type == 1) {
					types.append(el("msgurl", m.url)).append(el("data", "update"));
				}
				types.append("</msg>");
			}
			types.append("</msgtype>");
		}
		if (total == 0) {
			return "<xml>" + el("st", "1") + el("reqtime", pushIntervalMs) + "</xml>";
		}
		return "<xml>" + el("st", "0") + "<msgpush>" + el("ac", total) + el("reqtime", pushIntervalMs) + types
				+ "</msgpush></xml>";
	}

	/** getgamedownlistv06 (902030): the games held, their files' URLs and sizes. */
	synchronized String gameList(Request req) {
		StringBuilder out = new StringBuilder("<xml>" + el("st", "0") + "<games>");
		for (Game g : games) {
			out.append("<game name=\"").append(g.name).append("\" id=\"").append(g.id).append("\" imgurl=\"")
					.append(s.fileUrl("games/" + g.id + ".png")).append("\" size=\"")
					.append(s.files.get("games/" + g.id + ".apk").length).append("\" star=\"").append(g.star)
					.append("\" usercount=\"").append(g.users).append("\" downurl=\"")
					.append(s.fileUrl("games/" + g.id + ".apk")).append("\" apkinnerpkgname=\"").append(g.pkg).append("\"/>");
		}
		return out.append("</games></xml>").toString();
	}

	/** downloadawardv06 (903001): adds the award (gold) to the user's beans. */
	synchronized String award(Request req) {
		User u = s.userOf(req);
		int gold;
		try {
			gold = Integer.parseInt(req.text("gold"));
		} catch (NumberFormatException e) {
			gold = 0;
		}
		if (u == null || gold <= 0) {
			return "<xml>" + el("st", "1") + "</xml>";
		}
		u.beans += gold;
		return "<xml>" + el("st", "0") + "</xml>";
	}

	// ---------------------------------------------------------------- helpers

	/** Whether the user has list messages newer than the version sent (the hall's ishasmsg). */
	synchronized boolean unread(User u, String msgvsn) {
		for (int type : LIST_TYPES) {
			if (!newer(u, type, versions(msgvsn, "#")).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The hall's message (getbattlelistv06's msgimgurl, msgid, msg and msginfo): the user's latest
	 * activity notice when it has a picture (a tap on it opens that notice through getmsginfov06), else "".
	 */
	synchronized String hallMessage(User u) {
		Msg m = latestActivity(u);
		boolean shown = m != null && s.files.containsKey("msg/" + m.id + ".png");
		return el("msgimgurl", shown ? s.fileUrl("msg/" + m.id + ".png") : "") + el("msgid", shown ? m.id : "")
				+ el("msg", shown ? TYPE_NAMES[m.type] : "") + el("msginfo", shown ? m.info : "");
	}

	/** The user's latest activity notice (type 5), or null. */
	private Msg latestActivity(User u) {
		List<Msg> all = newer(u, 5, new HashMap<Integer, Integer>());
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	/** "type,id[#time]|..." → type → id (sep: what ends the id, or null). */
	private static Map<Integer, Integer> versions(String msgvsn, String sep) {
		Map<Integer, Integer> out = new HashMap<Integer, Integer>();
		for (String entry : msgvsn.split("\\|")) {
			String[] tv = entry.split(",");
			try {
				String id = sep != null && tv[1].contains(sep) ? tv[1].substring(0, tv[1].indexOf(sep)) : tv[1];
				out.put(Integer.parseInt(tv[0].trim()), Integer.parseInt(id.trim()));
			} catch (RuntimeException e) {
				// not a message version (e.g. the app's own version "1,6.1.3")
			}
		}
		return out;
	}

	private List<Msg> newer(User u, int type, Map<Integer, Integer> seen) {
		int after = seen.containsKey(type) ? seen.get(type) : 0;
		List<Msg> out = new ArrayList<Msg>();
		for (Msg m : messages) {
			if (m.type == type && m.id > after && (m.uid == null || (u != null && m.uid.equals(u.uid)))) {
				out.add(m);
			}
		}
		return out;
	}
}
