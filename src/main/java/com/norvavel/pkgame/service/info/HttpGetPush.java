/*
 * The body is copied into a byte array before returning, so the connection can be disconnected in
 * finally and the returned stream needs no network.
 */
package com.norvavel.pkgame.service.info;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 推送查询: GET请求, XML放在"Request-Body"头中(与MobileEduService的请求属性同名).
 * 阻塞调用, 须在非主线程中使用; 应答整个读入后返回, 失败返回null.
 */
public class HttpGetPush {
	/**
	 * Applies to both connecting and reading, so one call can block for up to about a minute.
	 */
	private static final int TIMEOUT = 30 * 1000;

	public InputStream GetRequest(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestProperty("Request-Body", body);
			// Any status other than 200 gives null, the same as a failure.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				out.write(b, 0, n);
			}
			in.close();
			return new ByteArrayInputStream(out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
