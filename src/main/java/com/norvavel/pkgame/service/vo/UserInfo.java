/*
 * Holds one user's profile and score fields, all as strings: contact data with matching is-flags,
 * scores by period, two ranks, rank-up count, money, bean and gold award. bean and weekScore
 * default to "0", so their getters return a number-like string before any setter runs. Every other
 * field starts as null. Plain setters overwrite values with no parsing, so each caller converts
 * numbers itself.
 */
package com.norvavel.pkgame.service.vo;

public class UserInfo extends BaseInfo {
	private static final long serialVersionUID = -1267670916634288549L;
	/**
	 * 用户信息类，封装了单个用户信息
	 * 不管是本人还是他人，都应该被封装在此信息中
	 */
	private String age;
	private String battlehistory;
	private String battlescore;
	/**
	 * Starts at "0" rather than null, so getBean can be parsed as a number even on a fresh object.
	 */
	private String bean = "0";
	private String email;
	private String from;
	private String goldaward;
	private String historyscore;
	private String imgurl;
	/**
	 * The is-prefixed fields are strings, not booleans, so their meaning rests on the text the
	 * caller stores.
	 */
	private String isemail;
	private String ishasscore;
	private String ismobile;
	private String isnickname;
	private String isphoto;
	private String mobile;
	private String monthscore;
	private String nickname;
	/**
	 * pkRank and rank are separate fields with separate accessors. Setting one leaves the other
	 * unchanged.
	 */
	private String pkRank;
	private String rank;
	private String sex;
	private String upRankTimes;
	private String usermoney;
	/**
	 * Starts at "0", like bean, so getWeekScore is non-null before any setter runs.
	 */
	private String weekScore = "0";
	
	public String getAge() {
		return age;
	}
	/**
	 * Several accessor names capitalize differently from their fields, for example
	 * getBattleHistory for battlehistory, getImgUrl for imgurl and getNickName for nickname. Code
	 * that matches on field names and code that matches on accessor names therefore see different
	 * spellings.
	 */
	public String getBattleHistory() {
		return battlehistory;
	}
	public String getBattleScore() {
		return battlescore;
	}
	public String getBean() {
		return bean;
	}
	public String getEmail() {
		return email;
	}
	public String getFrom() {
		return from;
	}
	public String getGoldaward() {
		return goldaward;
	}
	public String getHistoryScore() {
		return historyscore;
	}
	public String getImgUrl() {
		return imgurl;
	}
	public String getIsemail() {
		return isemail;
	}
	public String getIshasscore() {
		return ishasscore;
	}
	public String getIsmobile() {
		return ismobile;
	}
	public String getIsnickname() {
		return isnickname;
	}
	public String getIsphoto() {
		return isphoto;
	}
	public String getMobile() {
		return mobile;
	}
	public String getMonthScore() {
		return monthscore;
	}
	public String getNickName() {
		return nickname;
	}
	public String getPkRank() {
		return pkRank;
	}
	public String getRank() {
		return rank;
	}
	public String getSex() {
		return sex;
	}
	public String getUpRankTimes() {
		return upRankTimes;
	}
	public String getUsermoney() {
		return usermoney;
	}
	public String getWeekScore() {
		return weekScore;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setBattleHistory(String battlehistory) {
		this.battlehistory = battlehistory;
	}
	public void setBattleScore(String battlescore) {
		this.battlescore = battlescore;
	}
	/**
	 * Overwrites the "0" default. Passing null here makes getBean return null.
	 */
	public void setBean(String bean) {
		this.bean = bean;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public void setGoldaward(String goldaward) {
		this.goldaward = goldaward;
	}
	public void setHistoryScore(String historyscore) {
		this.historyscore = historyscore;
	}
	public void setImgUrl(String imgurl) {
		this.imgurl = imgurl;
	}
	
	public void setIsemail(String isemail) {
		this.isemail = isemail;
	}
	public void setIshasscore(String ishasscore) {
		this.ishasscore = ishasscore;
	}
	public void setIsmobile(String ismobile) {
		this.ismobile = ismobile;
	}
	public void setIsnickname(String isnickname) {
		this.isnickname = isnickname;
	}
	public void setIsphoto(String isphoto) {
		this.isphoto = isphoto;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setMonthScore(String monthscore) {
		this.monthscore = monthscore;
	}
	public void setNickName(String nickname) {
		this.nickname = nickname;
	}
	public void setPkRank(String pkRank) {
		this.pkRank = pkRank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public void setUpRankTimes(String upRankTimes) {
		this.upRankTimes = upRankTimes;
	}
	public void setUsermoney(String usermoney) {
		this.usermoney = usermoney;
	}
	/**
	 * Overwrites the "0" default. Passing null makes getWeekScore return null.
	 */
	public void setWeekScore(String weekScore) {
		this.weekScore = weekScore;
	}
	
}
