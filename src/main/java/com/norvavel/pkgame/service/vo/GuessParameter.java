/*
 * Gathers the values for placing a guess: battle id, linked battle item id, guess id, guess item
 * id, option type, single stake and gold to spend, all strings that start null and are set field
 * by field.
 */
package com.norvavel.pkgame.service.vo;

public class GuessParameter extends BaseInfo {

	/**
	 * 关联赛事ID
	 */
	private String battleiItemId;
	
	/**
	 * 赛事ID
	 */
	private String battleid;
	
	/**
	 * 竞猜ID
	 */
	private String guessid;
	
	/**
	 * 竞猜子项ID
	 */
	private String guessitemid;
	
	/**
	 * 投注选项的单笔投注额
	 */
	private String guesssingle;
	
	/**
	 * 竞猜选项类型
	 */
	private String type;
	
	/**
	 * 投注金额
	 */
	private String usegold;
	
	public String getBattleiItemId() {
		return battleiItemId;
	}
	public String getBattleid() {
		return battleid;
	}
	public String getGuessid() {
		return guessid;
	}
	public String getGuessitemid() {
		return guessitemid;
	}
	public String getGuesssingle() {
		return guesssingle;
	}
	public String getType() {
		return type;
	}
	/**
	 * The gold amount comes back as the raw string that was set, with no check that it is numeric
	 * or positive.
	 */
	public String getUsegold() {
		return usegold;
	}
	public void setBattleiItemId(String battleiItemId) {
		this.battleiItemId = battleiItemId;
	}
	public void setBattleid(String battleid) {
		this.battleid = battleid;
	}
	public void setGuessid(String guessid) {
		this.guessid = guessid;
	}
	public void setGuessitemid(String guessitemid) {
		this.guessitemid = guessitemid;
	}
	public void setGuesssingle(String guesssingle) {
		this.guesssingle = guesssingle;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUsegold(String usegold) {
		this.usegold = usegold;
	}
	
}
