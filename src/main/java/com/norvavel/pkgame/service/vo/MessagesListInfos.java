/*
 * Holds a list of entries and a type count string. The list starts as an empty ArrayList, so
 * getList returns a non-null list until setList replaces it.
 */
package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.List;

public class MessagesListInfos extends BaseInfo {

	private static final long serialVersionUID = 1620235239648169425L;
	private String typecount;
	private List list = new ArrayList();
	public List getList() {
		return list;
	}
	public String getTypecount() {
		return typecount;
	}
	public void setList(List list) {
		this.list = list;
	}
	public void setTypecount(String typecount) {
		this.typecount = typecount;
	}
	
	
}
