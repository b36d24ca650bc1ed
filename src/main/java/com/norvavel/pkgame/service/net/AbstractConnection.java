/*
 * Subclasses run one Resource's request and report through its listener, or fail by throwing
 * HandlerException.
 */
package com.norvavel.pkgame.service.net;

/**
 * 连接基类: 处理一个Resource, 结果通过其监听返回
 */
public abstract class AbstractConnection {
	public abstract void handle(Resource resource) throws HandlerException;
}
