package com.norvavel.pkgame.service.info;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 推送查询: GET请求, XML放在"Request-Body"头中(与MobileEduService的请求属性同名).
 * 调用方在主线程, 故网络在单独线程中完成, 应答整个读入后返回; 失败返回null.
 */
public class HttpGetPush {
	private static final int TIMEOUT = 30 * 1000;

	private volatile byte[] result;

	public InputStream GetRequest(final String url, final String body) {
		result = null;
		Thread t = new Thread() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setRequestProperty("Request-Body", body);
					if (conn.getResponseCode() == 200) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] b = new byte[4096];
						int n;
						while ((n = in.read(b)) > 0) {
							out.write(b, 0, n);
						}
						in.close();
						result = out.toByteArray();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		};
		t.start();
		try {
			t.join(2 * TIMEOUT);
		} catch (InterruptedException e) {
		}
		return result == null ? null : new ByteArrayInputStream(result);
	}
}
