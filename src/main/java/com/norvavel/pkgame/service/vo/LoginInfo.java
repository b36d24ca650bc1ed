/*
 * Holds login results: uid, greeting, picture version, module type, legal and about text, push
 * flag, recommendation and game-download flag as strings, plus a tips list, a modules list and
 * menu info. Scalar fields start as empty strings or "0", while both lists stay null until their
 * first append. Modules are added one at a time and looked up by type, and releaseResources drops
 * them.
 */
package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 登陆信息<br>
 * 用于处理目前简单的登陆信息
 */
public class LoginInfo extends BaseInfo {

	private static final long serialVersionUID = 7234230590836333979L;

	/**
	 * uid, 用户ID
	 */
	private String uid = "";
	
	private String greet = "";
	
	private String pic_ver = "";
	
	private String module_type = "";

	private String law = "";

	private String about = "";
	
	private String pushFlag = "0";

	private List tips = null;
	
	private String recommend = "";
	
	private List modulesList = null;
	
	private MenuInfo menuInfo = null;
	
	/**
	 * 是否有游戏下载列表
	 */
	private String ishasgamedownlist = "0";
	
	public LoginInfo() {
		
	}

	public String getAbout() {
		return about;
	}
	
	/**
	 * Returns the live list, not a copy, or null before the first setModules or after
	 * releaseResources.
	 */
	public List getAllModules() {
		return modulesList;
	}
	
	public String getGreet() {
		return greet;
	}
	
	
	public String getIshasgamedownlist() {
		return ishasgamedownlist;
	}


	public String getLaw() {
		return law;
	}
	
	/**
     * get menu info<br>
     * 包含所有项
     *
     * @return the menuInfo
     */
    public MenuInfo getMenuInfo() {
        return menuInfo;
    }


	public String getModule_type() {
		return module_type;
	}
	
	
	/** 
	 * 按类型查找模块, 找不到时返回 null
	 */ 
	public Modules getModules(String type) {
		// A null list and an empty list both give null, the same as no match.
		if (modulesList == null) {
			return null;
		}
		if (modulesList.size() == 0) {
			return null;
		}
		// Linear scan in insertion order, so the first module with an equal type wins: for types
		// [null, "game", "game"] a lookup of "game" returns the second entry. Entries with a null
		// type are skipped, and a null argument never matches.
		for (Iterator iterator = modulesList.iterator(); iterator.hasNext();) {
        	Modules item = (Modules) iterator.next();
        	if (item.getType() == null) {
        		continue;
        	}
        	if (item.getType().equals(type)) {
        		return item;
        	}
		}
		return null;
	}

	public String getPic_ver() {
		return pic_ver;
	}


	public String getPushFlag() {
		return pushFlag;
	}
	
	public String getRecommend() {
		return recommend;
	}


	public List getTips() {
		return tips;
	}


	public String getUid() {
		return uid;
	}
    /**
     * 释放无用的资源
     */
    @Override
    public void releaseResources() {
    	super.releaseResources();
    	// clear() empties the list before it is dropped, so a reference already taken from
    	// getAllModules also sees no modules; a later setModules starts a fresh list.
    	if (modulesList != null) {
			modulesList.clear();
			modulesList = null;
		}
    }
	
	public void setAbout(String about) {
		this.about = about;
	}

	public void setGreet(String greet) {
		this.greet = greet;
	}

	
	
	public void setIshasgamedownlist(String ishasgamedownlist) {
		this.ishasgamedownlist = ishasgamedownlist;
	}


	public void setLaw(String law) {
		this.law = law;
	}

	/**
     * set menu info
     *
     * @param menuInfo the menuInfo to set
     */
    public void setMenuInfo(MenuInfo menuInfo) {
        this.menuInfo = menuInfo;
    }


	public void setModule_type(String module_type) {
		this.module_type = module_type;
	}
	
	
	public void setModules(String type, String icon_url, String guideText, String url, String text) {
		if (modulesList == null) {
			modulesList = new ArrayList();
		}
		Modules currModules = new Modules(type, icon_url, guideText, url, text);
		modulesList.add(currModules);
	}
	

	public void setPic_ver(String pic_ver) {
		this.pic_ver = pic_ver;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}


	/** 
	 * 追加一条提示
	 */ 
	public void setTips(String type) {
		// Appends rather than replaces; repeated calls keep duplicates in order.
		if (tips == null) {
			tips = new ArrayList();
		}
		tips.add(type);
	}


	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public void setpushFlag(String pushFlag) {
		this.pushFlag = pushFlag;
	}
	
}
