/*
 * Holds one participant entry of a guess detail: user id, nickname, image URL, checked and
 * correctness flags, and win, loss, bet and gold totals, each stored as a string with a plain
 * getter and setter.
 */
package com.norvavel.pkgame.service.vo;

public class GuessHistoryXqItemInfo {

	/**
	 * The checked state is free text; no set of values is enforced.
	 */
	private String checked;
	private String imgUrl;
	
	/**
	 * 1：正确
	 * 0：错误
	 */
	private String isCorrect;
	/**
	 * 总输次数
	 */
	private String lose;
	/**
	 * 昵称
	 */
	private String nickName;
	
	/**
	 * 总共单笔投注额（大于0的气泡）
	 */
	private String single;
	/**
	 * 总投注额（大于0的气泡）
	 */
	private String total;
	/**
	 * 总赢取金额
	 */
	private String totalGold;
	/**
	 * 总共投注次数（大于0的气泡）
	 */
	private String totalGuess;
	
	
	private String uid;
	
	/**
	 * 总共赢次数
	 */
	private String win;
	public String getChecked() {
		return checked;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	/**
	 * The field comment gives 1 for correct and 0 for wrong, but any string is stored and returned
	 * as is.
	 */
	public String getIsCorrect() {
		return isCorrect;
	}
	public String getLose() {
		return lose;
	}
	public String getNickName() {
		return nickName;
	}
	public String getSingle() {
		return single;
	}
	/**
	 * Totals like this one arrive as text, so sums or comparisons need parsing by the caller,
	 * which can fail on empty or non-numeric values.
	 */
	public String getTotal() {
		return total;
	}
	public String getTotalGold() {
		return totalGold;
	}
	public String getTotalGuess() {
		return totalGuess;
	}
	public String getUid() {
		return uid;
	}
	public String getWin() {
		return win;
	}
	public void setChecked(String checked) {
		this.checked = checked;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setIsCorrect(String isCorrect) {
		this.isCorrect = isCorrect;
	}
	public void setLose(String lose) {
		this.lose = lose;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setSingle(String single) {
		this.single = single;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setTotalGold(String totalGold) {
		this.totalGold = totalGold;
	}
	public void setTotalGuess(String totalGuess) {
		this.totalGuess = totalGuess;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setWin(String win) {
		this.win = win;
	}
	
}
