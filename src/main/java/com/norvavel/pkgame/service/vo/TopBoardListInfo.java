/*
 * Collects UserInfo players in insertion order. GetTopBoardlist returns the live list, which is
 * never null because it is created at construction and never reassigned.
 */
package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.List;

public class TopBoardListInfo extends BaseInfo {

	private List topBoardlist = new ArrayList();
	
	public void AddPlayer(UserInfo playInfo){
		topBoardlist.add(playInfo);
		
	}
	
	public List GetTopBoardlist(){
		
		return topBoardlist;
		
	}

}
