/*
 * Stand-in for the game update server (GameConstants.serverUrl), for tests and the start command.
 * GET /isw2_game_update/rest?method=Isw2.Game.Update&game=..&channel=..&version=N&_type=xml
 * answers <status>success</status> with the APK <url> and <mode> when it holds a newer version
 * than N, else <status>latest</status>. It also serves the APK bytes at /isw2_game_update/apk.
 */
package com.norvavel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class UpdateServer {
	public static final String PATH = "/isw2_game_update/rest";
	public static final String APK_PATH = "/isw2_game_update/apk/tetris.apk";

	/** The version code the server offers. */
	public int version;
	/** "0" = normal update, "1" = forced. */
	public String mode = "0";
	public byte[] apk = "PK\u0003\u0004 stand-in apk".getBytes();
	/** The APK url a newer version's answer names, if not null (else the APK's here). */
	public String apkUrl;
	/** If >= 0, the APK download breaks off after this many bytes (the connection drops). */
	public int cut = -1;
	/** Milliseconds the APK download waits before its bytes are sent (a slow network). */
	public long stall;
	private final int port;
	private HttpServer server;

	/** Offers version 0: nothing newer than any installed build. */
	public UpdateServer() {
		this(0);
	}

	public UpdateServer(int version) {
		this(version, 0);
	}

	public UpdateServer(int version, int port) {
		this.version = version;
		this.port = port;
	}

	public UpdateServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::update);
		server.createContext(APK_PATH, this::apk);
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The value for GameConstants.serverUrl. */
	public String url() {
		return base() + PATH;
	}

	private String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void update(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		int asked = 0;
		for (String kv : (query == null ? "" : query).split("&")) {
			if (kv.startsWith("version=")) {
				try {
					asked = Integer.parseInt(kv.substring(8));
				} catch (NumberFormatException e) {
					asked = 0;
				}
			}
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>";
		if (asked >= version) {
			xml += "<status>latest</status><version>" + version + "</version>";
		} else {
			xml += "<status>success</status><version>" + version + "</version><url>"
					+ (apkUrl != null ? apkUrl : base() + APK_PATH) + "</url><mode>" + mode + "</mode>";
		}
		send(ex, "text/xml; charset=UTF-8", (xml + "</result>").getBytes("UTF-8"));
	}

	private void apk(HttpExchange ex) throws IOException {
		try {
			Thread.sleep(stall);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (cut < 0) {
			send(ex, "application/vnd.android.package-archive", apk);
			return;
		}
		ex.sendResponseHeaders(200, 0); // chunked: the client sees that the body ends early
		ex.getResponseBody().write(apk, 0, cut);
		ex.getResponseBody().flush();
		throw new IOException("download broken off"); // the server drops the connection
	}

	private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} finally {
			ex.close();
		}
	}

	/** Runs the stand-in: java com.norvavel.stubs.UpdateServer version [port] */
	public static void main(String[] args) throws IOException {
		UpdateServer s = new UpdateServer(Integer.parseInt(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0).start();
		System.out.println(s.url());
	}
}
