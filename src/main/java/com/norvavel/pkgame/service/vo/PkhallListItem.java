/*
 * Represents one hall list entry: an id, a name and a count, an active flag and last-read time,
 * and paging strings for page index, total items and total pages. Page index and total pages are
 * stored as strings but read back as ints. A null or empty value reads as 0, while non-numeric
 * text makes Integer.parseInt throw NumberFormatException.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;

public class PkhallListItem implements Serializable {

	private static final long serialVersionUID = 4075912932927112680L;
	private String id;
	private String name;
	private String count;
	
	/**
	 * The value that marks an entry active through setActive. Entries start at 0.
	 */
	public static final int ACTIVED = 1;
	
	private int active = 0;
	private long lastreadtime = 0;
	
	private String pageidx;					// 页码
	private String totalitem; 				//  总条目数
	private String totalpage;				// 总页码数
	
	public PkhallListItem() {
		
	}
	
	public PkhallListItem(String id, String name, String count) {
		this.id = id;
		this.name = name; 
		this.count = count;		
	}
	
	public int getActive() {
		return this.active;
	}
	
	public String getCount() {
		return count;
	}
	
	public String getId() {
		return id;
	}
	
	public long getLastReadTime() {
		return this.lastreadtime;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Parses on every call. For example, "3" gives 3 and "" gives 0. A value past the int range,
	 * such as "99999999999", throws instead.
	 */
	public int getPageidx() {
		
		if (pageidx == null || pageidx.length() == 0) {
			return 0;
		} else {
			return Integer.parseInt(pageidx);
		}
		
	}

	/**
	 * Returned as the raw string, unlike page index and total pages, so callers parse it
	 * themselves.
	 */
	public String getTotalitem() {
		return totalitem;
	}

	public int getTotalpage() {
		
		if (totalpage == null || totalpage.length() == 0) {
			return 0;
		} else {
			return Integer.parseInt(totalpage);
		}
		
	}
	
	public void setActive(int active) {
		this.active = active;
	}
	
	public void setCount(String count) {
		this.count = count;
	}
	
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setLastReadTime(long lastreadtime) {
		this.lastreadtime = lastreadtime;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Stores the text as given. Bad text only fails later, when getPageidx parses it.
	 */
	public void setPageidx(String pageidx) {
		this.pageidx = pageidx;
	}

	public void setTotalitem(String totalitem) {
		this.totalitem = totalitem;
	}

	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}
	
}
