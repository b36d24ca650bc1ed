/*
 * Base result object for parsed responses, carrying the request key, HTTP response code, server
 * status strings, an optional decoded object, a message list and a string cache. Message and
 * Button model server messages with attached action buttons; Message creates its own Buttons
 * through setButton. The list and the cache stay null until their first add, so readers must
 * handle null. releaseResources empties both, drops them and drops the object.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础返回对象，其他返回对象继承该类
 */
public class BaseInfo implements Serializable {
	/**
	 * responseCode starts at -1, so an unset code never equals this value.
	 */
	public static final int HTTP_OK = 200;
	private static final long serialVersionUID = -7845387483431755612L;

	/**
	 * The string fields start as "" rather than null, so their getters return "" until a setter
	 * runs.
	 */
	private String requestKey = "";
	private int responseCode = -1;
	private String st = "";
	private String msg = "";
	private String msginfo = "";
	private String ret = "";
	private String result = "";
	/**
	 * messageList holds Message objects and cacheMapping maps String keys to String values; both
	 * are created on first add.
	 */
	private List messageList = null;
	private Map cacheMapping = null;
	private String version = "";
	private String url = "";
	private Object object = null;

	/**
	 * Plain holder for one message button; its fields are package-private, so code in this package
	 * can read them directly as well as through the getters.
	 */
	public static class Button implements Serializable {
		private static final long serialVersionUID = 5493431365453057767L;
		/**
		 * 按钮文本
		 */
		String text;
		/**
		 * 按钮的功能
		 */
		String action;
		/**
		 * 按钮的url
		 */
		String url;
		/**
		 * 信息确认后回复的短信内容
		 */
		String smscallback;
		/**
		 * 用户确认时回复短信的接收者
		 */
		String smsrept;

		/**
		 * @param text
		 *            按钮文本
		 * @param action
		 *            按钮的功能
		 * @param url
		 *            按钮的url
		 * @param smscallback
		 *            信息确认后回复的短信
		 * @param smsrept
		 *            信息确认时回复的短信接收者
		 */
		public Button(String text, String action, String url,
				String smscallback, String smsrept) {
			this.text = text;
			this.action = action;
			this.url = url;
			this.smscallback = smscallback;
			this.smsrept = smsrept;
		}

		public String getAction() {
			return action;
		}

		public String getSmscallback() {
			return smscallback;
		}

		public String getSmsrept() {
			return smsrept;
		}

		public String getText() {
			return text;
		}

		public String getUrl() {
			return url;
		}

		public void setAction(String action) {
			this.action = action;
		}

		public void setSmscallback(String smscallback) {
			this.smscallback = smscallback;
		}

		public void setSmsrept(String smsrept) {
			this.smsrept = smsrept;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * 返回消息内容器
	 */
	public static class Message implements Serializable {
		private static final long serialVersionUID = -651817219793027575L;
		/**
		 * 信息标题
		 */
		String title;
		/**
		 * 信息内容
		 */
		String msg;
		/**
		 * 信息图片
		 */
		String pic;
		String ret;
		/**
		 * btns is created on the first setButton call, while hrefList is replaced whole by
		 * setHrefList and never merged.
		 */
		List btns = null;
		List hrefList = null;

		public List getHrefList() {
			return hrefList;
		}

		public String getMsg() {
			return msg;
		}

		public String getPic() {
			return pic;
		}

		public String getRet() {
			return ret;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * Appends a new Button on every call rather than replacing one, so two calls leave two
		 * buttons.
		 */
		public void setButton(String text, String action, String url,
				String smscallback, String smsrept) {
			if (null == btns) {
				btns = new ArrayList();
			}
			Button button = new Button(text, action, url, smscallback, smsrept);
			btns.add(button);
		}

		public void setHrefList(List hrefList) {
			this.hrefList = hrefList;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setRet(String ret) {
			this.ret = ret;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * 获取返回码
	 * 
	 * @return
	 */
	public String geRet() {
		return ret;
	}

	/**
	 * 通过key取hash缓冲区存储的value
	 * 
	 * @param key
	 * @return
	 */
	public String getCacheValue(String key) {
		// Returns null both when nothing was ever cached and when the key is absent; the cast
		// holds because putCacheParam stores only Strings.
		if (null != cacheMapping) {
			return (String) cacheMapping.get(key);
		} else {
			return null;
		}
	}

	/**
	 * 取消息列表
	 * 
	 * @return
	 */
	public List getMessageList() {
		return messageList;
	}

	/**
	 * 错误信息描述
	 * 
	 * @return
	 */
	public String getMsg() {
		return msg;
	}

	public String getMsgInfo() {
		return msginfo;
	}

	/**
	 * 实体对象
	 * 
	 * @return
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * 请求对象标识key
	 * 
	 * @return
	 */
	public String getRequestKey() {
		return requestKey;
	}

	/**
	 * http(s)协议响应码
	 * 
	 * @return
	 */
	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * 请求的返回值string
	 * 
	 * @return
	 */
	public String getResult() {
		return result;
	}

	public String getSt() {
		return st;
	}

	/**
	 * 服务端返回的url
	 * 
	 * @return 如果没有url，返回""
	 */
	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * 向hash缓冲区存入参数，已存在的key不覆盖
	 * 
	 * @param key
	 * @param value
	 */
	public void putCacheParam(String key, String value) {
		if (null == cacheMapping) {
			cacheMapping = new HashMap();
		}
		// The first value wins: putting a and then b under the same key keeps a. A null value
		// still claims the key, so later puts for that key are ignored.
		if (!cacheMapping.containsKey(key)) {
			cacheMapping.put(key, value);
		}
	}

	/**
	 * 释放资源
	 */
	public void releaseResources() {
		// The list and map are cleared before being dropped, so any caller still holding the
		// reference from getMessageList also sees an empty list.
		this.object = null;
		if (null != this.messageList) {
			this.messageList.clear();
			this.messageList = null;
		}
		if (null != this.cacheMapping) {
			this.cacheMapping.clear();
			this.cacheMapping = null;
		}
	}

	/**
	 * 向消息列表添加消息
	 * 
	 * @param message
	 */
	public void setMessageList(Message message) {
		if (null == messageList) {
			messageList = new ArrayList();
		}
		messageList.add(message);
	}

	/**
	 * 设置错误消息
	 * 
	 * @param msg
	 *            返回消息
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgInfo(String msginfo) {
		this.msginfo = msginfo;
	}

	/**
	 * 设置返回对象
	 * 
	 * @param object
	 */
	public void setObject(Object object) {
		this.object = object;
	}

	/**
	 * 设置返回对象标识
	 * 
	 * @param requestKey
	 */
	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	/**
	 * 设置http(s)协议响应码
	 * 
	 * @param responseCode
	 */
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * 设置请求的返回值string
	 * 
	 * @param result
	 */
	public void setResult(String result) {
		this.result = result;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public void setSt(String st) {
		this.st = st;
	}

	/**
	 * 服务端返回的url
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
