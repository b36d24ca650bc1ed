/*
 * Maps a protocol constant to a connection: HTTP (0) returns a new HttpConnection on each call,
 * while HTTPS, SOCKET or any other value returns null.
 */
package com.norvavel.pkgame.service;

import com.norvavel.pkgame.service.net.AbstractConnection;
import com.norvavel.pkgame.service.net.HttpConnection;

/**
 * 业务请求协议管理,后期有可能支持多种协议调用
 * 
 */
public class ProtocolManager {
    /** 标准HTTP协议,短连接 */
    public final static int HTTP = 0;
    /** 标准HTTP协议,长连接 */
    public final static int SOCKET = 2;
    /** 安全HTTPS协议,短连接 */
    public final static int HTTPS = 1;

    /** private-construct */
    private ProtocolManager() {
    }

    public static AbstractConnection getConnection(int flag) {
        if (flag == HTTP) {
            return new HttpConnection();
        }
        return null;
    }
}
