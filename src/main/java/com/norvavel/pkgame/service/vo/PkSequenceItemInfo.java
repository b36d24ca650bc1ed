/*
 * A plain mutable holder for one ranking row. rank and winTimes are kept as text, so callers that
 * sort or add them must parse them first; compared as text, "10" sorts before "9".
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;

/**
 * PK排行中的一名玩家
 */
public class PkSequenceItemInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rank;
	private String name;
	private String winTimes;
	private String iconUrl;

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(String winTimes) {
		this.winTimes = winTimes;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
