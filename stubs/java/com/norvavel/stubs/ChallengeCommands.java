/*
 * Stand-in for the game server's challenges (战书), part of GameServer: it holds the challenges its
 * players send each other and answers the platform's challenge commands from them:
 * submitbattlev06 (902000: a proposed challenge with opponents), getbattlemembersv06 (902011: other
 * opponents), submitgauntletv06 (902010: the challenge sent, body built by GauntletInfoViewActivity),
 * getvsbattlelistv06 (901110: the challenges the user may answer), the answer to one that
 * submitscorev06 types 1 and 2 bring (901100, through HallCommands), getbattleresultlistv06
 * (901120: the user's battle history), guesshistorylistv06 and
 * guesshistorydetailv06 (901150/901160: the user's guesses, which GuessCommands records here on
 * battles held here; once a battle is finished, each right guess wins its options times its stake).
 * Its players are the server's users; the hall counts the challenges waiting for a user and the
 * finished ones from here.
 */
package com.norvavel.stubs;

import com.norvavel.stubs.GameServer.Request;
import com.norvavel.stubs.GameServer.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ChallengeCommands {
	/** Beans one challenge costs each contestant, and its life in hours (help: "有效时间为1天"). */
	static final int COST = 200, HOURS = 24;

	/** One contestant: score null until answered. */
	public static class Member {
		public final User user;
		public Integer score;

		Member(User user, Integer score) {
			this.user = user;
			this.score = score;
		}
	}

	public static class Battle {
		public String id, name;
		public User owner;
		public int cost;
		public long created = System.currentTimeMillis();
		public final List<Member> members = new ArrayList<Member>();
		public final List<String> phones = new ArrayList<String>();
		public Member winner;
		final List<Member> answered = new ArrayList<Member>();

		public Member member(String uid) {
			for (Member m : members) {
				if (m.user.uid.equals(uid)) {
					return m;
				}
			}
			return null;
		}

		int award() {
			return cost * members.size();
		}

		/**
		 * The players a guess of the type names: who answers first (1) of those who answer, who
		 * scores highest (2) of all; none for odd or even (3).
		 */
		public List<User> players(String type) {
			List<User> out = new ArrayList<User>();
			for (int i = "1".equals(type) ? 1 : 0; !"3".equals(type) && i < members.size(); i++) {
				out.add(members.get(i).user);
			}
			return out;
		}

		/** How many options a guess of the type has: its players, or odd and even. */
		public int options(String type) {
			return "3".equals(type) ? 2 : players(type).size();
		}
	}

	static class Guess {
		String id, battleid, guessid, type, item, single, gold;
	}

	private static final Map<GameServer, ChallengeCommands> ALL = new WeakHashMap<GameServer, ChallengeCommands>();
	private final GameServer s;
	private final Map<String, Battle> battles = new LinkedHashMap<String, Battle>();
	private final Map<String, List<User>> proposed = new HashMap<String, List<User>>();
	private final Map<String, List<Guess>> guesses = new HashMap<String, List<Guess>>();
	private int nextId = 1, draw;

	private ChallengeCommands(GameServer s) {
		this.s = s;
	}

	static void register(GameServer s) {
		final ChallengeCommands c = new ChallengeCommands(s);
		ALL.put(s, c);
		s.on("submitbattlev06", c::propose);
		s.on("getbattlemembersv06", c::change);
		s.on("submitgauntletv06", c::send);
		s.on("getvsbattlelistv06", c::toAnswer);
		s.on("getbattleresultlistv06", c::history);
		s.on("guesshistorylistv06", c::guessList);
		s.on("guesshistorydetailv06", c::guessDetail);
	}

	/** The challenges of the server s (for tests that start from a state other players left). */
	public static ChallengeCommands of(GameServer s) {
		return ALL.get(s);
	}

	// ---------------------------------------------------------------- state

	/** A challenge sent by owner to the members (uids); the owner plays with the week's best. */
	public synchronized Battle create(String ownerUid, String name, int cost, List<String> memberUids) {
		Battle b = new Battle();
		b.id = String.valueOf(nextId++);
		b.owner = player(ownerUid);
		b.name = name;
		b.cost = cost;
		b.members.add(new Member(b.owner, b.owner.weekScore));
		for (String uid : memberUids) {
			if (!uid.equals(ownerUid) && b.member(uid) == null) {
				b.members.add(new Member(player(uid), null));
			}
		}
		battles.put(b.id, b);
		return b;
	}

	public synchronized Battle battle(String id) {
		return battles.get(id);
	}

	/** A guess the user made on a battle (userguessv06 accepted): item a player's uid, single "1" odd, gold the stake. */
	public synchronized void guessed(String uid, String battleid, String guessid, String type, String item,
			String single, String gold) {
		Guess g = new Guess();
		g.id = String.valueOf(nextId++);
		g.battleid = battleid;
		g.guessid = guessid;
		g.type = type;
		g.item = item;
		g.single = single;
		g.gold = gold;
		list(guesses, uid).add(g);
	}

	/** Finished battles and guesses of the user: the hall's battleguesstotal (getbattlelistv06). */
	public synchronized int results(String uid) {
		int n = 0;
		for (Battle b : battles.values()) {
			n += b.winner != null && b.member(uid) != null ? 1 : 0;
		}
		for (Guess g : list(guesses, uid)) {
			n += battles.get(g.battleid) != null && battles.get(g.battleid).winner != null ? 1 : 0;
		}
		return n;
	}

	/** The user's challenges: [0] waiting for the user's answer, [1] answered, [2] over and lost. */
	public synchronized int[] tally(String uid) {
		int[] n = new int[3];
		for (Battle b : battles.values()) {
			Member m = b.member(uid);
			if (m != null) {
				n[m.score == null ? 0 : 1]++;
				n[2] += b.winner != null && b.winner != m ? 1 : 0;
			}
		}
		return n;
	}

	private User player(String uid) {
		return s.userOf(new Request("POST", "<uid>" + uid + "</uid>"));
	}

	/** n players other than uid, the next ones of the server's users at each draw. */
	private List<User> opponents(String uid, int n) {
		List<User> all = s.users(), out = new ArrayList<User>();
		for (int i = 0; out.size() < n && i < all.size(); i++) {
			User u = all.get((draw + i) % all.size());
			if (!u.uid.equals(uid)) {
				out.add(u);
			}
		}
		draw += n;
		return out;
	}

	private static <T> List<T> list(Map<String, List<T>> m, String key) {
		List<T> l = m.get(key);
		if (l == null) {
			l = new ArrayList<T>();
			m.put(key, l);
		}
		return l;
	}

	// ---------------------------------------------------------------- commands

	/** submitbattlev06: a challenge the user may send, its owner first among <num> members. */
	synchronized String propose(Request req) {
		User u = s.userOf(req);
		int num = req.text("num").length() > 0 ? Integer.parseInt(req.text("num")) : 6;
		proposed.put(u.uid, opponents(u.uid, num - 1));
		return "<xml>" + GameServer.el("st", "0") + GameServer.el("name", u.nickname + "的战书")
				+ GameServer.el("owner", u.nickname) + GameServer.el("cost", COST)
				+ GameServer.el("smscontent", u.nickname + "在俄罗斯方块PK大厅向你下了战书，快来应战吧！")
				+ members(u, proposed.get(u.uid)) + "</xml>";
	}

	/** getbattlemembersv06: other opponents for the user's next challenge. */
	synchronized String change(Request req) {
		User u = s.userOf(req);
		proposed.put(u.uid, opponents(u.uid, Integer.parseInt(req.text("num")) - 1));
		return "<xml>" + GameServer.el("st", "0") + members(u, proposed.get(u.uid)) + "</xml>";
	}

	private String members(User owner, List<User> others) {
		StringBuilder sb = new StringBuilder("<members>").append(member(owner));
		for (User o : others) {
			sb.append(member(o));
		}
		return sb.append("</members>").toString();
	}

	private String member(User u) {
		return "<member uid=\"" + u.uid + "\" nickname=\"" + u.nickname + "\" sex=\"" + u.sex + "\" imgurl=\""
				+ s.picture(u) + "\"/>";
	}

	/** submitgauntletv06: the challenge sent with the members and phones the app names. */
	synchronized String send(Request req) {
		User u = s.userOf(req);
		int cost = req.text("cost").length() > 0 ? Integer.parseInt(req.text("cost")) : COST;
		List<String> uids = new ArrayList<String>();
		for (String uid : req.text("members").split(",")) {
			if (uid.trim().length() > 0) {
				uids.add(uid.trim());
			}
		}
		if (u == null || u.beans < cost || uids.isEmpty()) {
			return "<xml>" + GameServer.el("st", "1") + GameServer.el("msg", "豆不足或没有对手") + "</xml>";
		}
		u.beans -= cost;
		Battle b = create(u.uid, req.text("name"), cost, uids);
		for (String p : req.text("phones").split(",")) {
			if (p.trim().length() > 0) {
				b.phones.add(p.trim());
			}
		}
		proposed.remove(u.uid);
		return "<xml>" + GameServer.el("st", "0") + GameServer.el("battleid", b.id) + "</xml>";
	}

	/** getvsbattlelistv06: the running challenges the user is in and has not answered. */
	synchronized String toAnswer(Request req) {
		User u = s.userOf(req);
		StringBuilder sb = new StringBuilder("<xml>").append(GameServer.el("st", "0")).append("<letters>");
		for (Battle b : battles.values()) {
			Member m = b.member(u.uid);
			if (b.winner == null && m != null && m.score == null) {
				sb.append("<letter>").append(GameServer.el("battleid", b.id)).append(GameServer.el("name", b.name))
						.append(GameServer.el("owner", b.owner.nickname)).append(GameServer.el("winner", ""))
						.append(GameServer.el("remaintime", remain(b))).append(GameServer.el("state", "0"))
						.append(GameServer.el("award", b.award())).append(GameServer.el("cost", b.cost)).append(members(b))
						.append("</letter>");
			}
		}
		return sb.append("</letters></xml>").toString();
	}

	private static String remain(Battle b) {
		return Math.max(0, HOURS - (System.currentTimeMillis() - b.created) / 3600000L) + "小时";
	}

	/**
	 * A challenge's answer (submitscorev06 type 1, a game played for it, or 2, the week's best): the
	 * cost is paid, and once all have answered the best wins the award and a PK win. Returns the
	 * reply's challenge part, or null when the user may not answer it.
	 */
	synchronized String answer(User u, String battleid, int score) {
		Battle b = battles.get(battleid);
		Member m = b == null ? null : b.member(u.uid);
		if (m == null || m.score != null || b.winner != null || u.beans < b.cost) {
			return null;
		}
		u.beans -= b.cost;
		m.score = score;
		b.answered.add(m);
		boolean over = true;
		for (Member o : b.members) {
			over &= o.score != null;
		}
		if (over) {
			b.winner = b.members.get(0);
			for (Member o : b.members) {
				if (o.score > b.winner.score) {
					b.winner = o;
				}
			}
			b.winner.user.beans += b.award();
			b.winner.user.wins++;
			for (Map.Entry<String, List<Guess>> e : guesses.entrySet()) {
				for (Guess g : e.getValue()) {
					if (g.battleid.equals(b.id) && won(g, b)) {
						player(e.getKey()).beans += gain(g, b);
					}
				}
			}
		}
		return GameServer.el("isover", over ? "1" : "0") + GameServer.el("iswin", b.winner == m ? "1" : "0")
				+ GameServer.el("battleid", b.id) + GameServer.el("name", b.name)
				+ GameServer.el("owner", b.owner.nickname) + GameServer.el("remaintime", remain(b))
				+ GameServer.el("award", b.award()) + GameServer.el("cost", b.cost) + members(b);
	}

	/** The battle's members as the replies list them. */
	private String members(Battle b) {
		StringBuilder sb = new StringBuilder("<members>");
		for (Member o : b.members) {
			sb.append("<member uid=\"").append(o.user.uid).append("\" nickname=\"").append(o.user.nickname)
					.append("\" sex=\"").append(o.user.sex).append("\" imgurl=\"").append(s.picture(o.user))
					.append("\" cost=\"").append(b.cost).append("\" score=\"").append(o.score == null ? "" : o.score)
					.append("\" iswin=\"").append(b.winner == o ? "1" : "0").append("\" isapplybattle=\"")
					.append(o.score == null ? "0" : "1").append("\" isapply=\"1\"/>");
		}
		return sb.append("</members>").toString();
	}

	/** getbattleresultlistv06: every challenge the user sent or is in, newest first. */
	synchronized String history(Request req) {
		User u = s.userOf(req);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		List<Battle> mine = new ArrayList<Battle>();
		for (Battle b : battles.values()) {
			if (b.member(u.uid) != null) {
				mine.add(b);
			}
		}
		Collections.reverse(mine);
		StringBuilder sb = new StringBuilder("<xml>").append(GameServer.el("st", "0")).append("<letters>");
		for (Battle b : mine) {
			sb.append("<letter>").append(GameServer.el("battleid", b.id)).append(GameServer.el("name", b.name))
					.append(GameServer.el("owner", b.owner.nickname)).append(GameServer.el("remaintime", remain(b)))
					.append(GameServer.el("createtime", f.format(new Date(b.created))))
					.append(GameServer.el("state", b.winner == null ? "0" : "1")).append(GameServer.el("award", b.award()))
					.append(GameServer.el("isover", b.winner == null ? "0" : "1")).append(members(b)).append("</letter>");
		}
		return sb.append("</letters></xml>").toString();
	}

	/** guesshistorylistv06: the user's guesses, newest first. */
	synchronized String guessList(Request req) {
		List<Guess> l = new ArrayList<Guess>(list(guesses, req.text("uid")));
		Collections.reverse(l);
		StringBuilder sb = new StringBuilder("<xml>").append(GameServer.el("st", "0")).append("<guesshistroys>");
		for (Guess g : l) {
			Battle b = battles.get(g.battleid);
			sb.append("<guesshistory>").append(GameServer.el("battleid", g.battleid))
					.append(GameServer.el("battlename", b == null ? "战局" + g.battleid : b.name))
					.append(GameServer.el("userguessid", g.id)).append(GameServer.el("type", g.type))
					.append(GameServer.el("status", b != null && b.winner != null ? "1" : "0"))
					.append(GameServer.el("iswin", won(g, b) ? "1" : "0"))
					.append(GameServer.el("num", b == null ? 0 : b.members.size()))
					.append(GameServer.el("name1", b == null ? "" : b.owner.nickname))
					.append(GameServer.el("name2", b == null || b.members.size() < 2 ? "" : b.members.get(1).user.nickname))
					.append("</guesshistory>");
		}
		return sb.append("</guesshistroys></xml>").toString();
	}

	/** Right when the battle is over and the guess names its first to answer (type 1), its best
	 * (type 2) or the parity of its total score (type 3, "1" odd). */
	private static boolean won(Guess g, Battle b) {
		if (b == null || b.winner == null) {
			return false;
		}
		int total = 0;
		for (Member m : b.members) {
			total += m.score;
		}
		return "3".equals(g.type) ? String.valueOf(total % 2).equals(g.single)
				: ("1".equals(g.type) ? b.answered.get(0) : b.winner).user.uid.equals(g.item);
	}

	/** What a right guess wins: its stake for each of its options. */
	private static int gain(Guess g, Battle b) {
		return b.options(g.type) * Integer.parseInt("0" + g.gold.replaceAll("\\D", ""));
	}

	/** guesshistorydetailv06: one guess with its battle's players. */
	synchronized String guessDetail(Request req) {
		Guess g = null;
		for (Guess x : list(guesses, req.text("uid"))) {
			if (x.id.equals(req.text("userguessid"))) {
				g = x;
			}
		}
		if (g == null) {
			return "<xml>" + GameServer.el("st", "1") + "</xml>";
		}
		Battle b = battles.get(g.battleid);
		boolean won = won(g, b);
		String game = "俄罗斯方块"; // a challenge sent from the app is a game of the app itself
		for (GuessCommands.Guess x : GuessCommands.of(s).guesses) {
			game = x.battle == b ? x.game : game;
		}
		StringBuilder sb = new StringBuilder("<xml>").append(GameServer.el("st", "0"))
				.append(GameServer.el("battlename", b == null ? "战局" + g.battleid : b.name))
				.append(GameServer.el("iswin", won ? "1" : "0"))
				.append(GameServer.el("gaingold", won ? gain(g, b) : 0))
				.append(GameServer.el("type", g.type)).append(GameServer.el("status", b != null && b.winner != null ? "1" : "0"))
				.append(GameServer.el("gamename", game)).append(GameServer.el("num", b == null ? 0 : b.members.size()))
				.append("<battlemembers>");
		for (Member o : b == null ? new ArrayList<Member>() : b.members) {
			sb.append("<member uid=\"").append(o.user.uid).append("\" nickname=\"").append(o.user.nickname)
					.append("\" imgurl=\"").append(s.picture(o.user)).append("\" win=\"").append(b.winner == o ? 1 : 0).append("\" lose=\"")
					.append(b.winner != null && b.winner != o ? 1 : 0).append("\" totalgold=\"0\" checked=\"")
					.append(o.user.uid.equals(g.item) ? "1" : "0").append("\" totalguess=\"0\" iscorrect=\"")
					.append(b.winner == o ? "1" : "0").append("\"/>");
		}
		return sb.append("</battlemembers></xml>").toString();
	}
}
