package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载关注<br>
 */
public class DownInfo extends BaseInfo {
	// 下载成功
	final static public String SUCCESS = "success";
	// 下载失败
	final static public String FAILTURE = "failture";
	// 未知
	final static public String UNKNOWN = "unknown";

	/**
	 * Serial No.
	 */
	private static final long serialVersionUID = 8639628827610423865L;

	/**
	 * 可以知道是否下载成功
	 */
	private String downState = UNKNOWN;

	/**
	 * 操作类型
	 */
	private String action;

	/**
	 * sid<br>
	 * 如果下载成功， 告知扣费情况
	 */
	private String sid;

	/**
	 * text, 默认下载页面文字
	 */
	private String text;

	/**
	 * downpath, 下载url
	 */
	private String downPath;

	/**
	 * downsize, 下载大小
	 */
	private String downSize;

	/**
	 * left
	 */
	private String left;

	/**
	 * right
	 */
	private String right;

	/**
	 * charge, list <charge>
	 */
	private List chargeList;

	/**
	 * <br>
	 * 用作扣费信息类。
	 */
	public class ChargeItem extends Button {

		private static final long serialVersionUID = -1346922631666121283L;
		String type;

		/**
		 * ChargeItem is an inner, non-static class, so each instance needs an enclosing DownInfo.
		 * All constructor arguments go straight to Button.
		 */
		public ChargeItem(String price, String vpmn_body, String sid,
				String text, String click_sid) {
			super(price, vpmn_body, sid, text, click_sid);
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	public String getAction() {
		return action;
	}

	/**
	 * get, 扣费信息
	 * 
	 * @see #chargeList
	 */
	public ChargeItem getChargeItem() {
		// Returns only the first charge item. It returns null when no item was ever added or the
		// list is empty.
		if (chargeList == null) {
			return null;
		}
		if (chargeList.size() == 0) {
			return null;
		}
		// 这种情况下，返回的确定是 ChargeItem
		return (ChargeItem) chargeList.get(0);
	}

	/**
	 * @return the downpath
	 */
	public String getDownPath() {
		return downPath;
	}

	/**
	 * @return the downsize
	 */
	public String getDownSize() {
		return downSize;
	}

	/**
	 * This stays UNKNOWN until setDownState is called. The value is any string, but SUCCESS,
	 * FAILTURE and UNKNOWN are the defined ones.
	 */
	public String getDownState() {
		return downState;
	}

	/**
	 * @return the left
	 */
	public String getLeft() {
		return left;
	}

	/**
	 * @return the right
	 */
	public String getRight() {
		return right;
	}

	/**
	 * get, Sid<br>
	 * 
	 * @see #sid
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * getText()
	 */
	public String getText() {
		return text;
	}

	/**
	 * set action
	 * 
	 * @param action
	 * @see #action
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * set charge list
	 * 
	 * @param price
	 * @param subval
	 * @param vpmn_body
	 * @param sid
	 * @see #chargeList
	 */
	public void setChargeList(String price, String subval, String vpmn_body,
			String sid) {
		// The list is created on the first call only. Each call appends, so getChargeItem keeps
		// returning the first item added.
		if (chargeList == null) {
			chargeList = new ArrayList();
		}
		ChargeItem buff = new ChargeItem(price, "", vpmn_body, sid, "");
		// The Button constructor has no slot for subval, so it is stored as the type after
		// construction.
		buff.setType(subval);
		chargeList.add(buff);
	}

	/**
	 * @param downSize
	 *            the downSize to set
	 */
	public void setDownSize(String downSize) {
		this.downSize = downSize;
	}

	/**
	 * @param downState
	 *            the downState to set
	 */
	public void setDownState(String downState) {
		this.downState = downState;
	}

	/**
	 * @param left
	 *            the left to set
	 */
	public void setLeft(String left) {
		this.left = left;
	}

	/**
	 * @param right
	 *            the right to set
	 */
	public void setRight(String right) {
		this.right = right;
	}

	/**
	 * @param sid
	 *            the sid to set
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @param sinfo
	 *            the text to set
	 */
	public void setText(String sinfo) {
		this.text = sinfo;
	}

	public void setDownPath(String downPath) {
		this.downPath = downPath;
	}

}
