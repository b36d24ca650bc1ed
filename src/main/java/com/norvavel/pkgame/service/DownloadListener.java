package com.norvavel.pkgame.service;

/**
 * Download callbacks, keyed by request key. The action argument takes DOWN_START or DOWN_END.
 */
public interface DownloadListener {
    /** 下载开始 */
    int DOWN_START = 0;
    /** 下载结束 */
    int DOWN_END = 1;

    /**
     * 通知Key下载状态
     * 
     * @param key
     * @param action
     */
    void notifyDownAction(String key, int percent, int action);

    /**
     * 通知Key下载组件状态
     * 
     * @param key
     * @param tempPath
     * @param action
     */
    void notifyDownState(String key, String tempPath, int action);

    /**
     * 通知下载结束
     * 
     * @param key
     * @param result
     */
    void notifyDownFinished(String key, String result);
}
