/*
 * Serializable record for one challenge participant. It holds battle, battle item and guess item
 * ids, user id, nickname, sex, avatar url, score, win flag, win and loss counts, totals, cost and
 * application flags as strings, plus whether this participant created the challenge. Three
 * constructors cover an empty item, a full participant and a minimal one with only nickname,
 * avatar and creator flag; everything else is set through accessors.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;

/**
 * 参赛者信息对象
 */
public class ContestantListItem implements Serializable {
    private static final long serialVersionUID = 3442971704462744268L;
    /**
     * Counts such as loseNum, winNum, totalPerson and totalGold are kept exactly as the given
     * strings, and no getter here converts or validates them.
     */
    private String battleItemId, guessItemId, uid, iswin, loseNum, winNum,
            totalPerson, totalGold;
    /**
     * Defaults to false, so items built by the no-argument constructor count as invited
     * participants until setInitiator is called.
     */
    private boolean isInitiator = false; // 是否是创建者，false默认为被邀请者
    /**
     * These start as null like the other string fields, and their getters substitute no default.
     */
    private String nickname = null, imgurl = null;
    private String sex, score, isapply, isapplybattle, cost, battleid;
    
    public ContestantListItem () {
    	
    }
    /**
     * Fills the participant fields but leaves battleid, battleItemId, guessItemId, loseNum,
     * winNum, totalPerson and totalGold null.
     */
    public ContestantListItem( boolean isInitiator, String uid, String nickName, String sex,
			String imgUrl, String score, String isWin, String isApplyBattle, String isApply, String cost) {
    	this.isInitiator = isInitiator;
    	this.uid = uid;
    	this.nickname = nickName;
    	this.sex = sex;
    	this.imgurl = imgUrl;
    	this.score = score;
    	this.iswin = isWin;
    	this.isapplybattle = isApplyBattle;
    	this.isapply = isApply;
    	this.cost = cost;
		
	}
    
    /**
     * Minimal form that sets only nickname, avatar and creator flag; every other string stays
     * null.
     */
    public ContestantListItem(String nickName, String imgUrl, boolean isInitiator ) {
		this.nickname = nickName;
		this.imgurl = imgUrl;
		this.isInitiator = isInitiator;
	}
    
    

    /**
     * 取挑战参赛项id
     * 
     * @return
     */
    public String getBattleItemId() {
        return battleItemId;
    }

    /**
     * 取挑战id
     * 
     * @return
     */
    public String getBattleid() {
        return battleid;
    }

    /**
     * 取挑战费用
     * 
     * @return
     */
    public String getCost() {
        return cost;
    }

    /**
     * 取记录雇别人代为参赛的项id
     * 
     * @return
     */
    public String getGuessItemId() {
        return guessItemId;
    }
    
    /**
     * 取玩家头像
     * @return
     */
    public String getImgurl() {
		return imgurl;
	}

    /**
     * 取是否应用选择的挑战内容
     * 
     * @return
     */
    public String getIsapply() {
        return isapply;
    }

    /**
     * 取是否选择挑战内容
     * 
     * @return
     */
    public String getIsapplybattle() {
        return isapplybattle;
    }

    /**
     * 取挑战结果
     * 
     * @return
     */
    public String getIswin() {
        return iswin;
    }


    /**
     * 取输场次
     * 
     * @return
     */
    public String getLoseNum() {
        return loseNum;
    }

    /**
     * 取昵称
     * 
     * @return
     */
    public String getNickname() {
        return nickname;
    }
    
    
    /**
     * The score is returned exactly as stored, with no parsing, so callers convert it themselves.
     */
    public String getScore() {
		return score;
	}

    /**
     * 取性别
     * 
     * @return
     */
    public String getSex() {
        return sex;
    }

    public String getTotalGold() {
        return totalGold;
    }

    /**
     * 取总参赛人数
     * 
     * @return
     */
    public String getTotalPerson() {
        return totalPerson;
    }

    /**
     * 取用户ID
     * 
     * @return
     */
    public String getUid() {
        return uid;
    }

    /**
     * 取赢场次
     * 
     * @return
     */
    public String getWinNum() {
        return winNum;
    }

    /**
     * 是否是创建者
     * @return
     */
    public boolean isInitiator() {
		return isInitiator;
	}

    /**
     * 设置挑战参赛项id
     * 
     * @param battleItemId
     */
    public void setBattleItemId(String battleItemId) {
        this.battleItemId = battleItemId;
    }

    /**
     * 设置挑战id
     * 
     * @param battleid
     */
    public void setBattleid(String battleid) {
        this.battleid = battleid;
    }

    /**
     * 设置挑战费用
     * 
     * @param cost
     */
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * 设置记录雇别人代为参赛的项id
     * 
     * @param guessItemId
     */
    public void setGuessItemId(String guessItemId) {
        this.guessItemId = guessItemId;
    }
    
    /**
     * 设置头像地址
     * @param imgurl
     */
    public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

    /**
     * Sets the flag that isInitiator returns, replacing whatever a constructor set.
     */
    public void setInitiator(boolean isInitiator) {
		this.isInitiator = isInitiator;
	}
    
	/**
     * 设置是否应用选择的挑战内容
     * 
     * @param isApply
     */
    public void setIsapply(String isApply) {
        this.isapply = isApply;
    }

    /**
     * 设置是否选择挑战内容
     * 
     * @param isapplybattle
     */
    public void setIsapplybattle(String isapplybattle) {
        this.isapplybattle = isapplybattle;
    }

    /**
     * 设置用户挑战结果
     * 
     * @param iswin
     */
    public void setIswin(String iswin) {
        this.iswin = iswin;
    }

    /**
     * 设置输场次
     * 
     * @param loseNum
     */
    public void setLoseNum(String loseNum) {
        this.loseNum = loseNum;
    }

    /**
     * 设置昵称
     * 
     * @param nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    public void setScore(String score) {
		this.score = score;
	}

    /**
     * 设置性别
     * 
     * @param sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotalGold(String totalGold) {
        this.totalGold = totalGold;
    }

    /**
     * 设置总参赛人数
     * 
     * @param totalPerson
     */
    public void setTotalPerson(String totalPerson) {
        this.totalPerson = totalPerson;
    }

    /**
     * 设置用户ID
     * 
     * @param uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 设置赢场次
     * 
     * @param winNum
     */
    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

}
