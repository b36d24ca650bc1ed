/*
 * Carries one request from the caller to a connection and back. The caller sets the URL, method,
 * resource type, request key and properties, and the connection writes the response code and
 * content type onto the same object. The listener is fixed at construction and is the only way
 * progress and results reach the caller.
 */
package com.norvavel.pkgame.service.net;

import android.content.Context;

import com.norvavel.pkgame.service.ConsumerDataListener;
import com.norvavel.pkgame.service.ProgressListener;
import com.norvavel.pkgame.service.ProtocolManager;

import java.util.Hashtable;

/**
 * 一次请求的数据源: 请求参数, 以及连接填入的应答状态
 */
public class Resource {
	/**
	 * Set once in the constructor. HttpConnection calls its progress methods and onFinished on it.
	 */
	private ConsumerDataListener listener;
	/**
	 * Handed back unchanged in onFinished, so one listener can tell its requests apart.
	 */
	private String requestKey;
	private String url;
	/**
	 * Chooses the parser through ParserManager. It stays 0 if never set.
	 */
	private int resourceType;
	private int progressStyle = ProgressListener.NORMAL_PROGRESS;
	/**
	 * No setter is declared here, so this keeps its ProtocolManager.HTTP default.
	 */
	private int requestProtocol = ProtocolManager.HTTP;
	/** null 即 GET */
	private String requestMethod;
	/**
	 * Hashtable rejects null keys and null values with NullPointerException. HttpConnection reads
	 * only the Request-Body entry from it.
	 */
	private Hashtable<String, String> requestProperties = new Hashtable<String, String>();
	private Context context;
	private Object object;
	private String downFileName;
	/**
	 * The Content-Type as HttpURLConnection reports it; it may be null when the response has none.
	 */
	private String contentType;
	/**
	 * Stays 0 until a connection records the status. An error status is recorded too, because it
	 * is set before the body is read.
	 */
	private int httpResponseCode;

	public Resource(ConsumerDataListener listener) {
		this.listener = listener;
	}

	public ConsumerDataListener getGetDataListener() {
		return listener;
	}

	public String getRequestKey() {
		return requestKey;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public int getProgressStyle() {
		return progressStyle;
	}

	public void setProgressStyle(int progressStyle) {
		this.progressStyle = progressStyle;
	}

	public int getRequestProtocol() {
		return requestProtocol;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public void setRequestMethod(String requestMethod) {
		this.requestMethod = requestMethod;
	}

	public void setRequestProperties(String key, String value) {
		requestProperties.put(key, value);
	}

	public String getRequestProperty(String key) {
		return requestProperties.get(key);
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String getDownFileName() {
		return downFileName;
	}

	public void setDownFileName(String downFileName) {
		this.downFileName = downFileName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public int getHttpResponseCode() {
		return httpResponseCode;
	}

	public void setHttpResponseCode(int httpResponseCode) {
		this.httpResponseCode = httpResponseCode;
	}
}
