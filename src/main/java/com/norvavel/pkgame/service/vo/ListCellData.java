/*
 * Holds one list cell: a number, icon, user name and score, all as strings.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;

public class ListCellData implements Serializable {
	
	/**
	 * These defaults never survive, because the only constructor assigns all four fields, even
	 * when it is passed null.
	 */
	private String userName = "unknown";
	
	private String icon = "";
	
	private String score = "0";
	
	private String number = "0";

	public ListCellData(String _number, String _icon,
            String _userName, String _score) {
		userName = _userName;
		number = _number;
		icon = _icon;
		score = _score;
		
	}
	public String getIcon() {
		return icon;
	}

	public String getNumber() {
		return number;
	}

	public String getScore() {
		return score;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setIcon(String _icon) {
		icon = _icon;
	}
	
	public void setNumber(String _number) {
		number = _number;
	}
	
	public void setScore(String _score) {
		score = _score;
	}
	
	public void setUserName(String _userName) {
		userName = _userName;
	}
	
    /**
     * Converting the cell to text yields just the user name.
     */
    public String toString() {
    	return getUserName();
    }

}
