/*
 * Holds one message category as parsed text fields, together with its messages. getList returns
 * the live list, so parsers fill it in place and callers see later changes. The list is raw-typed,
 * and serialization succeeds only if every element is Serializable. count and lastmsgvsn stay
 * strings and are never parsed here.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一类消息(msglist下的一个msg): 类型, 名称, 图片, 条数, 最新版本号, 及其消息列表
 */
public class MessagesInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	private String name;
	private String pic;
	private String count;
	private String lastmsgvsn;
	private List list = new ArrayList();

	public List getList() {
		return list;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getLastmsgvsn() {
		return lastmsgvsn;
	}

	public void setLastmsgvsn(String lastmsgvsn) {
		this.lastmsgvsn = lastmsgvsn;
	}
}
