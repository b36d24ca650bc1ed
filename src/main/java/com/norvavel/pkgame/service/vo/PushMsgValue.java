/*
 * Holds one notification's fields: an int id, and strings for send time, immediate-send flag,
 * text, expiry time, URL, page id and page data. No field is parsed or checked here, so times and
 * the flag keep whatever text was supplied. The id stays 0 until SetPushMsgID runs.
 */
package com.norvavel.pkgame.service.vo;

/**
 * 用于存储用户通知信息的某一条通知的已经完成xml解析
 */
public class PushMsgValue {
	
	/** 具体消息的id */
	private int pushMsgID;
	
	/** 具体消息的发出时间  */
	private String pushMsgpTime;
	
	/** 是否马上发送 */
	private String pushMsgisFp;
	
	/** 具体消息  */
	private String pushMsgInfo;
	
	/** 消息过期的时间 */
	private String pushMsgeTime;
	
	/** 消息发生所在的url地址*/
	private String pushMsgUrl;
	
	/** 消息发生所在的PageId*/
	private String pushMagPageId;
	
	/** 消息发生所在的PageData*/
	private String pushMagPageData;
	
	/** 获取具体消息的id  */
	public int GetPushMsgID(){
		
		return this.pushMsgID;
		
	}
	
	/** 设置具体消息的id  */
	public void SetPushMsgID(int pushMsgID){
		
		this.pushMsgID = pushMsgID;
		
	}
	
	/** 获取具体消息的发出时间 */
	public String GetPushMsgpTime(){
		
		return this.pushMsgpTime;
		
	}
	
	/** 设置具体消息的发出时间  */
	public void SetPushMsgpTime(String pushMsgpTime ){
		
		this.pushMsgpTime = pushMsgpTime;
		
	}
	
	/** 是否马上发送 */
	public String GetPushMsgisFp(){
		
		return this.pushMsgisFp;
		
	}
	
	/** 是否马上发送 */
	public void SetPushMsgisFp(String isFp){
		
		this.pushMsgisFp = isFp;
		
	}
	
	/** 获取具体消息内容 */
	public String GetPushMsgInfo(){
		
		return this.pushMsgInfo;
		
	}
	
	/** 设置具体消息内容 */
	public void SetPushMsgInfo(String pushMsgInfo){
		
		this.pushMsgInfo = pushMsgInfo;
		
	}
	
	/** 获取具体消息过期时间*/
	public String GetPushMsgeTime(){
		
		return this.pushMsgeTime;
		
	}
	
	/** 设置具体消息过期时间*/
	public void SetpushMsgeTime(String pushMsgeTime){
		
		this.pushMsgeTime = pushMsgeTime;
		
	}
	
	/** 获取具体消息所在的地址*/
	public String GetPushMsgUrl(){
		
		return this.pushMsgUrl;
		
	}
	
	/** 设置具体消息所在地址*/
	public void SetpushMsgUrl(String pushMsgUrl){
		
		this.pushMsgUrl = pushMsgUrl;
		
	}
	
	/**
	 * These accessors follow the field's pushMag spelling rather than the pushMsg form used by the
	 * other members.
	 */
	public String GetPushMagPageId(){
		
		return this.pushMagPageId;
	
	}
	
	public void SetPushMagPageId(String PageId){
		
		this.pushMagPageId = PageId;
	
	}
	
    public String GetPushMagPageData(){
		
		return this.pushMagPageData;
	
	}
	
	public void SetPushMagPageData(String PagePushData){
		
		this.pushMagPageData = PagePushData;
	
	}

}
