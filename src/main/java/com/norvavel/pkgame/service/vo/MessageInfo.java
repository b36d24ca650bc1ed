/*
 * Holds one message entry and turns its "yyyy-MM-dd HH:mm" creation-time string into two derived
 * values: a relative-age label and a millisecond timestamp. setCreatetime stores the string and at
 * once parses it into ms, and compareTo sorts entries by that ms value. getDays parses the stored
 * string again on each call and measures it against the current clock, so the label drifts as time
 * passes while ms stays fixed.
 */
package com.norvavel.pkgame.service.vo;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageInfo extends BaseInfo implements Comparable{
	private static final long serialVersionUID = -5903673248477655916L;
	private String count;
	private String createtime;
	private String info;
	private String lastmsgvsn;
	private String msgid;
	private String name;
	private String pic;
	private String referuid;
	private String referuname;
	private String type;
	private long ms;
	
	/**
	 * Splits the elapsed time into whole days and leftover hours. For example, 50 hours elapsed
	 * gives days=2, so the day label is returned. 5 hours gives days=0 and hours=5, so the hour
	 * label is returned. 40 minutes gives hours=0, so the "just now" label is returned. Empty
	 * input returns "". Text that fails to parse returns null, because result is never assigned.
	 */
	private String  getDays(String createtime){
		
		if(TextUtils.isEmpty(createtime)){
			return "";
		}
		
		String result=null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			    Date beginDate = formatter.parse(createtime);
			    long timeInterval = (System.currentTimeMillis()-beginDate.getTime());
			    long days = timeInterval/(24*60*60*1000);
			    long hours = timeInterval/(60*60*1000) - days*24;
			    
			    if(days!=0){
			    	return days+"天前";
			    }
			    
			    result = hours+"小时前";
			    
			    // This check runs after the hour label is built, so it replaces that label
			    // whenever fewer than one full hour remains.
			    if(hours<1){
			    	result = "刚刚";
			    }
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Empty input resets ms to 0. A parse failure leaves ms at its previous value, because the
	 * catch block only logs the exception.
	 */
	private void setMs(String createtime){
		if(TextUtils.isEmpty(createtime)){
			ms = 0;
		}else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				ms =  formatter.parse(createtime).getTime();
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	
	/**
	 * Sorts ascending by ms, so entries whose createtime was empty (ms 0) come first. Comparing
	 * the longs directly avoids the overflow that subtracting them and casting to int could cause.
	 */
	public int compareTo(MessageInfo messageInfo) {
		return getMs() < messageInfo.getMs() ? -1 : (getMs() == messageInfo.getMs() ? 0 : 1);
	}

	/**
	 * Comparable is used raw here, so this overload casts its argument. Passing anything other
	 * than a MessageInfo throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		return  compareTo((MessageInfo)another);
	}

	public String getCount() {
		return count;
	}

	public String getCreatetime() {
		return createtime;
	}
	
	public String getDays() {
		return getDays(createtime);
	}

	public String getInfo() {
		return info;
	}

	public String getLastmsgvsn() {
		return lastmsgvsn;
	}
	
	public long getMs() {
		return ms;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getReferuid() {
		return referuid;
	}

	public String getReferuname() {
		return referuname;
	}

	public String getType() {
		return type;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Keeps ms in step with createtime on every assignment, which keeps the sort order from going
	 * stale.
	 */
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
		setMs(this.createtime);
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setLastmsgvsn(String lastmsgvsn) {
		this.lastmsgvsn = lastmsgvsn;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setReferuid(String referuid) {
		this.referuid = referuid;
	}

	public void setReferuname(String referuname) {
		this.referuname = referuname;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
	
}
