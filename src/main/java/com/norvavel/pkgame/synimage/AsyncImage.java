/*
 * Loads Drawables from URLs through two cache levels: a static synchronized map of soft references
 * keyed by URL and shared by all instances, and, while cache is on, a disk file named by
 * StringUtil.md5 of the URL. LoadImage answers from memory at once, or downloads on a new thread
 * via downloaderimage and hands the result to the callback through a Handler.
 */
package com.norvavel.pkgame.synimage;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.util.StringUtil;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImage {
	
	
	static Map imagemap = Collections.synchronizedMap(new HashMap());
	boolean cache = true;
	/**
	 * 加载图片
	 * 
	 * @param url
	 * @param callback
	 * @return
	 */
	public  Drawable LoadImage( final String url, final ImageCallBack callback) {
		// A hit whose soft reference the garbage collector has cleared falls through to a fresh
		// download.
		if (imagemap.containsKey(url)) {
			SoftReference softReference = (SoftReference) imagemap.get(url);
			if (softReference.get() != null) {
				Drawable bd = (Drawable) softReference.get();
				callback.loadimageback(bd);
				return bd;
			}

		}
		// The Handler binds to the looper of the thread that calls LoadImage, so the callback runs
		// there. On a cache miss the method returns null, and the callback fires only if the
		// download succeeds.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				callback.loadimageback((Drawable) msg.obj);

				super.handleMessage(msg);
			}
		};
		new Thread() {
			public void run() {
				super.run();
				Drawable d = downloaderimage(url);
				if (d != null) {
					imagemap.put(url, new SoftReference(d));

					handler.sendMessage(handler.obtainMessage(0, d));
				}
			}
		}.start();
		return null;
	}

	/***
	 * 下载路径为url的图片,启用缓存时先读写本地缓存文件
	 * 
	 * @param url
	 * @return
	 */
	public  Drawable downloaderimage( String url) {
		Drawable result = null;
		try {
			String name = StringUtil.md5(url);
			String fileName = Apis.getInstance().getFileAccessor().getCacheDir()
					+ name;
			if (cache) {
				String oldTime = Apis.getInstance().getCacheDate();
				long newTime = System.currentTimeMillis();
				// Cache age is compared in milliseconds, since setCacheDate stores
				// currentTimeMillis as text.
				if (newTime - Long.parseLong(oldTime) < Apis.CACHE_DATE) {
					if (Apis.getInstance().getFileAccessor().isExists(fileName)) {
						InputStream in = Apis.getInstance().getFileAccessor()
								.getCacheFileInputStream(name);
						if (in != null) {
							result = Drawable.createFromStream(in, "src");
							in.close();
							return result;
						}
					}
				} else {
					// The cache is older than CACHE_DATE, so every cached file is dropped, not
					// just this one, and the cache is dated anew.
					Apis.getInstance().getFileAccessor().clearCache();
					Apis.getInstance().setCacheDate(String.valueOf(newTime));
				}
			}
			InputStream stream = new URL(url).openStream();
			if (cache) {
				Apis.getInstance().getFileAccessor()
						.saveStreamFile(stream, fileName);
				if (stream != null) {
					stream.close();
				}
				// The network stream was used up writing the file, so the image is decoded from
				// the saved copy.
				stream = Apis.getInstance().getFileAccessor()
						.getCacheFileInputStream(name);
			}
			result = Drawable.createFromStream(stream, "src");
			if (stream != null) {
				stream.close();
			}

		} catch (Exception e) {
			result = null;
			e.printStackTrace();

		}

		return result;
	}

	/**
	 * 清除指定Url图片的内存缓存
	 * 
	 * @param url
	 */
	public void removeUserIconCatch( String url) {
		// Any disk copy is left in place.
		if (imagemap != null)
			imagemap.remove(url);
	}
	/**
	 * @param cache the cache to set
	 */
	public void setCache(boolean cache) {
		this.cache = cache;
	}

	public interface ImageCallBack {
		public void loadimageback(Drawable bd);
	}
	
}
