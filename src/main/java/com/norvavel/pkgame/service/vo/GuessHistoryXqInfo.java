/*
 * Holds the detail of one past guess: battle and game names, the two player names, stake, gold
 * won, win flag, status and type as strings, plus a list of per-entry items. Values go in through
 * setters and come back unchanged.
 */
package com.norvavel.pkgame.service.vo;

import java.util.List;

public class GuessHistoryXqInfo extends BaseInfo {

	private static final long serialVersionUID = -6448314927240432458L;

	/**
	 * 赛事名称
	 */
	private String battleName;

	/**
	 * 赢得金币
	 */
	private String gainGold;

	/**
	 * 游戏名称
	 */
	private String gamename;

	/**
	 * Raw List with no element type, so anything may be stored and readers must cast each element
	 * themselves.
	 */
	private List guessHistoryXqItemInfos;

	/**
	 * 是否胜利
	 */
	private String isWin;

	/**
	 * 玩家1
	 */
	private String name1;

	/**
	 * 玩家2
	 */
	private String name2;

	/**
	 * 投注金额
	 */
	private String num;

	/**
	 * 竞猜状态
	 */
	private String status;

	/**
	 * 竞猜类型
	 */
	private String type;

	public String getBattleName() {
		return battleName;
	}

	public String getGainGold() {
		return gainGold;
	}

	public String getGamename() {
		return gamename;
	}

	/**
	 * Returns the same list reference the setter stored, or null before any set, so changes made
	 * through it are seen by every holder.
	 */
	public List getGuessHistoryXqItemInfos() {
		return guessHistoryXqItemInfos;
	}

	public String getIsWin() {
		return isWin;
	}

	public String getName1() {
		return name1;
	}

	public String getName2() {
		return name2;
	}

	/**
	 * The stake is text; turning it into a number is left to the caller.
	 */
	public String getNum() {
		return num;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void setBattleName(String battleName) {
		this.battleName = battleName;
	}

	public void setGainGold(String gainGold) {
		this.gainGold = gainGold;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public void setGuessHistoryXqItemInfos(List guessHistoryXqItemInfos) {
		this.guessHistoryXqItemInfos = guessHistoryXqItemInfos;
	}

	public void setIsWin(String isWin) {
		this.isWin = isWin;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

}
