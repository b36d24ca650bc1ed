/*
 * Stand-in for the game server's guesses (竞猜), part of GameServer: getguessdetailv06 (901130),
 * userguessv06 (901140) and getguesslistv06 (901170), and the game file
 * of each battle (an APK-like byte file served by GET with a Content-Length). It holds guesses on
 * battles that ChallengeCommands holds (seven among the seeded players, made here) and who chose
 * what: a guess the user has made is no longer offered, a guess that is closed or whose battle is
 * finished answers as ended, and each guess costs the user 200 beans. ChallengeCommands keeps each
 * guess made for the user's history, and its outcome when the battle is finished.
 */
package com.norvavel.stubs;

import static com.norvavel.stubs.GameServer.el;

import com.norvavel.stubs.ChallengeCommands.Battle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GuessCommands {
	static final int COST = 200;
	static final String[] PARITY = { "单数", "双数" };
	private static final Map<GameServer, GuessCommands> OF = new WeakHashMap<GameServer, GuessCommands>();

	/** A guess on a battle. type 1: who answers first, 2: who scores highest, 3: odd or even total. */
	public static class Guess {
		public final String id, type, game, pkg;
		/** The battle guessed on; the options are its players (Battle.players), or 单数 and 双数 for type 3. */
		public final Battle battle;
		/** Closed to choices before its battle is finished. */
		public boolean over;
		/** uid of each user who chose, with the option chosen. */
		public final Map<String, Integer> picks = new LinkedHashMap<String, Integer>();

		Guess(String id, Battle battle, String type, String game, String pkg) {
			this.id = id;
			this.battle = battle;
			this.type = type;
			this.game = game;
			this.pkg = pkg;
		}

		boolean ended() {
			return over || battle.winner != null;
		}
	}

	private final GameServer server;
	/** The guesses on the running battles, newest first. */
	public final List<Guess> guesses = new ArrayList<Guess>();

	/** Seven battles 战书1..7 among the seeded players, each with a guess (types 1, 2, 3 in turn). */
	GuessCommands(GameServer server) {
		this.server = server;
		List<GameServer.User> players = server.users();
		String[][] games = { { "俄罗斯方块", "com.example.tetris" }, { "连连看", "com.example.lianliankan" } };
		for (int i = 1; i <= 7; i++) {
			String type = String.valueOf((i - 1) % 3 + 1);
			List<String> members = new ArrayList<String>(); // three to answer first, else one against the owner
			for (int m = 1; m <= ("1".equals(type) ? 3 : 1); m++) {
				members.add(players.get((i + m) % players.size()).uid);
			}
			Battle b = ChallengeCommands.of(server).create(players.get(i % players.size()).uid, "战书" + i,
					ChallengeCommands.COST, members);
			guesses.add(new Guess("g" + i, b, type, games[i % 2][0], games[i % 2][1]));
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
			if (g.ended() || (u != null && g.picks.containsKey(u.uid)) || (id.length() > 0 ? !id.equals(g.id) : n == 3)) {
				continue;
			}
			n++;
			out.append("<guess>").append(el("guessid", g.id)).append(el("battleid", g.battle.id))
					.append(el("gamename", g.game)).append(el("gameicon", ""))
					.append(el("gamedownurl", server.file(g.pkg + ".apk", apk(g))))
					.append(el("apkinnerpkgname", g.pkg)).append(el("guessname", g.battle.name))
					.append(el("total", g.picks.size())).append(el("isover", "0")).append(el("type", g.type))
					.append("<guessitems>");
			List<GameServer.User> players = g.battle.players(g.type);
			for (int i = 0; i < g.battle.options(g.type); i++) {
				GameServer.User p = players.isEmpty() ? null : players.get(i);
				int chosen = count(g, i);
				out.append("<guessitem>").append(el("guessitemid", g.id + "-" + i))
						.append(el("battleitemid", p == null ? "" : p.uid)).append(el("uid", p == null ? "" : p.uid))
						.append(el("nickname", p == null ? PARITY[i] : p.nickname)).append(el("img", ""))
						.append(el("win", p == null ? "" : p.wins))
						.append(el("lose", p == null ? "" : ChallengeCommands.of(server).tally(p.uid)[2]))
						.append(el("total", chosen)).append(el("gold", chosen * COST)).append("</guessitem>");
			}
			out.append("</guessitems></guess>");
		}
		return out.append("</guesses></xml>").toString();
	}

	/**
	 * userguessv06: records the user's option (type 3: <guesssingle> 1 odd, 0 even), takes the stake
	 * and hands the guess to ChallengeCommands.
	 */
	synchronized String guess(GameServer.Request req) {
		GameServer.User u = server.userOf(req);
		Guess g = null;
		for (Guess x : guesses) {
			if (x.id.equals(req.text("guessid"))) {
				g = x;
			}
		}
		String st = "1", msg = "0";
		if (g != null && g.ended()) {
			msg = "1";
		} else if (u != null && g != null && !g.picks.containsKey(u.uid) && u.beans >= COST) {
			int option = -1;
			if ("3".equals(g.type)) {
				option = "1".equals(req.text("guesssingle")) ? 0 : "0".equals(req.text("guesssingle")) ? 1 : -1;
			} else {
				for (int i = 0; i < g.battle.options(g.type); i++) {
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
				ChallengeCommands.of(server).guessed(u.uid, g.battle.id, g.id, g.type, "3".equals(g.type) ? ""
						: g.battle.players(g.type).get(option).uid, req.text("guesssingle"), String.valueOf(COST));
			}
		}
		return "<xml>" + el("st", st) + el("msg", msg) + el("lessgold", u == null ? 0 : Math.max(0, COST - u.beans))
				+ el("isover", g != null && g.ended() ? "1" : "0") + "</xml>";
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
			out.append("<guess>").append(el("id", g.id)).append(el("guessname", g.battle.name))
					.append(el("title", g.game)).append(el("total", g.picks.size()))
					.append(el("isover", g.ended() ? "1" : "0")).append(el("type", g.type)).append("</guess>");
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
