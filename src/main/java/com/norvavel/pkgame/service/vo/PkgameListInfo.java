/*
 * Collects game items in a list that is created at construction and never reassigned. Addgame
 * appends in call order. Getgamelist returns the live list, so changes made through it affect this
 * object.
 */
package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.List;

/** 
 * 游戏列表类，封装了游戏列表信息
 */
public class PkgameListInfo extends BaseInfo {

	/** 游戏列表 */
	private List pkgamelist = new ArrayList();
	
	/** 添加游戏 */
	public void Addgame(PkgameListItem game){
		
		pkgamelist.add(game);
		
	}
	
	/** 获取游戏列表 */
	public List Getgamelist(){
		
		return pkgamelist;
		
	}
}
