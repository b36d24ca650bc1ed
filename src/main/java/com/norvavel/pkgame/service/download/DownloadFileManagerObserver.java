/*
 * Callbacks a download page receives from HttpDownload's worker thread, each handing back the
 * observerInt given when the download was added.
 */
package com.norvavel.pkgame.service.download;

public interface DownloadFileManagerObserver {
	/**
	 * 下载管理器页的回调函数
	 * @param error 错误内容
	 * @param observerInt 回调参数int
	 */
	public void DownloadFileError(String error,int observerInt);
	/**
	 * 下载管理器页的回调函数
	 * @param observerInt 回调参数int
	 */
	public void DownloadFileFinish(int observerInt);
	/**
	 * 下载管理器页的回调函数
	 * @param observerInt 回调参数int
	 */
	public void DownloadFileStart(int observerInt);
}
