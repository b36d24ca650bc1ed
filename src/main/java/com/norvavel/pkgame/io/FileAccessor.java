/*
 * The root, cache and image paths are worked out once, at construction, and initDir creates the
 * cache and image directories. Each save writes a uniquely named temporary file beside its target
 * and renames it into place. clearCache skips files with the temporary suffix, so it does not
 * delete a save that is still writing.
 */
package com.norvavel.pkgame.io;

import android.content.Context;

import com.norvavel.pkgame.Apis;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写类. 根目录为应用外部文件目录(不可用时为内部文件目录)下的 pkgame/,
 * 其下有缓存目录 cache/ 和图片目录 Images/. 所有目录名以"/"结尾.
 */
public class FileAccessor {
	private String currentDir;
	private String cacheDir;
	private String imageDir;

	public FileAccessor(Context context) {
		File base = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is unavailable, and then internal
		// storage is used.
		if (base == null) {
			base = context.getFilesDir();
		}
		currentDir = base.getAbsolutePath() + Apis.APP_DOWNLOAD_DIR;
		cacheDir = currentDir + Apis.CACHE_DIR;
		// The first character of IMAGE_DIR is dropped before it is appended to the root.
		imageDir = currentDir + Apis.IMAGE_DIR.substring(1);
	}

	public void initDir(Context context) {
		new File(cacheDir).mkdirs();
		new File(imageDir).mkdirs();
	}

	public String getCurrentDir() {
		return currentDir;
	}

	public String getCacheDir() {
		return cacheDir;
	}

	public String getImageDir() {
		return imageDir;
	}

	public boolean isExists(String path) {
		return new File(path).exists();
	}

	/** name: 缓存目录下的文件名; 不存在时返回null */
	public InputStream getCacheFileInputStream(String name) throws IOException {
		// name is relative to the cache directory, which already ends in "/".
		File f = new File(cacheDir + name);
		return f.exists() ? new FileInputStream(f) : null;
	}

	/** Deletes the cached files; a save still writing its temporary file keeps it. */
	public void clearCache() {
		File[] files = new File(cacheDir).listFiles();
		if (files != null) {
			for (File f : files) {
				// Temporary files are recognised only by their suffix.
				if (!f.getName().endsWith(Apis.TEMP_FILE_POSTFIX)) {
					f.delete();
				}
			}
		}
	}

	/** 将流写到path, 先写临时文件再改名 (each write its own temporary file, so two threads saving the same path both succeed) */
	public void saveStreamFile(InputStream in, String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		// The temporary file sits in the target's own directory, so the rename does not cross a
		// file system, and its unique name keeps parallel saves apart.
		File tmp = File.createTempFile(file.getName(), Apis.TEMP_FILE_POSTFIX, file.getParentFile());
		FileOutputStream out = new FileOutputStream(tmp);
		try {
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				out.write(b, 0, n);
			}
		} finally {
			// The stream is closed in finally, so it is released even when a read or write throws.
			out.close();
		}
		// If the rename fails the caller gets an IOException, and the temporary file is left in
		// place.
		if (!tmp.renameTo(file)) {
			throw new IOException("rename failed: " + path);
		}
	}

	/** name: 根目录下的相对文件名 */
	public void saveStreamFile(String name, byte[] data) throws IOException {
		// name is relative to the root directory.
		saveStreamFile(new ByteArrayInputStream(data), currentDir + name);
	}
}
