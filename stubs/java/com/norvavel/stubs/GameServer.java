/*
 * Stand-in for the PK game server (Apis.URL / ParsePush.URL, path /cogame/v06/op.jsp), for tests
 * and the start command. It listens on 127.0.0.1, takes the request XML from the POST body (or a
 * "Request-Body" header, as the push GET sends it), dispatches on the text of its <cmd> element to
 * the command registered under that name, and answers from the users it holds: the players seeded
 * here (uids 90001..90012, the first ones with scores and PK wins) and those who log in or send a uid.
 *
 * A command is a method taking the Request and returning the reply XML; add one with
 * on("cmdname", this::method) in the constructor (or from a test). Unknown commands get 404.
 */
package com.norvavel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class GameServer {
	public static final String PATH = "/cogame/v06/op.jsp";

	/** One command handler: the reply body for a request. */
	public interface Command {
		String reply(Request req);
	}

	/** A player as the server keeps it. */
	public static class User {
		public final String uid;
		public String nickname;
		public String imei;
		public int beans = 1000;
		public int score;
		public int weekScore;
		public int rank;
		public int pkRank;
		/** Challenges won (PK wins). */
		public int wins;
		/** Profile kept from updateuserinfov06 / uploaduserpicv06 (HomeCommands): sex "0" male, "1" female. */
		public String sex = "0";
		public String email = "";
		public String mobile = "";
		/** The picture's URL (served from files) and its JPEG bytes; "" / null until one is uploaded. */
		public String imgUrl = "";
		public byte[] picture;

		User(String uid) {
			this.uid = uid;
			this.nickname = "玩家" + uid;
		}
	}

	/** One request: its XML text, with lax element lookup (duplicates and raw text allowed). */
	public static class Request {
		public final String method;
		public final String body;

		Request(String method, String body) {
			this.method = method;
			this.body = body;
		}

		/** Text of the first <tag>..</tag> with XML's escapes read back, "" when it is absent. */
		public String text(String tag) {
			Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(body);
			return m.find() ? m.group(1).trim().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
					.replace("&#39;", "'").replace("&amp;", "&") : "";
		}
	}

	private final Map<String, Command> commands = new HashMap<String, Command>();
	/** Files served by GET under /files/ (games' APKs and icons, users' and messages' pictures), by name. */
	public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
	/** Pause between 64 KB chunks of a served file (a slow network), in ms. */
	public volatile int fileChunkDelayMs;
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private int nextUid = 10001;
	private final int port;
	private HttpServer server;

	public GameServer() {
		this(0);
	}

	public GameServer(int port) {
		this.port = port;
		String[] names = { "方块达人", "消行高手", "小俄罗斯", "周末玩家", "新手上路" };
		int[][] scoreWins = { { 12800, 9 }, { 9600, 6 }, { 7200, 4 }, { 3100, 2 }, { 800, 0 } };
		for (int i = 0; i < 12; i++) {
			User u = new User(String.valueOf(90001 + i));
			if (i < names.length) {
				u.nickname = names[i];
				u.score = u.weekScore = scoreWins[i][0];
				u.wins = scoreWins[i][1];
			}
			users.put(u.uid, u);
		}
		on("getwelcomev06", this::welcome);
		HallCommands.register(this);
		HomeCommands.register(this);
		ChallengeCommands.register(this);
		GuessCommands.register(this);
	}

	public void on(String cmd, Command command) {
		commands.put(cmd, command);
	}

	public GameServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::serve);
		server.createContext("/files/", this::serveFile);
		server.createContext("/img/", HallCommands::image);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	/** URL of a file in files. */
	public String fileUrl(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
	}

	/** Serves data by GET under /files/name (e.g. a game's APK), with its Content-Length; returns its URL. */
	public String file(String name, byte[] data) {
		files.put(name, data);
		return fileUrl(name);
	}

	public synchronized User user(String uid) {
		return users.get(uid);
	}

	/** All users, seeded ones first. */
	public synchronized java.util.List<User> users() {
		return new java.util.ArrayList<User>(users.values());
	}

	/** Users who have logged in (getwelcomev06 keeps their imei). */
	public synchronized int userCount() {
		int n = 0;
		for (User u : users.values()) {
			n += u.imei != null ? 1 : 0;
		}
		return n;
	}

	/** URL of a picture drawn for the name under /img/ (the directory for ""). */
	String img(String name) {
		return url().replace(PATH, "/img/") + (name.length() > 0 ? name + ".png" : "");
	}

	/** The user's picture: the uploaded one, else one drawn under /img/. */
	String picture(User u) {
		return u.imgUrl.length() > 0 ? u.imgUrl : img(u.uid);
	}

	/** The sender's user: the one with the request's <uid>, created under that uid if unknown. */
	protected synchronized User userOf(Request req) {
		String uid = req.text("uid");
		if (uid.length() == 0) {
			return null;
		}
		User u = users.get(uid);
		if (u == null) {
			u = new User(uid);
			users.put(uid, u);
		}
		return u;
	}

	// ---------------------------------------------------------------- commands

	/**
	 * getwelcomev06 (901010): a new uid on the first login (empty <uid>), the same user after; the
	 * hall and GetGold show the game list's rows only when HomeCommands holds games.
	 */
	synchronized String welcome(Request req) {
		User u = userOf(req);
		String greet = "欢迎回来, ";
		if (u == null) {
			greet = "欢迎来到竞技场, ";
			while (users.containsKey(String.valueOf(nextUid))) {
				nextUid++;
			}
			u = new User(String.valueOf(nextUid++));
			users.put(u.uid, u);
		}
		u.imei = req.text("imei");
		return "<xml>" + el("st", "0") + el("greet", greet + u.nickname) + el("uid", u.uid)
				+ el("ishaspush", "1") + el("msg", "") + el("msginfo", "")
				+ el("ishasgamedownlist", HomeCommands.of(this).games.isEmpty() ? "0" : "1") + el("area", "") + "</xml>";
	}

	// ---------------------------------------------------------------- plumbing

	/** <name>text</name> with the text escaped. */
	public static String el(String name, Object value) {
		String v = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + v + "</" + name + ">";
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String body = new String(readAll(ex.getRequestBody()), "UTF-8");
			if (body.trim().length() == 0 && ex.getRequestHeaders().getFirst("Request-Body") != null) {
				body = ex.getRequestHeaders().getFirst("Request-Body");
			}
			Request req = new Request(ex.getRequestMethod(), body);
			Command c = commands.get(req.text("cmd"));
			String reply = c == null ? null : c.reply(req);
			byte[] out = (reply == null ? "unknown cmd" : reply).getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} finally {
			ex.close();
		}
	}

	private void serveFile(HttpExchange ex) throws IOException {
		try {
			byte[] data = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
			if (data == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			ex.sendResponseHeaders(200, data.length);
			OutputStream os = ex.getResponseBody();
			for (int off = 0; off < data.length; off += 65536) {
				os.write(data, off, Math.min(65536, data.length - off));
				os.flush();
				if (fileChunkDelayMs > 0) {
					Thread.sleep(fileChunkDelayMs);
				}
			}
			os.close();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			ex.close();
		}
	}

	/** A size x size PNG of one solid colour (the pictures the server holds or draws). */
	static byte[] png(int size, int rgb) {
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	/** Runs the stand-in: java com.norvavel.stubs.GameServer [port] */
	public static void main(String[] args) throws IOException {
		GameServer s = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
		System.out.println(s.url());
	}
}
