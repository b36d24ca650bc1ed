/*
 * Holds one group of notifications: a version string, a type, a name, a declared count and the
 * list of individual messages. The count and the list are set separately, so GetPushMsgTypesSize
 * reports whatever was stored, not the list's current size. All fields start as null or 0 and are
 * overwritten by plain setters.
 */
package com.norvavel.pkgame.service.vo;

import java.util.List;

/**
 * 用于存储用户通知信息的已经完成xml解析
 */
public class PushMsgType {
	
	/** 表示的是最新一组消息通知的序列号 */
	private String pushMsgVsn;
	
	/** 这一组消息通知所属类型 */
	private String pushMsgTypeType;
	
	/** 这一组消息通知所属名称 */
	private String pushMsgTypeName;
	
	/** 每组下面亲对的消息个数 */
	private int pushMsgTypeSize;
	
	/** 每组中各个消息 */
	private List pushMsgValueList;
	
	/** 设置消息序列号 */
	public void SetPushMsgVsn(String pushMsgVsn){
		
		this.pushMsgVsn = pushMsgVsn;
		
	}
	
	/** 获取消息序列号 */
	public String GetPushMsgVsn(){
		
		return this.pushMsgVsn;
		
	}
	
	/** 设置消息类型 */
	public void SetPushMsgTypeType(String pushMsgTypeType){
		
		this.pushMsgTypeType = pushMsgTypeType;	
		
	}
	
	/** 获取消息类型 */
	public String GetPushMsgTypeType(){
		
		return this.pushMsgTypeType;
		
	}
	
	/** 设置消息名称 */
	public void SetpushMsgTypesName(String pushMsgTypeName){
		
		this.pushMsgTypeName = pushMsgTypeName;
		
	}
	
	/** 获取消息名称 */
	public String GetPushMsgTypesName(){
		
		return this.pushMsgTypeName;
		
	}
	
	/** 设置消息个数 */
	public void SetPushMsgTypesSize(int pushMsgTypesSize){
		
		this.pushMsgTypeSize = pushMsgTypesSize;
		
	}
	
	/** 获取消息个数  */
	public int GetPushMsgTypesSize(){
		
		return this.pushMsgTypeSize;
		
	}
	
	/** 设置具体的各个消息内容 */
	public void SetPushMsgValueList(List pushMsgValueList){
		
		this.pushMsgValueList = pushMsgValueList;
		
	}
	
	/** 获取具体的各个消息内容  */
	public List GetPushMsgValueList(){
		
		return this.pushMsgValueList;
		
	}
	

}
