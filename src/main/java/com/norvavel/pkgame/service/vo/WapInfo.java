/*
 * An immutable link record, filled in full by the constructor. The getters return the url, the
 * link text and the description unchanged; type is held but has no getter.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;

/**
 * 消息中的一个链接: 类型, 地址, 链接文字, 链接前的说明
 */
public class WapInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	private String url;
	private String text;
	private String desc;

	public WapInfo(String type, String url, String text, String desc) {
		this.type = type;
		this.url = url;
		this.text = text;
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public String getText() {
		return text;
	}

	public String getDesc() {
		return desc;
	}
}
