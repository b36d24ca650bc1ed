/*
 * Describes one game entry with name, level, size, player count, mode flag, icon and download
 * data. All of these are strings except the icon drawable. Defaults differ per field: level starts
 * at "1", most strings at "", the download URL and package name at a single space, and id and name
 * at null. The icon is transient, so serialization skips it and a deserialized item has a null
 * icon until setgameIcon is called.
 */
package com.norvavel.pkgame.service.vo;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/** 
 * 游戏信息类，封装了单个游戏信息
 */
public class PkgameListItem extends BaseInfo implements  Serializable{
	
	/** 游戏id */
	private String id;
	
	/** 游戏名称 */
	private String gamename;
	
	/** 游戏等级 */
	private String gamelevel = "1";
	
	/** 游戏大小 */
	private String gamesize = "";
	
	/** 游戏参加人数 */
	private String gameUsercount = "";
	
	/** 多机还是单机游戏 */
	private String gameisdown = "";
	
	/** 游戏图标url */
	private String gameIconUrl = "";
	
	/** 游戏下载地址 */
	private String gameDownUrl = " ";
	
	/** 游戏包名 */
	private String apkinnerpkgname = " ";
	
	/** 游戏图标内容 */
	private transient Drawable gameIcon = null;
	
	private long lastreadtime = 0;
	
	
	public static final int ACTIVED = 1;
	
	private int active = 0;
	
	/**
	 * Read and written through getgamestate and setgamestate, whose names differ from this field.
	 * It starts at "0".
	 */
	private String state = "0";
		
	public PkgameListItem(){
		
	}
	
	/**
	 * The multiplay argument is stored in gameisdown. The icon URL, download URL and package name
	 * keep their defaults, and id stays null.
	 */
	public PkgameListItem(String gamename, String gamelvl, String gamesize, String gamecount, String multiplay)
	{
		this.gamename = gamename;
		this.gamelevel = gamelvl;
		this.gamesize = gamesize;
		this.gameUsercount = gamecount;
		this.gameisdown = multiplay;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getapkinnerpkgname() {
		
		return apkinnerpkgname;
		
	}
	
	public void setapkinnerpkgname( String apkinnerpkgname){
		
		this.apkinnerpkgname = apkinnerpkgname;
		
	}
	
	/**
	 * An unset value is a single space rather than "", so an isEmpty check reports it as present.
	 */
	public String getgameDownUrl() {
		
		return gameDownUrl;
		
	}
	
	public void setgameDownUrl( String gameDownUrl) {
		
		this.gameDownUrl = gameDownUrl;
		
	}
	
	public  Drawable getgameIcon() {
		
		return gameIcon;
		
	}
	
	public void setgameIcon (Drawable gameIcon ) {
		
		this.gameIcon = gameIcon;
		
	}
	
	public String getgameIconUrl() {
		
		return gameIconUrl;
		
	}
	
	public void setgameIconUrl(String gameIconUrl ) {
		
		this.gameIconUrl = gameIconUrl;
		
	}
	
	public String getgameName() {
		
		return gamename;
		
	}

	public void setgameName(String gamename) {
		
		this.gamename = gamename;
		
	}
	
	public String getgameUsercount() {
		
		return gameUsercount;
		
	}
	
	public void setgameUsercount(String gameUsercount ) {
		
		this.gameUsercount = gameUsercount;
		
	}
	
	public String getgameisdown() {
		
		return gameisdown;
		
	}
	
	public void setgameisdown(String gameisdown ) {
		
		this.gameisdown = gameisdown;
		
	}
	
	public String getgamelevel() {
		
		return gamelevel;
		
	}
	
	public void setgamelevel(String gamelevel ) {
		
		this.gamelevel = gamelevel;
		
	}
	
	public String getgamesize() {
		
		return gamesize;
		
	}
	
	public void setgamesize(String gamesize) {
		
		this.gamesize = gamesize;
		
	}
	
	public String getgamestate() {
		
		return state;
		
	}
	
	public void setgamestate(String state) {
		
		this.state= state;
		
	}
}
