/*
 * Holds the hall main page data: user info, an ad list built one item at a time, unread-message
 * and news flags, a battle tip, a battle/guess total, a message id and image URL, and an
 * achievement string. Only the user info exists from construction; the ad list appears on the
 * first add, and only the message flag has a read-time default.
 */
package com.norvavel.pkgame.service.vo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅主页面, 新人导航
 * 
 */
public class HallInfo extends BaseInfo {

    private static final long serialVersionUID = -1455925373939238165L;

    /**
     * 用户信息：
     */
    private UserInfo userInfo;

    /**
     * 广告列表项
     */
    private List adList;

    /**
     * ishasmsg 是否有未读消息
     */
    private String ishasmsg;
    
    /**
     * battletip 竞猜提示
     */
    private String battletip;
    
    /**
     * battle/guess/total
     */
    private String battleguesstotal;
    /**
     * hasnews 是否有未读消息
     */
    private String hasnews;

    /**
     * 消息ID
     */
    private String msgid;

    /**
     * 消息图片URL
     */
    private String msgimgurl;
    
    /**
     * 成就奖章插画
     */
    private String achievement;

    /**
     * 默认构造函数
     */
    public HallInfo() {
        // Creates an empty UserInfo so getUserInfo returns an object rather than null until
        // setUserInfo replaces it.
        userInfo = new UserInfo();
    }

    /** 添加广告分类 */
    public void addAdListItem(AdListItem item) {
        // Created lazily, so getAdList stays null until the first add; items are appended in call
        // order with no duplicate check.
        if (adList == null) {
            adList = new ArrayList();
        }
        adList.add(item);
    }
    
    public String getAchievement() {
        return achievement;
    }

    /**
     * @see #adList
     */
    public List getAdList() {
        return adList;
    }
    
    
    public String getBattleTip() {
        return battletip;
    }
    
    public String getBattleguesstotal() {
        return battleguesstotal;
    }

    public String getHasnews() {
        return hasnews;
    }

    public String getIshasmsg() {
        // Null or empty reads as "0"; hasnews has no such default and comes back null when unset.
        return TextUtils.isEmpty(ishasmsg)?"0":ishasmsg;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getMsgimgurl() {
        return msgimgurl;
    }

    /**
     * @see #userInfo
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }
    
    public void setBattleTip(String battletip) {
        this.battletip = battletip;
    }
    
    public void setBattleguesstotal(String battleguesstotal) {
        this.battleguesstotal = battleguesstotal;
    }

    public void setHasnews(String hasnews) {
        this.hasnews = hasnews;
    }

    public void setIshasmsg(String ishasmsg) {
        this.ishasmsg = ishasmsg;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setMsgimgurl(String msgimgurl) {
        this.msgimgurl = msgimgurl;
    }

    /**
     * @see #userInfo
     */
    public void setUserInfo(UserInfo info) {
        // Replaces the object built in the constructor; passing null makes getUserInfo return
        // null.
        userInfo = info;
    }
	
}
