/*
 * Challenge record extending BaseInfo, holding battle id, name, award, owner, remaining time,
 * cost, read flag, winner, state, creation time and finish flag as strings, plus a lazily built
 * list of ContestantListItem entries. getEndTime derives a display text for when the challenge
 * ends, 24 hours after its creation time, with the time part shown in red. getReaded turns an
 * unset read flag into NOT_READED.
 */
package com.norvavel.pkgame.service.vo;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 挑战信息对象
 */
public class ChallengeInfo extends BaseInfo {
    /**
     * These are the values held in readed; getReaded maps null or empty to NOT_READED.
     */
    public static final String READED = "1";
    public static final String NOT_READED = "0";
    private static final long serialVersionUID = -3330036107759260956L;

    private String battleid, name, award, owner, remaintime, cost, readed,
            winner, state, createtime, isover;
    private String smsContent;
    private List contestantListItem; // 参赛者列表
    
    public ChallengeInfo() {
    	
    }
    
    /**
     * Cost arrives as an int and is kept as its decimal string, so 50 becomes "50"; the given list
     * is stored as the same reference.
     */
    public ChallengeInfo(String name, String award, String owner, String remaintime, int cost, ArrayList contestantList) {
    	this.name =  name;
    	this.award = award;
    	this.owner = owner;
    	this.remaintime = remaintime;
    	this.cost = cost + "";
    	this.contestantListItem = contestantList;
    }

    /**
     * Creates the list on first add, so an instance built with the no-argument constructor returns
     * null from getContestantList until then.
     */
    public void addContestantListItem(ContestantListItem item) {
        if (null == this.contestantListItem) {
            this.contestantListItem = new ArrayList();
        }
        this.contestantListItem.add(item);
    }

    /**
     * 取奖励
     * 
     * @return
     */
    public String getAward() {
        return award;
    }

    /**
     * 取挑战id
     * 
     * @return
     */
    public String getBattleId() {
        return battleid;
    }

    /**
     * 取参赛人员列表
     * 
     * @return
     */
    public List getContestantList() {
        return contestantListItem;
    }

    /**
     * 取挑战消耗财富
     * 
     * @return
     */
    public String getCost() {
        return cost;
    }

    /**
     * 取创建时间
     * 
     * @return
     */
    public String getCreatetime() {
        return createtime;
    }

    /**
     * Returns null when createtime is empty or does not parse as yyyy-MM-dd HH:mm. Otherwise it
     * adds 24 hours, pads the minute to two digits, and picks 今日 when the end falls on the same
     * weekday as now, else 明日. For example, a creation time of 9:05 gives an end of 9:05 and the
     * text 最晚 今日9:05结束 or 最晚 明日9:05结束.
     */
    public SpannableStringBuilder getEndTime() {
        SpannableStringBuilder endTime = null;
        if (!TextUtils.isEmpty(this.createtime)) {
            System.currentTimeMillis();
            // The format uses the default locale and time zone, and DateFormat.parse(String) does
            // not require the whole text to be consumed.
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = sp.parse(createtime);
                Calendar ca = (Calendar) Calendar.getInstance().clone();
                ca.setTime(date);
                ca.add(Calendar.HOUR_OF_DAY, 24);
                String endTimeDesc = "";
                String minSet = ca.get(Calendar.MINUTE) + "";
                if (ca.get(Calendar.MINUTE) < 10) {
                    minSet = "0" + ca.get(Calendar.MINUTE);
                }
                Calendar nowtime = (Calendar) Calendar.getInstance().clone();
                String time = ca.get(Calendar.HOUR_OF_DAY) + ":" + minSet;
                if (nowtime.get(Calendar.DAY_OF_WEEK) == ca
                        .get(Calendar.DAY_OF_WEEK)) {
                    endTimeDesc = "最晚" + " " + "今日" + time + "结束";
                } else {
                    endTimeDesc = "最晚" + " " + "明日" + time + "结束";
                }
                endTime = new SpannableStringBuilder(endTimeDesc);
                ForegroundColorSpan span = new ForegroundColorSpan(
                        Color.RED);
                // The red span runs from just after 日 up to but not including 结, so it covers only
                // the time; in 最晚 今日9:05结束 that is 9:05.
                endTime.setSpan(span, endTimeDesc.indexOf("日") + 1,
                        endTimeDesc.indexOf("结"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return endTime;

    }

    /**
     * 取是否结束
     * 
     * @return
     */
    public String getIsover() {
        return isover;
    }

    /**
     * 取名字
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 取楼主
     * 
     * @return
     */
    public String getOwner() {
        return owner;
    }

    /**
     * 是否已阅读 0：未读1:已读
     * 
     * @return
     */
    public String getReaded() {
        // Never returns null: a null or empty flag reads as NOT_READED.
        return TextUtils.isEmpty(this.readed) ? NOT_READED : this.readed;
    }

    /**
     * 取剩余时间
     * 
     * @return
     */
    public String getRemainTime() {
        return remaintime;
    }

    public String getSmsContent() {
        return smsContent;
    }

    /**
     * 取挑战状态
     * 
     * @return
     */
    public String getState() {
        return state;
    }

    /**
     * 取胜利者
     * 
     * @return
     */
    public String getWinner() {
        return winner;
    }

    /**
     * 设置奖励
     * 
     * @param award
     */
    public void setAward(String award) {
        this.award = award;
    }

    /**
     * 设置标识
     * 
     * @param battleid
     */
    public void setBattleId(String battleid) {
        this.battleid = battleid;
    }

    /**
     * 设置参赛者列表信息
     * 
     * @param contestantList
     */
    public void setContestantList(List contestantList) {
        this.contestantListItem = contestantList;
    }

    /**
     * 设置挑战消耗财富
     * 
     * @param cost
     */
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * 设置创建时间
     * 
     * @param createtime
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * 设置是否结束
     * 
     * @param isover
     */
    public void setIsover(String isover) {
        this.isover = isover;
    }

    /**
     * 设置挑战名字
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置楼主
     * 
     * @param owner
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * 设置是否阅读
     * 
     * @param bln
     */
    public void setReaded(String bln) {
        this.readed = bln;
    }

    /**
     * 设置剩余时间
     * 
     * @param remaintime
     */
    public void setRemainTime(String remaintime) {
        this.remaintime = remaintime;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    /**
     * 设置挑战状态
     * 
     * @param status
     */
    public void setState(String status) {
        this.state = status;
    }

    /**
     * 设置胜利者
     * 
     * @param winner
     */
    public void setWinner(String winner) {
        this.winner = winner;
    }

}
