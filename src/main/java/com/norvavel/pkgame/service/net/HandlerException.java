/*
 * A checked exception that carries only a message. HttpConnection puts the failing exception's
 * toString in it, with no cause attached.
 */
package com.norvavel.pkgame.service.net;

/**
 * 连接处理异常, 由AbstractConnection.handle抛出
 */
public class HandlerException extends Exception {
	private static final long serialVersionUID = 1L;

	public HandlerException(String message) {
		super(message);
	}
}
