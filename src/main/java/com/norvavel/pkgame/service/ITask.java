/*
 * Runnable task that ConnectionManager may give a connection, then runs and releases afterwards.
 */
package com.norvavel.pkgame.service;

import com.norvavel.pkgame.service.net.AbstractConnection;

/**
 * 连接管理器任务
 */
public interface ITask extends Runnable {
    public String getName();

    public void setConnection(AbstractConnection connection);

    public void release();
}
