/*
 * Holds one ranking entry's display fields as strings, plus a list of items. rank defaults to "0"
 * and items to an empty list, so those two getters return non-null values until a setter replaces
 * them. The other string fields start as null.
 */
package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.List;

public class PkRankInfo extends BaseInfo {

	private String nickname;
	private String photo;
	private String pker;
	private String rank ="0";
	private String top;
	private String upranktimes;
	private String wintimes;
	private List items = new ArrayList();
	
	
	public List getItems() {
		return items;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPhoto() {
		return photo;
	}
	public String getPker() {
		return pker;
	}
	public String getRank() {
		return rank;
	}
	public String getTop() {
		return top;
	}
	public String getUpranktimes() {
		return upranktimes;
	}
	public String getWintimes() {
		return wintimes;
	}
	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show
	 * through getItems. Passing null makes getItems return null.
	 */
	public void setItems(List items) {
		this.items = items;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setPker(String pker) {
		this.pker = pker;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setTop(String top) {
		this.top = top;
	}
	public void setUpranktimes(String upranktimes) {
		this.upranktimes = upranktimes;
	}
	public void setWintimes(String wintimes) {
		this.wintimes = wintimes;
	}

	
}
