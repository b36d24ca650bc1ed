/*
 * Immutable after construction: each field is set once in the constructor, no setters exist, and
 * values are kept exactly as passed, nulls included.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;

/**
 * 首页模块: 类型, 图标文件名, 引导文字, 链接, 名称
 */
public class Modules implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	private String img;
	private String guideText;
	private String url;
	private String name;

	public Modules(String type, String img, String guideText, String url, String name) {
		this.type = type;
		this.img = img;
		this.guideText = guideText;
		this.url = url;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}
}
