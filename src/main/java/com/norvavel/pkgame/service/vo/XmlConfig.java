/*
 * Subclass of LoginInfo that adds no fields or methods of its own.
 */
package com.norvavel.pkgame.service.vo;

public class XmlConfig extends LoginInfo {
	private static final long serialVersionUID = 5759326513549364789L;
	
}
