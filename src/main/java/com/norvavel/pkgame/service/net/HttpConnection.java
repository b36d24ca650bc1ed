/*
 * Runs one request synchronously on the calling thread, so on Android it must be called off the
 * main thread. It shows progress, opens the connection, writes a POST body, records the status and
 * content type on the Resource, then parses the stream with the parser for the resource type.
 * closeConnectionProgress runs in finally, so every showConnectionProgress is paired with a close
 * whether the request succeeds or fails. onFinished is reached only after parsing has returned.
 */
package com.norvavel.pkgame.service.net;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.ConsumerDataListener;
import com.norvavel.pkgame.service.parse.Parser;
import com.norvavel.pkgame.service.parse.ParserManager;
import com.norvavel.pkgame.service.vo.BaseInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP短连接: 以请求方法发送"Request-Body"(UTF-8), 记下应答状态与类型, 按资源类型解析,
 * 结果交给监听的onFinished. 任何失败都转为HandlerException.
 */
public class HttpConnection extends AbstractConnection {
	/**
	 * Applied to connecting and separately to each read, so a slow but steady response is not cut
	 * at 30 s in total.
	 */
	private static final int TIMEOUT = 30 * 1000;

	public void handle(Resource resource) throws HandlerException {
		ConsumerDataListener listener = resource.getGetDataListener();
		listener.showConnectionProgress(resource.getProgressStyle());
		HttpURLConnection conn = null;
		try {
			URL url = new URL(resource.getUrl());
			Apis apis = Apis.getInstance();
			// The Apis proxy is used only when an Apis instance exists, has proxying on and holds
			// a proxy. In every other case the default route is used.
			if (apis != null && apis.isProxy() && apis.getMProxy() != null) {
				conn = (HttpURLConnection) url.openConnection(apis.getMProxy());
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			String method = resource.getRequestMethod() == null ? "GET" : resource.getRequestMethod();
			conn.setRequestMethod(method);
			String body = resource.getRequestProperty("Request-Body");
			// The Request-Body entry is written only for POST. For any other method it is ignored,
			// and no other property entry is set as a header.
			if ("POST".equals(method) && body != null) {
				byte[] data = body.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
				// The fixed length has to be set before getOutputStream is called. It sends
				// Content-Length and avoids buffering the whole body.
				conn.setFixedLengthStreamingMode(data.length);
				OutputStream os = conn.getOutputStream();
				os.write(data);
				os.close();
			}
			// The status is read before getInputStream, which throws for 4xx and 5xx statuses.
			// That way the code is still recorded on the Resource when the body read fails.
			resource.setHttpResponseCode(conn.getResponseCode());
			resource.setContentType(conn.getContentType());
			InputStream in = conn.getInputStream();
			Parser parser = ParserManager.getInstance().getAdapterParser(resource.getResourceType());
			BaseInfo info = parser.doParser(resource, in);
			in.close();
			listener.onFinished(resource.getRequestKey(), info);
		} catch (Exception e) {
			throw new HandlerException(e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			listener.closeConnectionProgress(resource.getProgressStyle());
		}
	}
}
