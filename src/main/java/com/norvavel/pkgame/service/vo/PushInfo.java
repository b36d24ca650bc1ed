/*
 * Holds one notification fetch: a request time string and a view time string, a raw list of
 * notification groups, and a separate count. pushMsgSize is set independently of the list, so
 * nothing here keeps it equal to the list's size. The list stays null until SetPushMsgTypesList is
 * called.
 */
package com.norvavel.pkgame.service.vo;

import java.util.List;

/**
 * 用于存储用户通知信息
 */
public class PushInfo extends BaseInfo{
	

	/** 发起请求的时间 */
	private String reqTime;
	
	/** 通知信息类 */
	private List pushMsgTypeList;
	
	/** 通知信息个数 */
	private int pushMsgSize;
	
	/** 控制界面信息刷新 */
	private String viewTime;
	
	public void SetReqTime(String reqTime){
		
		this.reqTime = reqTime;
		
	}
	
	/** 获取发起请求的时间 */
	public String GetReqTime(){
		
		return this.reqTime;
		
	}
	
	/** 设置通知信息 */
	public void SetPushMsgTypesList(List pushMsgList){
		
		this.pushMsgTypeList = pushMsgList;
		
	}
	
	/** 获取通知信息 */
	public List GetPushMsgTypesList(){
		
		return this.pushMsgTypeList;
		
	}
	
	/**
	 * Stores the given number as is. It is not checked against GetPushMsgTypesList().size().
	 */
	public void SetPushMsgSize(int pushMsgSize){
		
		this.pushMsgSize = pushMsgSize;
		
	}
	
	public int GetPushMsgSize(){
		
		return this.pushMsgSize;
	}
	
	public void SetViewTime(String viewTime){
		
		this.viewTime = viewTime;
		
	}
	
	public String GetViewTime(){
		
		return this.viewTime;
	}

}
