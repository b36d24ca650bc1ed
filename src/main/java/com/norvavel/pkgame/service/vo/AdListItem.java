/*
 * Serializable holder for one advertisement, with an image address, a link address and a name, all
 * set and read through plain accessors.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;

/**
 * 广告图片对象
 */
public class AdListItem implements Serializable{
	
	private static final long serialVersionUID = 4569520139975853620L;
	private String imgurl;
	private String gourl;
	private String name;
	/**
	 * 图片地址
	 */
	public String getImgUrl(){
		return this.imgurl;
	}
	/**
	 * 链接地址
	 */
	public String getGoUrl(){
		return this.gourl;
	}
	/**
	 * 图片描述
	 */
	public String getName(){
		return this.name;
	}
	/**
	 * 图片地址
	 */
	public void setImgUrl(String imgurl){
		this.imgurl=imgurl;
	}
	/**
	 * 链接地址
	 */
	public void setGoUrl(String gourl){
		this.gourl=gourl;
	}
	/**
	 * 图片描述
	 */
	public void setName(String name){
		this.name=name;
	}
}
