/*
 * Handles download responses in one of two ways, chosen by the resource's content type. An
 * application/scw body is streamed to a file in the FileAccessor's current directory, and anything
 * else is parsed as an XML charge message. Both paths return a DownInfo tagged with the request
 * key. The file path reports to the resource's DownloadListener: a start notice, a running byte
 * total per chunk, and a finished notice sent whether or not the copy failed.
 */
package com.norvavel.pkgame.service.parse.impl;

import android.util.Log;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.io.FileAccessor;
import com.norvavel.pkgame.service.DownloadListener;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.DownInfo;
import com.norvavel.pkgame.util.SimpXml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EduDownloadParserImpl extends BaseParserImpl {

	static final int BUFFER_SIZE = 5;
	/**
	 * When true, the copy loop stops before the next read, and the partly written file is still
	 * marked as a success.
	 */
	boolean isStop = false;

	private BaseInfo downFile(Resource resource, InputStream content) {
		DownInfo downInfo = new DownInfo();
		downInfo.setRequestKey(resource.getRequestKey());
		// 写入文件.
		FileAccessor fa = Apis.getInstance().getFileAccessor();
		String filename = resource.getDownFileName();
		// A missing or empty name falls back to the current time in milliseconds plus .scw.
		if (filename == null || filename.length() == 0) {
			filename = System.currentTimeMillis() + ".scw";
		}
		String path = fa.getCurrentDir();
		OutputStream os = null;
		DownloadListener downloadListener = resource.getGetDataListener();
		if (downloadListener != null)
			downloadListener.notifyDownState(path, filename, 0); // 通知UI初始化.
		int downSize = 0;
		try {

			// Directory and name are joined with no separator, so the directory string must end
			// with one.
			os = new FileOutputStream(path + filename);
			byte[] buffer = new byte[5120];
			int read;
			// 正式开始下载.
			while ((isStop == false) && ((read = content.read(buffer)) > 0)) {
                os.write(buffer, 0, read);
                downSize += read;
				if (downloadListener != null)
					downloadListener.notifyDownAction(filename, downSize, 0);
			}
			os.close();
			downInfo.setDownSize(downSize + "");
			downInfo.setDownPath(fa.getCurrentDir() + filename);
			downInfo.setDownState("success");
			Log.e(EduDownloadParserImpl.class.getName(), filename
					+ " has download finished:" + downSize);
		} catch (Exception e) {
			e.printStackTrace();
			// Failure is reported only through the state string, and the method still returns the
			// DownInfo.
			downInfo.setDownState("failture");
		} finally {
			if (downloadListener != null)
				downloadListener.notifyDownFinished(path, filename);
		}
		return downInfo;
	}

	private void handleCharge(SimpXml xml, DownInfo downInfo) {
		// A ret of "message" gives a fixed error text with a single right-hand label. Otherwise
		// the sid, the msgbox labels, action and text, and each item under chargelist are copied.
		String ret = xml.getAttribute("ret");
		if (ret != null && ret.equals("message")) {
			downInfo.setText("系统错误, 请稍侯再试。");
			downInfo.setRight("返回");
		} else {
			downInfo.setSid(xml.getAttribute("sid"));
			SimpXml children = xml.getChildren("msgbox");
			if (children != null) {
				downInfo.setLeft(children.getAttribute("left"));
				downInfo.setRight(children.getAttribute("right"));
				downInfo.setAction(children.getAttribute("action"));
				if (children.childCount > 0) {
					SimpXml childtxt = children.getChildren("text");
					if (childtxt != null) {
						downInfo.setText(childtxt.getText());
					}
				}
			}
			children = xml.getChildren("chargelist");
			if (children != null) {
				for (int i = 0; i < children.childCount; i++) {
					SimpXml item = children.getChildren(i);
					if (item != null && "item".equals(item.getName()))
						downInfo.setChargeList(item.getAttribute("name"),
								item.getAttribute("type"),
								item.getAttribute("url"),
								item.getAttribute("smscallback"));
				}
			}
		}

	}

	private BaseInfo parseDownMessage(String requestKey, InputStream content)
			throws IOException {
		BaseInfo baseInfo = null;
		SimpXml xml = new SimpXml(content);
		xml.xmlParser();
		try {
			baseInfo = new DownInfo();
			baseInfo.setRequestKey(requestKey);
			handleCharge(xml, (DownInfo) baseInfo);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (content != null) {
				content.close();
				content = null;
			}
		}
		return baseInfo;
	}

	@Override
	protected BaseInfo parseConfirmImpl(Resource resource, InputStream content)
			throws IOException {

		if (resource == null) {
			throw new NullPointerException("resource is null.");
		}
		// content type
		String type = resource.getContentType();
		if (type != null && type.equals("application/scw")) {
			return downFile(resource, content);
		} else {
			return parseDownMessage(resource.getRequestKey(), content);
		}
	}

}
