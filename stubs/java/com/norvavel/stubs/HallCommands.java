/*
 * Stand-in for the game server's PK hall, score and ranking commands: getbattlelistv06 (901020),
 * submitscorev06 (901100), pktopboardv06 (903004) and topboardv06 (903000), plus the pictures
 * they name (GET /img/<name>.png: a small solid-colour PNG drawn for that name). It holds the
 * players of the rankings (a few seeded others and each user who asks), their best scores and PK
 * wins, and the battles (战局) a score can answer; every reply is built from that state and
 * from what the app sent.
 */
package com.norvavel.stubs;

import static com.norvavel.stubs.GameServer.el;

import com.norvavel.stubs.GameServer.Request;
import com.norvavel.stubs.GameServer.User;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class HallCommands {
	/** A battle: its members' scores (null = not answered yet); it is over once all answered. */
	public static class Battle {
		public final String id, name, owner;
		public final int award, cost;
		public final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		Battle(String id, String name, String owner, int award, int cost) {
			this.id = id;
			this.name = name;
			this.owner = owner;
			this.award = award;
			this.cost = cost;
		}

		boolean over() {
			return !scores.containsValue(null);
		}

		String winner() {
			String w = null;
			for (Map.Entry<String, Integer> e : scores.entrySet()) {
				if (e.getValue() != null && (w == null || e.getValue() > scores.get(w))) {
					w = e.getKey();
				}
			}
			return w;
		}
	}

	private static final Map<GameServer, HallCommands> ALL = new WeakHashMap<GameServer, HallCommands>();

	private final GameServer server;
	/** Everyone in the rankings: the seeded players and each user who sent a hall command. */
	private final Map<String, User> players = new LinkedHashMap<String, User>();
	public final Map<String, Integer> wins = new LinkedHashMap<String, Integer>();
	public final Map<String, Battle> battles = new LinkedHashMap<String, Battle>();
	/** The message list's current version; a hall query sending another one has unread messages. */
	public String msgvsn = "2,1#1388632372279|3,0#0|4,0#0|5,0#0|6,0#0";

	static void register(GameServer s) {
		HallCommands h = new HallCommands(s);
		synchronized (ALL) {
			ALL.put(s, h);
		}
		s.on("getbattlelistv06", h::hall);
		s.on("submitscorev06", h::submitScore);
		s.on("pktopboardv06", h::pkBoard);
		s.on("topboardv06", h::gameBoard);
	}

	/** The hall state of a server (to seed battles or players). */
	public static HallCommands of(GameServer s) {
		synchronized (ALL) {
			return ALL.get(s);
		}
	}

	private HallCommands(GameServer s) {
		server = s;
		seed("90001", "方块达人", 12800, 9);
		seed("90002", "消行高手", 9600, 6);
		seed("90003", "小俄罗斯", 7200, 4);
		seed("90004", "周末玩家", 3100, 2);
		seed("90005", "新手上路", 800, 0);
	}

	public synchronized User seed(String uid, String nickname, int score, int win) {
		User u = new User(uid);
		u.nickname = nickname;
		u.score = u.weekScore = score;
		players.put(uid, u);
		wins.put(uid, win);
		return u;
	}

	/** A battle among the given members; each score given is an answer already in. */
	public synchronized Battle battle(String id, String name, int award, int cost, String owner, Object... uidScore) {
		Battle b = new Battle(id, name, owner, award, cost);
		for (int i = 0; i < uidScore.length; i += 2) {
			b.scores.put((String) uidScore[i], (Integer) uidScore[i + 1]);
		}
		battles.put(id, b);
		return b;
	}

	// ---------------------------------------------------------------- commands

	/** getbattlelistv06: the user's hall (own info, ranks, badges, ads). */
	synchronized String hall(Request req) {
		User u = player(req);
		if (u == null) {
			return "<xml>" + el("st", "1") + el("msg", "no uid") + "</xml>";
		}
		int open = 0, answered = 0;
		for (Battle b : battles.values()) {
			if (b.scores.containsKey(u.uid)) {
				if (b.scores.get(u.uid) == null) {
					open++;
				} else {
					answered++;
				}
			}
		}
		StringBuilder ad = new StringBuilder("<ad>");
		String[][] ads = { { "本周PK赛", "ad1" }, { "挑战达人", "ad2" } };
		for (String[] a : ads) {
			ad.append("<item name=\"").append(a[0]).append("\" gourl=\"").append(a[1])
					.append("\" imgurl=\"").append(img(a[1])).append("\"/>");
		}
		ad.append("</ad>");
		int pk = pkRank(u.uid);
		return "<xml>" + el("st", "0") + el("hasnews", "0")
				+ "<hallinfo>" + el("battletip", open) + el("achievement", "") + el("battleguesstotal", answered) + "</hallinfo>"
				+ ad
				+ "<userinfo>" + el("nickname", u.nickname) + el("mobile", "") + el("imgurl", img(u.uid))
				+ el("bean", u.beans) + el("sex", "0") + el("age", "") + el("email", "")
				+ el("rank", gameRank(u.uid)) + el("monthscore", u.weekScore) + el("historyscore", u.score)
				+ el("battlescore", wins(u.uid) + "*" + (answered - wins(u.uid))) + el("battlehistory", open + "*" + answered)
				+ el("ishasscore", u.weekScore > 0 ? "1" : "0") + el("weekscore", u.weekScore)
				+ el("isphoto", "0") + el("isnickname", "0") + el("ismobile", "0") + el("isemail", "0")
				+ el("goldaward", "0") + "</userinfo>"
				+ el("ishasmsg", msgvsn.equals(req.text("msgvsn")) ? "0" : "1")
				+ el("pkrank", pk) + el("upranktimes", upRankTimes(u.uid, pk))
				+ el("msgimgurl", "") + el("msgid", "") + el("msg", "") + el("msginfo", "") + "</xml>";
	}

	/** submitscorev06: type 0 a best score; type 1/2 a battle's answer (cost paid, decided once all answered). */
	synchronized String submitScore(Request req) {
		User u = player(req);
		int score;
		try {
			score = Integer.parseInt(req.text("score"));
		} catch (NumberFormatException e) {
			score = -1;
		}
		Battle b = battles.get(req.text("battleid"));
		boolean battle = !"0".equals(req.text("type"));
		if (u == null || score < 0 || (battle && (b == null || !b.scores.containsKey(u.uid) || b.scores.get(u.uid) != null))) {
			return "<xml>" + el("st", "1") + el("msg", "上传失败") + "</xml>";
		}
		boolean highest = score > u.score;
		u.score = Math.max(u.score, score);
		u.weekScore = Math.max(u.weekScore, score);
		StringBuilder out = new StringBuilder("<xml>").append(el("st", "0"))
				.append(el("ishighestscore", highest ? "1" : "0")).append(el("percentage", beaten(u) + "%"))
				.append(el("isbattle", battle ? "1" : "0"));
		if (battle) {
			u.beans -= b.cost;
			b.scores.put(u.uid, score);
			String winner = b.over() ? b.winner() : null;
			if (winner != null) {
				wins.put(winner, wins(winner) + 1);
				if (players.containsKey(winner)) {
					players.get(winner).beans += b.award;
				}
			}
			out.append(el("isover", b.over() ? "1" : "0")).append(el("iswin", u.uid.equals(winner) ? "1" : "0"))
					.append(el("battleid", b.id)).append(el("name", b.name)).append(el("owner", b.owner))
					.append(el("remaintime", "12小时")).append(el("award", b.award)).append(el("cost", b.cost));
		}
		int pk = pkRank(u.uid);
		out.append(el("pkrank", pk)).append(el("upranktimes", upRankTimes(u.uid, pk)));
		if (battle) {
			out.append("<members>");
			for (Map.Entry<String, Integer> e : b.scores.entrySet()) {
				User m = players.get(e.getKey());
				out.append("<member uid=\"").append(e.getKey()).append("\" nickname=\"").append(m == null ? e.getKey() : m.nickname)
						.append("\" sex=\"0\" imgurl=\"").append(img(e.getKey())).append("\" score=\"")
						.append(e.getValue() == null ? "" : e.getValue()).append("\" iswin=\"")
						.append(e.getKey().equals(b.over() ? b.winner() : null) ? "1" : "0")
						.append("\" isapplybattle=\"").append(e.getValue() == null ? "0" : "1").append("\" isapply=\"1\"/>");
			}
			out.append("</members>");
		}
		return out.append("</xml>").toString();
	}

	/** pktopboardv06: the user's PK line and the top 10 by wins (with the user's neighbours when beyond 14th). */
	synchronized String pkBoard(Request req) {
		User u = player(req);
		if (u == null) {
			return "<xml>" + el("st", "1") + "</xml>";
		}
		List<User> board = pkBoard();
		int pk = pkRank(u.uid);
		StringBuilder out = new StringBuilder("<xml>").append(el("st", "0")).append("<self>")
				.append(el("nickname", u.nickname)).append(el("pkrank", pk)).append(el("wintimes", wins(u.uid)))
				.append(el("upranktimes", upRankTimes(u.uid, pk))).append(el("photo", img(u.uid))).append("</self><top>")
				.append(el("topname", "PK成绩榜"));
		for (int i = 0; i < board.size(); i++) {
			if (i < 10 || (pk > 14 && Math.abs(i + 1 - pk) <= 2)) {
				User p = board.get(i);
				out.append("<pker>").append(el("pkrank", i + 1)).append(el("nickname", p.nickname))
						.append(el("wintimes", wins(p.uid))).append(el("photo", img(p.uid))).append("</pker>");
			}
		}
		return out.append("</top></xml>").toString();
	}

	/** topboardv06: the user's game rank and best score, and the top 20 week scores. */
	synchronized String gameBoard(Request req) {
		User u = player(req);
		List<User> board = gameBoard();
		StringBuilder out = new StringBuilder("<xml>").append(el("st", "0"));
		if (u != null) {
			out.append(el("rank", gameRank(u.uid))).append(el("score", u.score));
		}
		out.append(el("imgurl", img("")));
		for (int i = 0; i < board.size() && i < 20; i++) {
			User p = board.get(i);
			out.append("<pker>").append(el("rank", i + 1)).append(el("name", p.nickname))
					.append(el("levelscore", p.weekScore)).append(el("upic", p.uid + ".png"))
					.append(el("level", 1 + p.weekScore / 5000)).append("</pker>");
		}
		return out.append("</xml>").toString();
	}

	// ---------------------------------------------------------------- state

	private User player(Request req) {
		User u = server.userOf(req);
		if (u != null && !players.containsKey(u.uid)) {
			players.put(u.uid, u);
		}
		return u;
	}

	private int wins(String uid) {
		Integer w = wins.get(uid);
		return w == null ? 0 : w;
	}

	/** Players with a win, most wins first (the earlier one first on a tie). */
	private List<User> pkBoard() {
		List<User> list = new ArrayList<User>();
		for (User p : players.values()) {
			if (wins(p.uid) > 0) {
				list.add(p);
			}
		}
		Collections.sort(list, (a, b) -> wins(b.uid) - wins(a.uid));
		return list;
	}

	/** Players with a score this week, best first. */
	private List<User> gameBoard() {
		List<User> list = new ArrayList<User>();
		for (User p : players.values()) {
			if (p.weekScore > 0) {
				list.add(p);
			}
		}
		Collections.sort(list, (a, b) -> b.weekScore - a.weekScore);
		return list;
	}

	/** 1-based PK rank, 0 when unranked; kept in User.pkRank. */
	private int pkRank(String uid) {
		User u = players.get(uid);
		u.pkRank = pkBoard().indexOf(u) + 1;
		return u.pkRank;
	}

	private String gameRank(String uid) {
		User u = players.get(uid);
		u.rank = gameBoard().indexOf(u) + 1;
		return u.rank == 0 ? "未上榜" : String.valueOf(u.rank);
	}

	/** Wins needed to pass the player ranked just above (1 to enter the board). */
	private int upRankTimes(String uid, int pk) {
		if (pk == 0) {
			return 1;
		}
		return pk == 1 ? 0 : wins(pkBoard().get(pk - 2).uid) - wins(uid) + 1;
	}

	/** Share of the other players with a lower best score. */
	private int beaten(User u) {
		int lower = 0;
		for (User p : players.values()) {
			lower += p.weekScore < u.weekScore ? 1 : 0;
		}
		return players.size() > 1 ? lower * 100 / (players.size() - 1) : 100;
	}

	private String img(String name) {
		return server.url().replace(GameServer.PATH, "/img/") + (name.length() > 0 ? name + ".png" : "");
	}

	/** GET /img/NAME.png: a 48x48 PNG in a colour of its own for each name. */
	static void image(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring("/img/".length());
			BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
			for (int y = 0; y < 48; y++) {
				for (int x = 0; x < 48; x++) {
					img.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, png.size());
			ex.getResponseBody().write(png.toByteArray());
		} finally {
			ex.close();
		}
	}
}
