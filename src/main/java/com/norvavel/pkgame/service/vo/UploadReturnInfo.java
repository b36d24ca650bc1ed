/*
 * Groups string fields about an uploaded score and a battle: highest-score flag, percentage,
 * battle and finish and win flags, battle id, name, owner, remaining time, award and cost, plus a
 * challenger list and the PK rank and rank-up count. Every scalar is a string, so callers parse
 * flags and numbers themselves.
 */
package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.List;

public class UploadReturnInfo extends BaseInfo {
	private static final long serialVersionUID = 3915316499485909547L;
	/**
	 * Starts empty, so getChallengerInfos returns a non-null list after the no-arg constructor.
	 */
	private List challengerInfos = new ArrayList();
	/**
	 * 上传分数返回信息类，封装了上传分数服务应该返回的信息
	 */
	private String isHighestScore;
	private String percentage;
	private String isBattle;
	private String isGameFinish;
	private String isWin;
	private String battleId;
	private String battleName;
	private String owner;
	private String battleRemainTime;
	private String battleAward;
	private String battleCost;
	private String pkRank;
	private String upRankTimes;

	/**
	 * Leaves every string field null. Only the empty challenger list is ready.
	 */
	public UploadReturnInfo() {}
	/**
	 * Sets every field except pkRank and upRankTimes, which stay null until their setters run.
	 * Passing null for challengerInfos replaces the default empty list, so getChallengerInfos then
	 * returns null.
	 */
	public UploadReturnInfo(String isHighestScore, String percentage, String isBattle, String isGameFinish, String isWin, 
			String battleId, String battleName, String owner, String battleRemainTime, 
			String battleAward, String battleCost,	List challengerInfos) {
		this.isHighestScore = isHighestScore;
		this.percentage = percentage;
		this.isBattle = isBattle;
		this.isGameFinish = isGameFinish;
		this.isWin = isWin;
		this.battleId = battleId;
		this.battleName = battleName;
		this.owner = owner;
		this.battleRemainTime = battleRemainTime;
		this.battleAward = battleAward;
		this.battleCost = battleCost;
		this.challengerInfos = challengerInfos;
	}
	public String getBattleAward() {
		return battleAward;
	}
	public String getBattleCost() {
		return battleCost;
	}
	public String getBattleId() {
		return battleId;
	}
	public String getBattleName() {
		return battleName;
	}
	public String getBattleRemainTime() {
		return battleRemainTime;
	}
	public List getChallengerInfos() {
		return challengerInfos;
	}
	public String getIsBattle() {
		return isBattle;
	}
	public String getIsGameFinish() {
		return isGameFinish;
	}
	public String getIsHighestScore() {
		return isHighestScore;
	}
	public String getIsWin() {
		return isWin;
	}
	public String getOwner() {
		return owner;
	}
	public String getPercentage() {
		return percentage;
	}
	/**
	 * pkRank and upRankTimes are filled only through setters, not through the full constructor.
	 */
	public String getPkRank() {
		return pkRank;
	}
	public String getUpRankTimes() {
		return upRankTimes;
	}
	public void setBattleAward(String battleAward) {
		this.battleAward = battleAward;
	}
	public void setBattleCost(String battleCost) {
		this.battleCost = battleCost;
	}
	public void setBattleId(String battleId) {
		this.battleId = battleId;
	}
	public void setBattleName(String battleName) {
		this.battleName = battleName;
	}
	public void setBattleRemainTime(String battleRemainTime) {
		this.battleRemainTime = battleRemainTime;
	}
	/**
	 * Stores the caller's list reference without copying it. Later changes to that list show
	 * through getChallengerInfos.
	 */
	public void setChallengerInfos(List challengerInfos) {
		this.challengerInfos = challengerInfos;
	}
	public void setIsBattle(String isBattle) {
		this.isBattle = isBattle;
	}
	public void setIsGameFinish(String isGameFinish) {
		this.isGameFinish = isGameFinish;
	}
	public void setIsHighestScore(String isHighestScore) {
		this.isHighestScore = isHighestScore;
	}
	public void setIsWin(String isWin) {
		this.isWin = isWin;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	public void setPkRank(String pkRank) {
		this.pkRank = pkRank;
	}
	public void setUpRankTimes(String upRankTimes) {
		this.upRankTimes = upRankTimes;
	}
	
}
