/*
 * Stand-in for the game server's guesses (竞猜), part of GameServer: getguessdetailv06 (901130),
 * userguessv06 (901140) and getguesslistv06 (901170), and the game file
 * of each battle (an APK-like byte file served by GET with a Content-Length). It holds the guesses
 * on the running battles and who chose what: a guess the user has made is no longer offered, a
 * guess that has ended answers as ended, and each guess costs the user 200 beans.
 */
package com.norvavel.stubs;

import static com.norvavel.stubs.GameServer.el;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GuessCommands {
	static final int COST = 200;
	private static final Map<GameServer, GuessCommands> OF = new WeakHashMap<GameServer, GuessCommands>();

	/** A guess on a battle. type 1: who answers first, 2: who scores highest, 3: odd or even total. */
	public static class Guess {
		public final String id, battleName, type, game, pkg;
		/** Options: the battle's players (name, wins, losses, uid), or 单数 and 双数 for type 3. */
		final String[][] options;
		public boolean over;
		/** uid of each user who chose, with the option chosen. */
		public final Map<String, Integer> picks = new LinkedHashMap<String, Integer>();

		Guess(String id, String battleName, String type, String game, String pkg, String[][] options) {
			this.id = id;
			this.battleName = battleName;
			this.type = type;
			this.game = game;
			this.pkg = pkg;
			this.options = options;
		}
	}

	private final GameServer server;
	/** The guesses on the running battles, newest first. */
	public final List<Guess> guesses = new ArrayList<Guess>();

	GuessCommands(GameServer server) {
		this.server = server;
		String[][] players = { { "小明", "5", "3", "20001" }, { "阿强", "2", "6", "20002" }, { "丽丽", "7", "1", "20003" },
				{ "老王", "0", "4", "20004" } };
		String[][] games = { { "俄罗斯方块", "com.example.tetris" }, { "连连看", "com.example.lianliankan" } };
		for (int i = 1; i <= 7; i++) {
			String type = String.valueOf((i - 1) % 3 + 1);
			String[][] options = "3".equals(type) ? new String[][] { { "单数" }, { "双数" } }
					: Arrays.copyOfRange(players, i % 2, i % 2 + 2 + i % 3 % 2);
			guesses.add(new Guess("g" + i, "战书" + i, type, games[i % 2][0], games[i % 2][1], options));
		}
	}

	static void register(GameServer s) {
		GuessCommands g = new GuessCommands(s);
		synchronized (OF) {
			OF.put(s, g);
		}
		s.on("getguessdetailv06", g::detail);
		s.on("userguessv06", g::guess);
		s.on("getguesslistv06", g::list);
	}

	/** The guesses the server holds for s. */
	public static GuessCommands of(GameServer s) {
		synchronized (OF) {
			return OF.get(s);
		}
	}

	/** getguessdetailv06: the guess <guessid>, or up to 3 open ones, the user has not made. */
	synchronized String detail(GameServer.Request req) {
		GameServer.User u = server.userOf(req);
		String id = req.text("guessid");
		StringBuilder out = new StringBuilder("<xml>" + el("st", "0") + "<guesses>");
		int n = 0;
		for (Guess g : guesses) {
			if (g.over || (u != null && g.picks.containsKey(u.uid)) || (id.length() > 0 ? !id.equals(g.id) : n == 3)) {
				continue;
			}
			n++;
			out.append("<guess>").append(el("guessid", g.id)).append(el("battleid", "b" + g.id))
					.append(el("gamename", g.game)).append(el("gameicon", ""))
					.append(el("gamedownurl", server.file(g.pkg + ".apk", apk(g))))
					.append(el("apkinnerpkgname", g.pkg)).append(el("guessname", g.battleName))
					.append(el("total", g.picks.size())).append(el("isover", "0")).append(el("type", g.type))
					.append("<guessitems>");
			for (int i = 0; i < g.options.length; i++) {
				String[] o = g.options[i];
				int chosen = count(g, i);
				out.append("<guessitem>").append(el("guessitemid", g.id + "-" + i))
						.append(el("battleitemid", o.length > 1 ? "b" + g.id + "-" + i : ""))
						.append(el("uid", o.length > 1 ? o[3] : ""))
						.append(el("nickname", o[0])).append(el("img", ""))
						.append(el("win", o.length > 1 ? o[1] : "")).append(el("lose", o.length > 1 ? o[2] : ""))
						.append(el("total", chosen)).append(el("gold", chosen * COST)).append("</guessitem>");
			}
			out.append("</guessitems></guess>");
		}
		return out.append("</guesses></xml>").toString();
	}

	/** userguessv06: records the user's option (type 3: <guesssingle> 1 odd, 0 even) and takes the stake. */
	synchronized String guess(GameServer.Request req) {
		GameServer.User u = server.userOf(req);
		Guess g = null;
		for (Guess x : guesses) {
			if (x.id.equals(req.text("guessid"))) {
				g = x;
			}
		}
		String st = "1", msg = "0";
		if (g != null && g.over) {
			msg = "1";
		} else if (u != null && g != null && !g.picks.containsKey(u.uid) && u.beans >= COST) {
			int option = -1;
			if ("3".equals(g.type)) {
				option = "1".equals(req.text("guesssingle")) ? 0 : "0".equals(req.text("guesssingle")) ? 1 : -1;
			} else {
				for (int i = 0; i < g.options.length; i++) {
					if ((g.id + "-" + i).equals(req.text("guessitemid"))) {
						option = i;
					}
				}
			}
			if (option >= 0) {
				g.picks.put(u.uid, option);
				u.beans -= COST;
				st = "0";
				msg = "";
			}
		}
		return "<xml>" + el("st", st) + el("msg", msg) + el("lessgold", u == null ? 0 : Math.max(0, COST - u.beans))
				+ el("isover", g != null && g.over ? "1" : "0") + "</xml>";
	}

	/** getguesslistv06: page <pn> of <ps> guesses the user has not made, ended ones marked. */
	synchronized String list(GameServer.Request req) {
		GameServer.User u = server.userOf(req);
		List<Guess> left = new ArrayList<Guess>();
		for (Guess g : guesses) {
			if (u == null || !g.picks.containsKey(u.uid)) {
				left.add(g);
			}
		}
		int pn = Integer.parseInt(req.text("pn")), ps = Integer.parseInt(req.text("ps"));
		StringBuilder out = new StringBuilder("<xml>" + el("st", "0") + el("ac", pn)
				+ el("aic", (left.size() + ps - 1) / ps) + "<guesses>");
		for (Guess g : left.subList(Math.min(left.size(), (pn - 1) * ps), Math.min(left.size(), pn * ps))) {
			out.append("<guess>").append(el("id", g.id)).append(el("guessname", g.battleName))
					.append(el("title", g.game)).append(el("total", g.picks.size()))
					.append(el("isover", g.over ? "1" : "0")).append(el("type", g.type)).append("</guess>");
		}
		return out.append("</guesses></xml>").toString();
	}

	private static int count(Guess g, int option) {
		int n = 0;
		for (Integer o : g.picks.values()) {
			n += o == option ? 1 : 0;
		}
		return n;
	}

	/** The battle's game: a zip-like file (local header magic "PK\3\4"), 2 KB. */
	private static byte[] apk(Guess g) {
		byte[] b = new byte[2048];
		byte[] head = ("PK\u0003\u0004" + g.pkg).getBytes();
		System.arraycopy(head, 0, b, 0, head.length);
		return b;
	}
}
