/*
 * Holds one row of a guess history list as plain strings set one at a time through setters; every
 * field starts null, and only the viewed-state getter substitutes a default.
 */
package com.norvavel.pkgame.service.vo;

import android.text.TextUtils;

public class GuessHistoryListInfo {
	/**
	 * 竞猜结果ID
	 */
	private String userguessid = null;
	/**
	 * 竞猜结果类型
	 */
	private String type = null;
	/**
	 * 竞猜结果状态
	 */
	private String status = null;
	/**
	 * 是否胜利
	 */
	private String iswin = null;
	/**
	 * 赛事名称
	 */
	private String battlename = null;
	/**
	 * 赛事ID
	 */
	private String battleid = null;
	/**
	 * 玩家名称1
	 */
	private String playName1 = null;
	/**
	 * 玩家名称2
	 */
	private String playName2 = null;
	/**
	 * 投注编号
	 */
	private String playerNums = null;
	/**
	 * 盈亏的查看状态
	 */
	private String readed = null;
	
	
	public String getBattleid() {
		return battleid;
	}
	public String getBattlename() {
		return battlename;
	}
	/**
	 * The win flag is kept as text, so callers compare strings rather than booleans.
	 */
	public String getIswin() {
		return iswin;
	}
	public String getPlayName1() {
		return playName1;
	}
	public String getPlayName2() {
		return playName2;
	}
	public String getPlayerNums() {
		return playerNums;
	}
	public String getReaded() {
		// TextUtils.isEmpty is true for both null and an empty string, so an unset field and
		// setReaded("") both read as "0", while a stored "1" comes back unchanged; the default is
		// applied only on read.
		return TextUtils.isEmpty(readed)?"0":readed;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getUserguessid() {
		return userguessid;
	}
	public void setBattleid(String battleid) {
		this.battleid = battleid;
	}
	public void setBattlename(String battlename) {
		this.battlename = battlename;
	}
	public void setIswin(String iswin) {
		this.iswin = iswin;
	}
	public void setPlayName1(String playName1) {
		this.playName1 = playName1;
	}
	public void setPlayName2(String playName2) {
		this.playName2 = playName2;
	}
	public void setPlayerNums(String playerNums) {
		this.playerNums = playerNums;
	}
	/**
	 * Stores the raw value, null or empty included; getReaded still reports "0" for those.
	 */
	public void setReaded(String readed) {
		this.readed = readed;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserguessid(String userguessid) {
		this.userguessid = userguessid;
	}
	
}
