/*
 * Per-download events that HttpDownload delivers through its Handler, each identified by the
 * download id; DownloadCancel alone is called directly from CancelDownload on the caller's thread.
 */
package com.norvavel.pkgame.service.download;

public interface HttpDownloadObserver {
	/**
	 * 下载取消调用函数
	 * @param downId 下载ID
	 */
	public void DownloadCancel(int downId);
	/**
	 * 下载错误调用函数
	 * @param downId 下载ID
	 * @param error 错误内容
	 */
	public void DownloadError(int downId,String error);
	/**
	 * 下载结束调用函数
	 * @param downId 下载ID
	 */
	public void DownloadFinish(int downId);
	/**
	 * 开始下载调用函数
	 * @param downId 下载ID
	 */
	public void DownloadStart(int downId);
	/**
	 * 下载中
	 * @param downId 下载ID
	 * @param percentage 百分比
	 */
	public void ProgressDownload(int downId, int percentage);
}
