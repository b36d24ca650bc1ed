/*
 * Stand-in for the game server's PK hall, score and ranking commands: getbattlelistv06 (901020),
 * submitscorev06 (901100; a challenge's answer goes to ChallengeCommands), pktopboardv06 (903004)
 * and topboardv06 (903000), plus the pictures they name (GET /img/<name>.png: a small solid-colour
 * PNG drawn for that name). The rankings are among the server's users (their best scores and PK
 * wins); the hall's profile, challenges and messages come from what GameServer.User,
 * ChallengeCommands and HomeCommands hold, and from what the app sent.
 */
package com.norvavel.stubs;

import static com.norvavel.stubs.GameServer.el;

import com.norvavel.stubs.GameServer.Request;
import com.norvavel.stubs.GameServer.User;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;


public class HallCommands {
	private final GameServer server;
	/** The message list's current version; a hall query sending another one has unread messages. */
	public String msgvsn = "2,1#1388632372279|3,0#0|4,0#0|5,0#0|6,0#0";

	static void register(GameServer s) {
		HallCommands h = new HallCommands(s);
		s.on("getbattlelistv06", h::hall);
		s.on("submitscorev06", h::submitScore);
		s.on("pktopboardv06", h::pkBoard);
		s.on("topboardv06", h::gameBoard);
	}

	private HallCommands(GameServer s) {
		server = s;
	}

	// ---------------------------------------------------------------- commands

	/** getbattlelistv06: the user's hall (own info and profile, ranks, challenges, ads). */
	synchronized String hall(Request req) {
		User u = server.userOf(req);
		if (u == null) {
			return "<xml>" + el("st", "1") + el("msg", "no uid") + "</xml>";
		}
		ChallengeCommands c = ChallengeCommands.of(server);
		int[] n = c.tally(u.uid);
		StringBuilder ad = new StringBuilder("<ad>");
		String[][] ads = { { "本周PK赛", "ad1" }, { "挑战达人", "ad2" } };
		for (String[] a : ads) {
			ad.append("<item name=\"").append(a[0]).append("\" gourl=\"").append(a[1])
					.append("\" imgurl=\"").append(server.img(a[1])).append("\"/>");
		}
		ad.append("</ad>");
		int pk = pkRank(u);
		return "<xml>" + el("st", "0") + el("hasnews", "0")
				+ "<hallinfo>" + el("battletip", n[0]) + el("achievement", "") + el("battleguesstotal", c.results(u.uid)) + "</hallinfo>"
				+ ad
				+ "<userinfo>" + el("nickname", u.nickname) + el("mobile", u.mobile) + el("imgurl", server.picture(u))
				+ el("bean", u.beans) + el("sex", u.sex) + el("age", "") + el("email", u.email)
				+ el("rank", gameRank(u)) + el("monthscore", u.weekScore) + el("historyscore", u.score)
				+ el("battlescore", u.wins + "*" + n[2]) + el("battlehistory", n[0] + "*" + n[1])
				+ el("ishasscore", u.weekScore > 0 ? "1" : "0") + el("weekscore", u.weekScore)
				+ el("isphoto", u.picture != null ? "1" : "0") + HomeCommands.edited(u) + el("goldaward", "0") + "</userinfo>"
				+ el("ishasmsg", HomeCommands.of(server).unread(u, req.text("msgvsn")) ? "1" : "0")
				+ el("pkrank", pk) + el("upranktimes", upRankTimes(u, pk))
				+ HomeCommands.of(server).hallMessage(u) + "</xml>";
	}

	/**
	 * submitscorev06: a game's score, for type 1/2 also a challenge's answer (ChallengeCommands);
	 * the PK rank only when the user is on the PK board (the app takes its presence as being ranked).
	 */
	synchronized String submitScore(Request req) {
		User u = server.userOf(req);
		int score;
		try {
			score = Integer.parseInt(req.text("score"));
		} catch (NumberFormatException e) {
			score = -1;
		}
		boolean battle = "1".equals(req.text("type")) || "2".equals(req.text("type"));
		String answer = battle && u != null && score >= 0
				? ChallengeCommands.of(server).answer(u, req.text("battleid"), score) : "";
		if (u == null || score < 0 || answer == null) {
			return "<xml>" + el("st", "1") + el("msg", "上传失败") + "</xml>";
		}
		boolean highest = score > u.score;
		u.score = Math.max(u.score, score);
		u.weekScore = Math.max(u.weekScore, score);
		int pk = pkRank(u);
		return "<xml>" + el("st", "0") + el("ishighestscore", highest ? "1" : "0") + el("percentage", beaten(u) + "%")
				+ el("isbattle", battle ? "1" : "0") + answer
				+ (pk > 0 ? el("pkrank", pk) + el("upranktimes", upRankTimes(u, pk)) : "") + "</xml>";
	}

	/** pktopboardv06: the user's PK line and the top 10 by wins (with the user's neighbours when beyond 14th). */
	synchronized String pkBoard(Request req) {
		User u = server.userOf(req);
		if (u == null) {
			return "<xml>" + el("st", "1") + "</xml>";
		}
		List<User> board = board(WINS);
		int pk = pkRank(u);
		StringBuilder out = new StringBuilder("<xml>").append(el("st", "0")).append("<self>")
				.append(el("nickname", u.nickname)).append(el("pkrank", pk)).append(el("wintimes", u.wins))
				.append(el("upranktimes", upRankTimes(u, pk))).append(el("photo", server.picture(u))).append("</self><top>")
				.append(el("topname", "PK成绩榜"));
		for (int i = 0; i < board.size(); i++) {
			if (i < 10 || (pk > 14 && Math.abs(i + 1 - pk) <= 2)) {
				User p = board.get(i);
				out.append("<pker>").append(el("pkrank", i + 1)).append(el("nickname", p.nickname))
						.append(el("wintimes", p.wins)).append(el("photo", server.picture(p))).append("</pker>");
			}
		}
		return out.append("</top></xml>").toString();
	}

	/** topboardv06: the user's game rank and best score, and the top 20 week scores. */
	synchronized String gameBoard(Request req) {
		User u = server.userOf(req);
		List<User> board = board(WEEK_SCORE);
		StringBuilder out = new StringBuilder("<xml>").append(el("st", "0"));
		if (u != null) {
			out.append(el("rank", gameRank(u))).append(el("score", u.score));
		}
		out.append(el("imgurl", server.img("")));
		for (int i = 0; i < board.size() && i < 20; i++) {
			User p = board.get(i);
			out.append("<pker>").append(el("rank", i + 1)).append(el("name", p.nickname))
					.append(el("levelscore", p.weekScore)).append(el("upic", p.uid + ".png"))
					.append(el("level", 1 + p.weekScore / 5000)).append("</pker>");
		}
		return out.append("</xml>").toString();
	}

	// ---------------------------------------------------------------- rankings

	private static final ToIntFunction<User> WINS = p -> p.wins, WEEK_SCORE = p -> p.weekScore;

	/** The server's users with a key above 0 (PK wins, week score), highest first (the earlier one first on a tie). */
	private List<User> board(ToIntFunction<User> key) {
		List<User> list = new ArrayList<User>();
		for (User p : server.users()) {
			if (key.applyAsInt(p) > 0) {
				list.add(p);
			}
		}
		Collections.sort(list, (a, b) -> key.applyAsInt(b) - key.applyAsInt(a));
		return list;
	}

	/** 1-based PK rank, 0 when unranked; kept in User.pkRank. */
	private int pkRank(User u) {
		u.pkRank = board(WINS).indexOf(u) + 1;
		return u.pkRank;
	}

	private String gameRank(User u) {
		u.rank = board(WEEK_SCORE).indexOf(u) + 1;
		return u.rank == 0 ? "未上榜" : String.valueOf(u.rank);
	}

	/** Wins needed to pass the player ranked just above (1 to enter the board). */
	private int upRankTimes(User u, int pk) {
		if (pk == 0) {
			return 1;
		}
		return pk == 1 ? 0 : board(WINS).get(pk - 2).wins - u.wins + 1;
	}

	/** Share of the other players with a lower best score. */
	private int beaten(User u) {
		List<User> all = server.users();
		int lower = 0;
		for (User p : all) {
			lower += p.weekScore < u.weekScore ? 1 : 0;
		}
		return all.size() > 1 ? lower * 100 / (all.size() - 1) : 100;
	}

	/** GET /img/NAME.png: a 48x48 PNG in a colour of its own for each name. */
	static void image(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring("/img/".length());
			byte[] png = GameServer.png(48, 0x404040 | (name.hashCode() & 0xBFBFBF));
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
		} finally {
			ex.close();
		}
	}
}
