/*
 * Carries a request outcome as a success flag plus three mailbox feature flags kept as strings,
 * where the field comments give 1 for supported and 0 for not; nothing here checks those values.
 */
package com.norvavel.pkgame.service.vo;

public class GauntletResult extends BaseInfo {

	private static final long serialVersionUID = 6650829621336998543L;
	/**
	 * 是否成功
	 */
	private boolean isSuccess;
	/**  邮箱是否支援手机绑定功能 1表示有  0表示无  */
	private String isMobile;
	/**  邮箱是否支援相关昵称功能 1表示有  0表示无  */
	private String isNickName;
	/**  邮箱是否支援邮件短信通知功能  1表示有  0表示无  */
	private String isEmail;
	
	public String getIsEmail() {
		return isEmail;
	}


	public String getIsMobile() {
		return isMobile;
	}


	public String getIsNickName() {
		return isNickName;
	}


	/**
	 * Returns false until setSuccess is called, because a boolean field starts out false.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}
	

	public void setIsEmail(String isEmail) {
		this.isEmail = isEmail;
	}


	public void setIsMobile(String isMobile) {
		this.isMobile = isMobile;
	}


	public void setIsNickName(String isNickName) {
		this.isNickName = isNickName;
	}


	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
}
