/*
 * Groups a PK id and name with paging strings and four untyped lists: battle, apply, guess and
 * guess-history entries. The three add methods create their list on first use, so those lists stay
 * null until something is added. getGuessInfoList also creates its list on read. getApplyInfoList
 * and getBattleInfoList can return null.
 */
package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.List;

public class PKInfo extends BaseInfo {
	private static final long serialVersionUID = 7201712180563356481L;
	/**
	 * PK信息类，封装了PK信息
	 */
	private String pkid;
	private String pkname;
	private String page;
	private String totalPages;
	/**
	 * Paging values are kept as raw strings, and nothing in this class parses them.
	 */
	private String currentPageNumber;
	private List battleInfoList;
	private List applyInfoList;
	private List guessHistoryListInfos;
	private List guessInfoList;
	public void adGuessInfoListItem(GuessInfo guessInfo) {
		if (guessInfoList == null) { guessInfoList = new ArrayList(); }
		guessInfoList.add(guessInfo);
	}
	public void addApplyInfoListItem(ChallengeInfo applyInfo) {
		if (applyInfoList == null) { applyInfoList = new ArrayList(); }
		applyInfoList.add(applyInfo);
	}
	public void addBattleInfoListItem(ChallengeInfo battleInfo) {
		if (battleInfoList == null) { battleInfoList = new ArrayList(); }
		battleInfoList.add(battleInfo);
	}
	// get & set 函数，下面没注明的自己看类名易知。
	public List<ChallengeInfo> getApplyInfoList() {
		return applyInfoList;
	}
	public List getBattleInfoList() {
		return battleInfoList;
	}
	public String getCurrentPageNumber() {
		return currentPageNumber;
	}
	/**
	 * This list is only ever replaced as a whole through its setter and is never created lazily,
	 * so it stays null unless set.
	 */
	public List getGuessHistoryListInfos() {
		return guessHistoryListInfos;
	}
	/**
	 * Cannot return null, because the list is created on demand here. Callers can iterate the
	 * result without a null check.
	 */
	public List<GuessInfo> getGuessInfoList() {
		if (guessInfoList == null) { guessInfoList = new ArrayList(); }
		return guessInfoList;
	}
	public String getTotalPages() {
		return totalPages;
	}
	public void setCurrentPageNumber(String currentPageNumber) {
		this.currentPageNumber = currentPageNumber;
	}
	public void setGuessHistoryListInfos(List guessHistoryListInfos) {
		this.guessHistoryListInfos = guessHistoryListInfos;
	}
	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}
}
